/*
 * The interface a status bar implements to receive icon, notification, panel and widget changes.
 * Icons are addressed by slot name, slot index and view index, the position among non-empty slots
 * that StatusBarIconList.getViewIndex counts. Notifications are addressed by their Binder key.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar;

import android.appwidget.AppWidgetHostView;
import android.os.IBinder;

import mobi.ralvoto.launcher.plugin.notifications.internal.StatusBarIcon;
import mobi.ralvoto.launcher.plugin.notifications.internal.StatusBarNotification;

/**
 * What a status bar shows and does, called on the main thread by the NotificationController's
 * handler.
 */
public interface StatusBarListener {
    void addIcon(String slot, int index, int viewIndex, StatusBarIcon icon);

    /**
     * old is the icon the slot held before this change.
     */
    void updateIcon(String slot, int index, int viewIndex, StatusBarIcon old, StatusBarIcon icon);

    void removeIcon(String slot, int index, int viewIndex);

    void addNotification(IBinder key, StatusBarNotification notification);

    void updateNotification(IBinder key, StatusBarNotification notification);

    void removeNotification(IBinder key);

    void setDisableFlags(int state);

    void animateExpand();

    void animateCollapse();

    void addAppWidget(AppWidgetHostView view);

    void removeAppWidget();

    void removeBannerAdView();
}
