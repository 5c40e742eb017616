/*
 * Holds one app's fields from the server plus its loaded icon drawable. The guide list reads the
 * title, description, icon and package name to draw a row and check installation. A download reads
 * the APK URL, title, version name and icon URL. The image URL, weight, install percent and type
 * have setters but no getters here.
 */
package mobi.ralvoto.guide.model;

import android.graphics.drawable.Drawable;

/**
 * An app the guide shows: the current app, a required or an optional one ("type").
 */
public final class AppInfo {
    /**
     * Checked against the PackageManager to decide whether the row shows "installed" or
     * "download".
     */
    private String packageName;
    private String title;
    private String description;
    private String iconUrl;
    private String imageUrl;
    private String weight;
    private String installPercent;
    /**
     * Null until an icon is set; the row then shows no image.
     */
    private Drawable icon;
    private String type;
    /**
     * Sent to apkDownLoaderService in the urlAPK extra when the row is clicked.
     */
    private String apkUrl;
    private String latestVersionName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setInstallPercent(String installPercent) {
        this.installPercent = installPercent;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getLatestVersionName() {
        return latestVersionName;
    }

    public void setLatestVersionName(String latestVersionName) {
        this.latestVersionName = latestVersionName;
    }
}
