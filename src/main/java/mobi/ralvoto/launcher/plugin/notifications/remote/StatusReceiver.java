/*
 * Handles the broadcasts that RemoteStatusBar registers for. A touch-event action forwards the
 * parcelled MotionEvent to the phone status bar, but only when the preference is on. An update
 * request makes the updater rebroadcast the current views. Battery-changed intents match neither
 * branch and are ignored here.
 */
package mobi.ralvoto.launcher.plugin.notifications.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class StatusReceiver extends BroadcastReceiver {
	final RemoteStatusBar statusBar;

	StatusReceiver(RemoteStatusBar remoteStatusBar) {
		this.statusBar = remoteStatusBar;
	}
	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("mobi.ralvoto.launcher.plugin.notifications.RECIVER_REMOTE_TOUCHEVENT")) {
			Log.w("reciveRemoteTouchevent", "---receive the remote touchevent from launcher");

			if(!RemoteStatusBarUpdater.getInstance(statusBar.context).isEnabled()){
				Log.w("reciveRemoteTouchevent", "---returned because ours statusbar is closed");
				return;
			}
			// A missing extra yields null, and then nothing is forwarded.
			statusBar.touchEvent = intent.getParcelableExtra("TouchEvent");
			if (statusBar.touchEvent != null) {
				statusBar.phoneStatusBar.interceptTouchEvent(statusBar.touchEvent, true);
				Log.w("reciveRemoteTouchevent", "---call by launcher,haul down ours statusbar");
			}
		} else if (action.equals("mobi.ralvoto.launcher.plugin.notifications.CALL_UPDATE_STATUSBAR")) {
			// isForce is true here, but sending is still subject to the enabled check.
			RemoteStatusBarUpdater.getInstance(statusBar.context).sendUpdate(true,"ACTION_CALL_UPDATE_STATUSBAR");
		}
	}
}
