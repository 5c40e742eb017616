/*
 * Sends notification events from this app to a launcher through the LauncherPlugin base. The
 * service instance stores itself in a static field while alive. The static helpers build a Bundle
 * with the action and package name and pass it to that instance's sendToClient, and they drop the
 * message when no instance exists.
 */
package mobi.ralvoto.launcher.plugin.notifications.plugin;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;

import mobi.ralvoto.launcher.plugin.notifications.R;
import mobi.ralvoto.launchercommon.plugin.LauncherPlugin;

/**
 * The plugin a launcher binds: tells it which packages have a new notification, which packages'
 * notifications it should forget, and whether notifications are on. Each message carries
 * "action" and, for a package, "package_name".
 */
public class NotificationsPlugin extends LauncherPlugin {
	/** The instance the launcher has bound, or null; the static senders go through it. */
	private static NotificationsPlugin plugin = null;

	@Override
	public void onCreate() {
		super.onCreate();
		plugin = this;
	}

	@Override
	public void onDestroy() {
		// Cleared before super.onDestroy, so no message is sent through a plugin that is being
		// torn down.
		plugin = null;
		super.onDestroy();
	}

	/** Tells the launcher again whether notifications are on. */
	@Override
	protected void refresh() {
		// The stored preference decides which message goes, with false when it was never set; its
		// key comes from a string resource.
		setEnabled(this, PreferenceManager.getDefaultSharedPreferences(this)
				.getBoolean(getString(R.string.ralvoto_notification), false));
	}

	public static void setEnabled(Context context, boolean enabled) {
		// For enable and disable the package_name entry is put as null.
		send(enabled ? "enable" : "disable", null);
	}

	/** The package has a new notification. */
	public static void sendToLauncher(Context context, String pkg) {
		send("notification", pkg);
	}

	/** The launcher forgets the package's notifications. */
	public static void clearPackageNotifications(Context context, String pkg) {
		send("clear", pkg);
	}

	private static void send(String action, String pkg) {
		// With no bound instance the call does nothing, so events before onCreate or after
		// onDestroy are lost.
		if (plugin != null) {
			Bundle data = new Bundle();
			data.putString("action", action);
			data.putString("package_name", pkg);
			plugin.sendToClient(data);
		}
	}
}
