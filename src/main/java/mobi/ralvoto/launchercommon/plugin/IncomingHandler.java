/*
 * Logs every message's what and then acts on it on the Looper this handler was built on. Init,
 * stop and release call static hooks of LauncherPlugin; load and refresh call the plugin instance
 * given at construction. Any other value goes to Handler's default, which does nothing.
 */
package mobi.ralvoto.launchercommon.plugin;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Handles what the launcher sends to a plugin: its message's what names the plugin step to run.
 */
final class IncomingHandler extends Handler {
	static final int MSG_INIT = 1;
	static final int MSG_LOAD = 2;
	static final int MSG_REFRESH = 3;
	static final int MSG_STOP = 4;
	static final int MSG_RELEASE = 5;

	private final LauncherPlugin plugin;

	IncomingHandler(LauncherPlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public final void handleMessage(Message msg) {
		Log.i("LauncherPlugin", "from launcher: " + msg.what);
		switch (msg.what) {
		case MSG_INIT:
			LauncherPlugin.onInit();
			break;
		case MSG_LOAD:
			plugin.onLoad();
			break;
		case MSG_REFRESH:
			plugin.refresh();
			break;
		case MSG_STOP:
			LauncherPlugin.onStop();
			break;
		case MSG_RELEASE:
			LauncherPlugin.onRelease();
			break;
		default:
			super.handleMessage(msg);
			break;
		}
	}
}
