/*
 * Draws the scoreboard and one star per correct answer, rebuilding the board list on each resize.
 * The answer count and show flag are static, so every instance shares them; addCorrectAnswer caps
 * the count at four.
 */
package maddy.learningnumbers.scoreboard;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class StarCanvas extends View{

	private ArrayList<WordItem> stars;
	private static boolean showBoard = true;
	private static int starAnswers = 0;

	public StarCanvas(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Built here because item scaling reads the view's current width and height.
		this.stars = SceneCommons.setupScoreBoard(h, this, 90, 0.02);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (showBoard && stars != null) {
			// Index 0 is the board, so starAnswers 2 draws the board plus the first two stars.
			for (int i = 0; i < starAnswers + 1; i++) {
				WordItem wordItem = this.stars.get(i);
				canvas.drawBitmap(wordItem.bitmap, wordItem.x, wordItem.y, null);
			}

		}
	}

	public void startBoard() {
		showBoard = true;
		invalidate();
	}

	public void disableBoard() {
		showBoard = false;
		invalidate();
	}

	public void addCorrectAnswer() {
		if (starAnswers < 4) {
			starAnswers++;
			invalidate();
		}
	}

	public boolean isFinished() {
		return starAnswers >= 4;
	}

	public void restart() {
		starAnswers = 0;
		invalidate();
	}
}
