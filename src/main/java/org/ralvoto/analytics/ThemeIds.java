package org.ralvoto.analytics;

import mobi.ralvoto.launcher.plugin.notifications.R;

public final class ThemeIds {
	/**
	 * The update dialog's theme, from the app's resources.
	 */
	public static final int dialogTheme = R.style.alert_custom_dialog;
}
