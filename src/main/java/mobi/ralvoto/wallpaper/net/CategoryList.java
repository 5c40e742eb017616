/*
 * Parses the JSON in the constructor into two parallel arrays, with ids[i] belonging to names[i].
 * A missing key or a wrong type throws JSONException.
 */
package mobi.ralvoto.wallpaper.net;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The wallpaper categories as the server sends them: {"items": [{"id", "name"}]}. */
public class CategoryList {
	public int count;
	public int[] ids;
	public String[] names;

	public CategoryList(String json) throws JSONException {
		JSONArray a = new JSONObject(json).getJSONArray("items");
		count = a.length();
		ids = new int[count];
		names = new String[count];
		for (int i = 0; i < count; i++) {
			ids[i] = a.getJSONObject(i).getInt("id");
			names[i] = a.getJSONObject(i).getString("name");
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			// Writes one line per category; for example, id 3 named Nature gives "3 Nature". An
			// empty list gives no lines.
			sb.append(ids[i]).append(' ').append(names[i]).append('\n');
		}
		return sb.toString();
	}
}
