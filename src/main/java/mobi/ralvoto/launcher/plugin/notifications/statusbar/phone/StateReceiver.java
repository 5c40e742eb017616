/*
 * Keeps the second shortcut toolbar's Bluetooth, Wi-Fi and mobile data icons in step with system
 * broadcasts. For radio broadcasts it ignores the intent's extras and asks the adapter or Wi-Fi
 * manager for its current state, so a late broadcast still shows the latest state. Settled states
 * re-enable the icon and set it on or off, transitional states show it as unavailable, and an
 * airplane mode change only refreshes the mobile data icon.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.util.Log;

final class StateReceiver extends BroadcastReceiver
{

    final ShortcutToolbarSecondView toolbar;

    StateReceiver(ShortcutToolbarSecondView toolbar)
    {
        super();
        this.toolbar = toolbar;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // The action may be null; each comparison puts the constant first, so a null action
        // matches nothing and is ignored.
        String action = intent.getAction();
        Log.v("ShortcutToolReceiver", (new StringBuilder("onReceive  ====================== action =")).append(action).toString());
        if(android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            int bluetoothState = toolbar.bluetoothAdapter.getState();
            Log.v("ShortcutToolReceiver", (new StringBuilder(" ====================== bluetoothState =")).append(bluetoothState).toString());
            // Any adapter state other than off, on and the two transitions leaves the icon as it
            // is.
            switch(bluetoothState)
            {
            case BluetoothAdapter.STATE_OFF:
                toolbar.bluetoothIcon.setEnabled(true);
                toolbar.updateBluetoothIcon(false);
                break;
            case BluetoothAdapter.STATE_TURNING_ON:
                toolbar.showBluetoothUnavailable();
                break;
            case BluetoothAdapter.STATE_ON:
                toolbar.bluetoothIcon.setEnabled(true);
                toolbar.updateBluetoothIcon(true);
                break;
            case BluetoothAdapter.STATE_TURNING_OFF:
                toolbar.showBluetoothUnavailable();
                break;
            default:
                break;
            }
        } else
        if(WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            int wifiState = toolbar.wifiManager.getWifiState();
            Log.v("ShortcutToolReceiver", (new StringBuilder(" ====================== wifiState =")).append(wifiState).toString());
            // Wi-Fi's unknown state is handled like the enabling and disabling transitions.
            switch(wifiState)
            {
            case WifiManager.WIFI_STATE_DISABLING:
                toolbar.showWifiUnavailable();
                break;
            case WifiManager.WIFI_STATE_DISABLED:
                toolbar.updateWifiIcon(false);
                toolbar.wifiIcon.setEnabled(true);
                break;
            case WifiManager.WIFI_STATE_ENABLING:
                toolbar.showWifiUnavailable();
                break;
            case WifiManager.WIFI_STATE_ENABLED:
                toolbar.wifiIcon.setEnabled(true);
                toolbar.updateWifiIcon(true);
                break;
            case WifiManager.WIFI_STATE_UNKNOWN:
                toolbar.showWifiUnavailable();
                break;
            default:
                break;
            }
        } else
        if(Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(action))
            toolbar.refreshMobileDataIcon();
    }
}
