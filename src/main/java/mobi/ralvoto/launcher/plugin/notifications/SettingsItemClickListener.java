/*
 * Routes clicks in the settings list by the clicked SettingInfo's id. The operator-name id opens
 * the operators dialog, and the page-background id opens NotifiPageBgSettingsActivity. Any other
 * id does nothing.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.belrotor.ioslikeui.SettingInfo;

final class SettingsItemClickListener implements AdapterView.OnItemClickListener {
  final NotificationsActivity activity;

  SettingsItemClickListener(NotificationsActivity activity) {
    this.activity = activity;
  }

  public final void onItemClick(AdapterView parent, View view,
      int position, long rowId) {
    SettingInfo item = (SettingInfo) parent
        .getItemAtPosition(position);
    String id = item.getId();
    // The resource string is the receiver of equals, so a null item id simply matches neither
    // branch.
    if (activity.getResources().getString(
        R.string.operates_name_key).equals(id)) {
      activity.showOperatorsDialog(activity);
    } else if (activity.getResources().getString(
        R.string.notification_page_bg_key).equals(id)) {
      activity.startActivity(new Intent(
          activity, NotifiPageBgSettingsActivity.class));
    }
  }
}
