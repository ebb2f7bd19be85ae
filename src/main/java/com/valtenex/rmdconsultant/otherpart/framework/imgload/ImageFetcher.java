/*
 * Loads one image URL into an ImageView. A memory hit shows at once on the main thread; otherwise
 * a framework AsyncTask checks the disk cache, then downloads and downscales the image. The view's
 * tag holds the URL it last asked for, so a recycled view ignores an older result. pauseWork,
 * guarded by pauseLock, holds background tasks back, and exitTasksEarly makes pending tasks stop
 * and their results be dropped.
 */
package com.valtenex.rmdconsultant.otherpart.framework.imgload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络图片加载：先显示占位图，在后台下载并按 imageSize 缩小后显示；结果放入 ImageCache。
 * 列表滑动时可 setPauseWork(true) 暂停加载，界面退出时 setExitTasksEarly(true) 放弃未完成的任务。
 */
public class ImageFetcher {

	private final Context context;
	private final int imageSize;
	private ImageCache imageCache;
	private Bitmap loadingBitmap;
	private boolean fadeIn = true;
	private volatile boolean exitTasksEarly = false;
	private boolean pauseWork = false;
	private final Object pauseLock = new Object();

	public ImageFetcher(Context context, int imageSize) {
		// The application Context keeps long-lived tasks from holding an Activity.
		this.context = context.getApplicationContext();
		this.imageSize = imageSize;
	}

	public void addImageCache(ImageCache.ImageCacheParams params) {
		imageCache = new ImageCache(params);
	}

	public void setImageFadeIn(boolean fadeIn) {
		this.fadeIn = fadeIn;
	}

	public void setLoadingImage(int resId) {
		loadingBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
	}

	public void setExitTasksEarly(boolean exitTasksEarly) {
		this.exitTasksEarly = exitTasksEarly;
		// Also resumes paused tasks, so they wake, see the exit flag and return null.
		setPauseWork(false);
	}

	public void setPauseWork(boolean pause) {
		synchronized (pauseLock) {
			pauseWork = pause;
			if (!pause) {
				// Wakes every task waiting in doInBackground; each one rechecks pauseWork in its
				// loop.
				pauseLock.notifyAll();
			}
		}
	}

	public void flushCache() {
		if (imageCache != null) {
			imageCache.flush();
		}
	}

	public void closeCache() {
		if (imageCache != null) {
			imageCache.close();
		}
	}

	/**
	 * @param data     图片 url
	 * @param useCache 为 true 时先从缓存取，并把下载结果放入缓存
	 */
	public void loadImage(Object data, final ImageView imageView, final boolean useCache) {
		if (data == null || imageView == null) {
			return;
		}
		final String url = String.valueOf(data);
		imageView.setTag(url);
		// Without addImageCache, or with useCache false, both cache levels are skipped.
		Bitmap cached = useCache && imageCache != null ? imageCache.getBitmapFromMemCache(url) : null;
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		if (loadingBitmap != null) {
			imageView.setImageBitmap(loadingBitmap);
		}
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				synchronized (pauseLock) {
					// A loop rather than a single wait, so a task that wakes while work is still
					// paused waits again.
					while (pauseWork && !isCancelled()) {
						try {
							pauseLock.wait();
						} catch (InterruptedException e) {
							return null;
						}
					}
				}
				if (exitTasksEarly) {
					return null;
				}
				Bitmap bitmap = useCache && imageCache != null ? imageCache.getBitmapFromDiskCache(url) : null;
				if (bitmap == null) {
					bitmap = download(url);
					if (useCache && imageCache != null) {
						// A failed download gives null, which addBitmapToCache ignores.
						imageCache.addBitmapToCache(url, bitmap);
					}
				}
				return bitmap;
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				// Runs on the main thread; a null from a failed load leaves the placeholder in
				// place.
				if (bitmap != null && !exitTasksEarly && url.equals(imageView.getTag())) {
					imageView.setImageBitmap(bitmap);
					if (fadeIn) {
						imageView.setAlpha(0f);
						imageView.animate().alpha(1f).setDuration(200).start();
					}
				}
			}
		}.execute();
	}

	private Bitmap download(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			// The whole response is buffered in memory so it can be decoded twice.
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			byte[] bytes = out.toByteArray();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// Reads only the dimensions; for bytes that are not an image they stay -1, the loop is
			// skipped and the final decode returns null.
			BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
			int sample = 1;
			// Doubles the sample while both reduced sides still reach imageSize: 1600 × 1200 with
			// imageSize 300 goes 1 → 2 → 4 (400 × 300) and stops, because 200 < 300.
			while (options.outWidth / (sample * 2) >= imageSize && options.outHeight / (sample * 2) >= imageSize) {
				sample *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sample;
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
