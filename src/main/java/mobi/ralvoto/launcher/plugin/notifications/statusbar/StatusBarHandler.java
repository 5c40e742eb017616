/*
 * Runs controller messages on the handler's thread, turning each into calls on the controller's
 * StatusBarListener. The controller is held only weakly. Icon messages also keep the controller's
 * iconList in step: the low 16 bits of what hold the slot index and arg1 chooses set or remove, so
 * setting a filled slot becomes updateIcon and setting an empty one addIcon. Notification messages
 * carry either a bare token or a MessagePayload.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar;

import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.lang.ref.WeakReference;

import mobi.ralvoto.launcher.plugin.notifications.internal.StatusBarIcon;

final class StatusBarHandler extends Handler {
	WeakReference ownerRef;

	public StatusBarHandler(NotificationController owner) {
		this.ownerRef = new WeakReference(owner);
	}

	public final void handleMessage(Message msg) {
		NotificationController owner = (NotificationController) this.ownerRef.get();
		MessagePayload args;
		StatusBarListener listener;
		// The high 16 bits select the message type.
		switch (msg.what & 0xFFFF0000) {
		case 393216:
			// arg1 of 1 expands; any other value collapses.
			if (msg.arg1 == 1) {
				owner.listener.animateExpand();
			} else {
				owner.listener.animateCollapse();
			}
			break;
		case 327680:
			// arg1 holds the flags exactly as passed to the listener.
			owner.listener.setDisableFlags(msg.arg1);
			break;
		case 65536:
			{
				// The low 16 bits hold the icon index.
				int index = msg.what & 0xFFFF;
				// Looked up before the icon list changes below and passed to whichever listener
				// call follows.
				int viewIndex = owner.iconList.getViewIndex(index);
	            switch (msg.arg1) {
	            case 1:
	            {
	                StatusBarIcon icon = (StatusBarIcon) msg.obj;
	                StatusBarIcon oldIcon = owner.iconList.getIcon(index);
	                if (oldIcon == null) {
	                    // Add the icon.
	                    owner.iconList.setIcon(index, icon);
	                    owner.listener.addIcon(owner.iconList.getSlotName(index), index,
	                            viewIndex, icon);
	                } else {
	                    // Update the icon.
	                    owner.iconList.setIcon(index, icon);
	                    owner.listener.updateIcon(owner.iconList.getSlotName(index), index,
	                            viewIndex, oldIcon, icon);
	                }
	                break;
	            }
	            case 2:
	                // Removing an empty slot is ignored, with no listener call.
	                if (owner.iconList.getIcon(index) != null) {
	                    // Remove the icon.
	                    owner.iconList.removeIcon(index);
	                    owner.listener.removeIcon(owner.iconList.getSlotName(index), index,
	                            viewIndex);
	                }
	                break;
	            }
				break;
			}
		// The following message types are accepted but not handled.
		case 458752:
			listener = owner.listener;
			break;
		case 524288:
			listener = owner.listener;
			break;
		case 589824:
			listener = owner.listener;
			break;
		case 655360:
			listener = owner.listener;
			break;
		case NotificationController.MSG_REMOVE_NOTIFICATION:
			// Removals carry only the token in obj; adds and updates carry a MessagePayload with
			// token and notification.
			owner.listener.removeNotification((IBinder) msg.obj);
			break;
		case NotificationController.MSG_ADD_NOTIFICATION:
			args = (MessagePayload) msg.obj;
			owner.listener.addNotification(args.token, args.notification);
			break;
		case NotificationController.MSG_UPDATE_NOTIFICATION:
			args = (MessagePayload) msg.obj;
			owner.listener.updateNotification(args.token, args.notification);
			break;
		}
	}
}
