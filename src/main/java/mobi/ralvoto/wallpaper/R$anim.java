/*
 * Holds integer IDs for animation resources as compile-time constants. javac copies each value
 * into any class that reads it, and the eleven values run without gaps from 2130968576 to
 * 2130968586.
 */
package mobi.ralvoto.wallpaper;

public final class R$anim
{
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
