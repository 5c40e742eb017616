/*
 * Handles taps on the page background settings list. Only the row whose id matches the picture key
 * opens the system image picker for a result; other rows do nothing here.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import cn.belrotor.ioslikeui.SettingInfo;

final class PageBgItemClickListener implements AdapterView.OnItemClickListener {
  final NotifiPageBgSettingsActivity activity;

  PageBgItemClickListener(NotifiPageBgSettingsActivity activity) {
    this.activity = activity;
  }

  /**
   * The picture row asks for an image; onActivityResult crops or saves it.
   */
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    // The row is found by its SettingInfo id against the key resource string, not by its position.
    if (activity.getString(R.string.notifications_select_pagebg_key).equals(((SettingInfo) parent.getItemAtPosition(position)).getId())) {
      // The picked image comes back to the activity's onActivityResult under request code 1234.
      activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1234);
    }
  }
}
