/*
 * Compares the server's version_code, a string parsed as an int, with the installed versionCode;
 * for example, 12 against 11 posts 2. The message is stored on the manager before the post, so the
 * handler can read it when it handles 2.
 */
package org.ralvoto.analytics;

import android.content.Context;

import cn.belrotor.client.info.ClientInfo;

import java.util.Map;

/**
 * Runs off the main thread. Asks the server for this app's newest version and posts to dataHandler
 * what 2 when it is newer than the installed one, what 3 when it is not, what 4 on failure.
 */
final class UpdateCheckRunnable implements Runnable {
	final AnalyticsManager analytics;

	UpdateCheckRunnable(AnalyticsManager analytics) {
		this.analytics = analytics;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public final void run() {
		Context context = analytics.context;
		// Any failure posts 4: a network error, a missing or non-numeric version_code, or an
		// unknown package.
		try {
			Map info = ClientInfo.fetchInfo(context.getPackageName());
			int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			if (Integer.parseInt((String) info.get("version_code")) > installed) {
				analytics.dialogMessage = (String) info.get("message");
				analytics.dataHandler.sendEmptyMessage(2);
			} else {
				analytics.dataHandler.sendEmptyMessage(3);
			}
		} catch (Exception e) {
			analytics.dataHandler.sendEmptyMessage(4);
		}
	}
}
