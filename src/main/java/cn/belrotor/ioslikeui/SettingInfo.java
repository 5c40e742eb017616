/*
 * Holds the fixed id and title of a settings row, plus a foot text that callers may change; for a
 * switch row the id is also the preference key.
 */
package cn.belrotor.ioslikeui;

/**
 * One row of a settings list: its id, its title and the text at its right (the foot).
 */
public class SettingInfo {
    private final String id;
    private final String title;
    /**
     * Null until setFoot is called; the row then shows empty foot text.
     */
    private String foot;

    public SettingInfo(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getFoot() {
        return foot;
    }

    public void setFoot(String foot) {
        this.foot = foot;
    }
}
