/*
 * Opens the system accessibility settings screen when any row of the list is clicked. If starting
 * that screen throws, the general settings screen opens instead.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;

final class AccessibilityClickListener implements AdapterView.OnItemClickListener {
  final NotificationsActivity activity;

  AccessibilityClickListener(NotificationsActivity activity) {
    this.activity = activity;
  }

  public final void onItemClick(AdapterView parent, View view,
      int position, long id) {
    try {
      Intent serverSettings = new Intent(
          Settings.ACTION_ACCESSIBILITY_SETTINGS);
      activity.startActivity(serverSettings);
    } catch (Exception e) {
      Intent i = new Intent(Settings.ACTION_SETTINGS);
      activity.startActivity(i);
      e.printStackTrace();
    }
  }
}
