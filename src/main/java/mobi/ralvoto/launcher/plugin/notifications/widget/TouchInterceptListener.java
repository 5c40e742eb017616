/*
 * Single-method callback that is offered a MotionEvent and returns a boolean decision.
 */
package mobi.ralvoto.launcher.plugin.notifications.widget;

import android.view.MotionEvent;

public interface TouchInterceptListener {

	public boolean interceptTouch(MotionEvent e);
}
