package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import android.util.Log;
import android.view.MotionEvent;

import mobi.ralvoto.launcher.plugin.notifications.widget.TouchInterceptListener;

/**
 * Forwards touch events to the shortcut toolbar.
 */
final class TouchListener
    implements TouchInterceptListener
{

    final PhoneStatusBar statusBar;

    TouchListener( PhoneStatusBar phonestatusbar)
    {
        super();
        statusBar = phonestatusbar;
    }

    @Override
    public final boolean interceptTouch(MotionEvent motionevent)
    {
        boolean flag;
        if(statusBar.shortcutToolbar != null)
        {
            flag = statusBar.shortcutToolbar.onTouchEvent(motionevent);
            Log.d("ddd", (new StringBuilder("++++++=onTouchEvent()....ev=")).append(motionevent).append(" result=").append(flag).toString());
        } else
        {
            // With no toolbar, the event is reported as not consumed, unlike the intercept
            // listener, which returns true.
            flag = false;
        }
        return flag;
    }
}
