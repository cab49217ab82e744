package maddy.learningnumbers;

import android.content.Context;
import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric's SoundPool shadow, which also keeps every pool that loads a sound and every stream
 * that is stopped, so tests can hear what the app played and stopped.
 */
@Implements(SoundPool.class)
public class RecordingSoundPool extends ShadowSoundPool {
	static final List<RecordingSoundPool> pools = new ArrayList<>();
	static final List<String> stops = new ArrayList<>();

	@Implementation
	protected int load(Context context, int resId, int priority) {
		if (!pools.contains(this)) {
			pools.add(this);
		}
		return super.load(context, resId, priority);
	}

	@Implementation
	protected void stop(int streamId) {
		stops.add("pool " + pools.indexOf(this) + " stream " + streamId);
	}

	static boolean played(int resId) {
		for (RecordingSoundPool pool : pools) {
			if (pool.wasResourcePlayed(resId)) {
				return true;
			}
		}
		return false;
	}

	static void reset() {
		pools.clear();
		stops.clear();
	}
}
