/*
 * Draws an animated smiling face on a custom view: a background with an inset black rectangle, a
 * yellow circle, two eyes with irises, and an arc as the mouth. Every onDraw ends by calling
 * invalidate, so the view redraws continuously. The counter field makes the eyes blink for 15 of
 * every 300 frames, and startAngle drops by one per frame from 60 to 30, so the smile widens and
 * then holds.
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

public class HappyFace extends View {
	private int startAngle = 60;
	private Paint black = new Paint(Color.argb(255, 0, 0, 0));
	private Paint yellow;
	private Paint mouthPaint;
	private int counter;
	
	public HappyFace(Context context, AttributeSet aSet) {
		super (context, aSet);
		
		black.setColor(Color.rgb(187, 187, 0));
		black.setAntiAlias(true);
		
		yellow = Colors.createColour(0xfff4f400);
		mouthPaint = Colors.createDarkColour(0xffbb0000, 5);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Mouth stroke scales with the view width, e.g. 4 px for a 400 px view.
		mouthPaint.setStrokeWidth(w/100f);
	}

	@Override
	public void onDraw(Canvas canvas) {
		int width  = getWidth();
		int height = getHeight();
		// Used as the face radius, so the face spans half the width; for width 400 the radius is
		// 100.
		float circleWidth = (float)width/4; 
		
		canvas.drawRect(0, 0, width, height, black);  // draw background
		
		// draw black bit with border, use half border width so border is inside:
		int halfBorderSize = 5; 
		canvas.drawRect(halfBorderSize, halfBorderSize, width - halfBorderSize, height - halfBorderSize, Colors.BLACK.paint);
		
		int x = width/2; 
		int y = height/2;
		
		canvas.drawCircle(x, y, circleWidth, yellow);
		
		float eyeWidth1 = width/15f;
		float eyeHeight1 = width/8f;
		float eyeWidth = eyeWidth1/2f;
		float eyeHeight = eyeHeight1/2f;
		
		// The left eye's centre is shifted radius/2.9 left and radius/3 up; for width 400 that is
		// about 34.5 and 33.3 px, with an oval about 26.7 wide and 50 tall.
		RectF eye = new RectF(x - circleWidth/2.9f - eyeWidth, y - circleWidth/3 - eyeHeight, x - circleWidth/2.9f + eyeWidth, y - circleWidth/3 + eyeHeight);
		
		// for blinking
		final boolean blink = counter++ % 300 >= 285;
		
		if (blink) {
			drawBlink(canvas, eye);
		}
		else {
			drawEye(canvas, eye);
		}
		
		eye = new RectF(x + circleWidth/2.9f - eyeWidth, y - circleWidth/3 - eyeHeight, x + circleWidth/2.9f + eyeWidth, y - circleWidth/3 + eyeHeight);
		
		if (blink) {
			drawBlink(canvas, eye);
		}
		else {
			drawEye(canvas, eye);
		}
		
		float mouthHeight1 = eyeHeight*2f/3f;
		float mouthHeight2 = eyeHeight*4f/3f;
		RectF smileRect = new RectF(x - circleWidth/2f - eyeWidth, y - circleWidth/3 - mouthHeight1, x + circleWidth/2f + eyeWidth, y + circleWidth/3 + mouthHeight2);
		// Android measures arc angles clockwise from three o'clock, so this arc is centred on 90
		// degrees, straight down; its sweep of 180-2*startAngle grows from 60 to 120 degrees as
		// startAngle falls from 60 to 30.
		canvas.drawArc(smileRect, startAngle, 180 - startAngle * 2, false, mouthPaint);
		
		if (startAngle > 30)
			startAngle--;
		
		invalidate();
	}

	private void drawEye(Canvas canvas, RectF eye) {
		canvas.drawOval(eye, Colors.BLACK.darkPaint);
		canvas.drawOval(eye, Colors.WHITE.paint);
		drawIris(canvas, eye);
	}

	private void drawBlink(Canvas canvas, RectF eye) {
		float middleOfEye = (eye.top + eye.bottom)/2f;
		canvas.drawLine(eye.left, middleOfEye, eye.right, middleOfEye, Colors.BLACK.darkPaint);
		canvas.drawLine(eye.left, middleOfEye, eye.right, middleOfEye, Colors.BLACK.darkPaint);
	}

	private void drawIris(Canvas canvas, RectF eye) {
		// iris size is 25/678 of the view width
		final int irisSize = 25 * getWidth()/678;
		
		// Eye centre minus half the iris, so the iris is centred horizontally. For a 400 px view,
		// irisSize is 25*400/678 = 14 after integer division.
		float cx = eye.left+eye.right;
		cx /= 2;
		cx -= irisSize/2;
		
		float cy = eye.top*2f+eye.bottom*2f; // vertical middle of the eye
		cy /= 4;
		
		RectF iris = new RectF(cx, cy, cx+irisSize, cy+irisSize);
		
		canvas.drawOval(iris, Colors.BLACK.paint);
	}

}
