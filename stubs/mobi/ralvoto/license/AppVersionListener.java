// Stand-in for the maker's licence SDK: told which version the licence allows (see LicenseManager).
package mobi.ralvoto.license;

public interface AppVersionListener {
    void switchToNormalVersion();

    void switchToFreeVersion();
}
