package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import android.util.Log;
import android.view.MotionEvent;

import mobi.ralvoto.launcher.plugin.notifications.widget.TouchEventListener;

/**
 * Forwards intercept checks to the shortcut toolbar when one exists.
 */
final class InterceptTouchListener
    implements TouchEventListener
{

    final PhoneStatusBar statusBar;

    InterceptTouchListener( PhoneStatusBar phonestatusbar)
    {
        super();
        statusBar = phonestatusbar;
    }

    @Override
    public final boolean handleTouch(MotionEvent motionevent)
    {
        boolean flag;
        if(statusBar.shortcutToolbar != null)
        {
            flag = statusBar.shortcutToolbar.onInterceptTouchEvent(motionevent);
            Log.d("ddd", (new StringBuilder("++++++==onInterceptTouchEvent()....ev=")).append(motionevent).append(" result=").append(flag).toString());
        } else
        {
            // With no toolbar, every event is intercepted.
            flag = true;
        }
        return flag;
    }
}
