/*
 * Dialog with the default theme that turns the back key into a status bar collapse; every other
 * key gets the normal dialog handling.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

final class ExpandedDialog extends Dialog
{

    final PhoneStatusBar statusBar;

    ExpandedDialog( PhoneStatusBar statusBar, Context context)
    {
        super(context, 0);
        this.statusBar = statusBar;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event)
    {
        boolean handled = true;
        boolean down = event.getAction()==KeyEvent.ACTION_DOWN;
        switch(event.getKeyCode()){
		// Back is consumed on both press and release, but only the release collapses, so one press
		// collapses once.
		case KeyEvent.KEYCODE_BACK:
			if (!down)
				statusBar.animateCollapse();
			break;
		default:
			handled = super.dispatchKeyEvent(event);
		}
        return handled;
    }

}
