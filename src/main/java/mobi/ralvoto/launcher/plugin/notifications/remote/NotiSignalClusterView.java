/*
 * The panel's variant of the signal group: it keeps SignalClusterView's logic, with panelIcons
 * turned on so each indicator uses its panel drawable.
 */
package mobi.ralvoto.launcher.plugin.notifications.remote;

import android.content.Context;
import android.util.AttributeSet;

import mobi.ralvoto.launcher.plugin.notifications.statusbar.SignalClusterView;

/**
 * The signal group of the panel's mini status bar, drawn with the panel icons.
 */
public class NotiSignalClusterView extends SignalClusterView {
    public NotiSignalClusterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        panelIcons = true;
    }
}
