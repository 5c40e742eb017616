package cn.belrotor.ioslikeui;

/**
 * Attribute IDs are 0x7F01nnnn. keyCode 2130771968 = 0x7F010000 is entry 0, and the entries here
 * run from 0 to 13.
 */
public final class R$attr {
    public static final int animateFirstView = 2130771977;
    public static final int foreground = 2130771978;
    public static final int foregroundGravity = 2130771979;
    public static final int foregroundInsidePadding = 2130771980;
    public static final int glowBackground = 2130771970;
    public static final int inAnimation = 2130771975;
    public static final int insetLeft = 2130771972;
    public static final int keyCode = 2130771968;
    public static final int keyRepeat = 2130771969;
    public static final int measureAllChildren = 2130771981;
    public static final int outAnimation = 2130771976;
    public static final int rowHeight = 2130771973;
    public static final int text = 2130771971;
    public static final int titleRowHeight = 2130771974;
}
