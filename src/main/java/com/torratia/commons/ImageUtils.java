package com.torratia.commons;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;

public class ImageUtils {
	/**
	 * Returns the resource scaled to exactly image_x_max wide with its aspect ratio kept. Images
	 * already that narrow come back at full size and are never enlarged.
	 */
	public static Bitmap getExactOptimalResizedBitmap(Resources res, int resId, int image_x_max) throws IOException {

		// First decode with inJustDecodeBounds=true to check dimensions
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);

		int origWidth = options.outWidth;
		// Finds the smallest divisor that brings the width to image_x_max or below. For width 1000
		// and max 300 it tries 1000, 500, 333 and 250, ending at 4.
		int scale = 1;
		while (true) {
			int newWidth = origWidth/scale;
			if (newWidth > image_x_max) {
				++scale;
			}
			else {
				break;
			}
		}

		Bitmap origBitmap, newBitmap;

		// Decode the image and care about scaling
		if (scale > 1) {

			// Stepping back one keeps the sampled decode wider than the target, so the final
			// resize only shrinks. The decoder rounds inSampleSize down to a power of two, which
			// only makes it wider.
			scale--;
			// Decode with inSampleSize first and then create another, smaller
			// version of the already smaller bitmap so that it has exactly
			// the size we want.
			BitmapFactory.Options scaleOptions = new BitmapFactory.Options();
			scaleOptions.inSampleSize = scale;
			origBitmap = BitmapFactory.decodeResource(res, resId, scaleOptions);
			// Now that we have a bitmap, use createScaledBitmap to create a smaller
			// one from it. This results in two bitmaps temporarily existing in
			// memory.
			int height = origBitmap.getHeight();
			int width = origBitmap.getWidth();
			Log.d("resizeImg", "1th scale operation dimenions - width: " + width + ",height: " + height);
			// For example, a 500x400 decode at 300 wide gives 0.6 * 400 = 240 high, truncated to
			// int.
			double y = image_x_max / (double)width * height;
			newBitmap = Bitmap.createScaledBitmap(origBitmap, image_x_max, (int)y, true);
			// createScaledBitmap may return the source when the size already matches, and
			// recycling it would destroy the result.
			if (newBitmap != origBitmap) {
				// If the created bitmap is new, recycle the old bitmap
				origBitmap.recycle();
				origBitmap = null;
			}
			System.gc();
		}
		else
		{
			origBitmap = BitmapFactory.decodeResource(res, resId);
			newBitmap = origBitmap;
		}
		Log.d("resizeImg", "bitmap size - width: " + newBitmap.getWidth() + ", height: " + newBitmap.getHeight());
		
		return newBitmap;

	}

	/**
	 * Mirror of the width version: fixes the height at image_y_max and derives the width.
	 */
	public static Bitmap getExactOptimalResizedBitmapByY(Resources res, int resId, int image_y_max) {

		// First decode with inJustDecodeBounds=true to check dimensions
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);

		int origHeight = options.outHeight;
		int scale = 1;
		while (true) {
			int newHeight = origHeight/scale;
			if (newHeight > image_y_max) {
				++scale;
			}
			else {
				break;
			}
		}

		Bitmap origBitmap, newBitmap;

		// Decode the image and care about scaling
		if (scale > 1) {

			scale--;
			// Decode with inSampleSize first and then create another, smaller
			// version of the already smaller bitmap so that it has exactly
			// the size we want.
			BitmapFactory.Options scaleOptions = new BitmapFactory.Options();
			scaleOptions.inSampleSize = scale;
			origBitmap = BitmapFactory.decodeResource(res, resId, scaleOptions);
			// Now that we have a bitmap, use createScaledBitmap to create a smaller
			// one from it. This results in two bitmaps temporarily existing in
			// memory.
			int height = origBitmap.getHeight();
			int width = origBitmap.getWidth();
			Log.d("resizeImg", "1th scale operation dimenions - width: " + width + ",height: " + height);
			double x = image_y_max / (double)height * width;
			newBitmap = Bitmap.createScaledBitmap(origBitmap, (int)x, image_y_max, true);
			if (newBitmap != origBitmap) {
				// If the created bitmap is new, recycle the old bitmap
				origBitmap.recycle();
				origBitmap = null;
			}
			System.gc();
		}
		else
		{
			origBitmap = BitmapFactory.decodeResource(res, resId);
			newBitmap = origBitmap;
		}
		Log.d("resizeImg", "bitmap size - width: " + newBitmap.getWidth() + ", height: " + newBitmap.getHeight());
		
		return newBitmap;

	}
}
