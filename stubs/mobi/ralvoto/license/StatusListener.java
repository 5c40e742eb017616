// Stand-in for the maker's licence SDK: the app's lifecycle callbacks (see LicenseManager).
package mobi.ralvoto.license;

public interface StatusListener {
    void onLifecycleEnd();

    void onRegistered();
}
