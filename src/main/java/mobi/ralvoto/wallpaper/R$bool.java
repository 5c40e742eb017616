/*
 * Holds the single boolean resource ID, 2131558400, as a compile-time int constant.
 */
package mobi.ralvoto.wallpaper;

public final class R$bool
{
    public static final int config_hspa_data_distinguishable = 2131558400;
}
