/*
 * Copies the URL's body into a file named after the URL's last path segment, so .../img/a.jpg
 * becomes a.jpg, and returns that File for HotTask to print.
 */
package mobi.ralvoto.wallpaper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import mobi.ralvoto.wallpaper.net.WallpaperApi;

/** Downloads the image at the given URL into the app's files folder and shows where it went. */
class DownloadTask extends HotTask {
	DownloadTask(APITest activity) {
		super(activity);
	}

	@Override
	Object fetch(Object[] params) throws Exception {
		String url = (String) params[0];
		File file = new File(activity.getFilesDir(), url.substring(url.lastIndexOf('/') + 1));
		InputStream in = WallpaperApi.openUrl(url);
		OutputStream out = new FileOutputStream(file);
		byte[] buf = new byte[8192];
		int n;
		// Stops at the end of the stream or once the task is cancelled, keeping whatever was
		// written so far.
		while ((n = in.read(buf)) > 0 && !isCancelled()) {
			out.write(buf, 0, n);
		}
		out.close();
		in.close();
		return file;
	}
}
