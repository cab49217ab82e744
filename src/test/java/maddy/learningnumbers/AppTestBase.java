package maddy.learningnumbers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import maddy.learningnumbers.scoreboard.StarCanvas;
import maddy.learningnumbers.shapes.AbstractShape;

/**
 * Starts LearningNumbers as Robolectric does on a landscape phone, in the free build, and plays it
 * as a child would: touches on the canvas, clicks on the buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land", shadows = RecordingSoundPool.class)
public abstract class AppTestBase {
	LearningNumbers activity;
	SceneCanvas canvas;

	@Before
	public void resetSounds() {
		RecordingSoundPool.reset();
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication()
				.getSharedPreferences("maddy.learningnumbersfree_preferences", Context.MODE_PRIVATE);
	}

	/** Starts the app in the given mode, with an empty scoreboard, and lets it deal its first game. */
	LearningNumbers start(int mode) {
		prefs().edit().putInt("mode", mode).commit();
		activity = Robolectric.buildActivity(LearningNumbers.class).setup().get();
		canvas = (SceneCanvas) activity.findViewById(R.id.the_canvas);
		canvas.getStars().restart();
		canvas.draw(new Canvas(Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888)));
		return activity;
	}

	Game game() throws Exception {
		Field field = SceneCanvas.class.getDeclaredField("currentGame");
		field.setAccessible(true);
		return (Game) field.get(canvas);
	}

	boolean touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		return activity.onTouch(canvas, MotionEvent.obtain(now, now, action, x, y, 0));
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void tap(AbstractShape shape) {
		tap(shape.shapeX, shape.shapeY);
	}

	/** The number that a piece shows. */
	static int number(AbstractShape shape) {
		Canvas screen = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		shape.drawShape(screen);
		return Integer.parseInt(Shadows.shadowOf(screen).getDrawnTextEvent(0).text);
	}

	/** The stars shown on the scoreboard. */
	int stars() {
		StarCanvas stars = canvas.getStars();
		Canvas screen = new Canvas(Bitmap.createBitmap(stars.getWidth(), stars.getHeight(), Bitmap.Config.ARGB_8888));
		stars.draw(screen);
		return Shadows.shadowOf(screen).getDescription().split("g_star_119_115", -1).length - 1;
	}

	boolean played(String sound) {
		return RecordingSoundPool.played(activity.getResources().getIdentifier(sound, "raw", activity.getPackageName()));
	}

	/** Waits, as a child would, until the queued sounds have been spoken. */
	void waitForSounds() throws InterruptedException {
		for (int i = 0; i < 100 && !canvas.soundQueue.isEmpty(); i++) {
			Thread.sleep(50);
		}
		Thread.sleep(100);
	}
}
