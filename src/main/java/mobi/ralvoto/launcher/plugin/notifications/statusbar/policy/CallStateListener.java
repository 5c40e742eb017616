/*
 * Collapses the status bar when the phone starts ringing. It listens to call-state changes for a
 * NotificationReceiverController and reaches that controller's statusBar.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.policy;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

final class CallStateListener extends PhoneStateListener
{
    final NotificationReceiverController receiverController;

    CallStateListener(NotificationReceiverController receiverController)
    {
        super();
    	this.receiverController = receiverController;
    }

    public final void onCallStateChanged(int state, String incomingNumber)
    {
        switch(state)
        {
        // Only the ringing state collapses the bar; the idle and off-hook states fall through to
        // the superclass call.
        case TelephonyManager.CALL_STATE_RINGING:
        	receiverController.statusBar.animateCollapse();
            break;
        }
        super.onCallStateChanged(state, incomingNumber);
    }
}
