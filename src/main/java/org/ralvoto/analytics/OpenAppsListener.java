/*
 * Ignores the dialog and the button index, and calls openAboutPage on the manager it was built
 * with.
 */
package org.ralvoto.analytics;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The update dialog's positive button: opens the apps page, where the new version is.
 */
final class OpenAppsListener implements DialogInterface.OnClickListener {
	final AnalyticsManager analytics;
	final Context context;

	OpenAppsListener(AnalyticsManager analytics, Context context) {
		this.analytics = analytics;
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		analytics.openAboutPage();
	}
}
