/*
 * Turns preference changes into application actions: status bar rebuilds, a broadcast, the battery
 * percentage text, and starting or stopping the notification service.
 */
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

    PreferenceChangeListener(SystemUIApplication app) {
        this.app = app;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Log.i("SystemUIApplication", "onSharedPreferenceChanged  key = " + key);
        // This key and the notification key both call prepareStatusBar, so either change rebuilds
        // the bar.
        if ("status_bar_show".equals(key)) {
            this.app.prepareStatusBar();
            return;
        }
        if ("operates_setting".equals(key)) {
            // The broadcast intent, whose action is operates_setting, is made on first use and
            // kept in the application, so later changes resend the same object.
            if (app.operatesIntent == null) {
                app.operatesIntent = new Intent("operates_setting");
            }
            app.sendBroadcast(app.operatesIntent);
            return;
        }
        if (app.getString(R.string.tool_bar_battery_percent_show).equals(key)) {
            // The bar applies the Battery Percentage switch once it exists.
            if (app.phoneStatusBar.getRootView() != null) {
                app.phoneStatusBar.updateBatteryTextVisibility();
            }
            return;
        }
        if ("ralvoto_notification".equals(key)) {
            // A missing value reads as false and so stops the service.
            boolean enabled = sharedPreferences.getBoolean(key, false);
            Log.i("SystemUIApplication", "ralvoto notification changed status = " + enabled);
            // The status bar is rebuilt and the plugin told the new state before the service is
            // started or stopped.
            this.app.prepareStatusBar();
            NotificationsPlugin.setEnabled(this.app.getApplicationContext(), enabled);
            if (enabled) {
                SystemUIApplication.startSystemUi(this.app);
                Log.i("SystemUIApplication", "onSharedPreferenceChanged  start system ui service");
                return;
            }
            this.app.stopSystemUiService();
            Log.i("SystemUIApplication", "onSharedPreferenceChanged  stop system ui service");
        }
    }
}
