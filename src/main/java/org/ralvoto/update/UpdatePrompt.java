/*
 * Builds and shows the update dialog with a title, message and button text taken from string
 * resources, and no icon. Its button opens the plugins page, and dismissal finishes the activity
 * instead of killing the process.
 */
package org.ralvoto.update;

import android.content.Context;

import org.ralvoto.analytics.StringIds;

final public class UpdatePrompt {
	public static void showUpdateDialog(final Context context) {
		UpdateDialog dialog = new UpdateDialog(context);
		
		PluginsClickListener listener = new PluginsClickListener(context, dialog);
		
		dialog.setTitleText(context.getString(StringIds.updateTitle));
		dialog.hideIcon();
		dialog.setMessageText(context.getString(StringIds.updateMessage));
		dialog.setButtonAction(context.getString(StringIds.updateButton), listener);
		// Dialog keeps one dismiss listener, so this replaces the ProcessKillListener installed by
		// the UpdateDialog constructor.
		dialog.setOnDismissListener(new FinishOnDismissListener(context));
		dialog.show();
	}
}
