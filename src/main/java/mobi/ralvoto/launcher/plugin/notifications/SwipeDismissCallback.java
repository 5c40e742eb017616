/*
 * Callbacks for swiping children away: find the touched child and its content view, check whether
 * it may be dismissed, and report drag start, cancel and dismissal.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.view.MotionEvent;
import android.view.View;

public interface SwipeDismissCallback {
  View getChildAtPosition(MotionEvent ev);
  View getChildContentView(View v);
  boolean canChildBeDismissed(View v);
  void onBeginDrag(View v);
  void onDragCancelled(View v);
  void onChildDismissed(View v);
}
