/*
 * Client for the wallpaper portal's HTTP endpoints. init fills the static parameters, which are
 * the signing-certificate hash, locale, client id and a secret derived from client and channel
 * ids. buildQuery prefixes those parameters to every request. Each fetch method adds its own
 * parameters, reads the response body as a string and parses it into a result object. Requests
 * made before init carry the field defaults, and this class never assigns width or height.
 */
package mobi.ralvoto.wallpaper.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.json.JSONException;

public class WallpaperApi {
	static final String className = WallpaperApi.class.getName();
	protected static String clientId = "111111";
	protected static String channelId = "el-wallpaper";
	protected static String secretKey = "0";
	protected static String locale = "en";
	protected static String signatureHash = null;
	
	protected static int width = 0;
	protected static int height = 0;
	
	public static void init(Context context) {
		// The hash is stored in signatureHash but is not among the parameters buildQuery sends.
		signatureHash = computeSignatureHash(context);
		locale = Locale.getDefault().toString();
		clientId = HttpUtil.clientIdFor(context);
		// The secret is computed from the client id just assigned on the line above, so these two
		// steps must stay in this order.
		secretKey = HttpUtil.signSecret(clientId + channelId,
				"SIGNING_SALT_PLACEHOLDER");
	}

	/**
	 * Hashes the first signing certificate with MD5 and renders it as uppercase hex. If the
	 * package lookup or the digest algorithm fails, the initial empty hash is kept.
	 */
	static private String computeSignatureHash(Context context) {
		String hash = "";

		try {
			Signature[] sigs = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
			byte[] sig = sigs[0].toByteArray();
			MessageDigest digester = MessageDigest.getInstance("MD5");

			digester.update(sig);
			byte[] hashBytes = digester.digest();
			StringBuilder sb = new StringBuilder();
			for (byte b : hashBytes) {
				// Maps the signed byte to 0..255, so -1 becomes 255. Values below 16 get a leading
				// zero: 10 gives "0a" and 255 gives "ff". Each byte therefore yields two digits,
				// 32 in all for the 16-byte digest.
				int v = (b < 0) ? 256 + b : b;
				if (v < 16) {
					sb.append('0');
				}
				sb.append(Integer.toHexString(v));
			}
			hash = sb.toString().toUpperCase();
		} catch (PackageManager.NameNotFoundException e) {
		} catch (NoSuchAlgorithmException e) {
		}

		return hash;
	}
	
	/**
	 * Joins the shared parameters with "&" in a fixed order. Values are appended as they are, with
	 * no URL encoding.
	 */
	private static String buildQuery() {
		StringBuilder sb = new StringBuilder();

		sb.append("clientID=").append(clientId);
		sb.append("&channelID=").append(channelId);
		sb.append("&secretKey=").append(secretKey);
		sb.append("&locale=").append(locale);
		sb.append("&width=").append(width);
		sb.append("&height=").append(height);
		
		return sb.toString();
	}

	// fetch_hot_wallpapers.php
	public static ImageListResult fetchHotWallpapers(int count) throws IOException, JSONException {
		// The shared query comes first, then the requested count, for example
		// "...&height=0&count=20".
		InputStream in = HttpUtil.request(
				"http://portal.example/index.php/tools/blocks/search_wallpapers/fetch_hot_wallpapers.php",
				buildQuery() + "&count=" + count);
		String json = HttpUtil.readString(in);
		in.close();
		return new ImageListResult(json);
	}

	// fetch_latest_wallpapers.php
	public static ImageListResult fetchLatestWallpapers(int count) throws IOException, JSONException {
		InputStream in = HttpUtil.request(
				"http://portal.example/index.php/tools/blocks/search_wallpapers/fetch_latest_wallpapers.php",
				buildQuery() + "&count=" + count);
		String json = HttpUtil.readString(in);
		in.close();
		return new ImageListResult(json);
	}

	// fetch_wallpaper_categories.php
	public static CategoryList fetchCategories() throws IOException, JSONException {
		InputStream in = HttpUtil
				.request(
						"http://portal.example/index.php/tools/blocks/search_wallpapers/fetch_wallpaper_categories.php",
						buildQuery());
		String json = HttpUtil.readString(in);
		in.close();
		return new CategoryList(json);
	}

	// fetch_wallpapers_one_category.php
	public static ImageListResult fetchCategoryWallpapers(
			int categoryId, int count, int page) throws IOException, JSONException {
		StringBuilder sb = new StringBuilder();
		// The shared query is built first, then the endpoint-specific parameters are appended
		// after a single "&".
		String query = buildQuery();

		sb.append("categoryid=").append(categoryId);
		sb.append("&count=").append(count);
		sb.append("&page=").append(page);

		InputStream in = HttpUtil.request(
				"http://portal.example/index.php/tools/blocks/search_wallpapers/fetch_wallpapers_one_category.php",
				query + "&" + sb.toString());
		String json = HttpUtil.readString(in);
		in.close();
		return new ImageListResult(json);
	}

	// rate_one_wallpaper.php
	public static RateResult rateWallpaper(int entryId, int rating) throws IOException, JSONException {
		StringBuilder sb = new StringBuilder();
		String query = buildQuery();

		sb.append("entryid=").append(entryId);
		sb.append("&rating=").append(rating);

		InputStream in = HttpUtil.request(
				"http://portal.example/index.php/tools/blocks/search_wallpapers/rate_one_wallpaper.php",
				query + "&" + sb.toString());
		String json = HttpUtil.readString(in);
		in.close();
		return new RateResult(json);
	}

	/**
	 * Opens the given URL directly, without adding the shared query parameters.
	 */
	public static InputStream openUrl(String url) throws IOException {
		return HttpUtil.openStream(url);
	}
}
