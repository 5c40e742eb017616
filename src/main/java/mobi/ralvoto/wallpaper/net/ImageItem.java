/*
 * Plain holder that ImageListResult fills field by field from one JSON item.
 */
package mobi.ralvoto.wallpaper.net;

/** One wallpaper of a list; its file is at the list's baseUrl + path. */
public class ImageItem {
	public int id;
	public String title;
	public String path;
}
