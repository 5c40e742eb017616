/*
 * Opens a fixed license agreement address in whatever activity handles ACTION_VIEW when the view
 * is clicked.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class EulaClickListener implements View.OnClickListener {
    final AboutUsActivity activity;

    EulaClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The NEW_TASK flag added below makes the viewer start in a task of its own rather than on
        // top of this activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://3g.vendor-mobile.example/index.php/tools/eula.php"));
        // If the page cannot be opened, the failure is only logged.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            this.activity.startActivity(intent);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
