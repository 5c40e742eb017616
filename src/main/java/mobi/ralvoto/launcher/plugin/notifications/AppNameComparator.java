/*
 * Orders App entries by label text with String.compareTo, so the order is case-sensitive: "Zoo"
 * sorts before "apple" because uppercase letters have lower codes.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import java.util.Comparator;

import mobi.ralvoto.launcher.plugin.notifications.config.App;

public final class AppNameComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        App app1 = (App) o1;
        App app2 = (App) o2;
        return app1.getAppLabel().toString().compareTo(app2.getAppLabel().toString());
    }
}
