/*
 * Base for a draggable shape that snaps onto a square target mat. Subclasses give the outline
 * through drawSimpleShape, which drawShape calls with the fill paint and then the dark paint.
 * Callers test a touch with grabShape, then pass each drag point to moveShape. drawMat paints the
 * mat only when drawMat is set.
 */
package maddy.learningnumbers.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;

import maddy.learningnumbers.Colors;

public abstract class AbstractShape {
	public int shapeY = 150;
	public int shapeX = 150;
	public int radius;
	public int matX;
	public int matY;
	public Colors shapeColor;
	public Colors matColor;
	public boolean locked = false;
	protected Paint bgPaint;
	public boolean visible = true;
	public int flashCounter = 0, matSize;
	public boolean drawMat, flash;
	public int location;
	static public final double SENSITIVITY = 2;
	

	public AbstractShape(int x, int y, int matX, int matY, int matSize, Colors shapePaint, Colors matPaint, Paint backgroundPaint) {
		super();
		this.shapeColor = shapePaint;
		this.matColor = matPaint;
		this.bgPaint = backgroundPaint;
		this.matX = matX;
		this.matY = matY;
		this.shapeY = y;
		this.shapeX = x;
		this.radius = matSize;
	}
	
	public void drawShape(Canvas canvas) {
		drawSimpleShape(shapeX, shapeY, canvas, shapeColor.paint);
		drawSimpleShape(shapeX, shapeY, canvas, shapeColor.darkPaint);
	}


	abstract public void drawSimpleShape(int shapeX, int shapeY, Canvas canvas, Paint paint);

	public void drawMat(Canvas canvas) {
		drawBaseMat(canvas);
	}

	
	public boolean grabShape(float x, float y) {
		// The hit box reaches 1.3 radii from the center each way, so with radius 100 a touch
		// within 130 pixels grabs the shape.
		double sens = SENSITIVITY * 0.65;
		if (shapeX - radius * sens < x && shapeX + radius * sens > x &&
			shapeY - radius * sens < y && shapeY + radius * sens > y)
			return true;
		return false;
	}
	public boolean moveShape(float x, float y) {
		shapeX = (int) x;
		shapeY = (int) y;
		// Returns false once the point lands on the mat, which tells the caller the drag is over.
		return !lockAchieved(x, y);
	}

	private boolean lockAchieved(float x, float y) {
		// Within half a radius of the mat center (50 pixels for radius 100), the shape snaps onto
		// the mat.
		if (matX - radius / 2.0 < x && matX + radius / 2.0 > x &&
				matY - radius / 2.0 < y && matY + radius / 2.0 > y) {
			shapeX = matX;
			shapeY = matY;
			return true;
		}
		return false;
	}
	protected void drawBaseMat(Canvas canvas) {
	
		if (drawMat) {
			if (flash) {
				// Alpha pulses between 145 and 255. Counter 0 gives 145, counter 108 gives 253,
				// and the counter wraps at 220.
				matColor.paint.setAlpha(255 - Math.abs(flashCounter - 110));
				flashCounter = (flashCounter + 3) % 220;				
			}
			else {
				matColor.paint.setAlpha(255);
			}
			canvas.drawRect(matX - matSize, matY - matSize, matX + matSize, matY + matSize,
					matColor.paint);
			canvas.drawRect(matX - matSize, matY - matSize, matX + matSize, matY + matSize,
					shapeColor.darkPaint);
		}

	}
	public void setMatSize(int matSize) {
		this.matSize = matSize;
	}

	public void setDrawMat(boolean drawMat) {
		this.drawMat = drawMat;
	}
	
	public abstract String getSound();

}
