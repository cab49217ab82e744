/*
 * Each constant builds two anti-aliased bold paints once, when the enum is loaded: a fill paint
 * from the first colour and a rounded stroke paint for outlines. Constants given two colours go
 * through the two-argument constructor, which outlines in black at width 1.5. BG_PAINT and BLACK
 * pass their own outline colour and a width of 3.
 */
package maddy.learningnumbers;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public enum Colors{
	RED(Color.rgb(255, 0, 0), Color.rgb(187, 0, 0)), 
	LIGHT_RED(Color.rgb(215, 49, 20), Color.rgb(215, 49, 20)), 
	YELLOW(Color.rgb(255, 255, 0), Color.rgb(187, 187, 0)), 
	LIGHT_YELLOW(Color.rgb(210, 190, 0), Color.rgb(210, 190, 0)), 
	GREEN(Color.GREEN, Color.rgb(0, 187, 0)), 
	LIGHT_GREEN(Color.rgb(34, 187, 34), Color.rgb(34, 139, 34)), 
	CYAN(Color.rgb(0, 255, 255), Color.rgb(0, 187, 187)), 
	LIGHT_CYAN(Color.rgb(34, 187, 187), Color.rgb(0, 255, 255)), 
	ORANGE(Color.rgb(255,100,0), Color.rgb(225,49,00)), 
	LIGHT_ORANGE(Color.rgb(255,135,0), Color.rgb(255,100,0)),
	
	PURPLE(Color.rgb(255, 0, 255), Color.rgb(180, 0, 180)), 
	LIGHT_PURPLE(Color.rgb(190, 34, 190), Color.rgb(210, 00, 190)),
	WHITE(Color.rgb(255, 255, 255), Color.rgb(187, 0, 0)), 
	LIGHT_WHITE(Color.rgb(215, 215, 215), Color.rgb(245, 49, 00)), 
	PINK(Color.rgb(255, 105, 180), Color.rgb(187, 0, 0)), 
	LIGHT_PINK(Color.rgb(235, 85, 160), Color.rgb(245, 49, 00)),
	DEEP_PURPLE(Color.rgb(94, 24, 200), Color.rgb(187, 0, 0)),
	LIGHT_DEEP_PINK(Color.rgb(84, 21, 179), Color.rgb(245, 49, 00)),
	
	BG_PAINT(Color.rgb(60, 100, 200), Color.BLACK, 3f), 
	BLACK(Color.BLACK, Color.BLACK, 3f);
	
	/**
	 * Both paints are public, non-final and mutable, so a change made through one reference
	 * reaches every drawer of that constant.
	 */
	public Paint paint;
	public Paint darkPaint;

	private Colors(int rgba, int darkRgbd, float outlineStroke) {
		paint = createColour(rgba);
		darkPaint = createDarkColour(darkRgbd, outlineStroke);
		
		// If creating the bold typeface throws, the exception is dropped and both paints keep
		// their default typeface; otherwise both share one Typeface instance.
		try {
			Typeface typeface = Typeface.create(paint.getTypeface(), Typeface.DEFAULT_BOLD.getStyle());
			paint.setTypeface(typeface);
			darkPaint.setTypeface(typeface);
		} catch (Exception e) {
		}
	}

	public static Paint createColour(int rgb) {
		Paint colour = new Paint();
		colour.setColor(rgb);
		colour.setAntiAlias(true);
		return colour;
	}

	/**
	 * Stroke style with round joins and caps makes this paint draw outlines rather than fill
	 * shapes.
	 */
	public static Paint createDarkColour(int rgbDark, float lineStrokeWidth) {
		Paint dark = new Paint();
		dark.setColor(rgbDark);
		dark.setAntiAlias(true);
		dark.setDither(true);
		dark.setStyle(Paint.Style.STROKE);
		dark.setStrokeJoin(Paint.Join.ROUND);
		dark.setStrokeCap(Paint.Cap.ROUND);
		dark.setStrokeWidth(lineStrokeWidth);
		return dark;
	}

	// the outline of these colours is always drawn in black
	private Colors(int rgba, int darkRgbd) {
		this(rgba, Color.BLACK, 1.5f);
	}
};
