// Stand-in for the maker's task library: posts the request data to the server and reads its answer.
package mobi.ralvoto.task.core;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Connector {
	public static ConnectResult connect(Context context, String url, String data, int timeout) {
		HttpURLConnection conn;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setDoOutput(true);
			OutputStream out = conn.getOutputStream();
			out.write(data.getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			return new ConnectResult(ConnectResult.CONNECT_ERROR, null);
		}
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return new ConnectResult(ConnectResult.CONTENT_ERROR, null);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				body.write(buf, 0, n);
			}
			in.close();
			return body.size() == 0 ? new ConnectResult(ConnectResult.CONTENT_ERROR, null)
					: new ConnectResult(ConnectResult.OK, body.toString("UTF-8"));
		} catch (IOException e) {
			return new ConnectResult(ConnectResult.READ_ERROR, null);
		}
	}
}
