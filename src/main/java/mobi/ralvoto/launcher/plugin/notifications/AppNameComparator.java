package mobi.ralvoto.launcher.plugin.notifications;

import java.util.Comparator;

import mobi.ralvoto.launcher.plugin.notifications.config.App;

public final class AppNameComparator implements Comparator {
    @Override
    public final int compare(Object paramObject1, Object paramObject2) {
        App localApp1 = (App) paramObject1;
        App localApp2 = (App) paramObject2;
        return localApp1.getAppLabel().toString().compareTo(localApp2.getAppLabel().toString());
    }
}
