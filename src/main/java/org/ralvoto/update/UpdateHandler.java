/*
 * Drives the download flow for UpdateDialog. Message 1 starts an UpdateFetcher thread, and its
 * result returns as message 2 carrying a URL, which is opened in a browser from the dialog's
 * context.
 */
package org.ralvoto.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

final class UpdateHandler extends Handler {
	final UpdateDialog dialog;
	
	UpdateHandler(UpdateDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			new Thread(new UpdateFetcher(this)).start();
			break;
		case 2:
			String url = (String) msg.obj;
			Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			dialog.context.startActivity(webIntent);
			break;

		default:
			break;
		}
	}
}
