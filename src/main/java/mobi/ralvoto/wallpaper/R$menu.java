/*
 * Holds the one menu resource id, activity_apitest, used when inflating that menu.
 */
package mobi.ralvoto.wallpaper;

public final class R$menu {
    public static final int activity_apitest = 2131623936;

    public R$menu() {
    }
}
