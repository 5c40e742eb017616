/*
 * Callback contract that the notification service implements. NotificationFilter calls it, on the
 * caller's thread, when the status bar asks for notifications to be removed or reports an error.
 */
package mobi.ralvoto.launcher.plugin.notifications.service;

/**
 * What the status bar asks of NotificationManagerService, handed on by NotificationFilter.
 */
interface NotificationListener {
    void onSetDisabled();

    void onClearAll();

    void onRemoveNotification(String pkgName, String tag, int id);

    void onRemoveNotificationByLayout(String pkgName, int layoutId, String tag);

    void onPackageRemoved(String pkgName);

    void onNotificationError(String pkgName, String tag, int id, int uid, int pid);
}
