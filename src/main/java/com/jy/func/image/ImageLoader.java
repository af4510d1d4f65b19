/*
 * Downloads and decodes an image on a shared two-thread pool. It then sets the image on the view
 * through a main-looper Handler, because views may only be changed on the main thread.
 */
package com.jy.func.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches an image off the main thread, then shows it in the view.
 */
public class ImageLoader {

	private static final ExecutorService pool = Executors.newFixedThreadPool(2);
	private final Handler main = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	public void display(final String url, final ImageView view) {
		// For a null or empty url nothing is fetched and the view is left unchanged.
		if (url == null || url.length() == 0)
			return;
		pool.execute(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap bitmap;
					try {
						bitmap = BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
					main.post(new Runnable() {
						@Override
						public void run() {
							// decodeStream returns null for data it cannot decode, and in that
							// case the view keeps its image.
							if (bitmap != null)
								view.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
					// the view keeps its image
				}
			}
		});
	}
}
