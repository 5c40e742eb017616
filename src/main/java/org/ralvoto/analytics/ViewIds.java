/*
 * Mirrors R.id values so code in this package can use them by name. actionButton, imageView,
 * titleView and messageView are the four views AlertActivity fills and listens on.
 */
package org.ralvoto.analytics;

import mobi.ralvoto.launcher.plugin.notifications.R;

/**
 * View ids of the layouts custom_alert_dialog and test_main, from the app's resources.
 */
public final class ViewIds {
	public static final int actionButton = R.id.custom_alert_btn_0k;
	public static final int imageView = R.id.custom_alert_icon;
	public static final int titleView = R.id.custom_alert_title;
	public static final int messageView = R.id.message_content;
	public static final int firstButton = R.id.button1;
	public static final int secondButton = R.id.button2;
}
