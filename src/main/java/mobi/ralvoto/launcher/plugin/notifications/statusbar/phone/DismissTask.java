/*
 * Commits a batch dismissal after its row slides: it turns view removal back on in the rows
 * container, then has the status bar service and the notifications plugin clear whatever the
 * dismiss type covers.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import android.view.View;

import mobi.ralvoto.launcher.plugin.notifications.plugin.NotificationsPlugin;

final class DismissTask
    implements Runnable
{
	final DismissRunnable dismissRunnable;
    DismissTask( DismissRunnable dismissRunnable)
    {
        super();
        this.dismissRunnable=dismissRunnable;
    }

    @Override
    public final void run()
    {
            // Any exception below is dropped, which skips the remaining steps.
            try
            {
            	dismissRunnable.statusBar.notificationRows.setViewRemoval(true);
            	// DISMISS_ALL puts plugin clears for the packages of the first count title rows
            	// between the service's clear-all start and finish calls; the other two types use
            	// the stored package, and DISMISS_ROW also passes the id and tag.
            	switch (dismissRunnable.dismissType) {
				case DISMISS_ALL:
					dismissRunnable.statusBar.statusBarService.onClearAllStarted();
					for(int i=0; i<dismissRunnable.count;i++){
	        			View view=(View)dismissRunnable.rows.get(i);
	        			if(view instanceof NotificationRowTitle){
	    	        		String packageName=((NotificationRowTitle)view).getPackageName();
	    	        		NotificationsPlugin.clearPackageNotifications(dismissRunnable.statusBar.context,packageName);
	    	        	}
	            	}
					dismissRunnable.statusBar.statusBarService.onClearAllNotifications();
					break;
				case DISMISS_TITLE:
					dismissRunnable.statusBar.statusBarService.removeNotificationsFromPackage(dismissRunnable.packageName);
					NotificationsPlugin.clearPackageNotifications(dismissRunnable.statusBar.context,dismissRunnable.packageName);
					break;
				case DISMISS_ROW:
					dismissRunnable.statusBar.statusBarService.onNotificationClear(dismissRunnable.packageName, dismissRunnable.notificationId, dismissRunnable.tag);
					NotificationsPlugin.clearPackageNotifications(dismissRunnable.statusBar.context,dismissRunnable.packageName);
				default:
					break;
				}
            }
            catch(Exception exception)
            {
            }
    }
}
