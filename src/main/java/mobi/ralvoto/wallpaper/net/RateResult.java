/*
 * Reads both values once in the constructor. A missing or non-numeric rating or votes throws
 * JSONException.
 */
package mobi.ralvoto.wallpaper.net;

import org.json.JSONException;
import org.json.JSONObject;

/** The server's answer to a rating: {"rating": average of all votes, "votes": their number}. */
public class RateResult {
	public double rating;
	public int votes;

	public RateResult(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		rating = o.getDouble("rating");
		votes = o.getInt("votes");
	}
}
