/*
 * Holds integer IDs for custom attribute names as compile-time constants, which javac inlines into
 * the classes that read them.
 */
package mobi.ralvoto.wallpaper;

public final class R$attr
{
    public static final int animateFirstView = 2130771977;
    public static final int foreground = 2130771978;
    public static final int foregroundGravity = 2130771979;
    public static final int foregroundInsidePadding = 2130771980;
    public static final int glowBackground = 2130771970;
    public static final int inAnimation = 2130771975;
    public static final int insetLeft = 2130771972;
    /**
     * keyCode takes the lowest value, 2130771968, and the IDs rise by one to measureAllChildren at
     * 2130771981, fourteen distinct values in all.
     */
    public static final int keyCode = 2130771968;
    public static final int keyRepeat = 2130771969;
    public static final int measureAllChildren = 2130771981;
    public static final int outAnimation = 2130771976;
    public static final int rowHeight = 2130771973;
    public static final int text = 2130771971;
    public static final int titleRowHeight = 2130771974;
}
