/*
 * On click, saves the text typed in the operator-name field under the "operates_setting"
 * preference. It writes only if the text differs from the value the field started with. commit
 * writes synchronously on the calling thread.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

final class OperatesSaveClickListener implements View.OnClickListener {
  final NotificationsActivity activity;
  final EditText inputField;
  final String originalValue;
  final SharedPreferences prefs;

  OperatesSaveClickListener(NotificationsActivity activity, EditText editText,
      String originalValue, SharedPreferences preferences) {
    this.activity = activity;
    inputField = editText;
    this.originalValue = originalValue;
    prefs = preferences;
  }

  public final void onClick(View v) {
    String operatesName = inputField.getText().toString();
    if (!operatesName.equals(originalValue)) {
      prefs.edit().putString("operates_setting", operatesName).commit();
    }
  }
}
