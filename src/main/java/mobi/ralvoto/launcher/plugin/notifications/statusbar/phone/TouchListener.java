/*
 * Hands each touch event to the shortcut toolbar's onTouchEvent and returns its answer, logging
 * the event and the result.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import android.util.Log;
import android.view.MotionEvent;

import mobi.ralvoto.launcher.plugin.notifications.widget.TouchInterceptListener;

final class TouchListener
    implements TouchInterceptListener
{

    final PhoneStatusBar statusBar;

    TouchListener( PhoneStatusBar statusBar)
    {
        super();
        this.statusBar = statusBar;
    }

    @Override
    public final boolean interceptTouch(MotionEvent event)
    {
        boolean handled;
        // With no toolbar the event is reported as not handled, whereas InterceptTouchListener
        // returns true in that case.
        if(statusBar.shortcutToolbar != null)
        {
            handled = statusBar.shortcutToolbar.onTouchEvent(event);
            Log.d("ddd", (new StringBuilder("++++++=onTouchEvent()....ev=")).append(event).append(" result=").append(handled).toString());
        } else
        {
            handled = false;
        }
        return handled;
    }
}
