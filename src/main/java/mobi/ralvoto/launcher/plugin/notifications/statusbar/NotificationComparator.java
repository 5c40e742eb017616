/*
 * Orders NotificationEntry objects for NotificationList: lower priority first, then, for equal
 * priority, earlier notification.when first. The when values are compared with relational
 * operators, so that step returns only -1, 0 or 1.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar;

import java.util.Comparator;

import mobi.ralvoto.launcher.plugin.notifications.internal.StatusBarNotification;

final class NotificationComparator implements Comparator {
    final NotificationList owner;

    NotificationComparator(NotificationList owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(Object object, Object object2) {
        NotificationEntry e1, e2;
        StatusBarNotification n1, n2;
        int priComp;
        e1 = (NotificationEntry)object;
        e2 = (NotificationEntry)object2;
        n1 = e1.notification;
        n2 = e2.notification;
        // Example: priorities 0 and 2 give -2, placing the first entry earlier.
        priComp = n1.priority - n2.priority;
        if (priComp != 0) {
            return priComp;
        }
        long when1 = n1.notification.when;
        long when2 = n2.notification.when;
        return when1 < when2 ? -1 : (when1 == when2 ? 0 : 1);
    }
}
