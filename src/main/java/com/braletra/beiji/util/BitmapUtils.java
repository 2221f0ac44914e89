/*
 * Helpers for bitmaps that use the application context's resources, so callers pass no context.
 * One decodes a drawable resource scaled down by a whole-number sample size taken from its real
 * dimensions. The other turns a bitmap into Base64 JPEG text.
 */
package com.braletra.beiji.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.braletra.beiji.app.BeiJiApp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /** 
     * Decodes a resource with a sample size fitting the requested size.
     */
	public static Bitmap decodeSampledResource(int resourceId, int reqWidth, int reqHeight) {

	    // First decode with inJustDecodeBounds=true to check dimensions
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    BitmapFactory.decodeResource(BeiJiApp.getAppContext().getResources(), resourceId, options);

	    // Calculate inSampleSize
	    final int width = options.outWidth;
	    final int height = options.outHeight;
	    final int widthScale = width / reqWidth;
	    final int heightScale = height / reqHeight;
	    // The larger integer ratio wins, so both sides shrink by the same factor: 2000x1500 asked
	    // for 500x500 gives ratios 4 and 3, sample 4, about 500x375.
	    options.inSampleSize = heightScale > widthScale ? heightScale : widthScale;

	    // Decode bitmap with inSampleSize set
	    options.inPreferredConfig = Bitmap.Config.RGB_565;
	    options.inJustDecodeBounds = false;
	    return BitmapFactory.decodeResource(BeiJiApp.getAppContext().getResources(), resourceId, options);
	}

	/**
	 * A null bitmap or an IOException yields null. Output is quality-100 JPEG, so any transparency
	 * is lost, and Base64.DEFAULT wraps the text into lines.
	 */
	public static String bitmapToBase64(Bitmap bitmap) {
		String result = null;

		if (bitmap != null) {
			ByteArrayOutputStream baos = null;
			try {
				baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

				baos.flush();
				baos.close();

				byte[] bitmapBytes = baos.toByteArray();
				result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (baos != null) {
						baos.flush();
						baos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
}
