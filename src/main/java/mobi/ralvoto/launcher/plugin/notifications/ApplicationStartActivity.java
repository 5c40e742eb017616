/*
 * Invisible start-up activity: registers itself as the application's mainActivity, and calls
 * updateStatusBarVersion when the status_bar_show preference is true. It then finishes at once
 * without showing anything.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class ApplicationStartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((SystemUIApplication)getApplication()).mainActivity =this;
        final boolean status = SystemUIApplication.readBooleanResPref(ApplicationStartActivity.this, R.string.status_bar_show);
        if(status){
            ((SystemUIApplication)getApplication()).updateStatusBarVersion();
        }
        Log.e("test","TestActivity is finish ()  " + status);
        finish();
    }

}
