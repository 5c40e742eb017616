/*
 * Starts the guide screen from the notifications activity when the first-launch callback fires. It
 * only builds and starts the intent and keeps no state.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.content.Intent;

import mobi.ralvoto.guide.Guide_Activity;
import org.ralvoto.uihelper.util.FirstLaunchCallback;

final class GuideStartListener implements FirstLaunchCallback {
  final NotificationsActivity activity;

  GuideStartListener(NotificationsActivity activity) {
    this.activity = activity;
  }

  public final void onFirstLaunch() {
    activity.startActivity(new Intent(activity, Guide_Activity.class));
  }
}
