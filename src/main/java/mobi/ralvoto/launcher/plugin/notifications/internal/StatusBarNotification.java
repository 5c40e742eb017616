/*
 * Carries one posted notification between the filter and the status bar, and across processes or
 * intents through the Parcelable pair. writeToParcel and CREATOR must write and read the same
 * fields in the same order. Identity fields are fixed at construction, while userId and score are
 * set afterwards.
 */
package mobi.ralvoto.launcher.plugin.notifications.internal;

import android.app.Notification;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A notification as the status bar shows it: the posting package, id and tag, the poster's uid and
 * pid, and the user it is shown for. Parcelable, so it can travel as an intent extra.
 */
public final class StatusBarNotification implements Parcelable {
    /** Shown whichever user is current; ongoing notifications are posted so. */
    public static final int ALL_USERS = -1;
    /** Shown to the user who posted it. */
    public static final int CALLING_USER = -2;

    public final String pkg;
    public final int id;
    public final String tag;
    public final int uid;
    public final int initialPid;
    public final Notification notification;
    /**
     * Defaults to CALLING_USER. The constructor does not take it, so CREATOR restores the written
     * value afterwards.
     */
    public int userId = CALLING_USER;
    /**
     * score is parcelled but priority is not. After a round trip, priority is copied afresh from
     * notification.priority, so a changed value does not survive.
     */
    public int score;
    public int priority;

    public StatusBarNotification(String pkg, int id, String tag, int uid, int initialPid,
            Notification notification) {
        this.pkg = pkg;
        this.id = id;
        this.tag = tag;
        this.uid = uid;
        this.initialPid = initialPid;
        this.notification = notification;
        // Reads a field of the notification, so a null notification throws here.
        this.priority = notification.priority;
    }

    public final boolean isOngoing() {
        // True when the FLAG_ONGOING_EVENT bit is set, whatever other bits the flags hold.
        return (notification.flags & Notification.FLAG_ONGOING_EVENT) != 0;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Order is pkg, id, tag, uid, initialPid, userId, score, with the notification last so the
        // reader can build it from the rest of the parcel.
        out.writeString(pkg);
        out.writeInt(id);
        out.writeString(tag);
        out.writeInt(uid);
        out.writeInt(initialPid);
        out.writeInt(userId);
        out.writeInt(score);
        notification.writeToParcel(out, flags);
    }

    public static final Parcelable.Creator<StatusBarNotification> CREATOR =
            new Parcelable.Creator<StatusBarNotification>() {
        @Override
        public StatusBarNotification createFromParcel(Parcel in) {
            String pkg = in.readString();
            int id = in.readInt();
            String tag = in.readString();
            int uid = in.readInt();
            int initialPid = in.readInt();
            int userId = in.readInt();
            int score = in.readInt();
            // The Notification(Parcel) constructor reads the remaining data, which is why the
            // notification is written last.
            StatusBarNotification n = new StatusBarNotification(pkg, id, tag, uid, initialPid,
                    new Notification(in));
            n.userId = userId;
            n.score = score;
            return n;
        }

        @Override
        public StatusBarNotification[] newArray(int size) {
            return new StatusBarNotification[size];
        }
    };

    @Override
    public final String toString() {
        return "StatusBarNotification(pkg=" + pkg + " id=" + id + " tag=" + tag + " notification="
                + notification + ")";
    }
}
