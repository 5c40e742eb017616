/*
 * Calls markDone on the manager for whatever button index arrives; the dialog itself is not
 * touched here.
 */
package org.ralvoto.analytics;

import android.content.DialogInterface;

/**
 * The update dialog's negative button.
 */
final class MarkDoneListener implements DialogInterface.OnClickListener {
	final AnalyticsManager analytics;

	MarkDoneListener(AnalyticsManager analytics) {
		this.analytics = analytics;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		analytics.markDone();
	}
}
