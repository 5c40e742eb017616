/*
 * A strip whose background is set, once inflated, to the custom status bar colour stored in the
 * App of the hosting StatusColorSettingsActivity.
 */
package mobi.ralvoto.launcher.plugin.notifications.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import mobi.ralvoto.launcher.plugin.notifications.StatusColorSettingsActivity;
import mobi.ralvoto.launcher.plugin.notifications.config.App;

public class StatusBarPreviewLayout extends LinearLayout {

	private App app;

	public StatusBarPreviewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		Log.v("StatusBarPreviewLayout", "StatusBarPreviewLayout context  ============= " + context);
		if (context instanceof StatusColorSettingsActivity) {
			this.app = ((StatusColorSettingsActivity) context).getApp();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Reads the App set in the constructor, which is assigned only under
		// StatusColorSettingsActivity.
		setBackgroundColor(app.getCustomStatusBarColor());
	}
}
