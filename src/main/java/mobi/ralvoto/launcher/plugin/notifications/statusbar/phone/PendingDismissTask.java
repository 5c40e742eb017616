/*
 * Runs and then clears whatever dismissal the status bar has pending, and does nothing when none
 * is pending; a later batch may have replaced this batch's task.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

final class PendingDismissTask
    implements Runnable
{

    final DismissRunnable dismissRunnable;

    PendingDismissTask( DismissRunnable dismissRunnable)
    {
        super();
        this.dismissRunnable = dismissRunnable;
    }

    @Override
    public final void run()
    {
        if(dismissRunnable.statusBar.pendingDismiss != null)
        {
            dismissRunnable.statusBar.pendingDismiss.run();
            dismissRunnable.statusBar.pendingDismiss = null;
        }
    }
}
