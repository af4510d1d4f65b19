/*
 * Decodes images from the app's assets into drawables. A missing or unreadable asset yields null
 * rather than an exception, so callers of both getters must handle null.
 */
package com.jy.func.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Images shipped in the assets folder.
 */
public class AssetReader {

	public static Drawable getDrawable(Context context, String name) {
		Bitmap bitmap = readBitmap(context, name);
		// Null when the asset is missing or cannot be decoded.
		return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
	}

	/** A nine-patch when the image carries its chunk, else the plain image. */
	public static Drawable getNinePatchDrawable(Context context, String name) {
		Bitmap bitmap = readBitmap(context, name);
		if (bitmap == null)
			return null;
		byte[] chunk = bitmap.getNinePatchChunk();
		// Without a valid chunk, the image falls back to an unstretched BitmapDrawable.
		if (chunk != null && chunk.length > 0 && NinePatch.isNinePatchChunk(chunk))
			return new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), null);
		return new BitmapDrawable(context.getResources(), bitmap);
	}

	private static Bitmap readBitmap(Context context, String name) {
		try {
			InputStream in = context.getAssets().open(name);
			try {
				// Returns null for data that is not an image, which both getters pass on as null.
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// A missing asset is reported as null, not thrown.
			return null;
		}
	}
}
