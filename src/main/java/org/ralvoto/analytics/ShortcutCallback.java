/*
 * Logs msg.obj under the UserUtils tag. Returning false leaves the message unhandled, so the
 * Handler's own handleMessage still runs afterwards.
 */
package org.ralvoto.analytics;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Logs the result codes of the "shortcut" upload.
 */
final class ShortcutCallback implements Handler.Callback {
	final AnalyticsManager analytics;

	ShortcutCallback(AnalyticsManager analytics) {
		this.analytics = analytics;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		Log.i("UserUtils", "shortcut upload result " + msg.obj);
		return false;
	}
}
