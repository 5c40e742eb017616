/*
 * Opens a web page keyed by the last segment of the app's package name. The dialog is then closed
 * whether or not an activity could be started.
 */
package org.ralvoto.update;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenPageClickListener implements View.OnClickListener {
	final UpdateDialog dialog;
	
	OpenPageClickListener(UpdateDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		String pkgName = dialog.context.getPackageName();
		// Uses the last package segment as the source id, e.g. "mobi.ralvoto.wallpaper" gives
		// "wallpaper".
		String[] parts = pkgName.split("\\.");
		String pkg = parts[parts.length - 1];
		String sourceUrl = "http://mobile.example/index.php/tools/el.php?sourceID=" + pkg;
		try {
			Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sourceUrl));
			dialog.context.startActivity(webIntent);
		} catch (Exception e) {
		} finally {
			// This runs even when startActivity throws, for example when no app handles the link,
			// so the dialog always closes.
			dialog.dismiss();
		}
	}
}
