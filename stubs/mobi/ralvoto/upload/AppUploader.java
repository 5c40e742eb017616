// Stand-in for the maker's upload library: posts the app's package, version and the upload type to the server.
package mobi.ralvoto.upload;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import mobi.ralvoto.upload.listener.UploadListener;

public class AppUploader extends AsyncTask<Void, Void, Boolean> {
	static final String URL = "http://mobile.example/index.php/tools/upload.php?kind=app";

	private final Context context;
	private String packageName;
	private String type;
	private String data;
	private UploadListener listener;

	public AppUploader(Context context) {
		this.context = context;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setListener(UploadListener listener) {
		this.listener = listener;
	}

	/** Builds the data to post. */
	public void prepare() {
		String version = "";
		try {
			version = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		try {
			data = "package=" + URLEncoder.encode(packageName, "UTF-8") + "&type=" + URLEncoder.encode(type, "UTF-8")
					+ "&version=" + URLEncoder.encode(String.valueOf(version), "UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(URL).openConnection();
			conn.setDoOutput(true);
			OutputStream out = conn.getOutputStream();
			out.write(data.getBytes("UTF-8"));
			out.close();
			// The server answers "1" when it kept the upload.
			return conn.getResponseCode() == HttpURLConnection.HTTP_OK && conn.getInputStream().read() == '1';
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean success) {
		if (listener != null) {
			listener.onUploadFinished(success);
		}
	}
}
