// Stand-in for the maker's binder library: a client of RalvotoStatusBarService, told of
// notifications and of foreground package changes. getPackageName() is the client's filter key.
package mobi.ralvoto.remote;

import android.app.Notification;

interface NotificationCallback {
    String getPackageName();
    void onNotification(String pkgName, in Notification notification);
    void onPackageChange(String oldPackage, String newPackage);
}
