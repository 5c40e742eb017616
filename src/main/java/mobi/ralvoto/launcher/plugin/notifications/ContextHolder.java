package mobi.ralvoto.launcher.plugin.notifications;

import android.content.Context;

/**
 * A class which holds a reference to a context.
 */
public abstract class ContextHolder {

    /**
     * The context which is held in this holder.
     */
    public Context context;

}
