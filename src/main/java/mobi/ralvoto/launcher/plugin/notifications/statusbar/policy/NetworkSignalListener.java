/*
 * Passes telephony callbacks on to a NetworkController. Each callback first stores any new value
 * in the controller's fields, then calls the matching update methods, and calls refreshViews last
 * so the views redraw from the state just stored. Signal, service, data-connection and
 * data-activity events each run a different set of updates.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.policy;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

final class NetworkSignalListener extends PhoneStateListener
{

    final NetworkController networkController;

    NetworkSignalListener(NetworkController networkController)
    {
        super();
        this.networkController = networkController;
    }

    public final void onSignalStrengthsChanged(SignalStrength signalStrength)
    {
        networkController.signalStrength = signalStrength;
        networkController.updateSignalStrength();
        networkController.refreshViews();
    }

    public final void onServiceStateChanged(ServiceState serviceState)
    {
        networkController.serviceState = serviceState;
        // A service-state change affects both the signal and the data type, so all three updates
        // run before the redraw.
        networkController.updateSignalStrength();
        networkController.updateDataNetType();
        networkController.updateDataIcon();
        networkController.refreshViews();
    }

    public final void onCallStateChanged(int state, String incomingNumber)
    {
        // A call-state change stores no value; the controller decides whether a redraw is needed.
        if(networkController.shouldUpdateOnCallState())
        {
            networkController.updateSignalStrength();
            networkController.refreshViews();
        }
    }

    public final void onDataConnectionStateChanged(int state, int networkType)
    {
        networkController.dataState = state;
        networkController.dataNetworkType = networkType;
        networkController.updateDataNetType();
        networkController.updateDataIcon();
        networkController.refreshViews();
    }

    public final void onDataActivity(int direction)
    {
        networkController.updateDataIcon();
        networkController.refreshViews();
    }
}
