package maddy.learningnumbers.scoreboard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;
import android.view.View;

import java.util.List;

import maddy.learningnumbers.SceneCanvas;

public class WordItemsUtil {
	/**
	 * Returns null for a null input. When a new bitmap is produced the input is recycled, so
	 * callers must not use it afterwards.
	 */
	private static Bitmap resizeBitmap(int newWidth, int newHeight, Bitmap bitmapResize) {
		Bitmap resizedBitmap = null;
		if (bitmapResize != null) {
			int width = bitmapResize.getWidth();
			int height = bitmapResize.getHeight();

			// calculate the scale
			float scaleWidth = ((float) newWidth) / width;
			float scaleHeight = ((float) newHeight) / height;

			// createa matrix for the manipulation
			Matrix matrix = new Matrix();

			// resize the bitmap
			matrix.postScale(scaleWidth, scaleHeight);

			resizedBitmap = Bitmap.createScaledBitmap(bitmapResize, newWidth, newHeight, true);
			// createScaledBitmap can return the same object when the size is unchanged; recycling
			// it then would destroy the result.
			if (bitmapResize != resizedBitmap) {
				bitmapResize.recycle();
			}
		}
		return resizedBitmap;
	}

	public static int computeXPosition(double percentX, int canvasWidth) {
		return (int) (canvasWidth * percentX);
	}
	
	public static int computeYPosition(double percent, int canvasHeight, int heightImage, LocateItem location) {
		int compute;
		if (location == LocateItem.BOTTOM_LEFT) {
			// Here percent marks the bottom edge. For example, height 1000, percent 0.02 and image
			// 100 give y = 20 - 100 = -80.
			compute = (int) (canvasHeight * percent - heightImage);
		} else if (location == LocateItem.TOP_LEFT) {
			compute = (int) (canvasHeight * percent);
		} else {
			throw new IllegalArgumentException("unknown location");
		}
		return compute;
	}

	public static int[] getResourceDimensions(View view, int resource) {
		// gives information on size without loading bitmap in memory and destroying the memory then
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// Only outWidth and outHeight are filled; no pixel data is decoded.
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(view.getResources(), resource, opt);

		int bx = opt.outWidth;
		int by = opt.outHeight;
		int[] array = new int[] { bx, by };
		return array;
	}

	/**
	 * Creates word item picture which has been centered on given y axis of screen, so that word items are identically seen for all devices
	 * regardless of picture width and height; the picture is scaled for given screen device. Ensures that image of whatever size is fitted witin
	 * space.
     *
	 * @param percentY y
	 * @param percentX x 
	 * @param sceneCanvas view
	 * @param screenXPercent pictureWidth in percent
	 * @param screenYPercent pictureHeight in percent
	 * @return positioned item
	 */
	public static WordItem createWordItem(int pictureResource, double percentY, double percentX, double screenYPercent, Double screenXPercent, View sceneCanvas,
			List<WordItem> wordItems, LocateItem location) {
		int canvasWidth = sceneCanvas.getWidth();
		int canvasHeight = sceneCanvas.getHeight();
		
		BitmapFactory.Options opts = new BitmapFactory.Options();
		Bitmap bitmapOrg = BitmapFactory.decodeResource(sceneCanvas.getResources(), pictureResource, opts);
		
		int picWidth = bitmapOrg.getWidth();
		int picHeight = bitmapOrg.getHeight();
		int heightByY = (int) Math.round(canvasHeight * screenYPercent / 100d);
		// Width keeps the picture's aspect ratio. For example, canvas height 1000 at 10% gives a
		// height of 100, so a 751x160 picture gets width 469.
		int widthByY = picWidth * heightByY / picHeight;

		// With no width limit, MAX_VALUE makes the height-based size always win below.
		int widthByX = Integer.MAX_VALUE;
		int heightByX = 0;
		if (screenXPercent != null) {
			widthByX = (int) Math.round(canvasWidth * screenXPercent / 100d);
			heightByX = picHeight * widthByX / picWidth;
		}

		// choose the left resized
		int newWidth;
		int newHeight;
		// Taking the narrower candidate makes the picture fit both the height and the width
		// limits.
		if (widthByY > widthByX) {
			newWidth = widthByX;
			newHeight = heightByX;
		} else {
			newWidth = widthByY;
			newHeight = heightByY;
		}

		Bitmap bitmap = resizeBitmap(newWidth, newHeight, bitmapOrg);

		WordItem wordItem = new WordItem();
		wordItem.x = WordItemsUtil.computeXPosition(percentX, canvasWidth);
		wordItem.y = WordItemsUtil.computeYPosition(percentY, canvasHeight, newHeight, location);
		wordItem.bitmap = bitmap;
		wordItem.width = newWidth;
		wordItem.height = newHeight;
		if (screenYPercent < 12.5) {// small pictures get a larger click area
			// For example, screenYPercent 10 on a 1000 px canvas gives 25 px of extra click area.
			wordItem.smallItemPadding = (int) (canvasHeight * (12.5 - screenYPercent) / 100d);
		}
		// report the height change from scaling
		Log.d("width change", "was height " + picHeight + ", changes to " + newHeight);

		if (wordItems != null) {
			wordItems.add(wordItem);
		}
		return wordItem;
	}

	
	/**
	 * Creates word item scaled and positioned relative to a 2560x1600 reference screen.
	 * 
	 * @param pictureResource
	 * @param locationX
	 * @param locationY
	 * @param pictureWidth
	 * @param pictureHeight
	 * @param sceneCanvas
	 * @param wordItems
	 * @return positioned item
	 */
	public static WordItem createWordItemMaintainScreenRatio(int pictureResource, int locationX, int locationY, int pictureWidth,
			int pictureHeight, SceneCanvas sceneCanvas, List<WordItem> wordItems) {
		Bitmap bitmapOrig = null;
		// A resource of 0 or less leaves the bitmap null, and resizeBitmap then returns null for
		// the item.
		if (pictureResource > 0) {
			bitmapOrig = BitmapFactory.decodeResource(sceneCanvas.getResources(), pictureResource);
		}

		int canvasHeight = sceneCanvas.getHeight();
		int canvasWidth = sceneCanvas.getWidth();
		// Sizes are given in pixels of a 2560x1600 screen. For example, a 1280x800 canvas halves
		// them.
		int newHeight = (int) (canvasHeight / 1600.0 * pictureHeight);
		int newWidth = (int) (canvasWidth / 2560.0 * pictureWidth);

		Bitmap newBitmap = resizeBitmap(newWidth, newHeight, bitmapOrig);

		WordItem wordItem = new WordItem();
		wordItem.x = WordItemsUtil.computeXPosition(locationX / 2560d, canvasWidth);

		wordItem.y = WordItemsUtil.computeYPosition(locationY / 1600d, canvasHeight, newHeight, LocateItem.BOTTOM_LEFT);

		// This holds only when canvasHeight is below about 160 px.
		if (100d * canvasHeight / 1600 < 10.01) {
			wordItem.smallItemPadding = (int) (canvasHeight * 0.02d);
		}

		wordItem.bitmap = newBitmap;
		wordItem.width = newWidth;
		wordItem.height = newHeight;

		// Unlike createWordItem, this requires a non-null list.
		wordItems.add(wordItem);
		return wordItem;
	}

	/**
	 * Clones given word item
	 * 
	 * @param wordItemToClone
	 * @param percentY y
	 * @param percentX x from left
	 * @param sceneCanvas view
	 * 
	 * @return copied item
	 */
	public static WordItem cloneWordItem(WordItem wordItemToClone, double percentY, double percentX, View sceneCanvas,
			List<WordItem> wordItems, LocateItem location) {
		int canvasHeight = sceneCanvas.getHeight();
		int canvasWidth = sceneCanvas.getWidth();
		WordItem wordItem = new WordItem();
		wordItem.x = WordItemsUtil.computeXPosition(percentX, canvasWidth);
		// Position is computed fresh from the percentages; only size, padding and bitmap are
		// copied.
		wordItem.y = WordItemsUtil.computeYPosition(percentY, canvasHeight, wordItemToClone.height, location);
		// The clone shares the same Bitmap object, so recycling either one affects both.
		wordItem.bitmap = wordItemToClone.bitmap;
		wordItem.smallItemPadding = wordItemToClone.smallItemPadding;
		wordItem.width = wordItemToClone.width;
		wordItem.height = wordItemToClone.height;
		if (wordItems != null) {
			wordItems.add(wordItem);
		}
		return wordItem;
	}
	
	public enum LocateItem {
		BOTTOM_LEFT, TOP_LEFT
	}
}
