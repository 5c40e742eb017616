/*
 * On dismiss, kills the app's own process unless the owning UpdateDialog has keepAlive set.
 */
package org.ralvoto.update;

import android.content.DialogInterface;
import android.os.Process;

final class ProcessKillListener implements DialogInterface.OnDismissListener {
	final UpdateDialog dialog;
	
	ProcessKillListener(UpdateDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onDismiss(DialogInterface dialog) {
		if (!this.dialog.keepAlive) {
			Process.killProcess(Process.myPid());
		}
	}
}
