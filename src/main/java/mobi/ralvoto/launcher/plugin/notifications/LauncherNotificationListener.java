/*
 * Forwards notifications to the launcher plugin, skipping those from the package
 * PackageChangeListener last set as the service's target. Only the package name is sent; the
 * Notification itself is just logged.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.app.Notification;
import android.util.Log;

import mobi.ralvoto.monitor.MonitorListener;
import mobi.ralvoto.launcher.plugin.notifications.plugin.NotificationsPlugin;

final class LauncherNotificationListener implements MonitorListener {
    final SystemUIService service;

    LauncherNotificationListener(SystemUIService service) {
        this.service = service;
    }

    @Override
    public final void onNotification(String packageName, Notification notification) {
        Log.i("SystemUIService", "launcher onNotification current package " + this.service.getTargetPackage());
        // While the target is still null, equals returns false and every package is forwarded.
        if (!packageName.equals(this.service.getTargetPackage())) {
            Log.i("SystemUIService",
                    "send to Launcher notification from  " + packageName + " notification = " + notification);
            NotificationsPlugin.sendToLauncher(this.service.getApplicationContext(), packageName);
        }
    }
}
