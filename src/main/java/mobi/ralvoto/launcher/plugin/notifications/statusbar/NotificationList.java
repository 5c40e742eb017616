/*
 * Keeps notification entries in ascending order under NotificationComparator, so index positions
 * follow that order for callers that read by index. Entries are found and removed by comparing
 * tokens by reference, and hasDismissableEntry reports whether any non-system entry has a
 * background view.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar;

import android.os.IBinder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

import mobi.ralvoto.launcher.plugin.notifications.statusbar.phone.PhoneStatusBar;

public final class NotificationList {
    private final ArrayList entries;
    private final Comparator comparator;

    public NotificationList() {
        this.entries = new ArrayList();
        this.comparator = new NotificationComparator(this);
    }

    public final int size() {
        return this.entries.size();
    }

    public final NotificationEntry getEntry(int index) {
        return (NotificationEntry) this.entries.get(index);
    }

    /**
     * Returns the first entry whose token is the same object, or null if none matches.
     */
    public final NotificationEntry findByToken(IBinder token) {
        // Find a matching token.
        Iterator iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            NotificationEntry entry = (NotificationEntry)iterator.next();
            if (entry.token == token) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Linear scan to the first entry that sorts after the new one; ties go after existing entries,
     * so equal entries keep arrival order. Example: priorities 0, 0, 1 and a new priority-0 entry
     * with the latest when gives index 2.
     */
    public final int insertSorted(NotificationEntry entry) {
        int N = this.entries.size();
        int index;
        for (index = 0;
                index < N && this.comparator.compare(this.entries.get(index), entry) <= 0;
                index++) {
        }
        entries.add(index, entry);
        return index;
    }

    public final NotificationEntry removeByToken(IBinder token) {
        NotificationEntry entry = findByToken(token);
        if (entry != null) {
            entries.remove(entry);
        }
        return entry;
    }

    public final boolean hasDismissableEntry() {
        Iterator iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            NotificationEntry n = (NotificationEntry)iterator.next();
            if (n.backgroundView != null && !PhoneStatusBar.isSystemPackage(n.notification.pkg)) {
                return true;
            }
        }
        return false;
    }
}
