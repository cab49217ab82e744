package maddy.learningnumbers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The README's start command: Robolectric plays the device, launching LearningNumbers on a
 * landscape phone screen and drawing its first frame. Run alone with -Dtest=LaunchLearningNumbers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class LaunchLearningNumbers {

	@Test
	public void launch() {
		LearningNumbers activity = Robolectric.buildActivity(LearningNumbers.class).setup().get();
		View screen = activity.findViewById(R.id.main);
		Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(frame));
		System.out.println("LearningNumbers is showing its first screen, " + screen.getWidth() + "x" + screen.getHeight());
	}
}
