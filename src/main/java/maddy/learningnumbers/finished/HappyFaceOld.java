/*
 * Draws a smiling face with plain eyes: background, inset black rectangle, yellow circle, two
 * black oval eyes and an arc mouth. The mouth animates only while startAngle is above 30: each
 * draw lowers it by one and requests one more redraw. After 30 redraws the sweep has grown from 60
 * to 120 degrees, and drawing stops until something else invalidates the view.
 */
package maddy.learningnumbers.finished;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import maddy.learningnumbers.Colors;

public class HappyFaceOld extends View {
	private int startAngle = 60;
	private Paint black = new Paint(Color.argb(255, 0, 0, 0));
	private Paint yellow;
	private final Paint mouthPaint;
	
	public HappyFaceOld(Context context, AttributeSet aSet) {
		super (context, aSet);
		
		black.setColor(Color.rgb(187, 187, 0));
		black.setAntiAlias(true);
		
		yellow = new Paint();
		yellow.setColor(Color.rgb(0xf7, 0xff, 0x1d));
		yellow.setAntiAlias(true);
		
		// With no onSizeChanged here, the mouth keeps whatever stroke width createDarkColour gives
		// it.
		mouthPaint = Colors.createDarkColour(0xffbb0000, 5);
	}

	@Override
	public void onDraw(Canvas canvas) {
		int width  = getWidth();
		int height = getHeight();
		float circleWidth = (float)width/4; 
		
		canvas.drawRect(0, 0, width, height, black);  // draw background
		
		// draw black bit with border, use half border width so border is inside:
		int halfBorderSize = 5; 
		canvas.drawRect(halfBorderSize, halfBorderSize, width - halfBorderSize, height - halfBorderSize, Colors.BLACK.paint);
		
		int x = width/2; 
		int y = height/2;
		
		canvas.drawCircle(x, y, circleWidth, yellow);
		
		float eyeWidth1 = width/15f;
		// Eyes are shorter than in HappyFace (width/10 against width/8) and sit further out at
		// radius/2.5; for width 400 that is 40 px from the centre.
		float eyeHeight1 = width/10f;
		float eyeWidth = eyeWidth1/2f;
		float eyeHeight = eyeHeight1/2f;
		
		RectF eye = new RectF(x - circleWidth/2.5f - eyeWidth, y - circleWidth/3 - eyeHeight, x - circleWidth/2.5f + eyeWidth, y - circleWidth/3 + eyeHeight);
		canvas.drawOval(eye, Colors.BLACK.paint);
		eye = new RectF(x + circleWidth/2.5f - eyeWidth, y - circleWidth/3 - eyeHeight, x + circleWidth/2.5f + eyeWidth, y - circleWidth/3 + eyeHeight);
		canvas.drawOval(eye, Colors.BLACK.paint);
		
		float mouthHeight1 = eyeHeight*2f/3f;
		float mouthHeight2 = eyeHeight*4f/3f;
		RectF smileRect = new RectF(x - circleWidth/2f - eyeWidth, y - circleWidth/3 - mouthHeight1, x + circleWidth/2f + eyeWidth, y + circleWidth/3 + mouthHeight2);
		canvas.drawArc(smileRect, startAngle, 180 - startAngle * 2, false, mouthPaint);
		
		if (startAngle > 30) {
			startAngle--;
			invalidate();
		}
	}

}
