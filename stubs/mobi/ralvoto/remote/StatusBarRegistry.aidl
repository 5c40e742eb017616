// Stand-in for the maker's binder library: what RalvotoStatusBarService's binder offers its clients.
package mobi.ralvoto.remote;

import mobi.ralvoto.remote.NotificationCallback;

interface StatusBarRegistry {
    void registerCallback(NotificationCallback cb);
    void unregisterCallback(NotificationCallback cb);
}
