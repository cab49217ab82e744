/*
 * Builds the shapes, picture grids and prompts for four number games: counting, how many, adding
 * and sequence. Each create method fills a Game with WordItem pictures, Letter shapes on mats, or
 * both, laid out from fractions of the canvas size. The how-many and adding games take their
 * option column from generate4NumberOptions. The static MAX_NUMBER sets the range for every game,
 * and toggleNumbers cycles and saves it. The static lastSelectedNumber makes consecutive random
 * answers differ across all instances, and colors are picked as an index from one to six that
 * expands to a dark and light Colors pair.
 */
package maddy.learningnumbers;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.widget.Toast;

import com.torratia.commons.RandomNumberGenerator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import maddy.learningnumbers.howmanygame.AddingGame;
import maddy.learningnumbers.scoreboard.WordItem;
import maddy.learningnumbers.scoreboard.WordItemsUtil;
import maddy.learningnumbers.shapes.AbstractShape;
import maddy.learningnumbers.shapes.Letter;

public class NumberShapeFactory {

    /**
     * Top of the number range, shared by all instances and games; toggleNumbers cycles it and
     * tests assign it directly. getLetter renders numbers up to 99, and createSequenceGame's
     * usedNumbers array covers up to 30.
     */
    public static int MAX_NUMBER = 10;
    /**
     * One Toast is reused for both range messages, so a new message replaces the text of the shown
     * one instead of queueing another.
     */
    private static Toast numberRangeChanged;
    /**
     * Last result of getNonRepeatingRandNumberFromOne; static, so the no-repeat rule spans
     * instances. It starts at 0, which no result can equal, so the first call is never retried.
     */
    private static int lastSelectedNumber;
    /**
     * Number of color pairs; color indexes run from 1 to this value and each maps to two Colors
     * entries.
     */
    private static final int NUM_POSSIBLE_COLORS = 6;
    RandomNumberGenerator randomGen = RandomNumberGenerator.getSharedInstance();
    PictureFactory pictureFactory = new PictureFactory();
    private SharedPreferences preferences;

    /**
     * Offsets from the character '0' (code 48): 7 gives "7", and 25 gives '0'+2 then '0'+5, which
     * is "25". Only 0 to 99 come out as their decimal digits.
     */
    public static String getLetter(int number) {
        String letter;
        if (number < 10) {
            letter = String.valueOf((char) (48 + number));
        } else {
            letter = String.valueOf((char) (48 + number / 10)) + String.valueOf((char) (48 + number % 10));
        }
        return letter;
    }

    /**
     * Advances MAX_NUMBER and saves it under "maxNumber". In the paid build the cycle is 5, 10,
     * 20, 30, then back to 5, and any other value also goes to 5. Otherwise 5 goes to 10, and any
     * other value shows the upgrade message and drops to 5.
     */
    public static void toggleNumbers(LearningNumbers learningNumbers) {
        if (LearningNumbers.PAID) {
            switch (MAX_NUMBER) {
                case 5:
                    MAX_NUMBER = 10;
                    break;
                case 10:
                    MAX_NUMBER = 20;
                    break;
                case 20:
                    MAX_NUMBER = 30;
                    break;
                default:
                    MAX_NUMBER = 5;
                    break;
            }
        } else {
            switch (MAX_NUMBER) {
                case 5:
                    MAX_NUMBER = 10;
                    break;
                default:
                    upgradeMessage(learningNumbers);
                    MAX_NUMBER = 5;
                    break;

            }
        }

        SharedPreferences preferences = learningNumbers.getPreferences();
        // commit writes synchronously, so the new range is stored before the method returns.
        preferences.edit().putInt("maxNumber", MAX_NUMBER).commit();

    }

    /**
     * Shows the upgrade text from resources through the shared Toast, creating the Toast on first
     * use.
     */
    private static void upgradeMessage(Activity context) {
        String message = context.getResources().getString(R.string.update_text);
        if (numberRangeChanged == null) {
            numberRangeChanged = Toast
                    .makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            numberRangeChanged.setText(message);
        }
        numberRangeChanged.show();
    }

    private static void showNumberEnabledToast(Activity context) {
        String message = "Numbers 1 to " + MAX_NUMBER + " enabled.";
        if (numberRangeChanged == null) {
            numberRangeChanged = Toast
                    .makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            numberRangeChanged.setText(message);
        }
        numberRangeChanged.show();
    }

    /**
     * Builds an addition question: the two addends are drawn as two side-by-side picture boxes
     * with the same row count, four answer options sit on the right, and the sentence asks for the
     * sum. Only the first two entries of generateNumberSum's result are used.
     */
    Game createAddingGame(SceneCanvas sceneCanvas) {
        Game game = new Game();
        AddingGame addingGame = new AddingGame();
        int[] randomNumbers = addingGame.generateNumberSum(MAX_NUMBER);
        int pictureResource = pictureFactory.generateRandomPicture();


        List<WordItem> wordItems = new ArrayList<WordItem>(30);
        // As fractions of the canvas, the left box spans x 0.05 to 0.425, the 0.025 gap follows,
        // and the right box spans 0.45 to 0.825; both start at y 0.175 and are 0.8 of the height.
        double percentAreaX = 0.05;
        double percentAreaY = 0.175;
        double percentAreaNumItemsWide = 0.375;  //<- item1 & item2 ->
        double percentAreaNumItemsHigh = 0.8;
        double percentAreaInterItem = 0.025;  //gap between the left and right boxes

        int numItemsWide = 5;

        //start by assuming 5 columns wide
        Integer numberOfRows = getNumberOfRows(numItemsWide, Math.max(randomNumbers[0], randomNumbers[1]));
        // Traced by the larger addend: 7 needs 2 rows at 5 wide but 3 rows at 3 wide, so it goes
        // back to 5 wide. 6 needs 2 rows either way, so 3 wide is kept and the cells get wider. 4
        // fits in 1 row at 5 wide and 2 rows at 3 wide, so 3 wide is kept.
        if (numberOfRows <= 2) {
            numItemsWide = 3;  //possibly need to use 3 items wide to improve image size
            numberOfRows = getNumberOfRows(numItemsWide, Math.max(randomNumbers[0], randomNumbers[1]));
            if (numberOfRows > 2) {
                numItemsWide = 5;  //go back to 5 items wide
                numberOfRows = getNumberOfRows(numItemsWide, Math.max(randomNumbers[0], randomNumbers[1]));

            }
        }


        //left items
        boolean allowRowOverride = false;
        // Both boxes get the same column and row counts with the override off, so their cells
        // match in size, and createBoxOfWords can only return true here.
        createBoxOfWords(sceneCanvas, wordItems, percentAreaNumItemsWide, percentAreaNumItemsHigh, percentAreaX, percentAreaY, numItemsWide, randomNumbers[0], pictureResource, numberOfRows, allowRowOverride);

        double percentAreaOffsetX = percentAreaX;
        Rect leftItemRect = new Rect((int) (percentAreaOffsetX * sceneCanvas.getWidth()), (int) (percentAreaY * sceneCanvas.getHeight()),
                                     (int) ((percentAreaOffsetX + percentAreaNumItemsWide) * sceneCanvas.getWidth()), (int) ((percentAreaY + percentAreaNumItemsHigh) * sceneCanvas.getHeight()));

        // Moves the x offset past the left box and the gap, so the right box starts at 0.45.
        percentAreaOffsetX += percentAreaNumItemsWide + percentAreaInterItem;

        //right items
        createBoxOfWords(sceneCanvas, wordItems, percentAreaNumItemsWide, percentAreaNumItemsHigh, percentAreaOffsetX, percentAreaY, numItemsWide, randomNumbers[1], pictureResource,
                         numberOfRows, allowRowOverride);
        Rect rightItemRect = new Rect((int) (percentAreaOffsetX * sceneCanvas.getWidth()), (int) (percentAreaY * sceneCanvas.getHeight()),
                                      (int) ((percentAreaOffsetX + percentAreaNumItemsWide) * sceneCanvas.getWidth()), (int) ((percentAreaY + percentAreaNumItemsHigh) * sceneCanvas.getHeight()));

        // Pixel bounds of the two boxes, left first, from the same fractions that were passed to
        // createBoxOfWords.
        game.rectangles = new Rect[]{leftItemRect, rightItemRect};
        // The correct option is the sum of the two addends.
        game.shapes = generate4NumberOptions(sceneCanvas, game, randomNumbers[0] + randomNumbers[1]);
        game.wordItems = wordItems;
        game.animates = true;
        game.sentence = "What is " + randomNumbers[0] + "+" + randomNumbers[1] + "?";
        return game;
    }

    /**
     * Fills the area below the sentence with a random count of one picture and offers four
     * numbered options; the count always differs from the previous random draw.
     */
    Game createHowManyItemsGame(SceneCanvas sceneCanvas) {
        Game game = new Game();

        int numItems = getNonRepeatingRandNumberFromOne();
        generateScreenFullItems(sceneCanvas, game, numItems, true);

        AbstractShape[] shapes = generate4NumberOptions(sceneCanvas, game, numItems);
        game.shapes = shapes;
        game.animates = true;
        game.sentence = "How many?";
        return game;
    }

    /**
     * Draws from 1 to MAX_NUMBER and redraws until the value differs from the last one returned by
     * any instance, then records it.
     */
    int getNonRepeatingRandNumberFromOne() {
        int randNumberFromOne = randomGen.getRandomNumber(MAX_NUMBER) + 1;
        while (randNumberFromOne == lastSelectedNumber) {
            randNumberFromOne = randomGen.getRandomNumber(MAX_NUMBER) + 1;
        }
        lastSelectedNumber = randNumberFromOne;
        return randNumberFromOne;
    }

    /**
     * Delegates using the canvas size in pixels.
     */
    AbstractShape[] generate4NumberOptions(SceneCanvas sceneCanvas, Game baseGame, int answer) {
        return generate4NumberOptions(sceneCanvas.getWidth(), sceneCanvas.getHeight(), baseGame, answer);
    }

    /**
     * Generate four options for the user to pick from -- 1 of the options will be the correct choice
     */
    AbstractShape[] generate4NumberOptions(final int screenWidth, final int screenHeight, Game baseGame, int answer) {
        AbstractShape[] shapes = new AbstractShape[4];

        // The mat side is a tenth of the height, and matX leaves 3% of the width on the right. For
        // 1920x895 the mat is 89 and matX is the int of 1862.4 - 89, which is 1773.
        int MAT_SIZE = screenHeight / 10;

        int matX = (int) (0.97 * screenWidth - MAT_SIZE);

        // Shuffled 1 to 6; the first four give each option a different color pair.
        List<Integer> colors = generateDistinctRandomNumbers(NUM_POSSIBLE_COLORS);
        Integer colorIndex;

        //Pick 4 random numbers that will be used
        List<Integer> randomNumbers = generateDistinctRandomNumbers(MAX_NUMBER);
        List<Integer> numberOptions = new ArrayList<Integer>(4);
        boolean correctAnswerIncluded = false;
        // Keeps the first four values of a shuffled 1..MAX_NUMBER that lie within 5 of the answer,
        // and notes whether the answer was among them. With MAX_NUMBER at least 5 and the answer
        // in 1..MAX_NUMBER, at least five values fall in that window, so four are found.
        for (Integer numberValue : randomNumbers) {
            if (Math.abs(numberValue - answer) <= 5) {
                numberOptions.add(numberValue);
                if (numberValue == answer) {
                    correctAnswerIncluded = true;
                }
                if (numberOptions.size() == 4) {
                    break;
                }
            }
        }

        // The answer then overwrites one of the four slots at random; because it was not already
        // present, the options stay distinct.
        if (!correctAnswerIncluded) {
            numberOptions.set(getRandomNumber(4), answer);
        }

        for (int i = 0; i < 4; ++i) {
            // Mats are spaced 2.5 mats apart, starting a fifth of a mat below one mat. At height
            // 480 the mat is 48, so y is 57, 177, 297 and 417.
            int y = MAT_SIZE + (int) (2.5 * MAT_SIZE) * i + MAT_SIZE / 5;
            int x = matX;
            Integer number = numberOptions.get(i);
            colorIndex = colors.get(i);

            Letter sequentialNumber = createLetter(x, y, matX, y, MAT_SIZE, colorIndex, number);
            sequentialNumber.flash = true;

            // Unboxes the option to compare by value; the matching option becomes the game's
            // correct answer.
            if (number == answer) {
                baseGame.howManyCorrectAnswer = sequentialNumber;
            }

            sequentialNumber.setDrawMat(true);
            sequentialNumber.locked = true;
            shapes[i] = sequentialNumber;
        }

        return shapes;
    }

    /**
     * Adds numItems copies of one random picture, covering 0.75 of the width from x 0.05. With a
     * sentence the area starts at y 0.2 and is 0.8 high; otherwise it takes the full height.
     */
    private void generateScreenFullItems(SceneCanvas sceneCanvas, Game game, int numItems, boolean showSentence) {
        final List<WordItem> wordItems = new ArrayList<WordItem>(30);
        final double percentAreaNumItemsHigh = showSentence ? 0.8 : 1.0;
        final double percentAreaX = 0.05,
                percentAreaY = showSentence ? 0.2 : 0.0;

        boolean pullPictureAgain = true;
        // Passed as numItemsWide, so it is really the column count: 5 for up to ten items, 10
        // above that.
        int numItemsPerCol = numItems <= 10 ? 5 : 10;
        int loopCounter = 0;

        // Picks a random picture until one can fill the screen completely.
        // Forbid using a small item image if we are looking to fill many more items
        //   (don't want more than 10x10)
        do {
            int pictureResource = pictureFactory.generateRandomPicture();
            // The row override is allowed only while loopCounter is 0 to 9. The eleventh call
            // passes false, which makes createBoxOfWords return true, so the loop ends. A rejected
            // attempt returns before adding any item, so wordItems holds only the accepted layout.
            pullPictureAgain = !createBoxOfWords(sceneCanvas, wordItems, 0.75, percentAreaNumItemsHigh, percentAreaX, percentAreaY, numItemsPerCol, numItems, pictureResource,
                                                 null, loopCounter++ < 10);
        } while (pullPictureAgain);

        game.wordItems = wordItems;
    }

    /**
     * Fills the whole canvas with MAX_NUMBER pictures and no sentence, then adds one locked mat
     * showing 0 at the top right. Its side is a fourteenth of the width, and it sits flush with
     * the right edge.
     */
    Game createCountingGame(SceneCanvas sceneCanvas) {
        Game game = new Game();

        generateScreenFullItems(sceneCanvas, game, MAX_NUMBER, false);

        AbstractShape[] shapes = new AbstractShape[1];

        int MAT_SIZE = sceneCanvas.getWidth() / 14;

        int matX = sceneCanvas.getWidth() - MAT_SIZE;
        int y = MAT_SIZE;
        int x = matX;
        int sequentialLetterNumber = 0;

        //start colors at #2 index
        int colorIndex = getRandomNumber(5) + 2;

        Letter sequentialNumber = createLetter(x, y, matX, y, MAT_SIZE, colorIndex, sequentialLetterNumber);
        sequentialNumber.setDrawMat(true);
        sequentialNumber.locked = true;
        shapes[0] = sequentialNumber;

        game.shapes = shapes;
        return game;
    }

    /**
     * Creates a box of words as a given width and height
     *
     * @param sceneCanvas      current context to calculate final image sizes
     * @param wordItems        running list of words to add words to
     * @return false if the picture does not fit and another picture should be tried
     */
    private boolean createBoxOfWords(SceneCanvas sceneCanvas, List<WordItem> wordItems, final double percentAreaWidth, final double percentAreaHigh,
                                     final double percentAreaX, final double percentAreaY, int numItemsWide, int numberOfItems, int pictureResource, Integer numberOfRows, boolean allowItemRowOveride) {
        // Cells split the box width by the column count and the box height by the row count. The
        // row count is computed by ceiling when numberOfRows is null: 12 items at 5 wide give 3
        // rows.
        double percentAreaItemWidth = percentAreaWidth / numItemsWide;
        double percentAreaItemHeight = percentAreaHigh / (numberOfRows != null ? numberOfRows : getNumberOfRows(numItemsWide, numberOfItems));

        // With ten columns and the override allowed, the cell's height-to-width ratio is compared
        // with the picture's. Above twice the picture's ratio, the same items are laid out again
        // at 5 columns with no override; above 1.7 times, false makes the caller pick another
        // picture. Example: 1000x500, 20 items and an area of 0.75 by 0.8 give 75 by 200 pixel
        // cells, a ratio of 2.67, so a square picture moves to 5 columns.
        if (allowItemRowOveride && numItemsWide == 10) {
            int[] resourceDimensions = WordItemsUtil.getResourceDimensions(sceneCanvas, pictureResource);  //array order is-> width, height

            double areaWidthAsPixels = percentAreaItemWidth * sceneCanvas.getWidth();
            double areaHeightAsPixels = percentAreaItemHeight * sceneCanvas.getHeight();
            if ((areaHeightAsPixels / areaWidthAsPixels) > (2.0f * resourceDimensions[1] / resourceDimensions[0])) {  //check height/width ratio
                return createBoxOfWords(sceneCanvas, wordItems, percentAreaWidth, percentAreaHigh, percentAreaX, percentAreaY, 5, numberOfItems, pictureResource, null,
                                        false);
            } else if ((areaHeightAsPixels / areaWidthAsPixels) > (1.7f * resourceDimensions[1] / resourceDimensions[0])) { //check height/width ratio
                return false;
            }
        }


        WordItem firstItem = null;
        // Item i goes to column i % numItemsWide and row i / numItemsWide. It is inset by 2.5% of
        // the cell on each side and sized to 95% of the cell, in percent.
        for (int i = 0; i < numberOfItems; ++i) {
            double fPercentItemX = percentAreaX + (i % numItemsWide) * percentAreaItemWidth;

            final double interItemSpacing = 0.025;
            fPercentItemX += interItemSpacing * percentAreaItemWidth;
            double fPercentItemY = percentAreaY + (i / numItemsWide) * percentAreaItemHeight;
            fPercentItemY += interItemSpacing * percentAreaItemHeight;

            WordItem wordItem;
            // Only the first item is built from the picture; the rest are clones of it placed at
            // their own cell positions, so all items share its size.
            if (firstItem == null) {
                wordItem = WordItemsUtil.createWordItem(pictureResource, fPercentItemY, fPercentItemX,
                                                         100.0 * percentAreaItemHeight * (1.0 - 2.0 * interItemSpacing), 100.0 * percentAreaItemWidth * (1.0 - 2.0 * interItemSpacing),
                                                         sceneCanvas, wordItems,
                                                         WordItemsUtil.LocateItem.TOP_LEFT);
                firstItem = wordItem;

            } else {
                wordItem = WordItemsUtil.cloneWordItem(firstItem, fPercentItemY, fPercentItemX, sceneCanvas, wordItems, WordItemsUtil.LocateItem.TOP_LEFT);
                // Rows are then stacked by the first item's pixel height rather than the cell
                // height.
                wordItem.y = (i / numItemsWide) * firstItem.height + firstItem.y;
                // When a cell is more than 1.5 item widths wide, items are packed 1.5 item widths
                // apart from the box's left edge instead of spreading across the cells.
                if (sceneCanvas.getWidth() * percentAreaItemWidth > 1.5 * wordItem.width) {
                    wordItem.x = (int) (wordItem.width * (i % numItemsWide) * 1.5 + sceneCanvas.getWidth() * percentAreaX);
                }
            }
        }
        return true;
    }

    /**
     * Takes a double so the division is not truncated: 7 items at 5 wide give ceil(1.4) = 2 rows.
     */
    private int getNumberOfRows(int numItemsWide, double quotent) {
        return (int) Math.ceil(quotent / numItemsWide);
    }

    /**
     * Puts a run of consecutive numbers on mats along the bottom, one of which, the answer, starts
     * loose, plus wrong loose numbers. A range of 5 or less uses 3 pieces and 2 wrong numbers;
     * larger ranges use 5 or 6 pieces and 3 wrong numbers.
     */
    Game createSequenceGame(int screenWidth, int screenHeight) {

        int numberOfPieces = 3;
        if (MAX_NUMBER > 5) {
            numberOfPieces = getRandomNumber(2) + 5;
        }

        final int NUMBER_INCORRECT_ANSWERS = (numberOfPieces == 3) ? 2 : 3;  //fewer incorrect answers when only 3 numbers are shown

        int answer = getNonRepeatingRandNumberFromOne();
        Integer startLetterNumber;
        do {
            // The start keeps the run at or below MAX_NUMBER and is redrawn until the answer lies
            // inside the run but not at either end; only 1 may be first and only MAX_NUMBER may be
            // last. Example: MAX_NUMBER 10, 5 pieces, answer 7: starts 1 and 2 miss 7 and start 3
            // ends on 7, so only 4, 5 or 6 are kept.
            startLetterNumber = getRandomNumber(MAX_NUMBER - numberOfPieces + 1) + 1;
        } while (startLetterNumber + numberOfPieces <= answer || startLetterNumber > answer ||
                 (startLetterNumber == answer && answer != 1) ||
                 (startLetterNumber + numberOfPieces - 1 == answer && answer != MAX_NUMBER));

        // Mats are a fourteenth of the width, and pieces are three quarters of a mat.
        int MAT_SIZE = screenWidth / 14;
        int SHAPE_SIZE = getItemSize(MAT_SIZE);

        List<Integer> colors = generateDistinctRandomNumbers(NUM_POSSIBLE_COLORS);

        // Shuffled 1 to 6, naming cells of a grid with 3 columns and 2 rows. The answer takes the
        // first and each wrong number the next, so no two loose pieces share a cell.
        List<Integer> positions = generateDistinctRandomNumbers(6);

        Integer colorIndex;

        AbstractShape[] shapes = new AbstractShape[numberOfPieces + NUMBER_INCORRECT_ANSWERS];

        // Marks numbers already shown, indexed by value, sized for numbers up to 30.
        boolean[] usedNumbers = new boolean[30 + 1];

        AbstractShape answerLetter = null;

        int i = 0;
        for (; i < numberOfPieces; ++i) {
            // The mat row sits one mat plus 2.5% of the height above the bottom. x starts after (7
            // - numberOfPieces) extra mats and steps by two mats: width 1000 with 5 pieces gives a
            // mat of 71 and x values 213, 355, 497, 639 and 781.
            int matY = screenHeight - MAT_SIZE - screenHeight * 20 / 800;
            int matX = MAT_SIZE + (7 - numberOfPieces) * MAT_SIZE + i * MAT_SIZE * 2;

            int y = matY;
            int x = matX;
            colorIndex = colors.get(i);
            Colors sepColor = getDarkColor(colorIndex);
            Colors fillColor = getLightColor(colorIndex);

            int letter;
            do {
                letter = startLetterNumber + i;
            } while (usedNumbers[letter]);

            usedNumbers[letter] = true;
            String number = getLetter(letter);
            AbstractShape sequentialNumber;

            // Run numbers other than the answer start on their own mat and are locked.
            if (answer != letter) {
                sequentialNumber = new Letter(x, y, matX, y, SHAPE_SIZE, sepColor, fillColor, Colors.BG_PAINT.paint, number, letter);
                sequentialNumber.locked = true;
            } else {
                // The answer starts at a random offset inside its grid cell: row position / 3,
                // column position % 3, each cell shifted by one piece size. Its target mat stays
                // at matX, matY.
                int rangeForY = screenHeight / 2;
                int rangeForX = screenWidth - SHAPE_SIZE * 3;

                int unitY = rangeForY / 3;
                int unitX = rangeForX / 3;
                int topLeftPosition = positions.get(0) - 1;
                int area = topLeftPosition / 3;
                y = getRandomNumber(unitY - SHAPE_SIZE) + area * (rangeForY / 3 + SHAPE_SIZE) + SHAPE_SIZE;
                area = topLeftPosition % 3;
                x = getRandomNumber(unitX - SHAPE_SIZE) + area * (rangeForX / 3 + SHAPE_SIZE) + SHAPE_SIZE;
                sequentialNumber = new Letter(x, y, matX, matY, SHAPE_SIZE, sepColor, fillColor, Colors.BG_PAINT.paint, number, letter);

                answerLetter = sequentialNumber;
            }

            sequentialNumber.setDrawMat(true);
            sequentialNumber.setMatSize(MAT_SIZE);
            sequentialNumber.location = i;
            shapes[i] = sequentialNumber;
        }

        // Wrong numbers come from the whole range, skip any number already used, and are placed
        // like the answer in their own grid cell.
        for (int k = 0; k < NUMBER_INCORRECT_ANSWERS; ++k) {
            int letter;
            do {
                letter = getRandomNumber(MAX_NUMBER) + 1;
            } while (usedNumbers[letter]);

            usedNumbers[letter] = true;
            int rangeForY = screenHeight / 2;
            int rangeForX = screenWidth - SHAPE_SIZE * 3;

            int unitY = rangeForY / 3;
            int unitX = rangeForX / 3;
            int topLeftPosition = positions.get(k + 1) - 1;
            int area = topLeftPosition / 3;
            int y = getRandomNumber(unitY - SHAPE_SIZE) + area * (rangeForY / 3 + SHAPE_SIZE) + SHAPE_SIZE;
            area = topLeftPosition % 3;
            int x = getRandomNumber(unitX - SHAPE_SIZE) + area * (rangeForX / 3 + SHAPE_SIZE) + SHAPE_SIZE;

            // Wrong pieces take the answer's color with no fill color, draw no mat, and have their
            // mat at 0,0. answerLetter is already set here, because the start draw keeps the
            // answer inside the run.
            AbstractShape sequentialNumber = new Letter(x, y, 0, 0, SHAPE_SIZE, answerLetter.shapeColor, null, Colors.BG_PAINT.paint, getLetter(letter), letter);

            sequentialNumber.setDrawMat(false);
            // i continues from numberOfPieces, so the wrong pieces follow the run in the array.
            shapes[i++] = sequentialNumber;
        }


        Game game = new Game();
        game.shapes = shapes;
        return game;
    }

    private int getRandomNumber(int range) {
        return randomGen.getRandomNumber(range);
    }

    /**
     * Multiplies before the integer division: a mat of 71 gives 213 / 4 = 53.
     */
    private int getItemSize(int MAT_SIZE) {
        return MAT_SIZE * 3 / 4;
    }

    /**
     * Colors holds two entries per color, dark then light, so index 1 maps to entries 0 and 1, and
     * index 6 to entries 10 and 11.
     */
    private Colors getDarkColor(Integer colorIndex) {
        return Colors.values()[(colorIndex - 1) * 2];  //since there are 2 values of each color
    }

    private Colors getLightColor(Integer colorIndex) {
        return Colors.values()[(colorIndex - 1) * 2 + 1]; //since there are 2 values of each color, lighter color is last color added
    }

    /**
     * Returns 1..i in random order, using Collections.shuffle's own randomness rather than the
     * shared generator; 0 gives an empty list.
     */
    private List<Integer> generateDistinctRandomNumbers(int i) {
        List<Integer> numbers = new ArrayList<Integer>();
        for (int j = 0; j < i; j++) {
            numbers.add(j + 1);
        }
        Collections.shuffle(numbers);
        return numbers;
    }

    public void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * x,y places the piece and matX,y2 its mat. The piece is three quarters of MAT_SIZE, and the
     * mat is drawn at MAT_SIZE.
     */
    public Letter createLetter(int x, int y, int matX, int y2, int MAT_SIZE, int colorIndex, int sequentialLetterNumber) {
        Colors sepColor = getDarkColor(colorIndex);
        Colors fillColor = getLightColor(colorIndex);


        Letter letter = new Letter(x, y, matX, y2, getItemSize(MAT_SIZE), sepColor, fillColor, Colors.BG_PAINT.paint, getLetter(sequentialLetterNumber), sequentialLetterNumber);
        letter.setMatSize(MAT_SIZE);
        return letter;

    }
}
