/*
 * Calls helper-library methods directly and checks their results: picture resizing, a message
 * dialog, degree-based sine and cosine, distinct random numbers, a named stop watch, the
 * multi-pool sound stop, and the scoreboard's drawing of its parent picture. Only the message test
 * starts the app; the rest build what they need.
 */
package maddy.learningnumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.torratia.commons.ImageUtils;
import com.torratia.commons.MessageUtils;
import com.torratia.commons.MultiSoundManager;
import com.torratia.commons.Utils;
import com.torratia.commons.debug.PerformanceTimeUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import maddy.learningnumbers.scoreboard.ScoreBoard;
import maddy.learningnumbers.scoreboard.WordItem;

/** The helper library's calls that the app does not make on its own. */
public class HelperLibraryTest extends AppTestBase {

	@Test
	public void resizesPicturesByWidthAndByHeight() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		Bitmap cow = ImageUtils.getExactOptimalResizedBitmap(res, R.drawable.farm_cow_400, 100);
		assertEquals(Arrays.asList(100, 100), Arrays.asList(cow.getWidth(), cow.getHeight()));
		Bitmap star = ImageUtils.getExactOptimalResizedBitmap(res, R.drawable.g_star_119_115, 200);
		// The star comes back at 119 by 115 with a target of 200, so this call does not scale up
		// to reach a larger target.
		assertEquals(Arrays.asList(119, 115), Arrays.asList(star.getWidth(), star.getHeight()));
		Bitmap board = ImageUtils.getExactOptimalResizedBitmapByY(res, R.drawable.g_scoreboard_silver_751_160, 80);
		// By Y the height becomes 80 and the width follows in proportion, here 375.
		assertEquals(Arrays.asList(375, 80), Arrays.asList(board.getWidth(), board.getHeight()));
	}

	@Test
	public void showsAMessageUntilClosed() {
		start(LearningNumbers.SEQUENCE_MODE);
		// The message comes first and the title second, as the asserts show.
		MessageUtils.showMessage(activity, "Well done", "Numbers");
		AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Numbers", Shadows.shadowOf(message).getTitle());
		assertEquals("Well done", Shadows.shadowOf(message).getMessage());
		message.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// The dismissal runs on the main looper, so the looper is idled before checking.
		Shadows.shadowOf(activity.getMainLooper()).idle();
		assertFalse(message.isShowing());
	}

	@Test
	public void mathsHelpers() {
		// Angles are in degrees: sin 30 is 0.5, and cos 400 equals cos 40 because 400 - 360 = 40.
		assertEquals(0.5, Utils.sin(30), 1e-9);
		assertEquals(-1, Utils.sin(-90), 1e-9);
		assertEquals(Math.cos(Math.toRadians(40)), Utils.cos(400), 1e-9);
		assertEquals(Math.cos(Math.toRadians(-1100)), Utils.cos(-1100), 1e-9);
		// Six distinct numbers, once sorted, are exactly 1 to 6.
		List<Integer> numbers = Utils.generateDistinctRandomNumbers(6);
		Collections.sort(numbers);
		assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6), numbers);
	}

	@Test
	public void stopWatchAddsUpItsRuns() throws Exception {
		// -1 means no watch of that name has run yet.
		assertEquals(-1, PerformanceTimeUtils.getTotalTimeAsMs("deal"));
		for (int run = 1; run <= 2; run++) {
			PerformanceTimeUtils.startWatch("deal");
			Thread.sleep(20);
			PerformanceTimeUtils.stopWatch("deal");
			// Runs add up: at least 20 ms after one run and 40 ms after two.
			assertTrue(PerformanceTimeUtils.getTotalTimeAsMs("deal") >= 20 * run);
		}
		// About 40 ms is 0 whole seconds, not -1.
		assertEquals(0, PerformanceTimeUtils.getTotalTimeAsSec("deal"));
		PerformanceTimeUtils.reset("deal");
		// reset makes the name unknown again, so -1 comes back.
		assertEquals(-1, PerformanceTimeUtils.getTotalTimeAsSec("deal"));
	}

	@Test
	public void stopLastSoundStopsThePoolThatPlayedLast() {
		MultiSoundManager sounds = new MultiSoundManager(2, RuntimeEnvironment.getApplication());
		sounds.initSound("click", 0);
		sounds.initSound("tada", 1);
		// Nothing has played yet, so nothing is stopped.
		sounds.stopLastSound();
		assertTrue(RecordingSoundPool.stops.isEmpty());
		sounds.playSound("click");
		sounds.playSound("tada");
		sounds.stopLastSound();
		// Pools are numbered in load order; tada's pool, the second, played last, so it is the one
		// stopped, at stream 1.
		assertEquals(Arrays.asList("pool 1 stream 1"), RecordingSoundPool.stops);
	}

	@Test
	public void scoreBoardDrawsItsParentsPictureUntilRecycled() {
		WordItem parent = new WordItem();
		parent.bitmap = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.g_star_119_115);
		parent.x = 30;
		parent.y = 40;
		ScoreBoard board = new ScoreBoard();
		board.setParent(parent);
		Canvas screen = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
		board.drawItem(screen);
		// The board draws the parent's bitmap at the parent's x and y.
		assertTrue(Shadows.shadowOf(screen).getDescription().endsWith("g_star_119_115 at (30,40)"));
		parent.bitmap.recycle();
		screen = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
		// Once the bitmap is recycled, the board draws no picture.
		board.drawItem(screen);
		assertFalse(Shadows.shadowOf(screen).getDescription().contains("g_star"));
	}
}
