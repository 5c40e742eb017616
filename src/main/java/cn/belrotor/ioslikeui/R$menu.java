/*
 * Holds the single menu resource ID, 0x7F0E0000, entry 0 of its type.
 */
package cn.belrotor.ioslikeui;

public final class R$menu {
    public static final int activity_apitest = 2131623936;
}
