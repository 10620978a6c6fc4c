/*
 * Holds drawable resource ids as int compile-time constants, one field per drawable name, with no
 * state or behaviour beyond the values. Each value is 0x7F020000 plus an entry index, and the 55
 * fields, read in name order, take every value from 2130837504 to 2130837558 in turn.
 */
package com.pelmebex.core;

/**
 * Drawable ids, pinned in res/values/public.xml.
 */
public final class DrawableRes {
    /**
     * about is 2130837504, which is 0x7F020000: package 0x7F, type 0x02 and entry 0. Type 0x02
     * differs from the 0x0D used by ViewIds, so a drawable id here never equals a view id of the
     * same build.
     */
    public static final int about = 2130837504;
    /**
     * bg0, bg1, bg2, bg4, bg6 and bg7 take the six consecutive values 2130837505 to 2130837510.
     * Because 3 and 5 are skipped in the names but not in the values, bg4 is bg0 plus 3, not plus
     * 4, and the digit in a name cannot serve as an offset.
     */
    public static final int bg0 = 2130837505;
    public static final int bg1 = 2130837506;
    public static final int bg2 = 2130837507;
    public static final int bg4 = 2130837508;
    public static final int bg6 = 2130837509;
    public static final int bg7 = 2130837510;
    public static final int btn_3 = 2130837511;
    public static final int btn_4 = 2130837512;
    public static final int btn_title_bg = 2130837513;
    public static final int common_bg_titlebtn = 2130837514;
    public static final int common_round_bg = 2130837515;
    public static final int coupon_bg_used = 2130837516;
    public static final int delete_image = 2130837517;
    public static final int feature_btn_bg = 2130837518;
    public static final int flag_jinpai = 2130837519;
    public static final int flag_msg_quotes_after = 2130837520;
    public static final int flag_msg_quotes_before = 2130837521;
    public static final int flag_right = 2130837522;
    public static final int flag_tongpai = 2130837523;
    public static final int flag_wrong = 2130837524;
    public static final int flag_yinpai = 2130837525;
    public static final int ic_delete = 2130837526;
    public static final int ic_launcher = 2130837527;
    public static final int ic_lottery_default = 2130837528;
    public static final int ic_msg_tip = 2130837529;
    public static final int ic_point_normal = 2130837530;
    public static final int ic_point_pressed = 2130837531;
    public static final int ic_tab_rankindex = 2130837532;
    /**
     * icon (2130837533) and ic_launcher (2130837527) are separate drawables, and ViewIds.icon is a
     * third id, 2131558458, of the view type.
     */
    public static final int icon = 2130837533;
    public static final int icon_color = 2130837534;
    public static final int img_default = 2130837535;
    public static final int img_loading_text = 2130837536;
    public static final int img_more = 2130837537;
    public static final int item_bg = 2130837538;
    public static final int line = 2130837539;
    public static final int line9 = 2130837540;
    public static final int line_gray = 2130837541;
    public static final int more_feedback = 2130837542;
    public static final int more_master_yuce = 2130837543;
    public static final int more_share = 2130837544;
    public static final int more_support = 2130837545;
    public static final int more_tuisong = 2130837546;
    public static final int more_weixin = 2130837547;
    public static final int play_rule = 2130837548;
    public static final int rank_trend_down = 2130837549;
    public static final int rank_trend_equal = 2130837550;
    public static final int rank_trend_up = 2130837551;
    public static final int tab_1_d = 2130837552;
    public static final int tab_1_left = 2130837553;
    public static final int tab_1_middle = 2130837554;
    public static final int tab_1_right = 2130837555;
    public static final int tab_2_d = 2130837556;
    public static final int tab_bg_2 = 2130837557;
    /**
     * yao is 2130837558, which is 0x7F020036, entry 54 and the last value here, so the entries
     * this table covers are 0 to 54.
     */
    public static final int yao = 2130837558;
}
