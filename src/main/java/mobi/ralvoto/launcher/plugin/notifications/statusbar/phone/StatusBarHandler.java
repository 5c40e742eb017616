/*
 * Runs status bar work posted as messages, choosing by message code among PhoneStatusBar's reveal,
 * animation, expand, collapse, visibility and icon-width methods.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class StatusBarHandler extends Handler
{
    /**
     * A weak reference, so queued messages do not keep the status bar from being garbage
     * collected.
     */
    WeakReference statusBarRef;

    public StatusBarHandler(PhoneStatusBar statusbar)
    {
        statusBarRef = new WeakReference(statusbar);
    }

    @Override
    public final void handleMessage(Message message)
    {
        PhoneStatusBar statusbar;
        statusbar = (PhoneStatusBar)statusBarRef.get();
        // Codes not listed here are ignored; for 1023 the value for updateStatusBarVisibility
        // arrives in arg1.
        switch(message.what)
        {
        default:
            break;

        case PhoneStatusBar.MSG_ANIMATE_REVEAL:
            statusbar.doRevealAnimation();
            break;

        case 1000: 
            statusbar.animateExpand();
            break;

        case 1001: 
            statusbar.animateCollapse();
            break;

        case PhoneStatusBar.MSG_ANIMATE:
            statusbar.doAnimation();
            break;

        case 1023: 
            PhoneStatusBar.updateStatusBarVisibility(statusbar, message.arg1);
            break;

        case 1024: 
            PhoneStatusBar.handleStatusIconsWidth(statusbar);
            break;

        case 1022: 
            // One pixel past the bar's height, which updateStatusBarVisibility leaves as it is.
            PhoneStatusBar.updateStatusBarVisibility(statusbar, 1 + statusbar.getStatusBarHeight());
            break;
        }
    }
}
