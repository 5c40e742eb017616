package mobi.ralvoto.launcher.plugin.notifications;

import android.app.Notification;
import android.util.Log;

import mobi.ralvoto.monitor.MonitorListener;

final class NotificationListener implements MonitorListener {
    final SystemUIService service;

    NotificationListener(SystemUIService paramSystemUIService) {
        this.service = paramSystemUIService;
    }

    @Override
    public final void onNotification(String paramString, Notification paramNotification) {
        Log.i("SystemUIService", "PackageName = " + paramString + " Notification = " + paramNotification);
        this.service.notificationCenter.postNotification(paramString, paramNotification);
    }
}
