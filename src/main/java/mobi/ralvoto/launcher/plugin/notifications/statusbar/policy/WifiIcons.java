/*
 * Holds two parallel tables of wifi drawables, one for notifications and one for the status bar,
 * indexed the same way so one index selects matching icons.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.policy;

import mobi.ralvoto.launcher.plugin.notifications.R;

final class WifiIcons
{

    static final int wifiNotificationIcons[] = {
        R.drawable.stat_noti_wifi_signal_0, R.drawable.stat_noti_wifi_signal_0_fully, R.drawable.stat_noti_wifi_signal_2_fully, R.drawable.stat_noti_wifi_signal_2_fully, R.drawable.stat_noti_wifi_signal_4_fully
    };
    static final int wifiStatusIcons[] = {
        R.drawable.stat_sys_wifi_signal_0, R.drawable.stat_sys_wifi_signal_0_fully, R.drawable.stat_sys_wifi_signal_2_fully, R.drawable.stat_sys_wifi_signal_2_fully, R.drawable.stat_sys_wifi_signal_4_fully
    };
    static final int wifiIconCount;

    static 
    {
        // Equals 5, taken from the status table's length; the notification table has the same
        // length, so the count fits both.
        wifiIconCount = wifiStatusIcons.length;
    }
}
