/*
 * A custom View that runs the current learning game. generateShapes picks a Game from the factory
 * according to LearningNumbers.currentMode, and onDraw paints that game's shapes, word bitmaps,
 * sentence and dashed rectangles. Touch input goes through moveShape, which grabs a shape or taps
 * a word on first contact and then keeps placing the grabbed shape until dropShape. Correct
 * answers feed the optional StarCanvas, and each one either starts a new game or ends in gameOver.
 * setParent and setPreferences must be called before any touch or shape sound, since parent and
 * preferences are used without null checks.
 */
package maddy.learningnumbers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

import maddy.learningnumbers.scoreboard.StarCanvas;
import maddy.learningnumbers.scoreboard.WordItem;
import maddy.learningnumbers.shapes.AbstractShape;
import maddy.learningnumbers.shapes.Letter;

public class SceneCanvas extends View {

	private AbstractShape shapeGrabbed;
	private AbstractShape[] shapes;
	private AbstractShape lastWrongShape;
	private List<WordItem> wordItems;
	int width;
	int height;
	private float FIVE_DP;
	private LearningNumbers parent;
	private SharedPreferences preferences;
	
	private StarCanvas stars;
	
	private NumberShapeFactory shapeFactory = new NumberShapeFactory();
	private Paint rectPaint;
	private int textSize;
	private Paint textPaint;
	private Game currentGame;
	private final Paint fadeImage = new Paint();
	ConcurrentLinkedQueue<SoundItem> soundQueue = new ConcurrentLinkedQueue<SoundItem>();
	long lastTimePlayedSound;
	private final Timer soundTimer = new Timer();
	
	public SceneCanvas(final Context context, final AttributeSet aSet) {
        super(context, aSet);
        fadeImage.setAlpha(0x41);
        rectPaint = new Paint();
        rectPaint.setARGB(0xff, 0, 0, 0);
		rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setPathEffect(new DashPathEffect(new float [] {20, 30}, 0));
        textPaint = Colors.createColour(Color.rgb(0xff,0xff,0xff));
        // The timer thread drains the sound queue every 100 ms, which is why the queue is a
        // ConcurrentLinkedQueue. It stops when the view leaves its window.
        soundTimer.scheduleAtFixedRate(new TimerTask() {
			
			@Override
			public void run() {
				playQueued();
			}
		}, 100, 100);
        
    }
	
	@Override
	protected void onDetachedFromWindow() {
		soundTimer.cancel();
		super.onDetachedFromWindow();
	}

	/**
	 * Counts the word items tapped away in the current game, so each tap plays the next number
	 * sound (1, 2, 3…). startNewGame resets it.
	 */
	int wordCount = 0;
	
	public void generateShapes() {
		width = getWidth();
		height = getHeight();
		
		
		if(isSequenceGame()) {
			currentGame = shapeFactory.createSequenceGame(width, height);
			starsStartBoard();
		} else if(isCountingGame()) {
			currentGame = shapeFactory.createCountingGame(this);
			starsDisableBoard();
		} else if(isHowManyItemsGame()) {
			currentGame = shapeFactory.createHowManyItemsGame(this);
			starsStartBoard();
		} else if(isAddingGame()) {
			currentGame = shapeFactory.createAddingGame(this);
			starsStartBoard();
		}
		// onDraw and grabShape read these two fields rather than currentGame, so they must be
		// refreshed whenever the game changes.
		shapes = currentGame.shapes;
		wordItems = currentGame.wordItems;
		
	}

	private void starsStartBoard() {
		if(stars != null)
			stars.startBoard();
	}
	private void starsDisableBoard() {
		if(stars != null)
			stars.disableBoard();
	}

	private void setUpStrokes(int width) {
		for(Colors c : Colors.values()) {
			// Only paints that already have a positive stroke width are scaled, so fill-only
			// paints stay at zero; at 1600 px wide the stroke is 2 px.
			if(c.darkPaint.getStrokeWidth() > 0)
				c.darkPaint.setStrokeWidth(width / 800f);
		}
		rectPaint.setStrokeWidth(FIVE_DP);
	}

	@Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Scales 5 px on a 1920-wide layout, so a 960-wide view gets 2.5.
        FIVE_DP = 5 * (float)w / 1920f;
        setUpStrokes(w);
        // Integer division runs first: h=1000 gives 100, then 300, then 75, then 135 after the 1.8
        // float factor.
        textSize = (int) (h / 10 * 3 / 4 * 1.8);
        textPaint.setTextSize(textSize);
        
    }


	@Override
	public void onDraw(final Canvas canvas) {
		
		if(shapes == null)	
			generateShapes();

		
		// Each loop iterates a local reference, so it keeps a single array even if startNewGame
		// swaps shapes while drawing.
		AbstractShape[] shapesCopy = shapes;
		canvas.drawRect(0, 0, getWidth(), getHeight(),  Colors.BG_PAINT.paint);
		
		for(AbstractShape shape : shapesCopy) {
			shape.drawMat(canvas);
		}
		shapesCopy = shapes;
		for(AbstractShape shape : shapesCopy) {
			if(shape.visible) {
				if(isSequenceGame() && !shape.locked && shape != shapeGrabbed) {
					int radius;
					
					// A shape without a mat is treated as four radii tall when checking the bottom
					// edge.
					if(!shape.drawMat)
						radius = (int) (shape.radius * 4);
					else 
						radius = shape.radius;
					
					// Push loose shapes back up while they hang below the bottom edge
					if(shape.shapeY + radius > height) {
						int diff = height - shape.shapeY - radius;
						// diff is the negative overhang, so larger overhangs rise faster: an
						// overhang of 12 gives diff -12, and shapeY drops by 5 - (-2) = 7.
						// invalidate repeats this each frame until the shape fits.
						shape.shapeY -= 5 - diff / 6;
						if(lastWrongShape != shape) {
							if(!shape.drawMat) {
								playWrongSound();
								lastWrongShape = shape;
							}
						}
						invalidate();
					}
				}
				shape.drawShape(canvas);
			}
			
		}
		for(WordItem word : wordItems) {
			if(word.visible) {
				// Hidden words stay on screen, faded to alpha 0x41, only in the how-many and
				// adding games.
				canvas.drawBitmap(word.bitmap, word.x, word.y , null);
			} else if(isHowManyItemsGame() || isAddingGame()) {
				canvas.drawBitmap(word.bitmap, word.x, word.y, fadeImage);
			}
		}
		if(currentGame.sentence != null) {
			// Aligns the sentence with the first word item, so a game with a sentence needs at
			// least one word item.
			int x = currentGame.wordItems.get(0).x;
			canvas.drawText(currentGame.sentence, x, (float) (textSize + 0.02 * height), textPaint);
		}
		if(currentGame.rectangles != null) {
			for(int i = 0; i < currentGame.rectangles.length; i++) {
				Rect r = currentGame.rectangles[i];
				RectF rectF = new RectF(r.left - FIVE_DP, r.top - FIVE_DP, r.right + FIVE_DP, r.bottom + FIVE_DP);
				canvas.drawRoundRect(rectF, 3 * FIVE_DP, 3 * FIVE_DP, rectPaint);
			}
		}
		// Animating games request a redraw after every frame.
		if(currentGame.animates)
			invalidate();
	}
	
	/**
	 * Checks three things in order, each from the top of the draw order down. The first visible
	 * unlocked shape under the point becomes the grabbed shape. Failing that, any visible shape
	 * under the point, locked or not, is treated as a tap or an answer. Failing that, a visible
	 * word item under the point is tapped away.
	 */
	public boolean grabShape(float x, float y) {
		if(shapes != null) {
			int i;
			for(i = shapes.length - 1;i >= 0; i--) {
				AbstractShape shape = shapes[i];
				if(shape.visible && !shape.locked && shape.grabShape(x,y)) {
					shapeGrabbed = shape;

					playShapeSound(shapeGrabbed);
					// Move the grabbed shape to the end so it is drawn on top
					for(int j = i + 1; j < shapes.length; j++) {
						// Shifts the later shapes down one slot: [A,B,C] with A grabbed becomes
						// [B,C,A].
						shapes[j-1] = shapes[j];
					}
					shapes[shapes.length-1] = shapeGrabbed;
					return true;
				}
			}			

			for(i = shapes.length - 1;i >= 0; i--) {
				AbstractShape shape = shapes[i];
				if(shape.visible && shape.grabShape(x,y)) {

					if(isSequenceGame() || isCountingGame()) {

						playShapeSound(shape);
						parent.ignoreTouch = true;
						return false;
					} else if(isHowManyItemsGame() || isAddingGame()){
						// Only the game's correct-answer shape scores; any other shape plays the
						// wrong sound and still returns true.
						if(currentGame.howManyCorrectAnswer == shape) {
							ShapesSoundManager.playSound(ShapesSoundManager.CLICK);
							addCorrectAnswer();
							if(isFinished()) {
								gameOver();
							} else {
								startNewGame();
							}
							parent.ignoreTouch = true;
							return false;
						} else {
							parent.ignoreTouch = true;
							playWrongSound();
						}
					}
					return true;
				}
			}
			
			for(WordItem word : wordItems) {
				if(word.visible && word.itemSelected(x, y)) {
					
					if(isCountingGame()) {
						// A counting tap is refused while sounds are still queued, so the spoken
						// count stays in step with the hidden words.
						if(!soundQueue.isEmpty()) {
							return true;
						}
						word.visible = false;
						
					} else{
						word.visible = false;
					}
					invalidate();
					wordCount++;
					playLetterSound(Letter.getNumberSound(wordCount));
					if(isCountingGame()) {
						((Letter)shapes[0]).incrementValue();
						
						if(wordCount == wordItems.size()) {
							gameOver();
							return false;
						}
					}
				}
			}
			return true;
		}
		return false;
	}

	private void playWrongSound() {
		ShapesSoundManager.playSound(ShapesSoundManager.WRONG);
	}

	private boolean isCountingGame() {
		return LearningNumbers.currentMode == LearningNumbers.COUNTING_MODE;
	}
	private boolean isSequenceGame() {
		return LearningNumbers.currentMode == LearningNumbers.SEQUENCE_MODE;
	}
	
	private boolean isAddingGame() {
		return LearningNumbers.currentMode == LearningNumbers.ADDING_MODE;
	}
	
	private boolean isHowManyItemsGame() {
		return LearningNumbers.currentMode == LearningNumbers.HOW_MANY_ITEMS_MODE;
	}

	private void addCorrectAnswer() {
		if(stars != null)
			stars.addCorrectAnswer();
	}


	private boolean isFinished() {
		if(stars == null)
			return false;
		return stars.isFinished();
	}
	
	private void playShapeSound(final AbstractShape shape) {
		String sound = shape.getSound();
		playLetterSound(sound);
	}
	
	/**
	 * Synchronized with playQueued, so the timer thread and touch handling never interleave their
	 * checks of lastTimePlayedSound.
	 */
	private synchronized void playLetterSound(String sound) {
		boolean playShapeSounds = preferences.getBoolean("playShapeSounds", true);
		if(playShapeSounds) {
			long current = System.currentTimeMillis();
			// A sound plays at once only when nothing is queued and 800 ms have passed since the
			// last one; otherwise it waits in the queue.
			if(soundQueue.size() == 0 && lastTimePlayedSound < current - 800) {
				lastTimePlayedSound = current;
				ShapesSoundManager.playSound(sound);
			} else if(soundQueue.size() > 3 && !isCountingGame()) {
				// Backdate the item so it is dropped unless it is the last one queued
				soundQueue.add(new SoundItem(sound, current - 100000));
			} else {  
				soundQueue.add(new SoundItem(sound, current));
			}
 		}
	}
	
	static class SoundItem {
		String sound;
		long time;
		SoundItem(String s, long t) {
			sound = s;
			time = t;
		}
	}
	
	private synchronized void playQueued() {
		// Queued sounds are held back while the happy popup is showing.
		if(!soundQueue.isEmpty() && !parent.happyFaceShowing) {
			long current = System.currentTimeMillis();
			if(lastTimePlayedSound < current - 800) { 
				SoundItem soundItem = soundQueue.poll();
				// Items older than 2000 ms are dropped unless they are the last one queued; a
				// backdated item is always stale.
				if(current - soundItem.time < 2000 || soundQueue.isEmpty()) {
					lastTimePlayedSound = current;
					ShapesSoundManager.playSound(soundItem.sound);
				}
			}
 		}
		
	}

	public boolean moveShape(float x, float y) {
		if(shapeGrabbed != null) {
			return placeShape(x, y);
		} else 
			return grabShape(x, y);
		
	}

	private boolean placeShape(float x, float y) {
		// Keeps the shape's centre at least half a radius from every edge: with radius 100, x=20
		// becomes 50.
		int radius = shapeGrabbed.radius / 2;
		if(y < radius) {
			y = radius;
		}
		if(x < radius) {
			x = radius;
		}

		if(radius + x > width) {
			x = width-radius;
		}
		if(radius + y > height) {
			y = height-radius;
		}
		boolean moved = shapeGrabbed.moveShape(x, y);
		invalidate();
		// A false result from moveShape locks the shape, and locking counts as a correct answer.
		shapeGrabbed.locked = !moved;	
		if(shapeGrabbed.locked) {
			ShapesSoundManager.playSound(ShapesSoundManager.CLICK);
			addCorrectAnswer();
			if(isFinished()) {
				gameOver();
			} else {
				startNewGame();
			}
			parent.ignoreTouch = true;
			shapeGrabbed = null;
		}
		return moved;
	}
	
	public void gameOver() {
		// Stops a second tada and popup while one is already showing.
		if(!parent.happyFaceShowing) {
			ShapesSoundManager.playSound(ShapesSoundManager.TADA);
			parent.showHappyPopup();
		}
	}

	public boolean dropShape(float x, float y) {
		if(shapeGrabbed != null) {
			placeShape(x, y);
		}
		// Clears the grab even when placeShape did not lock the shape, so the next touch starts a
		// fresh grab.
		shapeGrabbed = null;
		return false;
	}

	public void setParent(LearningNumbers aParent) {
		this.parent = aParent;	
	}

	public void setPreferences(SharedPreferences prefs) {
		preferences = prefs;	
		shapeFactory.setPreferences(preferences);
	}

	/**
	 * Resets the star board before building the new game.
	 */
	void restart() {
		if(stars != null )
			stars.restart();
		startNewGame();
	}

	void startNewGame() {
		// Drops sounds left over from the previous game so they don't play over the new one.
		soundQueue.clear();
		wordCount = 0;
		generateShapes();
		invalidate();
	}

	public StarCanvas getStars() {
		return stars;
	}

	public void setStars(StarCanvas stars) {
		this.stars = stars;
	}
}
