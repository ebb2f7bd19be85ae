package com.valtenex.rmdconsultant.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a picture stored on the device (BigImageActivity's local pages), scaled down by powers
 * of two so that neither side exceeds MAX_SIDE pixels. Gives null when the file can't be decoded.
 */
public class LocalImageLoader {

	private static final int MAX_SIDE = 1280;

	public static Bitmap loadBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
