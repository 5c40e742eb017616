package mobi.ralvoto.launcher.plugin.notifications;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import mobi.ralvoto.launcher.plugin.notifications.plugin.NotificationsPlugin;

/**
 * Acts on four preference keys only. Every other key is ignored.
 */
final class PreferenceChangeListener
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    final SystemUIApplication app;

    PreferenceChangeListener(SystemUIApplication paramSystemUIApplication) {
        this.app = paramSystemUIApplication;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences paramSharedPreferences, String paramString) {
        Log.i("SystemUIApplication", "onSharedPreferenceChanged  key = " + paramString);
        if ("status_bar_show".equals(paramString)) {
            this.app.prepareStatusBar();
            return;
        }
        if ("operates_setting".equals(paramString)) {
            // The broadcast intent is built once and reused for later changes.
            if (app.startIntent == null) {
                app.startIntent = new Intent("operates_setting");
            }
            app.sendBroadcast(app.startIntent);
            return;
        }
        if (app.getString(R.string.tool_bar_battery_percent_show).equals(paramString)) {
            // The bar applies the Battery Percentage switch once it exists.
            if (app.phoneStatusBar.getRootView() != null) {
                app.phoneStatusBar.updateBatteryTextVisibility();
            }
            return;
        }
        if ("ralvoto_notification".equals(paramString)) {
            // A missing key reads as false. The status bar is prepared before the plugin and
            // service are switched, whichever the value.
            boolean bool = paramSharedPreferences.getBoolean(paramString, false);
            Log.i("SystemUIApplication", "ralvoto notification changed status = " + bool);
            this.app.prepareStatusBar();
            NotificationsPlugin.setEnabled(this.app.getApplicationContext(), bool);
            if (bool) {
                SystemUIApplication.startSystemUi(this.app);
                Log.i("SystemUIApplication", "onSharedPreferenceChanged  start system ui service");
                return;
            }
            this.app.stopSystemUiService();
            Log.i("SystemUIApplication", "onSharedPreferenceChanged  stop system ui service");
        }
    }
}
