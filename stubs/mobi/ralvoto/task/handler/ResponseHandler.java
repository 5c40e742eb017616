// Stand-in for the maker's task library: handles the server's answer, "1" when it kept the request.
package mobi.ralvoto.task.handler;

import android.util.Log;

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
		if ("1".equals(rs.content.trim())) {
			TaskConfig.saveRun();
		} else {
			onContentError();
			onFailed();
		}
	}

	public void onResponseEnd() {
	}
}
