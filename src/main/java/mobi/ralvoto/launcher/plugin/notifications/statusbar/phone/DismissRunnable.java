/*
 * Starts a staggered dismissal: it turns off view removal, stores a DismissTask as the pending
 * dismissal, posts one slide per row, and then posts PendingDismissTask to commit the batch.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

final class DismissRunnable
    implements Runnable
{

    final PhoneStatusBar statusBar;
    final DismissType dismissType;
    final int count;
    final ArrayList rows;
    final String packageName;
    final int notificationId;
    final String tag;

    DismissRunnable( PhoneStatusBar statusBar, DismissType dismissType, int count, ArrayList rows, String packageName, int notificationId ,String tag)
    {
        super();
        this.statusBar = statusBar;
        this.dismissType = dismissType;
        this.count = count;
        this.rows = rows;
        this.packageName = packageName;
        this.notificationId = notificationId;
        this.tag = tag;
    }

    @Override
    public final void run()
    {
        statusBar.notificationRows.setViewRemoval(false);
        statusBar.pendingDismiss = new DismissTask(this);
        //moving speed
        int slide = ((View)rows.get(0)).getWidth() * 8;
        //start delay
        int delay = 0;
        int gap = 200;
        for(Iterator iterator = rows.iterator(); iterator.hasNext();){
        	View row = (View)iterator.next();
            statusBar.handler.postDelayed(new RowDismissTask(this, row, slide), delay) ;
            // Each gap shrinks by 20 ms down to a floor of 50, so three rows start at 0, 180 and
            // 340 ms, and the commit follows at 480 plus 225, which is 705 ms.
            gap = Math.max(50, gap - 20);
            delay+=gap;
        }
        statusBar.handler.postDelayed(new PendingDismissTask(this), delay + 200 + 25);
    }
}
