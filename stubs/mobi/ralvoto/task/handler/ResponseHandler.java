// Stand-in for the maker's task library: handles the server's answer, {"interval": seconds until the next run}.
package mobi.ralvoto.task.handler;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import mobi.ralvoto.task.core.ConnectResult;
import mobi.ralvoto.task.core.TaskConfig;

public class ResponseHandler {
	static final String TAG = "ResponseHandler";

	public void onConnectError() {
		Log.w(TAG, "cannot connect");
	}

	public void onReadError() {
		Log.w(TAG, "cannot read the answer");
	}

	public void onContentError() {
		Log.w(TAG, "no answer");
	}

	public void onFailed() {
		TaskConfig.saveFailure();
	}

	public void onResponseStart() {
	}

	public void handleResponse(ConnectResult rs) {
		try {
			TaskConfig.saveRun(new JSONObject(rs.content).getLong("interval") * 1000);
		} catch (JSONException e) {
			onContentError();
			onFailed();
		}
	}

	public void onResponseEnd() {
	}
}
