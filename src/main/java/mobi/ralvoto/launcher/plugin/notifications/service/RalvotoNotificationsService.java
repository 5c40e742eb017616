/*
 * Turns accessibility events into calls on RalvotoStatusBarService. Notification-state events that
 * carry a Notification go to sendNotification, and window-state events go to sendPackageChange.
 * connected follows the service lifecycle, and enabled is a switch set from outside; while it is
 * false, events are only logged. Nothing here posts to NotificationManagerService.
 */
package mobi.ralvoto.launcher.plugin.notifications.service;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Notification;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

/**
 * Accessibility service that forwards notification events and foreground window changes to
 * RalvotoStatusBarService. The static flags let other components read and toggle it without holding
 * the instance.
 */
public class RalvotoNotificationsService extends AccessibilityService {

    /**
     * True from onServiceConnected or onRebind until onInterrupt, onUnbind or onDestroy.
     */
    private static boolean connected = false;
    /**
     * Starts true, so events are forwarded until setEnabled(false) is called.
     */
    private static boolean enabled = true;

    public static boolean getConnected() {
        return connected;
    }

    public static void setEnabled(boolean enabled) {
        RalvotoNotificationsService.enabled = enabled;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if(!enabled){
            Log.i("RalvotoNotificationsService", "onAccessibilityEvent Enabled is  " + enabled + " and return");
        }else{
            Log.i("RalvotoNotificationsService", "onAccessibilityEvent run = " + connected);
            if (AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED == event.getEventType()) {
                Parcelable parcelable = event.getParcelableData();
                // A toast also raises TYPE_NOTIFICATION_STATE_CHANGED but carries no Notification,
                // so a null parcelable is only logged.
                if(parcelable!=null){
                    Notification notification = (Notification) parcelable;
                    // One made with Notification.Builder (API 24 and later) brings no view: the
                    // platform builds it.
                    if (notification.contentView == null) {
                        // The rebuilt view is set on the same Notification object before it is put
                        // into the Bundle for the handler.
                        notification.contentView = Notification.Builder.recoverBuilder(this, notification).createContentView();
                    }
                    // The package name goes through as a CharSequence. NotificationHandler reads
                    // it with getCharSequence under the same key.
                    RalvotoStatusBarService.sendNotification(event.getPackageName(), notification);
                    Log.w("RalvotoNotificationsService", "onAccessibilityEvent... Notification : " + parcelable);
                }else{
                    Log.w("RalvotoNotificationsService", "onAccessibilityEvent... Notification filter toast");
                }
            } else if (AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED == event.getEventType()) {
                String packageName = event.getPackageName().toString();
                Log.w("RalvotoNotificationsService", "onAccessibilityEvent... TYPE_WINDOW_STATE_CHANGED PackageName : " + packageName);
                // Every window-state change is forwarded, even a repeat for the same package, and
                // NotificationHandler reports it with the previous package either way.
                RalvotoStatusBarService.sendPackageChange(packageName);
            }
        }

    }

    @Override
    public void onInterrupt() {
        Log.i("RalvotoNotificationsService", "onInterrupt");
        connected = false;
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        connected = true;
        Log.i("RalvotoNotificationsService", "onServiceConnected");
        // On API 14 and later this block is skipped, and the info already declared for the service
        // is used as it is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Log.i("RalvotoNotificationsService", "onServiceConnected : Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT + " < 14");
            AccessibilityServiceInfo info = new AccessibilityServiceInfo();
            info.eventTypes = AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED | AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
            info.feedbackType = AccessibilityServiceInfo.FEEDBACK_VISUAL;
            info.flags = AccessibilityServiceInfo.DEFAULT;
            // A timeout of 0 means events are delivered without a batching delay.
            info.notificationTimeout = 0;
            setServiceInfo(info);
        }
    }
    @Override
    public void onDestroy(){
        Log.i("RalvotoNotificationsService", "onDestroy");
        connected = false;
        super.onDestroy();
    }
    @Override
    public void onRebind(Intent intent) {
        Log.i("RalvotoNotificationsService", "onRebind");
        connected = true;
        super.onRebind(intent);
    }
    @Override
    public boolean onUnbind(Intent intent) {
        Log.i("RalvotoNotificationsService", "onUnbind");
        connected = false;
        return super.onUnbind(intent);
    }
}
