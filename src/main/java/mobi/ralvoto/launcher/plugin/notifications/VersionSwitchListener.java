/*
 * Applies license version changes to the status bar. The normal version stores false under
 * version_key, removes the banner ad and reloads the widget saved under widget_id; the free
 * version stores true, turns the widget option off, removes the widget and updates the bar.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.util.Log;

import mobi.ralvoto.license.AppVersionListener;

final class VersionSwitchListener implements AppVersionListener {
    final SystemUIApplication app;

    VersionSwitchListener(SystemUIApplication paramSystemUIApplication) {
        this.app = paramSystemUIApplication;
    }

    @Override
    public final void switchToNormalVersion() {
        Log.i("VersionSwitch", " SystemUIApplication   switchToNormalVersion is called");
        SystemUIApplication.writeBooleanPref(this.app.getApplicationContext(), "version_key", false);
        this.app.phoneStatusBar.removeBannerAdView();
        // A failure while loading the widget is printed; the preference and banner changes above
        // stay in place.
        try {
            this.app.loadWidgetView(SystemUIApplication.readIntPref(this.app.getApplicationContext(), "widget_id"));
            return;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    @Override
    public final void switchToFreeVersion() {
        Log.i("VersionSwitch", " SystemUIApplication   switchToFreeVersion is called");
        SystemUIApplication.writeBooleanPref(this.app.getApplicationContext(), "version_key", true);
        SystemUIApplication.disableWidgetOnOff(this.app.getApplicationContext());
        this.app.getStatusBar().removeAppWidget();
        this.app.updateStatusBarVersion();
    }
}
