/*
 * A posted step of a batch dismissal that asks the rows container to animate one row away, using
 * the slide value computed by DismissRunnable.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import android.view.View;

final class RowDismissTask
    implements Runnable
{
    final DismissRunnable dismissRunnable;

    final View row;
    final int slide;

    RowDismissTask( DismissRunnable dismissRunnable, View row, int slide)
    {
        super();
        this.dismissRunnable = dismissRunnable;
        this.row = row;
        this.slide = slide;
    }

    @Override
    public final void run()
    {
        dismissRunnable.statusBar.notificationRows.dismissRowAnimated(row, slide);
    }
}
