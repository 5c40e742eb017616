// Stand-in for the maker's binder library: the binder that RalvotoStatusBarService returns;
// clients reach it through StatusBarRegistry.Stub.asInterface.
package mobi.ralvoto.remote;

public abstract class RemoteCallbackBase extends StatusBarRegistry.Stub {
}
