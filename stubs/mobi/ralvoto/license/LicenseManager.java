// Stand-in for the maker's licence SDK. It stands for a licence server that always refuses: no
// key, setting, date or start passes it, and every check ends by telling the version listeners to
// switch to the free version.
package mobi.ralvoto.license;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LicenseManager {
    private static LicenseManager instance;
    private final List<AppVersionListener> versionListeners = new ArrayList<AppVersionListener>();

    private LicenseManager() {
    }

    /** One instance per process; the context is not needed, so a later call may pass null. */
    public static synchronized LicenseManager getInstance(Context context) {
        if (instance == null) {
            instance = new LicenseManager();
        }
        return instance;
    }

    /** Never told: a refusing server neither registers nor ends the app. */
    public void addStatusListener(StatusListener listener) {
    }

    public void registerListener(AppVersionListener listener) {
        versionListeners.add(listener);
    }

    public void unregisterListener(AppVersionListener listener) {
        versionListeners.remove(listener);
    }

    public boolean isLicensed() {
        return false;
    }

    public void start() {
        refuse();
    }

    public void validate() {
        refuse();
    }

    public void checkLicense() {
        refuse();
    }

    private void refuse() {
        for (AppVersionListener listener : new ArrayList<AppVersionListener>(versionListeners)) {
            listener.switchToFreeVersion();
        }
    }
}
