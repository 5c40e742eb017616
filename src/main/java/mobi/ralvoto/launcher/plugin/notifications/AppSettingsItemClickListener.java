/*
 * Handles taps in the app settings list; only the row whose id equals the status_bar_color_intent
 * string, ignoring case, does anything, and it opens StatusColorSettingsActivity.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import cn.belrotor.ioslikeui.SettingInfo;

final class AppSettingsItemClickListener
        implements AdapterView.OnItemClickListener {
    final AppSettingsActivity activity;

    AppSettingsItemClickListener(AppSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        String settingId = ((SettingInfo) parent.getItemAtPosition(position)).getId();
        Log.i("AppSettingsActivity", "OnItemClick item = " + settingId);
        if (settingId.equalsIgnoreCase(view.getResources().getString(R.string.status_bar_color_intent))) {
            // setClass retargets the activity's own launching intent instead of building a new
            // one, so that intent's extras and data travel to the color settings screen.
            this.activity.startActivity(this.activity.getIntent().setClass(this.activity, StatusColorSettingsActivity.class));
        }
    }
}
