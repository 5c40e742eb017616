package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

/**
 * Notified with the name of a setting that has changed.
 */
public interface StatusCallback {
	public void onSettingChanged(String settingName);
}
