/*
 * Static helpers for pixel sizes, literal splitting, the paths of ad files and grey drawables.
 */
package com.ralrorix.banner.util;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import java.util.regex.Pattern;

public class StringUtils {

	public static int dpToPx(Context context, int dp) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 33 dp at density 1.5 is 49.5,
		// plus 0.5 gives 50.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Splits at each separator, taken literally; null for a null or empty text. */
	public static String[] split(String text, String separator) {
		if (text == null || text.length() == 0) {
			return null;
		}
		// Pattern.quote makes separators such as "|" or ";" match themselves instead of acting as
		// regex syntax.
		return text.split(Pattern.quote(separator));
	}

	/** The file of an ad, in its own folder: <external storage>/download/kbanner/<id>/<name>. */
	public static String getFilePath(Context context, String name, int id) {
		return Environment.getExternalStorageDirectory() + "/download/kbanner/" + id + "/" + name;
	}

	/** Draws the drawable with the given saturation: 0 gives grey. */
	public static Drawable withSaturation(Drawable drawable, int saturation) {
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(saturation);
		// The filter is set on the drawable that was passed in, so everything else that draws it
		// turns grey too.
		drawable.setColorFilter(new ColorMatrixColorFilter(matrix));
		return drawable;
	}
}
