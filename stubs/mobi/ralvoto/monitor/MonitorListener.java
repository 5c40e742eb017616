// Stand-in for the maker's monitor library: told of each notification the monitor receives.
package mobi.ralvoto.monitor;

import android.app.Notification;

public interface MonitorListener {
    void onNotification(String pkgName, Notification notification);
}
