/*
 * Keeps the first shortcut toolbar's Bluetooth, Wi-Fi, mobile data and location buttons in step
 * with system broadcasts. Radio states come from the adapter and the Wi-Fi manager at receipt time
 * rather than from the intent, so the button matches the current state even when a broadcast
 * arrives late. Settled states re-enable the button and update its icon, while transitional or
 * unknown states go to the toolbar's disable method instead.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.util.Log;

final class StatusReceiver extends BroadcastReceiver
{

    final ShortcutToolbarFirstView toolbar;

    StatusReceiver(ShortcutToolbarFirstView toolbar)
    {
        super();
        this.toolbar = toolbar;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent)
    {
        // The action can be null; the final branch calls action.equals, so each earlier branch must
        // catch every action expected here.
        String action = intent.getAction();
        Log.v("ShortcutToolReceiver", (new StringBuilder("onReceive  ====================== action =")).append(action).toString());
        if(android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            int bluetoothState = toolbar.bluetoothAdapter.getState();
            Log.v("ShortcutToolReceiver", (new StringBuilder(" ====================== bluetoothState =")).append(bluetoothState).toString());
            // Only these four adapter states change the button; any other value leaves it
            // untouched.
            switch(bluetoothState)
            {
            case BluetoothAdapter.STATE_OFF:
                toolbar.bluetoothButton.setEnabled(true);
                toolbar.updateBluetoothIcon(false);
                break;
            case BluetoothAdapter.STATE_TURNING_ON:
                toolbar.disableBluetoothButton();
                break;
            case BluetoothAdapter.STATE_ON:
                toolbar.bluetoothButton.setEnabled(true);
                toolbar.updateBluetoothIcon(true);
                break;
            case BluetoothAdapter.STATE_TURNING_OFF:
                toolbar.disableBluetoothButton();
                break;
            default:
                break;
            }
        } else
        if(WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            int wifiState = toolbar.wifiManager.getWifiState();
            Log.v("ShortcutToolReceiver", (new StringBuilder(" ====================== wifiState =")).append(wifiState).toString());
            // Wi-Fi's unknown state is handled like the two transitions.
            switch(wifiState)
            {
            case WifiManager.WIFI_STATE_DISABLING:
                toolbar.disableWifiButton();
                break;
            case WifiManager.WIFI_STATE_DISABLED:
                toolbar.updateWifiIcon(false);
                toolbar.wifiButton.setEnabled(true);
                break;
            case WifiManager.WIFI_STATE_ENABLING:
                toolbar.disableWifiButton();
                break;
            case WifiManager.WIFI_STATE_ENABLED:
                toolbar.wifiButton.setEnabled(true);
                toolbar.updateWifiIcon(true);
                break;
            case WifiManager.WIFI_STATE_UNKNOWN:
                toolbar.disableWifiButton();
                break;
            default:
                break;
            }
        } else
        if(Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(action)) {
            // An airplane mode change refreshes only the data state; Bluetooth and Wi-Fi follow
            // their own broadcasts here.
            toolbar.updateDataState();
        } else
        if(action.equals(ShortcutToolbarFirstView.GPS_ENABLED_CHANGE_ACTION) || action.equals(ShortcutToolbarFirstView.GPS_FIX_CHANGE_ACTION) || action.equals(ShortcutToolbarFirstView.GPS_PROVIDERS_CHANGED))
        {
            // Each of the three location broadcasts leads to one reread of the current GPS state
            // through the context; the intents' extras are not used.
            toolbar.updateLocationIcon(ShortcutToolbarFirstView.getGpsState(context));
        }
    }
}
