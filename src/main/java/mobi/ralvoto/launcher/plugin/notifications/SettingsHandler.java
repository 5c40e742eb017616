/*
 * Handles messages for the notifications settings screen through a weak reference, so a queued
 * message does not keep a closed activity reachable. A message whose what is 3 hides the loading
 * layout, shows the list and stops both loading animations. Other values do nothing.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

final class SettingsHandler extends Handler {
  WeakReference activityRef;

  public SettingsHandler(NotificationsSettingsActivity activity) {
    this.activityRef = new WeakReference(activity);
  }

  @Override
  public void handleMessage(Message msg) {
    NotificationsSettingsActivity activity = (NotificationsSettingsActivity) this.activityRef
        .get();
    // 界面已被回收时不再处理
    if (activity == null) {
      return;
    }
    switch (msg.what) {
    case 3:
      activity.contentLayout.setVisibility(View.GONE);
      activity.listView.setVisibility(View.VISIBLE);
      activity.loadingView1.clearAnimation();
      activity.loadingView2.clearAnimation();
      break;
    default:
      break;
    }
  }

}
