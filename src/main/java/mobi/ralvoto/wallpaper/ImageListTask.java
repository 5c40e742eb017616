/*
 * The three params must be Integers in the order category id, count, page. Any other type throws
 * ClassCastException, which HotTask prints.
 */
package mobi.ralvoto.wallpaper;

import mobi.ralvoto.wallpaper.net.WallpaperApi;

/** Loads one page of a category for APITest; the parameters are category id, count and page. */
class ImageListTask extends HotTask {
	ImageListTask(APITest activity) {
		super(activity);
	}

	@Override
	Object fetch(Object[] params) throws Exception {
		return WallpaperApi.fetchCategoryWallpapers((Integer) params[0], (Integer) params[1], (Integer) params[2]);
	}
}
