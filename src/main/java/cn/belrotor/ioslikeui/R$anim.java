package cn.belrotor.ioslikeui;

/**
 * Each ID is 0x7F04nnnn: package 0x7F, type 0x04, then an entry index. For example, fade_in
 * 2130968576 = 0x7F040000 is entry 0.
 */
public final class R$anim {
    public static final int fade_in = 2130968576;
    public static final int fade_in_overshoot = 2130968577;
    public static final int fade_out = 2130968578;
    public static final int progress_round = 2130968579;
    public static final int push_down_in = 2130968580;
    public static final int push_down_out = 2130968581;
    public static final int push_up_in = 2130968582;
    public static final int push_up_out = 2130968583;
    public static final int quanquan = 2130968584;
    public static final int slide_down = 2130968585;
    public static final int translate_out = 2130968586;
}
