// Stand-in for the maker's helper library (org.ralvoto.uihelper): what runs on a first launch.
package org.ralvoto.uihelper.util;

public interface FirstLaunchCallback {
    void onFirstLaunch();
}
