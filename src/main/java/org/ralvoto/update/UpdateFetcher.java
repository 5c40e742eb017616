/*
 * Runs on a worker thread. It fetches the "el" info, reads apk_url and posts it as message 2 to
 * the dialog's UpdateHandler, first removing any pending message 2. Failures are only logged.
 */
package org.ralvoto.update;

import android.os.Message;
import android.util.Log;

import cn.belrotor.client.info.ClientInfo;

import java.util.Map;

final class UpdateFetcher implements Runnable {
	final UpdateHandler handler;
	
	UpdateFetcher(UpdateHandler handler) {
		this.handler = handler;
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public final void run() {
		try {
			Map map = ClientInfo.fetchInfo("el");
			String url = (String) map.get("apk_url");
			handler.dialog.handler.removeMessages(2);
			Message msg = handler.dialog.handler.obtainMessage(2);
			msg.obj = url;
			msg.sendToTarget();
		} catch (Exception e) {
			Log.d("CustomAlertDialog", e.toString());
		}
	}
}
