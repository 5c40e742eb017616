/*
 * Stops any method trace started through Debug, then has the status bar vibrate; the only state it
 * keeps is the status bar.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import android.os.Debug;

final class CollapseRunnable
    implements Runnable
{

    final PhoneStatusBar statusBar;

    CollapseRunnable( PhoneStatusBar statusBar)
    {
        super();
        this.statusBar = statusBar;
    }

    @Override
    public final void run()
    {
        Debug.stopMethodTracing();
        statusBar.vibrate();
    }
}
