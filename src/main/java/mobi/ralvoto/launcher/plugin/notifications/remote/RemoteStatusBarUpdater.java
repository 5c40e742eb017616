/*
 * Lazily created singleton that owns the RemoteStatusBar and one reusable intent carrying its
 * RemoteViews. Since the intent holds the same views object that RemoteStatusBar edits, sendUpdate
 * just rebroadcasts it, and only while the preference is on. Once 30 minutes, 1,800,000 ms, have
 * passed since the instance was made, sendUpdate destroys the status bar, clears the singleton and
 * resends through a fresh instance.
 */
package mobi.ralvoto.launcher.plugin.notifications.remote;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import java.lang.ref.WeakReference;

import mobi.ralvoto.launcher.plugin.notifications.SystemUIApplication;

public final class RemoteStatusBarUpdater {
	private Context context;
	private RemoteStatusBar remoteStatusBar;
	private RemoteViews remoteViews;
	private Intent updateIntent;
	private static RemoteStatusBarUpdater instance;
	private static long lastInstanceTime;

	public static RemoteStatusBarUpdater getInstance(Context ctx) {
		if (instance == null) {
			// Creating the instance also builds the RemoteStatusBar, with its receiver and
			// callbacks, and records the creation time used by sendUpdate.
			instance = new RemoteStatusBarUpdater(ctx);
			lastInstanceTime = System.currentTimeMillis();
		}
		return instance;
	}

	private RemoteStatusBarUpdater(Context ctx) {
		context = ctx;
		remoteStatusBar = new RemoteStatusBar(ctx.getPackageName(), ctx);
		remoteViews = remoteStatusBar.getRemoteViews();
		updateIntent = new Intent("mobi.ralvoto.launcher.plugin.notifications.SEND_REMOTE_STATUSBAR_VIEWS");
		updateIntent.putExtra("remote_statusbar_views", remoteViews);
	}

	public final synchronized void sendUpdate(boolean isForce, String log) {
		Log.w("sendRemoteBroadcast","-------because " + log);
		if (isEnabled()) {
			Log.w("sendRemoteBroadcast","-------System.currentTimeMillis()-mLastInstanceTime " + (System.currentTimeMillis() - lastInstanceTime));
			// After 30 minutes the instance is torn down and rebuilt before sending
			if ((System.currentTimeMillis() - lastInstanceTime) >= 30*60*1000) {
				// The old context is handed to getInstance, which builds a new instance with a new
				// creation time, so the recursive call takes the plain broadcast branch.
				WeakReference<Context> ctx = new WeakReference<Context>(context);
				context = null;
				remoteStatusBar.destroy();
				remoteStatusBar = null;
				remoteViews = null;
				updateIntent = null;
				instance = null;
				RemoteStatusBarUpdater.getInstance(ctx.get()).sendUpdate(isForce, log);
				System.gc();
			} else {
				context.sendBroadcast(updateIntent);
			}
		}
	}
	public final boolean isEnabled() {
		// The preference gates every broadcast and, in StatusReceiver, touch forwarding.
		return SystemUIApplication.readBooleanPref(context, "ralvoto_notification");
	}
	public final RemoteStatusBar getRemoteStatusBar() {
		return remoteStatusBar;
	}
}
