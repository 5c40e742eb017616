package org.ralvoto.analytics;

import mobi.ralvoto.launcher.plugin.notifications.R;

/**
 * Layout ids of the update dialog and the test screen, from the app's resources.
 */
public final class LayoutIds {
	public static final int dialogLayout = R.layout.custom_alert_dialog;
	public static final int activityLayout = R.layout.test_main;
}
