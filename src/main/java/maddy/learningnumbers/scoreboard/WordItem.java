package maddy.learningnumbers.scoreboard;

import android.graphics.Bitmap;

public class WordItem implements Comparable<WordItem> {

	public Bitmap bitmap;
	public int width;
	public int height;
	public int smallItemPadding; // this indicated how much larger clicking area should be when tiny item is clicked
	public Integer postAnimationYBottom; // items with visible false and animated down while hidden - take it's final position to
											// check zorder
	private int zOrder = 0;
	public boolean visible = true;
	public int x;
	public int y;
	private Integer secondaryZOrder;
	private static int secondaryZOrderGenerator;
	
	public WordItem() {
		// Each instance takes the next value of a shared counter, which gives the last tie-break
		// in compareTo.
		this.secondaryZOrder = secondaryZOrderGenerator++;
	}

	/*
	 * @param clickX is absolute X in View clicked, should be compatible with this.x
	 * 
	 * @param clickY is absolutr Y of View clicked
	 */
	public boolean itemSelected(float clickX, float clickY) {
		// The bounds are strict, so a click exactly on the padded edge does not count. Padding
		// widens all four sides.
		return this.x - smallItemPadding < clickX && this.x + this.width + smallItemPadding > clickX && this.y - smallItemPadding < clickY
				&& this.y + this.height + smallItemPadding > clickY;
	}

	public void setZOrder(Integer zOrder) {
		this.zOrder = zOrder;
	}

	/**
	 * Higher zOrder sorts first. On equal zOrder, the item with the smaller bottom sorts first.
	 * Remaining ties follow creation order.
	 */
	public int compareTo(WordItem another) {
		int result = -1;
		if (this.zOrder > another.zOrder) {
			return result;
		} else if (this.zOrder < another.zOrder) {
			result = 1;
			return result;
		}

		// if same zindex, compare by y, the more at the bottom - the top
		int a = this.getPostAnimationYBottom();
		int b = another.getPostAnimationYBottom();
		if (a > b) {
			return result = 1;
		} else if (a < b) {
			return result;
		}
		result = this.secondaryZOrder - another.secondaryZOrder;
		return result;
	}

	/**
	 * Returns given Y+height while animating or when animation not set, otherwise animation Y + height as after animation, item is already needed
	 * to be in correct position
	 */
	private int getPostAnimationYBottom() {
		// While postAnimationYBottom is set it overrides y + height, so sorting uses the position
		// the item will reach.
		return this.postAnimationYBottom != null ? this.postAnimationYBottom.intValue() : this.y + height;
	}

	public final int getBottom() {
		return this.y + height;
	}

	public final void setBottom(int yBottom) {
		this.y = yBottom-height;
	}

	public final int getTop() {
		return this.y;
	}

	public final int getRight() {
		return this.x + width;
	}

	public final int getLeft() {
		return this.x;
	}
}
