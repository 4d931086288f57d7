/*
 * Decodes one image from the app's assets into a drawable.
 */
package com.ralrorix.banner.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {

	/** An image from the app's assets, or null when there is none. */
	public static Drawable loadDrawable(Context context, String path) {
		try (InputStream in = context.getAssets().open(path)) {
			// The stream is closed when the try block ends, after decoding. A file that opens but
			// does not decode gives a drawable with no bitmap, not null.
			return new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			Logger.log("no asset " + path);
			return null;
		}
	}
}
