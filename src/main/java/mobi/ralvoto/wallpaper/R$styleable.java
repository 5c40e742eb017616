/*
 * Attribute-id arrays, each paired with index constants that give an attribute's position in its
 * array; code passes an array to obtainStyledAttributes and reads the returned TypedArray at those
 * indexes.
 */
package mobi.ralvoto.wallpaper;

public final class R$styleable {
    public static final int[] CompoundButton = { 16843015 };
    public static final int CompoundButton_android_button = 0;
    /**
     * FrameLayout_foregroundGravity, index 1, selects 2130771979.
     */
    public static final int[] FrameLayout = { 2130771978, 2130771979, 2130771980, 2130771981 };
    public static final int FrameLayout_foreground = 0;
    public static final int FrameLayout_foregroundGravity = 1;
    public static final int FrameLayout_foregroundInsidePadding = 2;
    public static final int FrameLayout_measureAllChildren = 3;
    /**
     * Index constants follow array order, not listing order: KeyButtonView_keyCode at 0 reads
     * 2130771968, keyRepeat at 1 reads 2130771969, and glowBackground at 2 reads 2130771970.
     */
    public static final int[] KeyButtonView = { 2130771968, 2130771969, 2130771970 };
    public static final int KeyButtonView_glowBackground = 2;
    public static final int KeyButtonView_keyCode = 0;
    public static final int KeyButtonView_keyRepeat = 1;
    public static final int[] NotificationLinearLayout = { 2130771972 };
    public static final int NotificationLinearLayout_insetLeft = 0;
    public static final int[] NotificationRowLayout = { 2130771973, 2130771974 };
    public static final int NotificationRowLayout_rowHeight = 0;
    public static final int NotificationRowLayout_titleRowHeight = 1;
    public static final int[] ToggleSlider = { 2130771971 };
    public static final int ToggleSlider_text = 0;
    public static final int[] ViewAnimator = { 2130771975, 2130771976, 2130771977 };
    public static final int ViewAnimator_animateFirstView = 2;
    public static final int ViewAnimator_inAnimation = 0;
    public static final int ViewAnimator_outAnimation = 1;

    public R$styleable() {
    }
}
