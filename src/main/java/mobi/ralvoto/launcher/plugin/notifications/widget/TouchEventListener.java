/*
 * Single-method callback that receives a MotionEvent and returns a boolean result.
 */
package mobi.ralvoto.launcher.plugin.notifications.widget;

import android.view.MotionEvent;

public interface TouchEventListener {

	public boolean handleTouch(MotionEvent e);
}
