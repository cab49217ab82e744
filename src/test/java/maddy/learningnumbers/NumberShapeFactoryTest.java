/*
 * Runs NumberShapeFactory under Robolectric and checks several games. The four options must sit at
 * the right edge and, at both ends of each range, hold the answer once. The sequence game must
 * keep its rules in every range, and consecutive random answers must differ. MAX_NUMBER is static,
 * so a value set by one test remains for the next.
 */
package maddy.learningnumbers;

import junit.framework.Assert;

import maddy.learningnumbers.shapes.AbstractShape;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberShapeFactoryTest {
    private NumberShapeFactory numberShapeFactory;

    @Before
    public void setup(){
        this.numberShapeFactory = new NumberShapeFactory();

    }

    @Test
    public void answerGenerator(){
        // With height 895 the mat is 89, and matX is the int of 0.97 * 1920 - 89, which is 1773,
        // above 1632.
        int width = 1920;
        int height = 895;
        AbstractShape[]  abstractShapes = this.numberShapeFactory.generate4NumberOptions(width, height, new Game(), 5);
        Assert.assertEquals(4, abstractShapes.length);
        int matX = abstractShapes[0].matX;
        Assert.assertTrue(matX >= width * 0.85);
    }

    @Test
    public void answerGeneratorSquarish(){
        // Here the mat is 70, and matX is 776 - 70 = 706, above 680.
        int width = 800;
        int height = 700;
        AbstractShape[]  abstractShapes = this.numberShapeFactory.generate4NumberOptions(width, height, new Game(), 5);
        Assert.assertEquals(4, abstractShapes.length);
        int matX = abstractShapes[0].matX;
        Assert.assertTrue(matX >= width * 0.85);
        System.err.println(matX);
        System.err.println(width * 0.85);
    }

    /**
     * For every range from 5 to 30: the mats show a run of consecutive numbers within the range,
     * with one loose piece, and no number is shown twice. MAX_NUMBER is static and stays at 30
     * afterwards.
     */
    @Test
    public void createSequenceGame(){
        for (int num = 5; num <= 30; num += 5) {
            NumberShapeFactory.MAX_NUMBER = num;
            for (int i = 0; i < 100; i++) {
                Game game = this.numberShapeFactory.createSequenceGame(1000, 500);
                Set<Integer> shown = new HashSet<Integer>();
                List<Integer> run = new ArrayList<Integer>();
                int loose = 0;
                // Pieces with a mat form the run, and exactly one of them, the answer, must be
                // unlocked; wrong pieces have no mat. The shown set fails on any number appearing
                // twice.
                for (AbstractShape shape : game.shapes) {
                    int number = AppTestBase.number(shape);
                    Assert.assertTrue(number >= 1 && number <= num);
                    Assert.assertTrue(shown.add(number));
                    if (shape.drawMat) {
                        run.add(number);
                        loose += shape.locked ? 0 : 1;
                    }
                }
                Assert.assertEquals(1, loose);
                Collections.sort(run);
                // With distinct values sorted, first + size - 1 equal to the last proves the run
                // is consecutive.
                Assert.assertEquals(run.get(0) + run.size() - 1, (int) run.get(run.size() - 1));
            }
        }
    }

    /**
     * The four options are distinct and hold the answer once, also at the ends of each range.
     */
    @Test
    public void optionsHoldTheAnswerOnce(){
        for (int max : new int[] {5, 10, 20, 30}) {
            NumberShapeFactory.MAX_NUMBER = max;
            for (int answer : new int[] {1, max}) {
                for (int i = 0; i < 50; i++) {
                    Game game = new Game();
                    Set<Integer> options = new HashSet<Integer>();
                    for (AbstractShape option : this.numberShapeFactory.generate4NumberOptions(800, 480, game, answer)) {
                        options.add(AppTestBase.number(option));
                    }
                    // A set of four means no option repeats, and the game's correct answer shape
                    // must carry the answer.
                    Assert.assertEquals(4, options.size());
                    Assert.assertTrue(options.contains(answer));
                    Assert.assertEquals(answer, AppTestBase.number(game.howManyCorrectAnswer));
                }
            }
        }
    }


    @Test
    public void getNonRepeatingRandNumberFromOne(){
        NumberShapeFactory.MAX_NUMBER = 30;
        // Two calls in a row must differ, and both results must lie in 1..30.
        for (int i = 0; i < 100; i++) {
            int num1 = this.numberShapeFactory.getNonRepeatingRandNumberFromOne();
            int num2 = this.numberShapeFactory.getNonRepeatingRandNumberFromOne();
            Assert.assertTrue(num1 != num2);
            Assert.assertTrue(num1 > 0 && num1 <= 30);
            Assert.assertTrue(num2 > 0 && num2 <= 30);
        }
    }
}
