/*
 * Posted task that calls updateStatus on the tracking view's listener, reading the listener only
 * when it runs.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

final class UpdateStatusTask
    implements Runnable
{

    final TrackingView trackingView;

    UpdateStatusTask( TrackingView trackingView)
    {
        super();
        this.trackingView = trackingView;
    }

    @Override
    public final void run()
    {
        trackingView.listener.updateStatus();
    }
}
