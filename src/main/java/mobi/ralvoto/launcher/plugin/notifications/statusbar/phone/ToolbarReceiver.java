/*
 * Keeps a shortcut toolbar view's Bluetooth, Wi-Fi and mobile data buttons in step with system
 * broadcasts, reading each radio's current state from its manager rather than from the intent.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.util.Log;

final class ToolbarReceiver extends BroadcastReceiver
{

    final ShortcutToolbarView toolbar;

    private ToolbarReceiver(ShortcutToolbarView shortcuttoolbarview)
    {
        super();
        toolbar = shortcuttoolbarview;
    }

    /**
     * The byte argument is never read; this constructor only forwards to the private one.
     */
    ToolbarReceiver( ShortcutToolbarView shortcuttoolbarview, byte byte0)
    {
        this(shortcuttoolbarview);
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        String s = intent.getAction();
        Log.v("ShortcutToolReceiver", (new StringBuilder("onReceive  ====================== action =")).append(s).toString());
        // The constant is compared first, so a null action matches no branch and is ignored.
        if(android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED.equals(s)) {
            int i = toolbar.bluetoothAdapter.getState();
            Log.v("ShortcutToolReceiver", (new StringBuilder(" ====================== bluetoothState =")).append(i).toString());
            // The cases are BluetoothAdapter's state values: 10 (off) and 12 (on) re-enable the
            // button and set its image, while 11 and 13 (turning on and turning off) disable it.
            switch(i)
            {
            case 10:
                toolbar.bluetoothButton.setEnabled(true);
                toolbar.setBluetoothImage(false);
                break;
            case 11:
                toolbar.disableBluetoothButton();
                break;
            case 12:
                toolbar.bluetoothButton.setEnabled(true);
                toolbar.setBluetoothImage(true);
                break;
            case 13:
                toolbar.disableBluetoothButton();
                break;
            default:
                break;
            }
        } else
        if(WifiManager.WIFI_STATE_CHANGED_ACTION.equals(s)) {
            int j = toolbar.wifiManager.getWifiState();
            Log.v("ShortcutToolReceiver", (new StringBuilder(" ====================== wifiState =")).append(j).toString());
            // These match WifiManager's states: 1 (disabled) and 3 (enabled) re-enable the button
            // and set its image, while 0 (disabling), 2 (enabling) and 4 (unknown) disable it.
            switch(j)
            {
            case 0:
                toolbar.disableWifiButton();
                break;
            case 1:
                toolbar.setWifiImage(false);
                toolbar.wifiButton.setEnabled(true);
                break;
            case 2:
                toolbar.disableWifiButton();
                break;
            case 3:
                toolbar.wifiButton.setEnabled(true);
                toolbar.setWifiImage(true);
                break;
            case 4:
                toolbar.disableWifiButton();
                break;
            default:
                break;
            }
        } else
        if(Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(s))
            toolbar.updateDataButton();
    }
}
