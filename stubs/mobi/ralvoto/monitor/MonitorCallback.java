// Stand-in for the maker's monitor library: told when the foreground package changes.
package mobi.ralvoto.monitor;

public interface MonitorCallback {
    void onPackageChanged(String oldPackage, String newPackage);
}
