/*
 * Posted task that runs PhoneStatusBar.memoryNotifications on its status bar when the queue
 * reaches it.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

final class DeferredUpdate
    implements Runnable
{

    final PhoneStatusBar statusBar;

    DeferredUpdate( PhoneStatusBar statusBar)
    {
        super();
        this.statusBar = statusBar;
    }

    @Override
    public final void run()
    {
        PhoneStatusBar.memoryNotifications(statusBar);
    }
}
