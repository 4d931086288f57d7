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

	public static Bitmap loadBitmap(Context context, String s) {
		Bitmap bitmap = null;
		if (bitmapCache.containsKey(s)) {
			bitmap = (Bitmap) bitmapCache.get(s);
		} else if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			FileInputStream fileinputstream = null;

			try {
				fileinputstream = new FileInputStream(s);
				if (new File(s).exists()) {
					bitmap = BitmapFactory.decodeStream(fileinputstream);
					bitmapCache.put(s, bitmap);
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

	public static Drawable loadDrawable(Context context, String s) {
		return toDrawable(context, loadBitmap(context, s));
	}

	public static Drawable toDrawable(Context context, Bitmap bitmap) {
		if (cachedDensity == 0) {
			DisplayMetrics displaymetrics = new DisplayMetrics();
			((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay().getMetrics(displaymetrics);
			cachedDensity = displaymetrics.densityDpi;
		}

		float f = (1.0F * (float) cachedDensity) / DisplayMetrics.DENSITY_HIGH;
		BitmapDrawable bitmapdrawable = new BitmapDrawable(bitmap);
		bitmapdrawable.setTargetDensity((int) ((float) cachedDensity * f));
		return bitmapdrawable;
	}
}
