/*
 * Request helpers for WallpaperApi: MD5 hex digests for the client id and signatures, GET streams
 * through java.net.URL, and a reader that drains a stream into a string.
 */
package mobi.ralvoto.wallpaper.net;

import android.content.Context;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * HTTP and hashing helpers of WallpaperApi. Hashes are lowercase hex, so they are safe to put in
 * a query as they are.
 */
public class HttpUtil {

	/** The device's id hashed with the package name. */
	public static String clientIdFor(Context context) {
		return md5(Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID) + context.getPackageName());
	}

	public static String signSecret(String data, String salt) {
		// Same digest as clientIdFor: the data followed by the salt, as 32 hex characters.
		return md5(data + salt);
	}

	/** A GET of url with the query appended. */
	public static InputStream request(String url, String query) throws IOException {
		// The query is appended exactly as given, so callers must encode it themselves.
		return openStream(url + "?" + query);
	}

	/** Reads in to its end as UTF-8 and closes it, also when a read fails. */
	public static String readString(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// A read that returns -1 at the end, or returns 0, ends the loop.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	public static InputStream openStream(String url) throws IOException {
		return new URL(url).openStream();
	}

	private static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
				// Masking turns a signed byte such as -1 into 255, written as ff, so every byte
				// gives exactly two characters and the digest gives 32.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Both failures are rethrown unchecked, since the Java platform requires MD5 and UTF-8
			// to be present.
			throw new IllegalStateException(e);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
