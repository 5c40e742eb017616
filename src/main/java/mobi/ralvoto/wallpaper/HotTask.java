/*
 * Fetches on a background thread and hands the result to the main thread, where it is sorted by
 * type and printed in resultView.
 */
package mobi.ralvoto.wallpaper;

import android.os.AsyncTask;

import mobi.ralvoto.wallpaper.net.CategoryList;
import mobi.ralvoto.wallpaper.net.ImageListResult;
import mobi.ralvoto.wallpaper.net.WallpaperApi;

/**
 * Loads the hot wallpapers for APITest and shows the result; a loaded list rebuilds the options
 * menu to list its images. The other tasks override fetch. Parameters are Objects because APITest
 * starts the tasks through a raw AsyncTask.
 */
class HotTask extends AsyncTask<Object, Void, Object> {
	final APITest activity;

	HotTask(APITest activity) {
		this.activity = activity;
	}

	Object fetch(Object[] params) throws Exception {
		return WallpaperApi.fetchHotWallpapers(10);
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			return fetch(params);
		} catch (Exception e) {
			// A failure becomes the result, so onPostExecute prints the exception instead of the
			// task crashing.
			return e;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		// Only an image list rebuilds the menu. A category list is stored, and anything else, such
		// as a File or an exception, is only printed.
		if (result instanceof ImageListResult) {
			activity.imageList = (ImageListResult) result;
			activity.invalidateOptionsMenu();
		} else if (result instanceof CategoryList) {
			activity.categories = (CategoryList) result;
		}
		activity.resultView.setText(String.valueOf(result));
	}
}
