/*
 * Draws a number piece as its text and names the sound for its value. The text and the value are
 * kept apart, so incrementValue raises the value and then asks NumberShapeFactory for the matching
 * text.
 */
package maddy.learningnumbers.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;

import maddy.learningnumbers.Colors;
import maddy.learningnumbers.NumberShapeFactory;
import maddy.learningnumbers.ShapesSoundManager;

/**
 * A number piece: the number's text drawn in the piece's colours.
 */
public class Letter extends AbstractShape {

	/**
	 * Index n holds the sound name of the number n.
	 */
	private static final String[] NUMBER_SOUNDS = {
			ShapesSoundManager.NUMBER_0, ShapesSoundManager.NUMBER_1, ShapesSoundManager.NUMBER_2,
			ShapesSoundManager.NUMBER_3, ShapesSoundManager.NUMBER_4, ShapesSoundManager.NUMBER_5,
			ShapesSoundManager.NUMBER_6, ShapesSoundManager.NUMBER_7, ShapesSoundManager.NUMBER_8,
			ShapesSoundManager.NUMBER_9, ShapesSoundManager.NUMBER_10, ShapesSoundManager.NUMBER_11,
			ShapesSoundManager.NUMBER_12, ShapesSoundManager.NUMBER_13, ShapesSoundManager.NUMBER_14,
			ShapesSoundManager.NUMBER_15, ShapesSoundManager.NUMBER_16, ShapesSoundManager.NUMBER_17,
			ShapesSoundManager.NUMBER_18, ShapesSoundManager.NUMBER_19, ShapesSoundManager.NUMBER_20,
			ShapesSoundManager.NUMBER_21, ShapesSoundManager.NUMBER_22, ShapesSoundManager.NUMBER_23,
			ShapesSoundManager.NUMBER_24, ShapesSoundManager.NUMBER_25, ShapesSoundManager.NUMBER_26,
			ShapesSoundManager.NUMBER_27, ShapesSoundManager.NUMBER_28, ShapesSoundManager.NUMBER_29,
			ShapesSoundManager.NUMBER_30 };

	/**
	 * Set apart from value by the constructor, and brought back in line with it only by
	 * incrementValue.
	 */
	private String letter;
	private int value;

	public Letter(int x, int y, int matX, int matY, int matSize, Colors shapePaint, Colors matPaint, Paint backgroundPaint,
			String letter, int value) {
		super(x, y, matX, matY, matSize, shapePaint, matPaint, backgroundPaint);
		this.letter = letter;
		this.value = value;
	}

	/**
	 * The text is twice the radius high and centred on the point.
	 */
	@Override
	public void drawSimpleShape(int shapeX, int shapeY, Canvas canvas, Paint paint) {
		paint.setTextSize(radius * 2);
		paint.setTextAlign(Paint.Align.CENTER);
		// ascent is negative and descent positive, so half their sum is the offset from the
		// baseline to the middle of the glyphs; with ascent -30 and descent 10 the baseline falls
		// at shapeY + 10, which puts that middle on shapeY.
		float baseline = shapeY - (paint.ascent() + paint.descent()) / 2;
		canvas.drawText(letter, shapeX, baseline, paint);
	}

	@Override
	public String getSound() {
		// The sound comes from value, not from the drawn text.
		return getNumberSound(value);
	}

	/**
	 * Expects 0 to 30, the numbers that have sounds.
	 */
	public static String getNumberSound(int number) {
		// A number outside 0 to 30 throws ArrayIndexOutOfBoundsException.
		return NUMBER_SOUNDS[number];
	}

	public void incrementValue() {
		value++;
		// The text is taken only after the increment, so the piece shows the new value.
		letter = NumberShapeFactory.getLetter(value);
	}
}
