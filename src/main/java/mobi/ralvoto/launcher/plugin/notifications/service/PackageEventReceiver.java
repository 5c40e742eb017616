/*
 * Handles the broadcasts registered in the service constructor. Package removal, restart, change
 * and external-apps-unavailable drop every record of the affected packages through
 * removePackageNotifications. When the phone state returns to idle, the first ALL_USERS record
 * from com.android.phone is dropped. Screen on, screen off and user-present are received but
 * change nothing.
 */
package mobi.ralvoto.launcher.plugin.notifications.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

import java.util.ArrayList;

import mobi.ralvoto.launcher.plugin.notifications.internal.StatusBarNotification;

/**
 * 广播处理的事件
 * 
 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
 */
final class PackageEventReceiver extends BroadcastReceiver {
    final NotificationManagerService service;

    PackageEventReceiver(NotificationManagerService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action;
        boolean queryRemove = false;
        action = intent.getAction();
        // Because || short-circuits, the assignment to queryRemove runs only when the first three
        // comparisons fail. It is therefore true only for
        // ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE.
        if ((action.equals(Intent.ACTION_PACKAGE_REMOVED))
            || (action.equals(Intent.ACTION_PACKAGE_RESTARTED))
            || (action.equals(Intent.ACTION_PACKAGE_CHANGED))
            || (queryRemove = action.equals(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE)) ) {
            String pkgName;
            String pkgList[] = null;
            if (queryRemove) {
                // That broadcast lists its packages in EXTRA_CHANGED_PACKAGE_LIST instead of a
                // data URI; a missing extra leaves pkgList null and nothing is removed.
                pkgList = intent.getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);
            } else {
                Uri data = intent.getData();
                if (data == null) {
                    return;
                }
                // For a URI such as package:com.example, the scheme-specific part is
                // "com.example".
                pkgName = data.getSchemeSpecificPart();
                if (pkgName == null) {
                    return;
                }
                pkgList = new String[]{pkgName};
            }
            
            if (pkgList != null && (pkgList.length>0)) {
                for (String pkg : pkgList) {
                    service.removePackageNotifications(pkg);
                }
            } 
        } else if (!action.equals(Intent.ACTION_SCREEN_ON) && !action.equals(Intent.ACTION_SCREEN_OFF)
                && action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {

            // EXTRA_STATE_IDLE means no call is ringing or active.
            if(intent.getStringExtra(TelephonyManager.EXTRA_STATE).equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                NotificationRecord r = null;
                int index;
                synchronized (service.notificationList) {
                    ArrayList notificationList = service.notificationList;
                    final int N = notificationList.size();
                    index = -1;
                    for (int i=0; i<N; i++) {
                        r = (NotificationRecord)notificationList.get(i);
                        // ALL_USERS is the userId enqueueNotification gives to ongoing
                        // notifications, so this finds the phone package's ongoing notification.
                        // Only the first match is removed, without its deleteIntent.
                        if ((StatusBarNotification.ALL_USERS == r.userId)
                                && r.pkg.equals("com.android.phone")) {
                            index = i;
                            break;
                        }
                    }

                    if (index >= 0) {
                        r = (NotificationRecord) service.notificationList.get(index);
                        service.notificationList.remove(index);
                        service.dismissRecord(r, false);
                    }
                }
            }
        }
    }

}
