/*
 * Holds one static map shared across the whole process; it is a plain HashMap with no locking of
 * its own.
 */
package mobi.ralvoto.launcher.plugin.notifications.service;

import java.util.HashMap;

/**
 * The notifications the status bar shows, by package: package name to a list of Notification.
 */
public final class NotificationStore {
    public static final HashMap onShowNotificationMaps = new HashMap();
}
