/*
 * Runs screen-on and screen-off work on the main message queue. NotificationReceiverController
 * posts the message codes 1000 and 1001, and each case touches the battery and network controllers
 * only if their setters have been called.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.policy;

import android.os.Handler;
import android.os.Message;

final class ControllerUpdateHandler extends Handler
{

    final NotificationReceiverController receiverController;

    ControllerUpdateHandler(NotificationReceiverController receiverController)
    {
        super();
        this.receiverController = receiverController;
    }

    public final void handleMessage(Message msg)
    {
        switch(msg.what)
        {
        default:
            break;

        // Code 1000 is sent at once when the screen turns on.
        case 1000: 
            if(receiverController.batteryController != null)
            	receiverController.batteryController.resetClock();
            if(receiverController.networkController != null)
            	receiverController.networkController.onScreenOn();
            break;

        // Code 1001 arrives five seconds after the screen turns off, unless a screen-on event
        // removed it first.
        case 1001: 
            if(receiverController.batteryController != null)
                receiverController.batteryController.unregisterSelf();
            if(receiverController.networkController != null)
            	receiverController.networkController.onScreenOff();
            break;
        }
    }
}
