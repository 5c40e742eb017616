/*
 * Forwards a click on a notification's veto button to BaseStatusBar.onNotificationVetoed with the
 * package, layout id and tag fixed when the row was bound; the click is logged and any exception
 * discarded.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar;

import android.util.Log;
import android.view.View;

final class VetoClickListener implements View.OnClickListener {
	final BaseStatusBar outer;

	final String pkg;
	final int layoutId;
	final String tag;

	VetoClickListener(BaseStatusBar outer, final String pkg,
			final int layoutId, final String tag) {
		this.outer = outer;
		this.pkg = pkg;
		this.layoutId = layoutId;
		this.tag = tag;
	}

	public final void onClick(View v) {
		try {
			Log.d("StatusBar", " vetoButton.OnClickListener()....");
			outer.onNotificationVetoed(pkg, layoutId, tag);
		} catch (Exception ex) {

		}
	}
}
