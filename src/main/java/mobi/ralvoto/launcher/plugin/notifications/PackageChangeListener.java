/*
 * Runs when the monitored foreground package changes. It stores the new package as the service's
 * target, hides the status bar when the app's config sets standbyField1 and shows it otherwise,
 * and refreshes the background. Only when the package really changed does it clear that package's
 * notifications in both NotificationHelper and NotificationsPlugin.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.util.Log;

import mobi.ralvoto.monitor.MonitorCallback;
import mobi.ralvoto.launcher.plugin.notifications.config.App;
import mobi.ralvoto.launcher.plugin.notifications.plugin.NotificationsPlugin;
import mobi.ralvoto.launcher.plugin.notifications.service.NotificationHelper;

final class PackageChangeListener implements MonitorCallback {
    final SystemUIService service;

    PackageChangeListener(SystemUIService service) {
        this.service = service;
    }

    @Override
    public final void onPackageChanged(String oldPackage, String newPackage) {
        Log.i("SystemUIService", "PackageChange from < " + oldPackage + " > to < " + newPackage + " >");
        this.service.setTargetPackage(newPackage);

        SystemUIApplication app = (SystemUIApplication) this.service.getApplicationContext();
        // A package missing from the color config gives null here and falls to showStatusBar.
        App appConfig = app.getColorConfig().getAppByPackage(newPackage);
        if (appConfig != null && appConfig.isStandbyField1()) {
            app.hideStatusBar();
        } else {
            app.showStatusBar();
        }
        app.updateBackground(newPackage);

        // The status bar and background steps above still run for a repeat of the same package;
        // only the clearing below is skipped.
        if (newPackage.equals(oldPackage)) {
            Log.i("SystemUIService", "PackageChange from same to same, do not clear notification. package = "
                    + newPackage);
            return;
        }

        NotificationHelper.cancelPackage(newPackage);
        NotificationsPlugin.clearPackageNotifications(this.service.getApplicationContext(), newPackage);

        // Opening the contacts app or the other dialer package listed also clears notifications
        // posted under com.android.phone.
        if (("com.android.contacts".equals(newPackage))
                || ("com.sec.android.app.dialertab".equals(newPackage))) {
            NotificationHelper.cancelPackage("com.android.phone");
            NotificationsPlugin.clearPackageNotifications(this.service.getApplicationContext(), "com.android.phone");
        }
    }
}
