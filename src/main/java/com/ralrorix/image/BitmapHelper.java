package com.ralrorix.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class BitmapHelper {
	private static Map bitmapCache;
	private static int cachedDensity;

	static {
		bitmapCache = new HashMap();
	}

	public static Bitmap loadBitmap(Context context, String path) {
		Bitmap bitmap = null;
		if (bitmapCache.containsKey(path)) {
			bitmap = (Bitmap) bitmapCache.get(path);
		} else if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			FileInputStream fileinputstream = null;

			try {
				fileinputstream = new FileInputStream(path);
				if (new File(path).exists()) {
					bitmap = BitmapFactory.decodeStream(fileinputstream);
					bitmapCache.put(path, bitmap);
				}
			} catch (IOException e) {
				// fall back to a blank placeholder bitmap when the file cannot be opened
				bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.RGB_565);
			} finally {
				if (fileinputstream != null) {
					try {
						fileinputstream.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				} 
			}
		}
		return bitmap;
	}

	public static Drawable loadDrawable(Context context, String path) {
		return toDrawable(context, loadBitmap(context, path));
	}

	public static Drawable toDrawable(Context context, Bitmap bitmap) {
		if (cachedDensity == 0) {
			DisplayMetrics displaymetrics = new DisplayMetrics();
			((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay().getMetrics(displaymetrics);
			cachedDensity = displaymetrics.densityDpi;
		}

		float scale = (float) cachedDensity / DisplayMetrics.DENSITY_HIGH;
		BitmapDrawable bitmapdrawable = new BitmapDrawable(bitmap);
		bitmapdrawable.setTargetDensity((int) (cachedDensity * scale));
		return bitmapdrawable;
	}
}
