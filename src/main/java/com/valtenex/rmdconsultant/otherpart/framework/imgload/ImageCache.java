/*
 * Two-level bitmap cache. The memory LruCache is bounded in bytes, and the disk level keeps one
 * PNG file per key, named by EncryptUtil.MD5 of the key; nothing in this class removes those
 * files. Reads check memory and disk separately, and writes go to both.
 */
package com.valtenex.rmdconsultant.otherpart.framework.imgload;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

import com.valtenex.rmdconsultant.utils.EncryptUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 图片缓存：内存中的 LruCache 加应用缓存目录下的磁盘缓存（文件名为 url 的 MD5）
 */
public class ImageCache {

	private final LruCache<String, Bitmap> memCache;
	private final File diskDir;

	public ImageCache(ImageCacheParams params) {
		memCache = new LruCache<String, Bitmap>(params.memCacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Sizes count bytes, so ImageCacheParams.memCacheSize is a byte budget.
				return value.getByteCount();
			}
		};
		diskDir = params.diskCacheDir;
	}

	public Bitmap getBitmapFromMemCache(String key) {
		return memCache.get(key);
	}

	public Bitmap getBitmapFromDiskCache(String key) {
		File file = new File(diskDir, EncryptUtil.MD5(key));
		// Decodes the file on every call without adding it to memory; decodeFile returns null for
		// an unreadable file.
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	public void addBitmapToCache(String key, Bitmap bitmap) {
		if (key == null || bitmap == null) {
			return;
		}
		memCache.put(key, bitmap);
		File file = new File(diskDir, EncryptUtil.MD5(key));
		// An existing file is kept, so on disk the first stored copy of a key wins, while memory
		// always holds the newest.
		if (file.exists()) {
			return;
		}
		try {
			diskDir.mkdirs();
			OutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			// A failed write is only logged, and the bitmap stays in memory.
			e.printStackTrace();
		}
	}

	/** 磁盘缓存每次写入即落盘，这里无需额外操作 */
	public void flush() {
	}

	/** 关闭时释放内存缓存 */
	public void close() {
		memCache.evictAll();
	}

	/**
	 * 缓存参数：uniqueName 为缓存目录名，内存缓存默认占 1/8 的应用内存
	 */
	public static class ImageCacheParams {
		int memCacheSize;
		File diskCacheDir;

		public ImageCacheParams(Context context, String uniqueName) {
			diskCacheDir = new File(context.getCacheDir(), uniqueName);
			setMemCacheSizePercent(context, 0.125f);
		}

		/** 内存缓存占应用可用内存的比例，0.05 到 0.8 之间 */
		public void setMemCacheSizePercent(Context context, float percent) {
			if (percent < 0.05f || percent > 0.8f) {
				throw new IllegalArgumentException("setMemCacheSizePercent - percent must be between 0.05 and 0.8 (inclusive)");
			}
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			int memoryClass = am == null ? 16 : am.getMemoryClass();
			// Example: a 64 MB memory class at 0.125 gives round(0.125 × 64 × 1048576) = 8388608
			// bytes; without an ActivityManager, 16 MB is assumed.
			memCacheSize = Math.round(percent * memoryClass * 1024 * 1024);
		}

		public void setMemoryCachePercent(Context context, float percent) {
			setMemCacheSizePercent(context, percent);
		}
	}
}
