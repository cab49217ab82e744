/*
 * Plays each of the four games through the touch handler and checks what a child would notice.
 * Piece numbers are read back from drawn text, and the dealt Game is read from the canvas by
 * reflection. Each answer is judged by the sounds recorded, the star count, the happy face and
 * whether a new Game was dealt. Two tests follow the finished-game count into the dialog that
 * opens after a game, and one feeds the sound queue directly.
 */
package maddy.learningnumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import maddy.learningnumbers.scoreboard.WordItem;
import maddy.learningnumbers.shapes.AbstractShape;
import maddy.learningnumbers.shapes.Letter;

public class GamesTest extends AppTestBase {

	@Test
	public void sequenceGameTakesTheMissingNumberOnItsMat() throws Exception {
		start(LearningNumbers.SEQUENCE_MODE);
		Game game = game();
		List<AbstractShape> run = new ArrayList<>();
		List<AbstractShape> loose = new ArrayList<>();
		// Pieces with a mat make up the run, and the one not locked is the gap the child must
		// fill.
		for (AbstractShape shape : game.shapes) {
			if (shape.drawMat) {
				run.add(shape);
				if (!shape.locked) loose.add(shape);
			}
		}
		// Sorted by mat x, the run must count up by one, so a run starting at 4 reads 4, 5, 6.
		run.sort(Comparator.comparingInt(shape -> shape.matX));
		for (int i = 1; i < run.size(); i++) {
			assertEquals(number(run.get(0)) + i, number(run.get(i)));
		}
		assertEquals(1, loose.size());
		AbstractShape answer = loose.get(0);

		// Touching down on the piece already speaks its number, before any move.
		touch(MotionEvent.ACTION_DOWN, answer.shapeX, answer.shapeY);
		assertTrue(played(Letter.getNumberSound(number(answer))));
		touch(MotionEvent.ACTION_MOVE, answer.matX, answer.matY);
		// Lifting on the piece's own mat locks it, clicks, gives a star and deals a new Game.
		touch(MotionEvent.ACTION_UP, answer.matX, answer.matY);
		assertTrue(answer.locked);
		assertTrue(played("click"));
		assertEquals(1, stars());
		assertNotSame(game, game());
	}

	@Test
	public void countingGameCountsEachTappedPicture() throws Exception {
		prefs().edit().putInt("maxNumber", 5).commit();
		start(LearningNumbers.COUNTING_MODE);
		Game game = game();
		AbstractShape counter = game.shapes[0];
		assertEquals(0, number(counter));
		for (int i = 1; i <= 5; i++) {
			Thread.sleep(810);
			WordItem picture = game.wordItems.get(i - 1);
			// Taps the centre of the picture's box; with x 100 and width 60 that is 130.
			tap(picture.x + picture.width / 2, picture.y + picture.height / 2);
			assertFalse(picture.visible);
			assertEquals(i, number(counter));
			assertTrue(played(Letter.getNumberSound(i)));
			// Only the fifth tap, matching the maxNumber of 5 set above, brings up the happy face.
			assertEquals(i == 5, activity.happyFaceShowing);
		}
	}

	@Test
	public void howManyGameTakesTheCountOfPictures() throws Exception {
		start(LearningNumbers.HOW_MANY_ITEMS_MODE);
		Game game = game();
		AbstractShape right = null;
		AbstractShape wrong = null;
		for (AbstractShape option : game.shapes) {
			// The option showing the picture count is right; any other is wrong, and the last such
			// one is kept.
			if (number(option) == game.wordItems.size()) right = option;
			else wrong = option;
		}
		tap(wrong);
		assertTrue(played("wrong"));
		assertEquals(0, stars());
		// A wrong tap sounds wrong, gives no star and keeps the same Game.
		assertSame(game, game());

		tap(right);
		assertTrue(played("click"));
		assertEquals(1, stars());
		assertNotSame(game, game());
	}

	@Test
	public void addingGameAsksForTheSumOfBothBoxes() throws Exception {
		start(LearningNumbers.ADDING_MODE);
		Game game = game();
		int left = 0;
		int right = 0;
		for (WordItem picture : game.wordItems) {
			// Pictures left of the second rectangle's left edge belong to the first box.
			if (picture.x < game.rectangles[1].left) left++;
			else right++;
		}
		assertEquals("What is " + left + "+" + right + "?", game.sentence);
		assertEquals(left + right, number(game.howManyCorrectAnswer));
		tap(game.howManyCorrectAnswer);
		assertEquals(1, stars());
	}

	void answerRight(int times) throws Exception {
		for (int i = 0; i < times; i++) {
			// game() is read anew on each pass because every right answer deals a new Game.
			tap(game().howManyCorrectAnswer);
		}
	}

	/** Taps the happy face at once, which it ignores, and again once it may close. */
	PopupWindow closeHappyFace() throws Exception {
		PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.happyFace).performClick();
		assertTrue(popup.isShowing());
		Thread.sleep(300);
		popup.getContentView().findViewById(R.id.happyFace).performClick();
		return popup;
	}

	@Test
	public void fourthRightAnswerShowsTheHappyFace() throws Exception {
		// With two finished games stored, the fourth right answer makes it three.
		prefs().edit().putInt("finishedGames", 2).commit();
		start(LearningNumbers.HOW_MANY_ITEMS_MODE);
		answerRight(3);
		assertFalse(activity.happyFaceShowing);
		answerRight(1);
		assertTrue(played("tada"));
		assertTrue(activity.happyFaceShowing);
		assertEquals(3, prefs().getInt("finishedGames", 0));

		Game finished = game();
		PopupWindow popup = closeHappyFace();
		assertFalse(popup.isShowing());
		assertFalse(activity.happyFaceShowing);
		// Closing the happy face empties the scoreboard and deals a new Game.
		assertEquals(0, stars());
		assertNotSame(finished, game());
		assertEquals("New App: Toddler Words!", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void freeBuildShowsAPromoAfterEveryThirdGame() throws Exception {
		// Each row pairs a stored finished-game count with the dialog title expected once one more
		// game is finished; for example, 5 becomes 6 and brings the upgrade title.
		Object[][] schedule = { { 0, "Welcome to Learning Numbers!" }, { 5, "Why not upgrade?" }, { 8, "Toddler Shapes" } };
		for (Object[] step : schedule) {
			prefs().edit().putInt("finishedGames", (Integer) step[0]).commit();
			start(LearningNumbers.HOW_MANY_ITEMS_MODE);
			answerRight(4);
			closeHappyFace();
			assertEquals(step[1], Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		}
		start(LearningNumbers.HOW_MANY_ITEMS_MODE);
		// Set after start, PAID already changes the dialog shown when this game finishes.
		LearningNumbers.PAID = true;
		answerRight(4);
		closeHappyFace();
		assertEquals("Welcome to Learning Numbers!", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void soundQueueDropsStaleSoundsButTheLast() throws Exception {
		start(LearningNumbers.SEQUENCE_MODE);
		long now = System.currentTimeMillis();
		canvas.soundQueue.add(new SceneCanvas.SoundItem("three", now));
		// Stamped 3000 ms ago, four is stale and dropped, while five, stale too, is still spoken
		// as the last in the queue.
		canvas.soundQueue.add(new SceneCanvas.SoundItem("four", now - 3000));
		canvas.soundQueue.add(new SceneCanvas.SoundItem("five", now - 3000));
		waitForSounds();
		assertTrue(played("three"));
		assertFalse(played("four"));
		assertTrue(played("five"));
	}
}
