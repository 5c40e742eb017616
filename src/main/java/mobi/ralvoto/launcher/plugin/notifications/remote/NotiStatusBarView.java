/*
 * A RelativeLayout for the panel's status strip whose only behavior is showing or hiding the
 * battery text.
 */
package mobi.ralvoto.launcher.plugin.notifications.remote;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import mobi.ralvoto.launcher.plugin.notifications.R;

/**
 * The panel's mini status bar: signal, clock, battery.
 */
public class NotiStatusBarView extends RelativeLayout {
    public NotiStatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setBatteryTextVisibility(int visibility) {
        // Takes View.VISIBLE, INVISIBLE or GONE; without a battery_textview child in the layout
        // this throws a NullPointerException.
        findViewById(R.id.battery_textview).setVisibility(visibility);
    }
}
