package com.renletra.wwefannation.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images off the UI thread. Each image is downloaded once into a file cache under the app's
 * cache dir, and decoded bitmaps are kept in memory, shared by all loaders.
 */
public class ImageLoader {

	private static final Map<String, Bitmap> memoryCache = Collections
			.synchronizedMap(new HashMap<String, Bitmap>());
	private static final ExecutorService executorService = Executors.newFixedThreadPool(3);
	private File cacheDir;

	public ImageLoader(Context context) {
		cacheDir = new File(context.getCacheDir(), "images");
		cacheDir.mkdirs();
	}

	/**
	 * Sets the image on the view on the UI thread, while the view's tag still equals url.
	 */
	public void DisplayImage(final String url, final Activity activity, final ImageView imageView) {
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		executorService.submit(new Runnable() {
			public void run() {
				final Bitmap loaded = getBitmap(url);
				if (loaded == null)
					return;
				memoryCache.put(url, loaded);
				activity.runOnUiThread(new Runnable() {
					public void run() {
						if (url.equals(imageView.getTag()))
							imageView.setImageBitmap(loaded);
					}
				});
			}
		});
	}

	private Bitmap getBitmap(String url) {
		File file = new File(cacheDir, String.valueOf(url.hashCode()));
		try {
			if (!file.exists()) {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(30000);
				conn.setReadTimeout(30000);
				InputStream is = conn.getInputStream();
				// Written aside and then renamed, so a row asking for the same image never reads a
				// half-written file.
				File part = File.createTempFile("part", null, cacheDir);
				FileOutputStream os = new FileOutputStream(part);
				Utils.CopyStream(is, os);
				os.close();
				is.close();
				part.renameTo(file);
			}
			return BitmapFactory.decodeFile(file.getPath());
		} catch (Exception exception) {
			Log.e(ImageLoader.class.getName(), "Exception : " + exception);
			file.delete();
			return null;
		}
	}

	public void clearCache() {
		memoryCache.clear();
		File[] files = cacheDir.listFiles();
		if (files != null)
			for (File file : files)
				file.delete();
	}
}
