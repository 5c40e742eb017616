/*
 * Copies R.string ids into fields so code in this package can use them by name. The update prompt
 * uses a title, a message and a button, the dialog uses a title and two buttons, and toastText is
 * the no-update notice.
 */
package org.ralvoto.analytics;

import mobi.ralvoto.launcher.plugin.notifications.R;

/**
 * String ids of the update prompt and the update check, from the app's resources.
 */
public final class StringIds {
	public static final int updateTitle = R.string.update_prompt_title;
	public static final int updateMessage = R.string.update_prompt_message;
	public static final int updateButton = R.string.update_prompt_button;
	public static final int dialogTitle = R.string.update_dialog_title;
	public static final int positiveButton = R.string.update_dialog_positive;
	public static final int negativeButton = R.string.update_dialog_negative;
	public static final int toastText = R.string.update_none;
}
