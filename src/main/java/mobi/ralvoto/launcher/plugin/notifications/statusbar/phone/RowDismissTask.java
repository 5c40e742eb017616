package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import android.view.View;

/**
 * Animates one row out at the given slide speed.
 */
final class RowDismissTask
    implements Runnable
{
    final DismissRunnable dismissRunnable;

    final View row;
    final int slide;

    RowDismissTask( DismissRunnable dismissrunnable, View view1, int i)
    {
        super();
        dismissRunnable = dismissrunnable;
        row = view1;
        slide = i;
    }

    @Override
    public final void run()
    {
        dismissRunnable.statusBar.notificationRows.dismissRowAnimated(row, slide);
    }
}
