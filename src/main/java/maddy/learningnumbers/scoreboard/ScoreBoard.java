/*
 * Draws its parent WordItem's bitmap at that item's x and y; setParent must be called before
 * drawItem.
 */
package maddy.learningnumbers.scoreboard;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class ScoreBoard {

	protected WordItem parent;
	public void setParent(WordItem parent) {
		this.parent = parent;
	}

	public void drawItem(Canvas canvas) {

		Bitmap bitmap = this.parent.bitmap;
		// Skips drawing once the bitmap has been recycled.
		if (!bitmap.isRecycled()) {
			canvas.drawBitmap(bitmap, parent.x, parent.y, null);
		}
	}


	
}
