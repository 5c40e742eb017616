/*
 * Forwards license version switches to the notifications activity. The normal-version callback
 * calls switchToNormal and the free-version callback calls switchToFree, each after an info log
 * line.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.util.Log;

import mobi.ralvoto.license.AppVersionListener;

final class VersionSwitchListener2 implements AppVersionListener {
  final NotificationsActivity activity;

  VersionSwitchListener2(NotificationsActivity activity) {
    this.activity = activity;
  }

  public final void switchToNormalVersion() {
    // 切换到标准版处理
    Log.i("yhy",
        " NotificationsActivity   switchToNormalVersion is called");
    activity.switchToNormal();
  }

  public final void switchToFreeVersion() {
    // 切换到免费版处理
    Log.i("yhy", " NotificationsActivity   switchToFreeVersion is called");
    activity.switchToFree();
  }
}
