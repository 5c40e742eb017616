/*
 * Passes every notification the monitor reports, with its package name, to the service's
 * notificationCenter, logging each one first.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.app.Notification;
import android.util.Log;

import mobi.ralvoto.monitor.MonitorListener;

final class NotificationListener implements MonitorListener {
    final SystemUIService service;

    NotificationListener(SystemUIService service) {
        this.service = service;
    }

    @Override
    public final void onNotification(String packageName, Notification notification) {
        Log.i("SystemUIService", "PackageName = " + packageName + " Notification = " + notification);
        this.service.notificationCenter.postNotification(packageName, notification);
    }
}
