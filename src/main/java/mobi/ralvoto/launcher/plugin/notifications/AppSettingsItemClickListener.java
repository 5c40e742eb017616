package mobi.ralvoto.launcher.plugin.notifications;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import cn.belrotor.ioslikeui.SettingInfo;

final class AppSettingsItemClickListener
        implements AdapterView.OnItemClickListener {
    final AppSettingsActivity activity;

    AppSettingsItemClickListener(AppSettingsActivity paramAppSettingsActivity) {
        this.activity = paramAppSettingsActivity;
    }

    @Override
    public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
        String str = ((SettingInfo) paramAdapterView.getItemAtPosition(paramInt)).getId();
        Log.i("AppSettingsActivity", "OnItemClick item = " + str);
        // Compares the row id with the resource string, ignoring case. A match retargets this
        // activity's own intent, extras included, to StatusColorSettingsActivity.
        if (str.equalsIgnoreCase(paramView.getResources().getString(R.string.status_bar_color_intent))) {
            this.activity.startActivity(this.activity.getIntent().setClass(this.activity, StatusColorSettingsActivity.class));
        }
    }
}
