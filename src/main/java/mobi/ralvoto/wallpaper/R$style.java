/*
 * Integer ids for the app's style and theme resources, passed where Android expects a style, such
 * as setTheme or a dialog's theme argument. The 20 values cover 2131230720 to 2131230739 with none
 * repeated, but the listing is by name, so AppBaseTheme is 2131230720 and Clock, listed third, is
 * 2131230733.
 */
package mobi.ralvoto.wallpaper;

public final class R$style {
    public static final int AppBaseTheme = 2131230720;
    public static final int AppTheme = 2131230721;
    public static final int Clock = 2131230733;
    public static final int IPhoneAlertDialogWindowAnim = 2131230731;
    public static final int IPhoneDialog = 2131230730;
    /**
     * A dot in a resource style name becomes an underscore in its field name, so the underscore
     * here does not appear in how the style is referenced in resource XML.
     */
    public static final int Theme_Transparent = 2131230722;
    public static final int WorkspaceIcon = 2131230728;
    public static final int WorkspaceIcon_Portrait = 2131230729;
    public static final int alert_custom_dialog = 2131230732;
    public static final int custom_dialog = 2131230724;
    public static final int fm_dialog = 2131230736;
    public static final int license_IPhoneDialog = 2131230727;
    public static final int main_theme = 2131230738;
    public static final int rotation_load_dialog = 2131230723;
    public static final int sb_sb_text_clear = 2131230735;
    public static final int sb_sb_text_signal = 2131230734;
    public static final int setting_text_style = 2131230737;
    public static final int temp_theme = 2131230739;
    public static final int titleLayoutStyle = 2131230725;
    public static final int titleTextStyle = 2131230726;

    public R$style() {
    }
}
