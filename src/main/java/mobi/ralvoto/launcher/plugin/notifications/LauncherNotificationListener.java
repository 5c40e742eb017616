package mobi.ralvoto.launcher.plugin.notifications;

import android.app.Notification;
import android.util.Log;

import mobi.ralvoto.monitor.MonitorListener;
import mobi.ralvoto.launcher.plugin.notifications.plugin.NotificationsPlugin;

final class LauncherNotificationListener implements MonitorListener {
    final SystemUIService service;

    LauncherNotificationListener(SystemUIService paramSystemUIService) {
        this.service = paramSystemUIService;
    }

    @Override
    public final void onNotification(String paramString, Notification paramNotification) {
        Log.i("SystemUIService", "launcher onNotification current package " + this.service.getTargetPackage());
        if (!paramString.equals(this.service.getTargetPackage())) {
            Log.i("SystemUIService",
                    "send to Launcher notification from  " + paramString + " notification = " + paramNotification);
            NotificationsPlugin.sendToLauncher(this.service.getApplicationContext(), paramString);
        }
    }
}
