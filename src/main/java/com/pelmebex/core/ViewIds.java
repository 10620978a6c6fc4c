/*
 * Maps each android:id name used by the app's views to its int resource id, as a bare table of
 * literals with no methods and no shared state. A field is read by name and yields the id given to
 * that view, so the only link between fields is their numeric order. Ids whose names belong
 * together often hold consecutive values even where their names sort far apart, and many
 * near-identical names are distinct ids. The notes below record those runs and pairs so that a
 * change can be checked against its neighbours.
 */
package com.pelmebex.core;

/**
 * Holds the view id constants for this package, one public static final int per android:id name in
 * the app's layouts, menus and merged library resources. Every value is 0x7F0D0000 plus an entry
 * index: the lowest, normal, is 2131558400 (0x7F0D0000), and the highest, follow_btn, is
 * 2131559249 (0x7F0D0351). All of them share the package byte 0x7F and type byte 0x0D, so any int
 * outside that range did not come from this table. The resource compiler assigns the values on
 * each build, so a value must never be stored, sent or persisted as if it kept its meaning across
 * builds. Because the fields are static final constants, javac copies each value into every class
 * that reads it. A value edited here reaches callers only when those callers are recompiled too,
 * and only these constants can serve as switch case labels.
 */
public final class ViewIds {
    /**
     * Worked example of the id layout: 2131558508 is 0x7F0D006C, which is package 0x7F, type 0x0D
     * and entry 0x006C (108). Fields are listed in ASCII name order, so backBtn comes before
     * back_btn. Values follow a different order, so a field's position never hints at its value.
     */
    public static final int above_indicator = 2131558508;
    /**
     * above_pager is 2131558509, entry 109, one above above_indicator at 2131558508. Being
     * adjacent says nothing about the views themselves, so each still needs its own lookup by
     * name.
     */
    public static final int above_pager = 2131558509;
    /**
     * The action_bar names are scattered through the low entries. action_bar_activity_content is
     * 2131558430 (entry 30), action_bar_root 2131558442, action_bar_container 2131558443,
     * action_bar 2131558444 and action_bar_overlay_layout 2131558447. action_context_bar,
     * split_action_bar and top_action_bar fill 2131558445, 2131558446 and 2131558448, and
     * action_bar_title and action_bar_subtitle are 2131558450 and 2131558451.
     */
    public static final int action_bar = 2131558444;
    public static final int action_bar_activity_content = 2131558430;
    public static final int action_bar_container = 2131558443;
    public static final int action_bar_overlay_layout = 2131558447;
    public static final int action_bar_root = 2131558442;
    public static final int action_bar_subtitle = 2131558451;
    public static final int action_bar_title = 2131558450;
    public static final int action_context_bar = 2131558445;
    public static final int action_menu_divider = 2131558431;
    public static final int action_menu_presenter = 2131558432;
    public static final int action_mode_close_button = 2131558452;
    public static final int activity_chooser_view_content = 2131558453;
    /**
     * add_btn (2131558765) and addsub (2131558571) are separate ids. add_btn sits between
     * layout_recommend_redblue (2131558764) and seeks_title (2131558766).
     */
    public static final int add_btn = 2131558765;
    public static final int addsub = 2131558571;
    public static final int adshow_view = 2131558960;
    public static final int agreementTextView = 2131558706;
    /**
     * Names such as always, never, ifRoom, withText and collapseActionView, and nearby ones such
     * as showHome, homeAsUp and listMode, are ids in this table like any other. The int here is an
     * id entry and not the value any attribute takes. Code that needs an attribute's enum or flag
     * value cannot use these constants for it.
     */
    public static final int always = 2131558417;
    /**
     * The app_ fields form a run from 2131558896 to 2131558903 whose order differs from the names.
     * app_name_title is lowest at 2131558896, followed by app_logo, app_logo_province, app_name,
     * app_version, app_size, app_need_size and app_progress at 2131558903. help_title (2131558894)
     * and m_background (2131558895) sit just below the run.
     */
    public static final int app_logo = 2131558897;
    public static final int app_logo_province = 2131558898;
    /**
     * app_name is an id of type 0x0D. Any string, drawable or other resource sharing the name
     * carries a different type byte, so this int does not identify it.
     */
    public static final int app_name = 2131558899;
    public static final int app_name_title = 2131558896;
    public static final int app_need_size = 2131558902;
    public static final int app_progress = 2131558903;
    public static final int app_size = 2131558901;
    public static final int app_version = 2131558900;
    public static final int arraw_view = 2131558817;
    /**
     * b0 to b5 hold six consecutive values, 2131559069 to 2131559074, which follow straight after
     * r9. This run is only how this build happened to assign them. Looking them up as b0 + i works
     * today, but nothing keeps the run together once ids are added or removed, so a list of the
     * named constants is the form that survives a rebuild.
     */
    public static final int b0 = 2131559069;
    public static final int b1 = 2131559070;
    public static final int b2 = 2131559071;
    public static final int b3 = 2131559072;
    public static final int b4 = 2131559073;
    public static final int b5 = 2131559074;
    /**
     * backBtn, back_btn and btn_back are three separate ids (2131558506, 2131558692, 2131558544).
     * findViewById matches only the one that the inflated layout declares, and passing one of the
     * others returns null rather than a near match.
     */
    public static final int backBtn = 2131558506;
    public static final int back_btn = 2131558692;
    public static final int banner_layout = 2131559006;
    public static final int beginning = 2131558412;
    /**
     * blue_des (2131558846), blues_layout (2131558847) and recommend_des (2131558848) follow
     * issue_des (2131558844) and time_des (2131558845). blue_title_layout is far off at
     * 2131558708, and bluenum1 and bluenum2 lie at 2131559031 and 2131559032.
     */
    public static final int blue_des = 2131558846;
    public static final int blue_title_layout = 2131558708;
    public static final int bluenum1 = 2131559031;
    public static final int bluenum2 = 2131559032;
    public static final int blues_layout = 2131558847;
    /**
     * bottom and top are entries 24 and 25 (2131558424 and 2131558425), beside other low
     * single-word names. left is 2131558572 and right is 2131558510, so the four side names do not
     * form a run and none can be reached from another by arithmetic.
     */
    public static final int bottom = 2131558424;
    public static final int bottom_des_layout = 2131558751;
    public static final int bottom_layout = 2131558701;
    /**
     * The number in these names is not the value, and the ids even run the other way. btn_33 is
     * 2131558717, btn_17 is 2131558718, btn_9 is 2131558719 and btn_1 is 2131558720. Any count
     * these buttons stand for has to be mapped from the id in code.
     */
    public static final int btn_1 = 2131558720;
    public static final int btn_17 = 2131558718;
    public static final int btn_33 = 2131558717;
    public static final int btn_9 = 2131558719;
    /**
     * The comment and praise controls run from 2131558953 to 2131558958 in this order:
     * btn_all_comment, btn_comment_layout, btn_comment_text, btn_praise_layout, btn_praise_icon,
     * btn_praise_text. comments_layout (2131558959), comment_layout (2131558963) and comment
     * (2131558570) are three further separate ids.
     */
    public static final int btn_all_comment = 2131558953;
    public static final int btn_back = 2131558544;
    /**
     * btn_boy, flag_boy, btn_girl and flag_girl interleave as 2131558526, 2131558527, 2131558528
     * and 2131558529, so each button is directly followed by its flag id. layout_head starts the
     * next run at 2131558530.
     */
    public static final int btn_boy = 2131558526;
    public static final int btn_cancel = 2131558585;
    public static final int btn_comment_layout = 2131558954;
    public static final int btn_comment_text = 2131558955;
    /**
     * btn_exchange (2131558486) and exchange_btn (2131558624) are distinct ids, as are
     * input_exchange (2131558485) and exchange_input (2131558623). Swapping the word order in a
     * lookup reaches a different view or none.
     */
    public static final int btn_exchange = 2131558486;
    public static final int btn_forget = 2131558525;
    /**
     * btn_get_code is 2131559247, entry 847, and is not reginfo_btn_get_code (2131558814). It
     * comes after input0 and input1 (2131559245 and 2131559246) and before fans_btn and follow_btn
     * (2131559248 and 2131559249), which end the table.
     */
    public static final int btn_get_code = 2131559247;
    public static final int btn_girl = 2131558528;
    public static final int btn_invite = 2131558480;
    public static final int btn_layout = 2131559003;
    /**
     * layout_login, edit_phone, edit_password, btn_login and layout_split run from 2131558672 to
     * 2131558676, and weixinBtn, qqBtn and weiboBtn continue at 2131558677 to 2131558679.
     */
    public static final int btn_login = 2131558675;
    public static final int btn_more = 2131558545;
    /**
     * btn_my_coin, btn_trade_detail, btn_my_nums and btn_plans run from 2131558546 to 2131558549
     * in that order, so btn_trade_detail falls between the two my_ buttons. opt_btn (2131558543),
     * btn_back (2131558544) and btn_more (2131558545) lead into the run, and settings_layout
     * follows at 2131558550.
     */
    public static final int btn_my_coin = 2131558546;
    public static final int btn_my_nums = 2131558548;
    public static final int btn_myzone = 2131559012;
    public static final int btn_ok = 2131558521;
    public static final int btn_opt = 2131558961;
    public static final int btn_option_more = 2131558947;
    public static final int btn_order = 2131558977;
    public static final int btn_plans = 2131558549;
    public static final int btn_praise_icon = 2131558957;
    public static final int btn_praise_layout = 2131558956;
    public static final int btn_praise_text = 2131558958;
    public static final int btn_publish = 2131558671;
    /**
     * btn_myzone, btn_refresh and btn_top are 2131559012, 2131559013 and 2131559014. btn_refresh
     * is a different id from refreshBtn (2131558507), and btn_top is different from top
     * (2131558425) and top_layout (2131558479).
     */
    public static final int btn_refresh = 2131559013;
    public static final int btn_replay = 2131558943;
    public static final int btn_sale = 2131558837;
    public static final int btn_select_photo = 2131558518;
    public static final int btn_send = 2131558660;
    public static final int btn_sign = 2131558482;
    /**
     * The photo picker ids run v_select_pics 2131558515, layout_select_pics 2131558516,
     * btn_take_photo 2131558517 and btn_select_photo 2131558518. In value, take comes before
     * select, which is the opposite of their name order.
     */
    public static final int btn_take_photo = 2131558517;
    public static final int btn_top = 2131559014;
    public static final int btn_trade_detail = 2131558547;
    public static final int btn_tuhao = 2131558838;
    public static final int btns_layout = 2131558584;
    public static final int btns_mid_split = 2131558586;
    public static final int btns_split_line = 2131558583;
    public static final int buy = 2131558503;
    /**
     * cancel (2131558561), btn_cancel (2131558585), umeng_common_rich_notification_cancel
     * (2131559218) and umeng_update_id_cancel (2131559243) are four unrelated ids. A comparison
     * against one of them does not match clicks on the others.
     */
    public static final int cancel = 2131558561;
    /**
     * category_line, category_line1 and category_line2 are 2131558807, 2131558835 and 2131558839.
     * The suffix digits do not mark steps of a run, since category_titles, btn_sale and btn_tuhao
     * take 2131558836 to 2131558838 between the last two.
     */
    public static final int category_line = 2131558807;
    public static final int category_line1 = 2131558835;
    public static final int category_line2 = 2131558839;
    public static final int category_name = 2131559113;
    public static final int category_title = 2131558806;
    public static final int category_titlebar = 2131559112;
    public static final int category_titles = 2131558836;
    public static final int category_type_layout = 2131558799;
    public static final int category_types_layout = 2131559118;
    public static final int category_view = 2131559114;
    /**
     * The categrory_ spelling is the exact name declared in the layout XML, and both spellings
     * appear in this table: categrory_title is 2131558777, while category_title is a separate id,
     * 2131558806. The same holds for emprty_fill, arraw_view, downlaod_progress_horizontal and
     * payalbe_list. Renaming one of these means changing the XML and every caller together, since
     * this table is rebuilt from the XML names.
     */
    public static final int categrory_others = 2131558783;
    public static final int categrory_others_layout = 2131558785;
    public static final int categrory_result = 2131558776;
    public static final int categrory_score_all_layout = 2131558780;
    public static final int categrory_score_all_title = 2131558779;
    public static final int categrory_score_latest_layout = 2131558782;
    public static final int categrory_score_latest_title = 2131558781;
    public static final int categrory_title = 2131558777;
    /**
     * host, update_setting, social, update_lottery_info, debugflag, channel, installedChannel,
     * version_code and dump run from 2131558629 to 2131558637 in that order. The values form one
     * group even though name order spreads these fields from c to v.
     */
    public static final int channel = 2131558634;
    /**
     * checkbox, shortcut and radio are 2131558461, 2131558462 and 2131558463. radio is last in
     * value but sorts between the other two by name.
     */
    public static final int checkbox = 2131558461;
    public static final int clean_btn = 2131558710;
    public static final int click_down = 2131558914;
    public static final int click_down_img = 2131558915;
    public static final int click_upload = 2131558904;
    public static final int close = 2131558942;
    public static final int code_view = 2131558644;
    public static final int collapseActionView = 2131558419;
    public static final int comment = 2131558570;
    public static final int comment_layout = 2131558963;
    public static final int comments_layout = 2131558959;
    /**
     * container (2131558489), containerLayout (2131558703), content_container (2131558551) and
     * setting_container (2131559149) are four separate ids that share only part of their names.
     */
    public static final int container = 2131558489;
    public static final int containerLayout = 2131558703;
    public static final int content = 2131558568;
    public static final int content_container = 2131558551;
    public static final int content_layout = 2131558721;
    public static final int content_quote = 2131558944;
    public static final int content_root = 2131558555;
    public static final int content_scrollview = 2131558742;
    public static final int content_view = 2131558962;
    public static final int contents = 2131559021;
    /**
     * The contents_ fields form the run 2131558577 to 2131558582: contents_split_line,
     * contents_layout, contents_input, contents_main, contents_other, contents_imgs_layout. The
     * run goes on through btns_split_line, btns_layout, btn_cancel and btns_mid_split up to
     * 2131558586. contents on its own is 2131559021 and is outside this run.
     */
    public static final int contents_imgs_layout = 2131558582;
    public static final int contents_input = 2131558579;
    public static final int contents_layout = 2131558578;
    public static final int contents_main = 2131558580;
    public static final int contents_other = 2131558581;
    public static final int contents_split_line = 2131558577;
    public static final int copy_btn = 2131558738;
    public static final int count = 2131558690;
    public static final int coupon_des = 2131558487;
    public static final int coupon_info_layout = 2131558627;
    /**
     * coupon_info_layout and coupon_info_null_layout are neighbouring but separate ids (2131558627
     * and 2131558628). Showing one and hiding the other needs both lookups.
     */
    public static final int coupon_info_null_layout = 2131558628;
    public static final int coupon_layout = 2131558488;
    public static final int coupon_mine_info = 2131558626;
    public static final int cur_predict_type = 2131558749;
    /**
     * shuangseqiu, daletou and fucai3d are 2131558992, 2131558993 and 2131558994, and nums_view
     * follows at 2131558995. They are view ids only and carry no value of their own beyond that.
     */
    public static final int daletou = 2131558993;
    public static final int date = 2131558988;
    /**
     * days, days_start, days_end and days_left run from 2131558968 to 2131558971, so days_start is
     * below days_end even though days_end sorts first by name. times and times_left continue at
     * 2131558972 and 2131558973, and price and price_origin sit just below at 2131558966 and
     * 2131558967.
     */
    public static final int days = 2131558968;
    public static final int days_end = 2131558970;
    public static final int days_left = 2131558971;
    public static final int days_start = 2131558969;
    public static final int debugflag = 2131558633;
    public static final int default_activity_button = 2131558456;
    public static final int deleteall_layout = 2131558714;
    public static final int des = 2131558512;
    public static final int des_btn = 2131558716;
    public static final int des_noplan = 2131558741;
    public static final int des_sign = 2131558481;
    public static final int des_view = 2131559018;
    public static final int desc = 2131559105;
    public static final int descript = 2131558564;
    public static final int description = 2131558511;
    public static final int description_container = 2131558990;
    public static final int dialog = 2131558420;
    public static final int dialog_layout = 2131558573;
    public static final int disableHome = 2131558408;
    /**
     * dna_btn (2131558996) and dna_layout (2131559002) are six entries apart. list_empty_des,
     * master_issue_time, mynums_list, mynums_list_empty and nums_type fill 2131558997 to
     * 2131559001 between them.
     */
    public static final int dna_btn = 2131558996;
    public static final int dna_layout = 2131559002;
    public static final int donate_btn = 2131558617;
    public static final int down_click_linearLayout = 2131558909;
    public static final int downlaod_progress_horizontal = 2131559052;
    public static final int downloadStatusBox = 2131559015;
    /**
     * The download views run from download_layout at 2131559046 through status, status_img,
     * status_txt, download_app_name and download_app_version to downlaod_progress_horizontal at
     * 2131559052. This status is a separate id from status1 to status4, and downloadStatusBox
     * (2131559015) stands apart from the run.
     */
    public static final int download_app_name = 2131559050;
    public static final int download_app_version = 2131559051;
    public static final int download_layout = 2131559046;
    public static final int dropdown = 2131558421;
    public static final int dump = 2131558637;
    public static final int edit_password = 2131558674;
    public static final int edit_phone = 2131558673;
    public static final int edit_query = 2131558464;
    /**
     * emprty_fill (2131558565) and fill (2131558410) are unrelated ids. install, name and content
     * follow emprty_fill at 2131558566 to 2131558568.
     */
    public static final int emprty_fill = 2131558565;
    public static final int emptyTextView = 2131558809;
    public static final int empty_des = 2131558722;
    public static final int end = 2131558414;
    public static final int end_layout = 2131558491;
    public static final int exchange_btn = 2131558624;
    public static final int exchange_des = 2131558483;
    public static final int exchange_input = 2131558623;
    public static final int exchange_layout = 2131558484;
    public static final int exchange_title = 2131558622;
    public static final int expand_activities_button = 2131558454;
    public static final int expandableListView = 2131558808;
    public static final int expanded_menu = 2131558460;
    public static final int expander = 2131558805;
    public static final int expander_layout = 2131558804;
    public static final int fans_btn = 2131559248;
    public static final int featureview = 2131559005;
    public static final int fill = 2131558410;
    /**
     * The filter panel ids run filter_pram_layout 2131558818, filter_bottom_layout 2131558819,
     * filter_reset_btn 2131558820 and filter_run_btn 2131558821. filter_btn (2131558739) and
     * filter_layout (2131559115) lie outside this run.
     */
    public static final int filter_bottom_layout = 2131558819;
    public static final int filter_btn = 2131558739;
    public static final int filter_layout = 2131559115;
    public static final int filter_pram_layout = 2131558818;
    public static final int filter_reset_btn = 2131558820;
    public static final int filter_run_btn = 2131558821;
    public static final int flag_boy = 2131558527;
    public static final int flag_girl = 2131558529;
    public static final int flag_jinyintong = 2131558946;
    public static final int fling = 2131558426;
    public static final int float_layout = 2131558670;
    /**
     * follow_btn, at 2131559249 (0x7F0D0351), is the highest value in the table.
     */
    public static final int follow_btn = 2131559249;
    public static final int fucai3d = 2131558994;
    public static final int game_layout = 2131559008;
    /**
     * The getui_ ids come from resources that are merged into this app's package at build time.
     * They share the same 0x7F0D numbering as the app's own ids, which is why a library id and an
     * app id can never hold the same value within one build.
     */
    public static final int getui_big_bigtext_defaultView = 2131558888;
    /**
     * The 36 getui_ fields fill 2131558853 to 2131558888, with every value in that range taken and
     * no other id inside it. The lowest is getui_notification_bg, and the highest is
     * getui_big_bigtext_defaultView at entry 488.
     */
    public static final int getui_big_bigview_defaultView = 2131558887;
    public static final int getui_big_defaultView = 2131558879;
    public static final int getui_big_default_Content = 2131558878;
    public static final int getui_big_imageView_headsup = 2131558876;
    public static final int getui_big_imageView_headsup2 = 2131558871;
    public static final int getui_big_notification = 2131558883;
    public static final int getui_big_notification_content = 2131558886;
    public static final int getui_big_notification_date = 2131558881;
    public static final int getui_big_notification_icon = 2131558880;
    public static final int getui_big_notification_icon2 = 2131558882;
    public static final int getui_big_notification_title = 2131558884;
    public static final int getui_big_notification_title_center = 2131558885;
    public static final int getui_big_text_headsup = 2131558877;
    public static final int getui_bigview_banner = 2131558868;
    public static final int getui_bigview_expanded = 2131558867;
    public static final int getui_headsup_banner = 2131558870;
    public static final int getui_icon_headsup = 2131558872;
    public static final int getui_message_headsup = 2131558875;
    public static final int getui_notification__style2_title = 2131558861;
    public static final int getui_notification_bg = 2131558853;
    public static final int getui_notification_date = 2131558855;
    public static final int getui_notification_download_content = 2131558865;
    public static final int getui_notification_download_progressbar = 2131558866;
    public static final int getui_notification_headsup = 2131558869;
    public static final int getui_notification_icon = 2131558854;
    public static final int getui_notification_icon2 = 2131558856;
    public static final int getui_notification_style1 = 2131558857;
    public static final int getui_notification_style1_content = 2131558859;
    public static final int getui_notification_style1_title = 2131558858;
    public static final int getui_notification_style2 = 2131558860;
    public static final int getui_notification_style3 = 2131558862;
    public static final int getui_notification_style3_content = 2131558863;
    public static final int getui_notification_style4 = 2131558864;
    public static final int getui_time_headsup = 2131558874;
    public static final int getui_title_headsup = 2131558873;
    /**
     * description, des, got_title and got_des are 2131558511 to 2131558514, so got_title comes
     * before got_des in value although got_des sorts first by name. right (2131558510) sits just
     * below.
     */
    public static final int got_des = 2131558514;
    public static final int got_title = 2131558513;
    public static final int goto_btn = 2131559004;
    public static final int goto_trend_btn = 2131558730;
    public static final int gotobtn = 2131558978;
    public static final int graph = 2131558493;
    public static final int has_selected_view = 2131558737;
    public static final int header = 2131558433;
    public static final int header_layout = 2131558490;
    public static final int header_title = 2131559143;
    public static final int help_contents = 2131558478;
    public static final int help_title = 2131558894;
    public static final int history_nums_btn = 2131558728;
    public static final int history_nums_layout = 2131558723;
    public static final int hit = 2131559111;
    public static final int holder = 2131558434;
    public static final int home = 2131558435;
    public static final int homeAsUp = 2131558405;
    public static final int host = 2131558629;
    /**
     * This icon is 2131558458, a view id of type 0x0D. DrawableRes.icon is 2130837533, of type
     * 0x02, so the two share a name but never a value. Passing one where the other is expected
     * gives a lookup of the wrong resource type.
     */
    public static final int icon = 2131558458;
    /**
     * iconImageView and titleTextView are 2131559147 and 2131559148, between list_layout
     * (2131559146) and setting_container (2131559149). titleTextView is not the same id as title
     * (2131558459) or title_view (2131558576).
     */
    public static final int iconImageView = 2131559147;
    public static final int icon_flag = 2131558563;
    public static final int icon_layout = 2131558989;
    public static final int icon_paid = 2131558795;
    public static final int icon_view = 2131558575;
    public static final int ifRoom = 2131558416;
    public static final int ignore = 2131558556;
    public static final int iletouKefu_phone = 2131558436;
    public static final int iletou_kefu_web = 2131558437;
    public static final int image = 2131558455;
    public static final int images_layout = 2131558980;
    public static final int img_head = 2131558531;
    public static final int img_scan = 2131558643;
    public static final int img_test = 2131558662;
    public static final int imgs_layout = 2131558952;
    public static final int index = 2131558984;
    public static final int infoTextView = 2131559109;
    public static final int input = 2131558655;
    /**
     * input0 and input1 are 2131559245 and 2131559246, entries 845 and 846. The trailing digit
     * matches an offset from input0 only while this build's order holds, and input, input_view and
     * input_layout are unrelated ids much lower in the table.
     */
    public static final int input0 = 2131559245;
    public static final int input1 = 2131559246;
    public static final int input_des = 2131558665;
    public static final int input_exchange = 2131558485;
    public static final int input_layout = 2131558664;
    /**
     * input_name, btn_ok, input_password, input_password_new0, input_password_new1 and btn_forget
     * run from 2131558520 to 2131558525, so btn_ok sits between the name and password inputs.
     * scrollview is just below at 2131558519.
     */
    public static final int input_name = 2131558520;
    public static final int input_password = 2131558522;
    public static final int input_password_new0 = 2131558523;
    public static final int input_password_new1 = 2131558524;
    public static final int input_view = 2131558613;
    public static final int install = 2131558566;
    public static final int installedChannel = 2131558635;
    public static final int introduction = 2131558893;
    public static final int issue = 2131558683;
    public static final int issue_des = 2131558844;
    public static final int issue_for_other = 2131558784;
    public static final int issues = 2131558975;
    public static final int issues_left = 2131558976;
    /**
     * item_1 to item_50 run in ascending name-number order but with a step of one id each. item_1
     * is 2131559136, item_3 is 2131559137, item_5 is 2131559138, item_10 is 2131559139, item_20 is
     * 2131559140, item_30 is 2131559141 and item_50 is 2131559142. The 1, 3, 5, 10, 20, 30 and 50
     * in the names cannot be worked out from the ids and have to be kept in code next to each
     * constant.
     */
    public static final int item_1 = 2131559136;
    public static final int item_10 = 2131559139;
    public static final int item_20 = 2131559140;
    public static final int item_3 = 2131559137;
    public static final int item_30 = 2131559141;
    public static final int item_5 = 2131559138;
    public static final int item_50 = 2131559142;
    /**
     * item_icon, item_title_layout, item_des and item_line run from 2131559126 to 2131559129, and
     * the seek_ ids follow. item_title, item_subtitle and item_flag form a separate run at
     * 2131558587 to 2131558589, so item_title_layout and item_title are far apart.
     */
    public static final int item_des = 2131559128;
    public static final int item_flag = 2131558589;
    public static final int item_icon = 2131559126;
    public static final int item_line = 2131559129;
    public static final int item_nums = 2131559135;
    public static final int item_subtitle = 2131558588;
    public static final int item_title = 2131558587;
    public static final int item_title_layout = 2131559127;
    /**
     * wrapper, kaijiang, one, ssq, rank, live, user, myzone, yuce, buy, trend and more run from
     * 2131558494 to 2131558505, one id each, and backBtn follows at 2131558506. myzone is not
     * btn_myzone (2131559012), and more is not btn_more (2131558545).
     */
    public static final int kaijiang = 2131558495;
    public static final int kaijiangDateTextView = 2131558646;
    public static final int kaijiang_dingyue = 2131558981;
    public static final int kaijiang_zhibo = 2131558982;
    public static final int label_container = 2131558991;
    public static final int latest_right = 2131558986;
    /**
     * layout_head, img_head and tv_head open a run up to 2131558540 in which each later layout_ id
     * is directly followed by its tv_ id. For example, layout_nickname is 2131558533 and
     * tv_nickname 2131558534, through layout_sex at 2131558539 and tv_sex at 2131558540. img_head
     * (2131558531) is the one extra id, placed between layout_head and tv_head.
     */
    public static final int layout_head = 2131558530;
    public static final int layout_issue = 2131558754;
    /**
     * The recommendation block runs from 2131558754 to 2131558764 and pairs each title_ id with
     * the layout_ id one above it. title_recommend_red 2131558755 pairs with layout_recommend_red
     * 2131558756, through title_kill_blue 2131558761 and layout_kill_blue 2131558762. layout_issue
     * (2131558754) opens the block, title_issue_date sits below at 2131558753, and
     * layout_recommend_redblue (2131558764) follows title_recommend (2131558763).
     */
    public static final int layout_kill_blue = 2131558762;
    public static final int layout_kill_red = 2131558760;
    public static final int layout_login = 2131558672;
    public static final int layout_nickname = 2131558533;
    public static final int layout_password = 2131558537;
    public static final int layout_phone = 2131558535;
    public static final int layout_recommend_blue = 2131558758;
    public static final int layout_recommend_red = 2131558756;
    public static final int layout_recommend_redblue = 2131558764;
    public static final int layout_regist_info = 2131558680;
    public static final int layout_select_pics = 2131558516;
    public static final int layout_sex = 2131558539;
    public static final int layout_split = 2131558676;
    public static final int left = 2131558572;
    public static final int light_scroll = 2131559020;
    public static final int linear1 = 2131559120;
    public static final int list = 2131558704;
    public static final int listMode = 2131558401;
    public static final int list_empty_des = 2131558997;
    public static final int list_item = 2131558457;
    public static final int list_layout = 2131559146;
    /**
     * listview (2131558648), list (2131558704), list_item (2131558457), list_layout (2131559146)
     * and listMode (2131558401) are five separate ids. Only the exact name declared on a view
     * finds it.
     */
    public static final int listview = 2131558648;
    public static final int live = 2131558499;
    public static final int loading_more = 2131559019;
    public static final int loading_view = 2131559017;
    public static final int logo = 2131558599;
    public static final int logoutLayout = 2131558890;
    public static final int lottery = 2131558965;
    public static final int lottery_des_btn = 2131558729;
    public static final int lottery_issue_time_layout = 2131558725;
    public static final int lottery_issue_view = 2131558726;
    public static final int lottery_lucky = 2131558816;
    public static final int lottery_result = 2131558789;
    public static final int lottery_time = 2131558727;
    public static final int lucky_layout = 2131558732;
    public static final int lucky_title_view = 2131558733;
    public static final int m_background = 2131558895;
    public static final int manage_app = 2131558911;
    public static final int master_des = 2131558842;
    public static final int master_free = 2131559116;
    public static final int master_issue_time = 2131558998;
    /**
     * master_name, issues, issues_left, btn_order, gotobtn and masters_layout run from 2131558974
     * to 2131558979. gotobtn is neither goto_btn (2131559004) nor goto_trend_btn (2131558730).
     */
    public static final int master_name = 2131558974;
    public static final int master_predicting = 2131558841;
    public static final int masters_layout = 2131558979;
    public static final int max_right = 2131558985;
    public static final int maybe = 2131558916;
    public static final int maybe_list = 2131558917;
    public static final int message = 2131558558;
    public static final int middle = 2131558413;
    public static final int money = 2131558691;
    public static final int moneyDesTextView = 2131558609;
    public static final int money_number = 2131558620;
    public static final int more = 2131558505;
    public static final int msg_tip_flag = 2131558667;
    public static final int msg_tip_layout = 2131558666;
    public static final int msg_tip_view = 2131558668;
    /**
     * The total_ block, 2131559075 to 2131559080, starts right after b5 and runs total_layout,
     * total_hit_red_title, total_hit_red, total_hit_blue_title, total_hit_blue, total_up. The my_
     * block repeats that shape at 2131559081 to 2131559086, so each my_ field is six above its
     * total_ twin in this build. For example, my_hit_red is 2131559083 and total_hit_red is
     * 2131559077.
     */
    public static final int my_hit_blue = 2131559085;
    public static final int my_hit_blue_title = 2131559084;
    public static final int my_hit_red = 2131559083;
    public static final int my_hit_red_title = 2131559082;
    public static final int my_layout = 2131559081;
    public static final int my_up = 2131559086;
    public static final int mycoin_layout = 2131558606;
    public static final int mycoin_subtitle = 2131558608;
    public static final int mycoin_title = 2131558607;
    public static final int mynums_list = 2131558999;
    public static final int mynums_list_empty = 2131559000;
    public static final int myzone = 2131558501;
    public static final int name = 2131558567;
    public static final int nameTextView = 2131559108;
    public static final int name_time_layout = 2131558945;
    public static final int needpay = 2131558798;
    public static final int never = 2131558415;
    public static final int next = 2131558793;
    public static final int next_btn = 2131558651;
    public static final int next_layout = 2131558792;
    public static final int next_time = 2131558913;
    public static final int nick_name = 2131558618;
    public static final int no_data = 2131558688;
    public static final int none = 2131558411;
    /**
     * normal, at 2131558400 (0x7F0D0000), is entry 0 of this type and the lowest value in the
     * table.
     */
    public static final int normal = 2131558400;
    /**
     * The notification_ fields fill 2131559033 to 2131559045, right after bluenum2. Their value
     * order is background, layout, icon, right, right_left, right_top_left, name, version,
     * right_under_left, fullsize, diffsize, update_icon, update_text. They are separate from the
     * getui_notification_ ids and from umeng_common_notification.
     */
    public static final int notification_background = 2131559033;
    public static final int notification_diffsize = 2131559043;
    public static final int notification_fullsize = 2131559042;
    public static final int notification_icon = 2131559035;
    public static final int notification_layout = 2131559034;
    public static final int notification_name = 2131559039;
    public static final int notification_right = 2131559036;
    public static final int notification_right_left = 2131559037;
    public static final int notification_right_top_left = 2131559038;
    public static final int notification_right_under_left = 2131559041;
    public static final int notification_update_icon = 2131559044;
    public static final int notification_update_text = 2131559045;
    public static final int notification_version = 2131559040;
    public static final int notready = 2131558797;
    public static final int numberTextView = 2131558697;
    public static final int numbersLayout = 2131558707;
    public static final int numbersRootLayout = 2131558696;
    public static final int nums = 2131558794;
    public static final int nums_amount_view = 2131558822;
    public static final int nums_layout = 2131558650;
    public static final int nums_list_empty = 2131558824;
    public static final int nums_type = 2131559001;
    public static final int nums_view = 2131558995;
    public static final int numsbars_layout = 2131558554;
    /**
     * ok (2131558889), ok_btn (2131558652), btn_ok (2131558521), reginfo_btn_ok (2131558815) and
     * umeng_update_id_ok (2131559242) are five unrelated ids. A test against one does not match
     * the others.
     */
    public static final int ok = 2131558889;
    public static final int ok_btn = 2131558652;
    public static final int one = 2131558496;
    public static final int opt_btn = 2131558543;
    public static final int order_by = 2131559117;
    public static final int order_name = 2131558601;
    public static final int order_price = 2131558602;
    public static final int ordered = 2131558964;
    public static final int other_operation = 2131558910;
    /**
     * The page_header ids are spread widely: page_header_trend 2131558476, page_header_root
     * 2131558492, page_header 2131558663, page_header_title 2131558693, page_header_back_btn
     * 2131558801, page_header_top_rank 2131558834, page_header_webview_goback 2131558850 and
     * page_header_setting 2131558891. Sharing a prefix does not keep them together in value.
     */
    public static final int page_header = 2131558663;
    public static final int page_header_back_btn = 2131558801;
    public static final int page_header_root = 2131558492;
    public static final int page_header_setting = 2131558891;
    public static final int page_header_title = 2131558693;
    public static final int page_header_top_rank = 2131558834;
    public static final int page_header_trend = 2131558476;
    public static final int page_header_webview_goback = 2131558850;
    public static final int pager = 2131558802;
    /**
     * The payment block runs from 2131559088 to 2131559101. It opens with pay_types_layout, and
     * each _layout is directly followed by its _btn: coin at 2131559089 and 2131559090, then
     * zhifubao, coupon and yeepay, then weixin at 2131559097 and 2131559098. pay_plans_layout, pay
     * and payicon close the block at 2131559099 to 2131559101, and tip_number sits just below at
     * 2131559087.
     */
    public static final int pay = 2131559100;
    public static final int pay_coin_btn = 2131559090;
    public static final int pay_coin_layout = 2131559089;
    public static final int pay_coupon_btn = 2131559094;
    public static final int pay_coupon_layout = 2131559093;
    public static final int pay_plans_layout = 2131559099;
    public static final int pay_types_layout = 2131559088;
    public static final int pay_weixin_btn = 2131559098;
    public static final int pay_weixin_layout = 2131559097;
    public static final int pay_yeepay_btn = 2131559096;
    public static final int pay_yeepay_layout = 2131559095;
    public static final int pay_zhifubao_btn = 2131559092;
    public static final int pay_zhifubao_layout = 2131559091;
    public static final int payalbe_list = 2131558603;
    public static final int payicon = 2131559101;
    public static final int picture_des = 2131558656;
    public static final int pictures_layout = 2131558659;
    public static final int plans_layout = 2131558740;
    public static final int play_layout = 2131559007;
    public static final int predict_btn = 2131558657;
    public static final int predict_des = 2131558750;
    /**
     * The predict_sets_ ids put each view directly below its _title, the reverse of the
     * title-first pairs in the recommendation block. diy is 2131558768 and diy_title 2131558769,
     * then come master, latest_hit and most, ending with predict_sets_most_title at 2131558775.
     */
    public static final int predict_sets_diy = 2131558768;
    public static final int predict_sets_diy_title = 2131558769;
    public static final int predict_sets_latest_hit = 2131558772;
    public static final int predict_sets_latest_hit_title = 2131558773;
    public static final int predict_sets_master = 2131558770;
    public static final int predict_sets_master_title = 2131558771;
    public static final int predict_sets_most = 2131558774;
    public static final int predict_sets_most_title = 2131558775;
    public static final int prediction = 2131558786;
    public static final int prediction_des = 2131558949;
    public static final int prediction_detail_header = 2131558788;
    public static final int prediction_history = 2131558796;
    public static final int prediction_layout = 2131558948;
    public static final int prediction_nums = 2131558950;
    public static final int prediction_open = 2131558951;
    public static final int previous = 2131558791;
    public static final int previous_layout = 2131558790;
    public static final int price = 2131558966;
    public static final int price_origin = 2131558967;
    public static final int progBar = 2131559016;
    public static final int progress = 2131558852;
    /**
     * progress_circular and progress_horizontal are 2131558438 and 2131558439, while progress is
     * 2131558852 and downlaod_progress_horizontal is 2131559052. Each lookup reaches only the view
     * declared with that exact name.
     */
    public static final int progress_circular = 2131558438;
    public static final int progress_horizontal = 2131558439;
    public static final int push_btn = 2131558711;
    /**
     * The push_ toggles run ssq, dlt, fu3d, sd11x5, kl8 and pk10 from 2131558828 to 2131558833, in
     * that value order. push_tbt (2131559110) and push_btn (2131558711) are outside the run, so a
     * loop over these six does not reach them.
     */
    public static final int push_dlt = 2131558829;
    public static final int push_fu3d = 2131558830;
    public static final int push_kl8 = 2131558832;
    public static final int push_pk10 = 2131558833;
    public static final int push_sd11x5 = 2131558831;
    public static final int push_ssq = 2131558828;
    public static final int push_tbt = 2131559110;
    public static final int qihaoTextView = 2131558645;
    public static final int qqBtn = 2131558678;
    /**
     * r0 to r9 are ten consecutive values, 2131559059 to 2131559068, and b0 follows at 2131559069.
     * A loop of r0 + i for i from 0 to 9 lands on the right fields in this build only. At i equal
     * to 10 it would reach b0 instead of failing.
     */
    public static final int r0 = 2131559059;
    public static final int r1 = 2131559060;
    public static final int r2 = 2131559061;
    public static final int r3 = 2131559062;
    public static final int r4 = 2131559063;
    public static final int r5 = 2131559064;
    public static final int r6 = 2131559065;
    public static final int r7 = 2131559066;
    public static final int r8 = 2131559067;
    public static final int r9 = 2131559068;
    public static final int radio = 2131558463;
    public static final int rand_num_view = 2131558735;
    public static final int rand_nums_layout = 2131558736;
    public static final int rank = 2131558498;
    public static final int rank_des_btn = 2131559119;
    public static final int rank_float = 2131558987;
    public static final int rate = 2131558559;
    public static final int rateLater = 2131558560;
    /**
     * The four recommend slots repeat a six-id pattern with a stride of 6. The first slot is
     * recommend_lin1 2131558918, recommend_logo1 2131558919, rec_install1 2131558920,
     * recommend_pro1 2131558921, status1 2131558922 and recommend1 2131558923, and recommend_lin2
     * follows at 2131558924. So recommend_logo3 is recommend_logo1 plus 12, or 2131558931, but
     * this spacing is as accidental as the other runs.
     */
    public static final int rec_install1 = 2131558920;
    public static final int rec_install2 = 2131558926;
    public static final int rec_install3 = 2131558932;
    public static final int rec_install4 = 2131558938;
    public static final int recharge_des = 2131558611;
    public static final int recharge_layout = 2131558612;
    public static final int recharge_title = 2131558610;
    public static final int recommend1 = 2131558923;
    public static final int recommend2 = 2131558929;
    public static final int recommend3 = 2131558935;
    public static final int recommend4 = 2131558941;
    public static final int recommend_des = 2131558848;
    public static final int recommend_layout = 2131558849;
    public static final int recommend_lin1 = 2131558918;
    public static final int recommend_lin2 = 2131558924;
    public static final int recommend_lin3 = 2131558930;
    public static final int recommend_lin4 = 2131558936;
    public static final int recommend_logo1 = 2131558919;
    public static final int recommend_logo2 = 2131558925;
    public static final int recommend_logo3 = 2131558931;
    public static final int recommend_logo4 = 2131558937;
    public static final int recommend_pro1 = 2131558921;
    public static final int recommend_pro2 = 2131558927;
    public static final int recommend_pro3 = 2131558933;
    public static final int recommend_pro4 = 2131558939;
    public static final int red_title_layout = 2131558698;
    /**
     * rednum1 to rednum8 run from 2131559023 to 2131559030, and bluenum1 and bluenum2 continue at
     * 2131559031 and 2131559032. As with r0 to r9, the run is an accident of this build, and an
     * index one past rednum8 quietly becomes bluenum1.
     */
    public static final int rednum1 = 2131559023;
    public static final int rednum2 = 2131559024;
    public static final int rednum3 = 2131559025;
    public static final int rednum4 = 2131559026;
    public static final int rednum5 = 2131559027;
    public static final int rednum6 = 2131559028;
    public static final int rednum7 = 2131559029;
    public static final int rednum8 = 2131559030;
    /**
     * refreshBtn (2131558507) sits between backBtn (2131558506) and above_indicator (2131558508).
     * It is not btn_refresh, which is 2131559013.
     */
    public static final int refreshBtn = 2131558507;
    /**
     * reginfo_layout_phone, reginfo_edit_phone, reginfo_edit_password, reginfo_edit_code,
     * reginfo_btn_get_code and reginfo_btn_ok run from 2131558810 to 2131558815. These are
     * different ids from edit_phone and edit_password (2131558673 and 2131558674), so fields
     * declared under one set of names cannot be looked up with the other.
     */
    public static final int reginfo_btn_get_code = 2131558814;
    public static final int reginfo_btn_ok = 2131558815;
    public static final int reginfo_edit_code = 2131558813;
    public static final int reginfo_edit_password = 2131558812;
    public static final int reginfo_edit_phone = 2131558811;
    public static final int reginfo_layout_phone = 2131558810;
    public static final int remains = 2131558686;
    public static final int result = 2131558681;
    public static final int resultLayout = 2131558647;
    /**
     * nums_amount_view, result_nums_list, nums_list_empty, result_bottom_layout,
     * result_saveall_btn and result_copyall_btn run from 2131558822 to 2131558827, and push_ssq
     * follows at 2131558828. result_layout (2131558752) and result_view (2131558699) are outside
     * the run.
     */
    public static final int result_bottom_layout = 2131558825;
    public static final int result_copyall_btn = 2131558827;
    public static final int result_layout = 2131558752;
    public static final int result_nums_list = 2131558823;
    public static final int result_saveall_btn = 2131558826;
    public static final int result_view = 2131558699;
    public static final int results_layout = 2131558843;
    public static final int right = 2131558510;
    public static final int ring_btn = 2131558713;
    public static final int root = 2131558440;
    public static final int row = 2131559103;
    /**
     * row1 to row4 are not consecutive: row1 is 2131558682, row2 2131558684, row3 2131558687 and
     * row4 2131558689. issue, sales, remains and no_data fall between them, and count and money
     * follow at 2131558690 and 2131558691. row with no digit is 2131559103.
     */
    public static final int row1 = 2131558682;
    public static final int row2 = 2131558684;
    public static final int row3 = 2131558687;
    public static final int row4 = 2131558689;
    public static final int sales = 2131558685;
    public static final int save_btn = 2131558702;
    public static final int score = 2131559104;
    public static final int score_layout = 2131559107;
    public static final int scroll_contents = 2131558477;
    public static final int scroll_layout = 2131558695;
    public static final int scrollview = 2131558519;
    /**
     * The search_ ids and submit_area fill 2131558465 to 2131558475 in this value order:
     * search_bar, search_badge, search_button, search_edit_frame, search_mag_icon, search_plate,
     * search_src_text, search_close_btn, submit_area, search_go_btn, search_voice_btn. edit_query
     * sits just before them at 2131558464.
     */
    public static final int search_badge = 2131558466;
    public static final int search_bar = 2131558465;
    public static final int search_button = 2131558467;
    public static final int search_close_btn = 2131558472;
    public static final int search_edit_frame = 2131558468;
    public static final int search_go_btn = 2131558474;
    public static final int search_mag_icon = 2131558469;
    public static final int search_plate = 2131558470;
    public static final int search_src_text = 2131558471;
    public static final int search_voice_btn = 2131558475;
    public static final int section_content_layout = 2131559125;
    public static final int section_title = 2131559124;
    /**
     * seek_title, seek_progress, seek_min, seekbar and seek_max run from 2131559130 to 2131559134,
     * so seekbar sits between seek_min and seek_max. item_nums at 2131559135 then leads into
     * item_1.
     */
    public static final int seek_max = 2131559134;
    public static final int seek_min = 2131559132;
    public static final int seek_progress = 2131559131;
    public static final int seek_title = 2131559130;
    public static final int seekbar = 2131559133;
    public static final int seeks_layout = 2131558767;
    public static final int seeks_title = 2131558766;
    public static final int selected_des = 2131558653;
    public static final int selected_nums = 2131558654;
    public static final int selection_blues_view = 2131558709;
    public static final int selection_reds_view = 2131558700;
    public static final int set_btn = 2131558694;
    public static final int set_show_layout = 2131558743;
    public static final int setting_container = 2131559149;
    public static final int settings_layout = 2131558550;
    /**
     * setup_layout, setup_app_name, setup_app_version, setup_message, setup_icon and setup_text
     * run from 2131559053 to 2131559058, after downlaod_progress_horizontal and just before r0 at
     * 2131559059. setup_app_name is a different id from app_name and download_app_name.
     */
    public static final int setup_app_name = 2131559054;
    public static final int setup_app_version = 2131559055;
    public static final int setup_icon = 2131559057;
    public static final int setup_layout = 2131559053;
    public static final int setup_message = 2131559056;
    public static final int setup_text = 2131559058;
    public static final int shake_btn = 2131558712;
    public static final int shaking_btn = 2131558734;
    public static final int share = 2131558441;
    /**
     * share (2131558441), shareBtn (2131558892) and share_btn (2131558614) are three ids that
     * differ only in spelling.
     */
    public static final int shareBtn = 2131558892;
    public static final int share_btn = 2131558614;
    public static final int share_des = 2131558638;
    /**
     * share_qq, share_qzone, share_weibo, share_weixin, share_weixin_timeline and share_sms run
     * from 2131558593 to 2131558598. The _btn variants form a separate set: share_wxfriend_btn
     * 2131558639, share_wxtimeline_btn 2131558640, share_qq_btn 2131558641 and share_qqzone_btn
     * 2131558642. So share_qq and share_qq_btn never match each other.
     */
    public static final int share_qq = 2131558593;
    public static final int share_qq_btn = 2131558641;
    public static final int share_qqzone_btn = 2131558642;
    public static final int share_qzone = 2131558594;
    public static final int share_sms = 2131558598;
    public static final int share_weibo = 2131558595;
    public static final int share_weixin = 2131558596;
    public static final int share_weixin_timeline = 2131558597;
    public static final int share_wxfriend_btn = 2131558639;
    public static final int share_wxtimeline_btn = 2131558640;
    public static final int shortcut = 2131558462;
    public static final int showCustom = 2131558407;
    public static final int showHome = 2131558404;
    public static final int showTitle = 2131558406;
    public static final int show_bg = 2131558745;
    public static final int show_bottom_bar = 2131558747;
    public static final int show_gongshi = 2131558746;
    public static final int show_layout = 2131558744;
    public static final int show_misses_btn = 2131558731;
    public static final int show_taocan = 2131558604;
    public static final int shuangseqiu = 2131558992;
    public static final int slide = 2131558427;
    public static final int slideLeft = 2131558429;
    public static final int slideRight = 2131558428;
    public static final int social = 2131558631;
    public static final int speak_to_us = 2131558619;
    public static final int split_action_bar = 2131558446;
    public static final int ssq = 2131558497;
    public static final int status = 2131559047;
    public static final int status1 = 2131558922;
    public static final int status2 = 2131558928;
    public static final int status3 = 2131558934;
    public static final int status4 = 2131558940;
    public static final int status_img = 2131559048;
    public static final int status_txt = 2131559049;
    public static final int stroke = 2131558409;
    public static final int subBody = 2131558840;
    public static final int submit_area = 2131558473;
    public static final int submit_btn = 2131558621;
    public static final int subtitle = 2131558592;
    public static final int switch_predict_type_btn = 2131558748;
    public static final int tabMode = 2131558402;
    public static final int tab_pager = 2131558800;
    public static final int tab_row = 2131558803;
    public static final int tab_strip = 2131558669;
    public static final int tags = 2131558787;
    /**
     * text, row, score, desc, type, score_layout, nameTextView, infoTextView, push_tbt and hit run
     * from 2131559102 to 2131559111. desc is a separate id from des, descript and description.
     */
    public static final int text = 2131559102;
    public static final int text_content = 2131558591;
    public static final int text_loading_des = 2131558553;
    public static final int text_title = 2131558590;
    public static final int time = 2131558569;
    public static final int time_des = 2131558845;
    public static final int times = 2131558972;
    public static final int times_left = 2131558973;
    public static final int tip = 2131558649;
    public static final int tip_number = 2131559087;
    public static final int tip_online = 2131558661;
    /**
     * title (2131558459), title2 (2131559022), titleTextView (2131559148), text_title
     * (2131558590), title_view (2131558576) and title_bar (2131558562) are all distinct. title2
     * sits right after contents at 2131559021 and is not title plus one.
     */
    public static final int title = 2131558459;
    public static final int title2 = 2131559022;
    public static final int titleTextView = 2131559148;
    public static final int title_bar = 2131558562;
    public static final int title_issue_date = 2131558753;
    public static final int title_kill_blue = 2131558761;
    public static final int title_kill_red = 2131558759;
    public static final int title_layout = 2131558574;
    public static final int title_recommend = 2131558763;
    public static final int title_recommend_blue = 2131558757;
    public static final int title_recommend_red = 2131558755;
    public static final int title_view = 2131558576;
    public static final int top = 2131558425;
    public static final int top_action_bar = 2131558448;
    public static final int top_layout = 2131558479;
    public static final int topbar = 2131558705;
    public static final int topbar_layout = 2131558724;
    public static final int topic_all = 2131559010;
    public static final int topic_btn = 2131558658;
    public static final int topic_layout = 2131559009;
    public static final int topic_list = 2131559011;
    public static final int topic_view = 2131559145;
    public static final int total_hit_blue = 2131559079;
    public static final int total_hit_blue_title = 2131559078;
    public static final int total_hit_red = 2131559077;
    public static final int total_hit_red_title = 2131559076;
    public static final int total_layout = 2131559075;
    public static final int total_up = 2131559080;
    public static final int trend = 2131558504;
    /**
     * The 65 trend_set_ fields fill 2131559150 to 2131559214 with every value taken, between
     * setting_container (2131559149) and the umeng_ ids that start at 2131559215. Each option
     * group opens with its _layout id and its choices follow. For example, trend_set_date_layout
     * is 2131559176, followed by trend_set_date_not_show at 2131559177 and trend_set_date_show at
     * 2131559178.
     */
    public static final int trend_set_date_layout = 2131559176;
    public static final int trend_set_date_not_show = 2131559177;
    public static final int trend_set_date_show = 2131559178;
    public static final int trend_set_gridline_layout = 2131559173;
    public static final int trend_set_gridline_not_show = 2131559174;
    public static final int trend_set_gridline_show = 2131559175;
    /**
     * The issue counts in these names (30, 100, 200, 500, 1000, 1500) are not stored in the ids.
     * The ids are simply 2131559151 to 2131559156 in count order, with the group's layout id just
     * before them at 2131559150. Whatever count a selected id stands for has to come from an
     * explicit mapping in code.
     */
    public static final int trend_set_issue_100 = 2131559152;
    public static final int trend_set_issue_1000 = 2131559155;
    public static final int trend_set_issue_1500 = 2131559156;
    public static final int trend_set_issue_200 = 2131559153;
    public static final int trend_set_issue_30 = 2131559151;
    public static final int trend_set_issue_500 = 2131559154;
    public static final int trend_set_issue_layout = 2131559150;
    public static final int trend_set_layer_layout = 2131559179;
    public static final int trend_set_layer_not_show = 2131559180;
    public static final int trend_set_layer_show = 2131559181;
    public static final int trend_set_missdata_layout = 2131559167;
    public static final int trend_set_missdata_not_show = 2131559168;
    public static final int trend_set_missdata_pillar_layout = 2131559170;
    public static final int trend_set_missdata_pillar_not_show = 2131559171;
    public static final int trend_set_missdata_pillar_show = 2131559172;
    public static final int trend_set_missdata_show = 2131559169;
    public static final int trend_set_need_night = 2131559214;
    public static final int trend_set_not_need_night = 2131559213;
    public static final int trend_set_not_pinheader = 2131559186;
    public static final int trend_set_not_pinissue = 2131559183;
    /**
     * The not_ and plain variants in each trend_set_ pair are separate ids, and their order varies
     * from pair to pair. trend_set_not_reverse (2131559158) comes before trend_set_reverse
     * (2131559159). trend_set_not_need_night (2131559213) comes before trend_set_need_night
     * (2131559214), even though the need_ and not_need_ names sort the other way. Code should test
     * against the named constant and not assume which of the two is lower.
     */
    public static final int trend_set_not_reverse = 2131559158;
    public static final int trend_set_not_scaleable = 2131559165;
    public static final int trend_set_not_show_brokenline = 2131559192;
    public static final int trend_set_not_show_lianhao = 2131559203;
    public static final int trend_set_not_show_numsbar = 2131559195;
    public static final int trend_set_not_show_titlebar = 2131559206;
    public static final int trend_set_not_showregion = 2131559189;
    /**
     * In the orientation group, the choices run sensor 2131559209, landscape 2131559210 and
     * portrait 2131559211 after trend_set_orientation_layout at 2131559208, so their value order
     * differs from their name order.
     */
    public static final int trend_set_orientation_landscape = 2131559210;
    public static final int trend_set_orientation_layout = 2131559208;
    public static final int trend_set_orientation_portrait = 2131559211;
    public static final int trend_set_orientation_sensor = 2131559209;
    public static final int trend_set_pinheader = 2131559187;
    public static final int trend_set_pinheader_layout = 2131559185;
    public static final int trend_set_pinissue = 2131559184;
    public static final int trend_set_pinissue_layout = 2131559182;
    public static final int trend_set_reverse = 2131559159;
    public static final int trend_set_reverse_layout = 2131559157;
    /**
     * The scale choices run small 2131559161, mid 2131559162 and large 2131559163 after
     * trend_set_scale_layout at 2131559160, the reverse of how large, mid and small sort by name.
     */
    public static final int trend_set_scale_large = 2131559163;
    public static final int trend_set_scale_layout = 2131559160;
    public static final int trend_set_scale_mid = 2131559162;
    public static final int trend_set_scale_small = 2131559161;
    public static final int trend_set_scaleable = 2131559166;
    public static final int trend_set_scaleable_layout = 2131559164;
    /**
     * trend_set_selectionbar_0 to _3 are 2131559198 to 2131559201, one above the layout id
     * 2131559197. The digit in the name matches the offset from _0 only as long as this build's
     * order holds.
     */
    public static final int trend_set_selectionbar_0 = 2131559198;
    public static final int trend_set_selectionbar_1 = 2131559199;
    public static final int trend_set_selectionbar_2 = 2131559200;
    public static final int trend_set_selectionbar_3 = 2131559201;
    public static final int trend_set_selectionbar_layout = 2131559197;
    public static final int trend_set_show_brokenline = 2131559193;
    public static final int trend_set_show_brokenline_layout = 2131559191;
    public static final int trend_set_show_lianhao = 2131559204;
    public static final int trend_set_show_lianhao_layout = 2131559202;
    public static final int trend_set_show_night_layout = 2131559212;
    public static final int trend_set_show_numsbar = 2131559196;
    public static final int trend_set_show_numsbar_layout = 2131559194;
    public static final int trend_set_show_titlebar = 2131559207;
    public static final int trend_set_show_titlebar_layout = 2131559205;
    public static final int trend_set_showregion = 2131559190;
    public static final int trend_set_showregion_layout = 2131559188;
    public static final int trendview = 2131558552;
    public static final int triangle = 2131558422;
    public static final int tuijian = 2131558983;
    public static final int tv_head = 2131558532;
    public static final int tv_nickname = 2131558534;
    public static final int tv_password = 2131558538;
    public static final int tv_phone = 2131558536;
    public static final int tv_sex = 2131558540;
    public static final int txt = 2131559144;
    public static final int type = 2131559106;
    /**
     * The umeng_ ids share this table and its numbering with the app's own ids, filling 2131559215
     * to 2131559244. Their names are fixed by the layouts that declare them, so they are
     * referenced as written.
     */
    public static final int umeng_common_icon_view = 2131559215;
    /**
     * umeng_common_notification_controller (2131559216) and the rich notification continue and
     * cancel ids (2131559217 and 2131559218) sit between umeng_common_icon_view and
     * umeng_common_notification (2131559219). umeng_common_notification is therefore above those
     * three in value despite sorting before them by name.
     */
    public static final int umeng_common_notification = 2131559219;
    public static final int umeng_common_notification_controller = 2131559216;
    public static final int umeng_common_progress_bar = 2131559222;
    public static final int umeng_common_progress_text = 2131559221;
    public static final int umeng_common_rich_notification_cancel = 2131559218;
    public static final int umeng_common_rich_notification_continue = 2131559217;
    public static final int umeng_common_title = 2131559220;
    public static final int umeng_fb_back = 2131559224;
    public static final int umeng_fb_contact_header = 2131559223;
    public static final int umeng_fb_contact_info = 2131559226;
    public static final int umeng_fb_contact_update_at = 2131559227;
    public static final int umeng_fb_conversation_contact_entry = 2131559229;
    public static final int umeng_fb_conversation_header = 2131559228;
    public static final int umeng_fb_conversation_list_wrapper = 2131559230;
    public static final int umeng_fb_conversation_umeng_logo = 2131559235;
    public static final int umeng_fb_list_reply_header = 2131559236;
    public static final int umeng_fb_reply_content = 2131559234;
    public static final int umeng_fb_reply_content_wrapper = 2131559232;
    public static final int umeng_fb_reply_date = 2131559237;
    public static final int umeng_fb_reply_list = 2131559231;
    public static final int umeng_fb_save = 2131559225;
    public static final int umeng_fb_send = 2131559233;
    /**
     * The umeng_update_ ids run wifi_indicator 2131559238, id_close, content, id_check, id_ok,
     * id_cancel and id_ignore 2131559244, the last umeng_ value, and input0 comes next at
     * 2131559245.
     */
    public static final int umeng_update_content = 2131559240;
    public static final int umeng_update_id_cancel = 2131559243;
    public static final int umeng_update_id_check = 2131559241;
    public static final int umeng_update_id_close = 2131559239;
    public static final int umeng_update_id_ignore = 2131559244;
    public static final int umeng_update_id_ok = 2131559242;
    public static final int umeng_update_wifi_indicator = 2131559238;
    public static final int unbindable_des_layout = 2131558625;
    public static final int underline = 2131558423;
    public static final int up = 2131558449;
    public static final int update = 2131558557;
    public static final int update_lottery_info = 2131558632;
    public static final int update_msg = 2131558906;
    public static final int update_msg1 = 2131558907;
    public static final int update_msg2 = 2131558908;
    public static final int update_setting = 2131558630;
    public static final int upload_status = 2131558905;
    public static final int useLogo = 2131558403;
    public static final int user = 2131558500;
    public static final int username = 2131558541;
    public static final int v_select_pics = 2131558515;
    public static final int version = 2131558600;
    public static final int version_code = 2131558636;
    public static final int view_nums_btn = 2131558778;
    /**
     * viewpager (2131558715), pager (2131558802), tab_pager (2131558800) and above_pager
     * (2131558509) are four ids. tab_pager, page_header_back_btn, pager and tab_row run from
     * 2131558800 to 2131558803.
     */
    public static final int viewpager = 2131558715;
    public static final int views = 2131558542;
    public static final int webview = 2131558851;
    public static final int weiboBtn = 2131558679;
    public static final int weixinBtn = 2131558677;
    /**
     * wifi_download (2131558912) and umeng_update_wifi_indicator (2131559238) are unrelated ids.
     * wifi_download sits between manage_app (2131558911) and next_time (2131558913).
     */
    public static final int wifi_download = 2131558912;
    public static final int withText = 2131558418;
    public static final int wrapper = 2131558494;
    /**
     * wushi, yibai and wubai are 2131559121, 2131559122 and 2131559123 in that value order, after
     * linear1 at 2131559120 and before section_title at 2131559124. Any quantity a chosen id
     * stands for has to be mapped in code, since the id carries none.
     */
    public static final int wubai = 2131559123;
    public static final int wushi = 2131559121;
    public static final int yibai = 2131559122;
    public static final int yuce = 2131558502;
    /**
     * zillionaire_title and zillionaire_webview are 2131558615 and 2131558616, and donate_btn,
     * nick_name and speak_to_us follow at 2131558617 to 2131558619.
     */
    public static final int zillionaire_title = 2131558615;
    public static final int zillionaire_webview = 2131558616;
    /**
     * This last field breaks the alphabetical order of the table, and its value, 2131558605, sits
     * among the mid-range entries. Position in this list has no effect on any value.
     */
    public static final int a = 2131558605;
}
