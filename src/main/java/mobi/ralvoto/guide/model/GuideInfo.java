/*
 * Holds a parsed guide: its status, the full guide URL that the online guide button opens, and the
 * apps to list. The activity and the icon runnable both read currentApp first. They read
 * dependencies and options only when dependencies is non-null. Version, locale and style have
 * setters only.
 */
package mobi.ralvoto.guide.model;

import java.util.List;

/**
 * A guide as the server serves it: the current app, the apps it needs and the optional ones.
 */
public final class GuideInfo {
    private String status;
    private String fullGuideUrl;
    private String version;
    private String locale;
    private String style;
    private AppInfo currentApp;
    /**
     * Raw lists whose items are cast to AppInfo when drawn and when their icons are fetched; null
     * dependencies hide both sections.
     */
    private List dependencies;
    private List options;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFullGuideUrl() {
        return fullGuideUrl;
    }

    public void setFullGuideUrl(String fullGuideUrl) {
        this.fullGuideUrl = fullGuideUrl;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public AppInfo getCurrentApp() {
        return currentApp;
    }

    public void setCurrentApp(AppInfo currentApp) {
        this.currentApp = currentApp;
    }

    public List getDependencies() {
        return dependencies;
    }

    public void setDependencies(List dependencies) {
        this.dependencies = dependencies;
    }

    public List getOptions() {
        return options;
    }

    public void setOptions(List options) {
        this.options = options;
    }
}
