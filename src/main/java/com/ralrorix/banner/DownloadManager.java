/*
 * Each call starts a new thread that streams the url into a ".part" file next to the target and
 * then renames it into place, so the target path never holds a half-written file. A failure is
 * only logged, and the requester hears nothing of it.
 */
package com.ralrorix.banner;

import android.content.Context;

import com.ralrorix.banner.download.DownloadTask;
import com.ralrorix.banner.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Copies a task's url into its path on a thread of its own, then tells the requester. */
public class DownloadManager {

	public static void download(Context context, final DownloadTask task, final AdRequester requester) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				File file = new File(task.path);
				File part = new File(task.path + ".part");
				// Creates the ad's folder; paths from getFilePath always have one.
				file.getParentFile().mkdirs();
				try (InputStream in = new URL(task.url).openStream();
						OutputStream out = new FileOutputStream(part)) {
					byte[] buffer = new byte[8192];
					// read returns -1 at the end of the stream, which ends the loop.
					for (int n; (n = in.read(buffer)) > 0;) {
						out.write(buffer, 0, n);
					}
				} catch (IOException e) {
					Logger.log("download failed: " + task.url + " " + e);
					return;
				}
				// onDownloaded runs only when the rename succeeds, and it runs on this thread, not
				// the main one.
				if (part.renameTo(file)) {
					requester.onDownloaded(task);
				}
			}
		}).start();
	}
}
