package cn.belrotor.ioslikeui;

/**
 * Single entry, ID 2131558400 = 0x7F0D0000.
 */
public final class R$bool {
    public static final int config_hspa_data_distinguishable = 2131558400;
}
