/*
 * Parses in the constructor. baseurl and every item's id, title and path are required, and a
 * missing one throws JSONException. count always equals items.length.
 */
package mobi.ralvoto.wallpaper.net;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A list of wallpapers as the server sends it: {"baseurl", "items": [{"id", "title", "path"}]}. */
public class ImageListResult {
	public int count;
	public String baseUrl;
	public ImageItem[] items;

	public ImageListResult(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		JSONArray a = o.getJSONArray("items");
		baseUrl = o.getString("baseurl");
		items = new ImageItem[a.length()];
		count = items.length;
		for (int i = 0; i < count; i++) {
			JSONObject e = a.getJSONObject(i);
			items[i] = new ImageItem();
			items[i].id = e.getInt("id");
			items[i].title = e.getString("title");
			items[i].path = e.getString("path");
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (ImageItem item : items) {
			// Writes one line per item, for example "7 Sea /img/sea.jpg", with id, title and path
			// separated by spaces.
			sb.append(item.id).append(' ').append(item.title).append(' ').append(item.path).append('\n');
		}
		return sb.toString();
	}
}
