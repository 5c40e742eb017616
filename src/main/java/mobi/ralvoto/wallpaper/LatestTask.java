/*
 * Fetches ten of the latest wallpapers off the main thread; HotTask stores and prints the
 * ImageListResult.
 */
package mobi.ralvoto.wallpaper;

import mobi.ralvoto.wallpaper.net.WallpaperApi;

/** Loads the latest wallpapers for APITest. */
class LatestTask extends HotTask {
	LatestTask(APITest activity) {
		super(activity);
	}

	@Override
	Object fetch(Object[] params) throws Exception {
		return WallpaperApi.fetchLatestWallpapers(10);
	}
}
