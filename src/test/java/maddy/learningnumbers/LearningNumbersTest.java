/*
 * Drives the activity's own controls (mode button, settings menu, back key and welcome dialog) and
 * checks what they store in preferences, which game the canvas deals, and which dialogs and toasts
 * appear. It also checks that recreating the activity ends the timer thread it started, and that
 * every sound name exists as a raw resource.
 */
package maddy.learningnumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.ImageButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LearningNumbersTest extends AppTestBase {

	/**
	 * The mode button's picture, identified by the drawable resource it was made from.
	 */
	int modeImage() {
		ImageButton button = (ImageButton) activity.findViewById(R.id.changeMode);
		return Shadows.shadowOf(button.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void startsInTheSavedModeAndWelcomesOnce() throws Exception {
		start(LearningNumbers.HOW_MANY_ITEMS_MODE);
		assertEquals(R.drawable.ic_tab_howmany, modeImage());
		assertEquals("How many?", game().sentence);
		AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(welcome.isShowing());
		assertEquals("Welcome to Learning Numbers!", Shadows.shadowOf(welcome).getTitle());
		// The neutral button only closes the welcome, so the next start shows it again.
		welcome.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();

		start(LearningNumbers.SEQUENCE_MODE);
		assertEquals(R.drawable.ic_tab_sequence, modeImage());
		assertNotSame(welcome, ShadowAlertDialog.getLatestAlertDialog());
		welcome = ShadowAlertDialog.getLatestAlertDialog();
		// The positive button stops the welcome: the next start opens no new dialog, so the latest
		// is still this one.
		welcome.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(welcome.isShowing());

		start(LearningNumbers.SEQUENCE_MODE);
		assertSame(welcome, ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * java.util.Timer names its threads "Timer-" followed by a number, so these are the running
	 * timers.
	 */
	static List<Thread> timers() {
		List<Thread> timers = new ArrayList<Thread>();
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.getName().startsWith("Timer-")) timers.add(thread);
		return timers;
	}

	@Test
	public void recreatingTheScreenStopsTheOldSoundTimer() throws Exception {
		List<Thread> before = timers();
		ActivityController<LearningNumbers> controller = Robolectric.buildActivity(LearningNumbers.class).setup();
		List<Thread> started = timers();
		started.removeAll(before);
		// Setting up the activity starts exactly one new timer thread.
		assertEquals(1, started.size());
		controller.recreate();
		// Recreating must end that thread, which gets up to two seconds.
		started.get(0).join(2000);
		assertFalse(started.get(0).isAlive());
		controller.destroy();
	}

	/** The game that the canvas deals, told by what the player sees. */
	int dealtMode() throws Exception {
		Game game = game();
		// Only the adding game has rectangles and only how-many asks that sentence; counting deals
		// a single shape, and anything else is sequence.
		if (game.rectangles != null) return LearningNumbers.ADDING_MODE;
		if ("How many?".equals(game.sentence)) return LearningNumbers.HOW_MANY_ITEMS_MODE;
		return game.shapes.length == 1 ? LearningNumbers.COUNTING_MODE : LearningNumbers.SEQUENCE_MODE;
	}

	@Test
	public void modeButtonCyclesTheGames() throws Exception {
		start(LearningNumbers.SEQUENCE_MODE);
		int[] images = { R.drawable.ic_tab_sequence, R.drawable.ic_tab_counting, R.drawable.ic_tab_howmany, R.drawable.ic_tab_adding };
		for (int i = 1; i <= 4; i++) {
			activity.findViewById(R.id.changeMode).performClick();
			// Modes are 0 to 3 in the order of images, so from sequence the clicks go 1, 2, 3 and
			// back to 0.
			int mode = i % 4;
			assertEquals(mode, prefs().getInt("mode", -1));
			assertEquals(images[mode], modeImage());
			assertEquals(mode, dealtMode());
		}
	}

	AlertDialog openSettings() {
		activity.findViewById(R.id.settings).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	void choose(AlertDialog menu, String item) {
		int position = Arrays.asList(items(menu)).indexOf(item);
		// A missing item fails with its name rather than clicking position -1.
		assertTrue(item + " is not offered", position >= 0);
		menu.getListView().performItemClick(null, position, position);
	}

	String[] items(AlertDialog menu) {
		CharSequence[] items = Shadows.shadowOf(menu).getItems();
		String[] texts = new String[items.length];
		for (int i = 0; i < items.length; i++) texts[i] = items[i].toString();
		return texts;
	}

	@Test
	public void settingsMenuOfTheFreeBuild() throws Exception {
		start(LearningNumbers.SEQUENCE_MODE);
		AlertDialog menu = openSettings();
		assertEquals("Settings", Shadows.shadowOf(menu).getTitle());
		assertEquals(Arrays.asList("Difficulty (1-10)", "Toddler Words", "Toddler Shapes", "Upgrade now", "About", "Close"),
				Arrays.asList(items(menu)));
		choose(menu, "Difficulty (1-10)");
		assertTrue(menu.isShowing());
		assertEquals("Difficulty (1-5)", items(menu)[0]);
		// In the free build difficulty toggles between 10 and 5; each change is stored as
		// maxNumber, renames the item and shows a toast, while the menu stays open.
		assertEquals(5, prefs().getInt("maxNumber", 0));
		assertEquals(activity.getString(R.string.update_text), ShadowToast.getTextOfLatestToast());
		choose(menu, "Difficulty (1-5)");
		assertEquals(10, prefs().getInt("maxNumber", 0));
		Game game = game();
		choose(menu, "Close");
		assertFalse(menu.isShowing());
		// Closing the menu after a change deals a new Game.
		assertNotSame(game, game());

		choose(openSettings(), "About");
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("About", Shadows.shadowOf(about).getTitle());
		assertEquals(activity.getString(R.string.about_message), Shadows.shadowOf(about).getMessage());

		choose(openSettings(), "Upgrade now");
		// Upgrade starts an activity whose data names the paid package's market page.
		assertEquals("market://details?id=maddy.learningnumbers",
				Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void settingsMenuOfThePaidBuild() {
		start(LearningNumbers.SEQUENCE_MODE);
		assertFalse(LearningNumbers.PAID);
		LearningNumbers.PAID = true;
		AlertDialog menu = openSettings();
		assertFalse(Arrays.asList(items(menu)).contains("Upgrade now"));
		// Paid difficulty cycles 10, 20, 30, 5 and back to 10, and NumberShapeFactory.MAX_NUMBER
		// follows each step.
		for (int max : new int[] { 20, 30, 5, 10 }) {
			choose(menu, items(menu)[0]);
			assertEquals("Difficulty (1-" + max + ")", items(menu)[0]);
			assertEquals(max, NumberShapeFactory.MAX_NUMBER);
		}
	}

	@Test
	public void everySoundNameIsARawResource() throws Exception {
		start(LearningNumbers.SEQUENCE_MODE);
		// Every public field of ShapesSoundManager is a sound name; getField throws if R.raw has
		// no such field, and the lookup by name must give the same id.
		for (java.lang.reflect.Field name : ShapesSoundManager.class.getFields()) {
			String sound = (String) name.get(null);
			assertEquals(R.raw.class.getField(sound).getInt(null),
					activity.getResources().getIdentifier(sound, "raw", activity.getPackageName()));
		}
	}

	@Test
	public void backTwiceLeaves() {
		start(LearningNumbers.SEQUENCE_MODE);
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		activity.dispatchKeyEvent(down);
		activity.dispatchKeyEvent(up);
		// The first back press only shows the exit toast.
		assertEquals(activity.getString(R.string.exit_toast), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.dispatchKeyEvent(down);
		activity.dispatchKeyEvent(up);
		// A second press finishes the activity.
		assertTrue(activity.isFinishing());
	}
}
