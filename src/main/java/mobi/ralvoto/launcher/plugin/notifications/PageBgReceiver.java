/*
 * On each received broadcast, reloads the page-background setting items from their resource array
 * and rebuilds the activity's list. When the open preference is off and there is more than one
 * item, the activity's select-background item is removed instead. In every case the activity then
 * sends a refresh broadcast.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PageBgReceiver extends BroadcastReceiver {
  final NotifiPageBgSettingsActivity activity;

  PageBgReceiver(NotifiPageBgSettingsActivity activity) {
    this.activity = activity;
  }

  /**
   * The byte argument is ignored; this constructor only delegates to the one-argument constructor.
   */
  PageBgReceiver(NotifiPageBgSettingsActivity activity,
      byte b) {
    this(activity);
  }

  public void onReceive(Context context, Intent intent) {
    activity.settingInfos = activity.settingsController
        .getSettingInfoList(R.array.notificationspagebgsettings);
    if (SystemUIApplication.readBooleanResPrefWithDefault(
        activity
            .getApplicationContext(), R.string.notifications_pagebg_open_key, false)) {
      activity.listContainer.genListView(activity.settingInfos);
    } else if (activity.settingInfos.size() > 1) {
      activity.removeSelectPagebgItem();
    } else {
      activity.listContainer.genListView(activity.settingInfos);
    }
    activity.sendRefreshBroadcast();
  }
}
