/*
 * Receives callbacks from the NotificationFilter, which gets this object through setListener in
 * the service constructor, and applies them to the service's notification list. Each removal holds
 * the notificationList lock, finds one record, takes it out of the list and passes it to
 * dismissRecord, which removes it from the status bar. Only the layout-based removal and clear-all
 * also fire the app's deleteIntent.
 */
package mobi.ralvoto.launcher.plugin.notifications.service;

import android.util.Log;

import java.util.ArrayList;

/**
 * {@link mobi.ralvoto.launcher.plugin.notifications.service.NotificationListener}的默认实现
 * 
 * @see NotificationListener
 */

final class NotificationListenerAdapter implements NotificationListener {

    NotificationListenerAdapter(NotificationManagerService service) {
        this.service = service;
    }

    @Override
    public final void onSetDisabled() {
        Log.d("NotificationService", "onSetDisabled().....");
    }

    @Override
    public final void onClearAll() {
        Log.d("NotificationService", "onClearAll().....");
        // cancelAll keeps the records of the android, systemui and usbui packages and sends
        // deleteIntent for each record it removes.
        service.cancelAll();
    }

    @Override
    public final void onRemoveNotification(String pkgName, String tag, int id) {
        synchronized (service.notificationList) {
            // A null record makes the lookup match on package, tag and id alone, ignoring the
            // layout.
            final int index = service.indexOfNotification(pkgName, tag, id, null);
            if (index >= 0) {
                NotificationRecord r = (NotificationRecord) service.notificationList.get(index);
                service.notificationList.remove(index);
                service.dismissRecord(r, false);
            }
        }
    }

    @Override
    public final void onRemoveNotificationByLayout(String pkgName, int layoutId, String tag) {
        synchronized (service.notificationList) {
            ArrayList notificationList = service.notificationList;
            final int N = notificationList.size();
            int index = -1;
            for (int i=0; i<N; i++) {
                NotificationRecord r = (NotificationRecord)notificationList.get(i);
                if ((tag==null ? r.tag==null : tag.equals(r.tag)) && r.pkg.equals(pkgName)) {
                    if (r.notification.contentView.getLayoutId() == layoutId) {
                        index = i;
                        break;
                    }
                }
            }

            if (index >= 0) {
                NotificationRecord r = (NotificationRecord) service.notificationList.get(index);
                service.notificationList.remove(index);
                // Passing true fires the record's deleteIntent, so the app is told of the removal.
                service.dismissRecord(r, true);
            }
        }
    }

    @Override
    public final void onPackageRemoved(String pkgName) {
        service.cancelPackageNotifications(pkgName);
    }

    @Override
    public final void onNotificationError(String pkgName, String tag, int id, int uid, int pid) {
        Log.d("NotificationService", "onNotification error pkg=" + pkgName
                + " tag=" + tag + " id=" + id
                + "; will crashApplication(uid=" + uid + ", pid=" + pid + ")");
        synchronized (service.notificationList){
            final int index = service.indexOfNotification(pkgName, tag, id, null);
            if (index >= 0) {
                NotificationRecord r = (NotificationRecord) service.notificationList.get(index);
                service.notificationList.remove(index);
                service.dismissRecord(r, false);
            }
        }
    }

    private NotificationManagerService service;

}
