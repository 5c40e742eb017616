/*
 * When the dialog is dismissed, finishes the context if it is an Activity; any other context is
 * left untouched.
 */
package org.ralvoto.update;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

final class FinishOnDismissListener implements DialogInterface.OnDismissListener {
	final Context context;
	
	FinishOnDismissListener(Context context) {
		this.context = context;
	}
	
	@Override
	public final void onDismiss(DialogInterface dialog) {
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
