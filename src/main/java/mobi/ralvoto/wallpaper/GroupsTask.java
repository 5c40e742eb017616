/*
 * Runs the category fetch in the background; HotTask stores the resulting CategoryList in
 * activity.categories and prints it.
 */
package mobi.ralvoto.wallpaper;

import mobi.ralvoto.wallpaper.net.WallpaperApi;

/** Loads the wallpaper categories for APITest. */
class GroupsTask extends HotTask {
	GroupsTask(APITest activity) {
		super(activity);
	}

	@Override
	Object fetch(Object[] params) throws Exception {
		return WallpaperApi.fetchCategories();
	}
}
