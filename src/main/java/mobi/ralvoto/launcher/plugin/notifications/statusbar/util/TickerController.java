/*
 * Keeps the notification on show at the head of entries, with one delayed post of run pending
 * while the queue is non-empty. addEntry starts the cycle only for the first entry; later entries
 * wait their turn. run, called by the timer or by removeEntry, drops the head and shows the next
 * entry.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.util;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;

import mobi.ralvoto.launcher.plugin.notifications.internal.StatusBarNotification;

/**
 * Shows queued notifications one after another, each for TICK_DELAY ms; subclasses draw them.
 * tickerStarting runs when the queue fills, tickerDone when it empties or is halted.
 */
public abstract class TickerController implements Runnable {
    private static final long TICK_DELAY = 3000;
    protected final Context context;
    private final ArrayList entries = new ArrayList();
    /**
     * new Handler() binds to the current thread's Looper, so the controller must be built on a
     * thread that has one; run and show execute there.
     */
    private final Handler handler = new Handler();

    public TickerController(Context context) {
        this.context = context;
    }

    public final void addEntry(StatusBarNotification notification) {
        entries.add(notification);
        // Only the first entry starts the cycle. While another is on show, the new one just waits.
        if (entries.size() == 1) {
            tickerStarting();
            show(notification);
            handler.postDelayed(this, TICK_DELAY);
        }
    }

    /**
     * Drops the queued entries of that notification; the one on show gives way at once.
     */
    public final void removeEntry(StatusBarNotification notification) {
        // Walks backwards so removing index i leaves the lower, unvisited indexes in place. For
        // example, in [A, B, A] removing A drops index 2, then index 0 through run, and B shows.
        for (int i = entries.size() - 1; i >= 0; i--) {
            StatusBarNotification n = (StatusBarNotification) entries.get(i);
            if (n.pkg.equals(notification.pkg) && n.id == notification.id) {
                if (i == 0) {
                    // Cancels the pending tick first, so run does not fire twice for one head.
                    handler.removeCallbacks(this);
                    run();
                } else {
                    entries.remove(i);
                }
            }
        }
    }

    public final void halt() {
        if (!entries.isEmpty()) {
            handler.removeCallbacks(this);
            entries.clear();
            tickerDone();
        }
    }

    /**
     * Moves on to the next entry.
     */
    @Override
    public final void run() {
        entries.remove(0);
        if (entries.isEmpty()) {
            tickerDone();
        } else {
            show((StatusBarNotification) entries.get(0));
            handler.postDelayed(this, TICK_DELAY);
        }
    }

    protected abstract void tickerStarting();

    protected abstract void show(StatusBarNotification notification);

    protected abstract void tickerDone();
}
