/*
 * Holds one notification's token and data together with the views built for it. NotificationList
 * keeps these sorted and finds them by token identity; an entry counts as dismissable only once
 * backgroundView is set.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar;

import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;

import mobi.ralvoto.launcher.plugin.notifications.internal.StatusBarNotification;

public final class NotificationEntry {
    public IBinder token;
    public StatusBarNotification notification;

    // ----- Views -----

    public View rowView;

    public View backgroundView;

    public StatusBarIconView iconView;

    public View detailView;

    public ImageView iconImage;

    public NotificationEntry() {
    }

    public NotificationEntry(IBinder token, StatusBarNotification n,
            StatusBarIconView iconView) {
        this.token = token;
        this.notification = n;
        this.iconView = iconView;
    }
}
