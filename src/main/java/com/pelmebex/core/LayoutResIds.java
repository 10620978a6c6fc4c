/*
 * Holds a flat table of named int layout ids, with no methods and no instance state. Other code
 * reads a field such as LayoutResIds.list to get its number. Each field is public static final
 * with a literal initializer, so it is a compile-time constant that javac copies into every class
 * that reads it. Changing a number here does not reach those classes until they are recompiled as
 * well. The numbers rise from 2130903040 to 2130903251 in the order the names are listed, with a
 * few values skipped.
 */
package com.pelmebex.core;

/**
 * The class is final and every member is static, so an instance would carry nothing. The constants
 * are reached through the class name.
 */
public final class LayoutResIds {
    /**
     * This is the lowest value in the table. The next 23 fields each add one, so abc_simple_decor
     * is 2130903040 + 23 = 2130903063.
     */
    public static final int abc_action_bar_decor = 2130903040;
    public static final int abc_action_bar_decor_include = 2130903041;
    public static final int abc_action_bar_decor_overlay = 2130903042;
    public static final int abc_action_bar_home = 2130903043;
    public static final int abc_action_bar_tab = 2130903044;
    public static final int abc_action_bar_tabbar = 2130903045;
    public static final int abc_action_bar_title_item = 2130903046;
    public static final int abc_action_bar_view_list_nav_layout = 2130903047;
    public static final int abc_action_menu_item_layout = 2130903048;
    public static final int abc_action_menu_layout = 2130903049;
    public static final int abc_action_mode_bar = 2130903050;
    public static final int abc_action_mode_close_item = 2130903051;
    public static final int abc_activity_chooser_view = 2130903052;
    public static final int abc_activity_chooser_view_include = 2130903053;
    public static final int abc_activity_chooser_view_list_item = 2130903054;
    public static final int abc_expanded_menu_layout = 2130903055;
    public static final int abc_list_menu_item_checkbox = 2130903056;
    public static final int abc_list_menu_item_icon = 2130903057;
    public static final int abc_list_menu_item_layout = 2130903058;
    public static final int abc_list_menu_item_radio = 2130903059;
    public static final int abc_popup_menu_item_layout = 2130903060;
    public static final int abc_search_dropdown_item_icons_2line = 2130903061;
    public static final int abc_search_view = 2130903062;
    public static final int abc_simple_decor = 2130903063;
    /**
     * The activity_ run follows straight on from the abc_ run, so activity_coupon is 2130903063 +
     * 1 = 2130903064.
     */
    public static final int activity_coupon = 2130903064;
    public static final int activity_fragment_host = 2130903065;
    public static final int activity_get = 2130903066;
    public static final int activity_graph = 2130903067;
    public static final int activity_help = 2130903068;
    public static final int activity_index = 2130903069;
    public static final int activity_kaijiang = 2130903070;
    /**
     * No field here holds 2130903071, because the numbering jumps from activity_kaijiang at
     * 2130903070 to this field at 2130903072. Code that steps through these ids by adding one
     * would reach a number that no name maps to.
     */
    public static final int activity_more_entry = 2130903072;
    public static final int activity_mygot = 2130903073;
    public static final int activity_myinfo_head = 2130903074;
    public static final int activity_myinfo_name = 2130903075;
    public static final int activity_myinfo_password = 2130903076;
    public static final int activity_myinfo_sex = 2130903077;
    public static final int activity_myinfos = 2130903078;
    public static final int activity_myzone = 2130903079;
    public static final int activity_trend = 2130903080;
    public static final int activity_update = 2130903081;
    /**
     * This is another skipped value. 2130903082 belongs to no field, since activity_update holds
     * 2130903081 and this field holds 2130903083.
     */
    public static final int appirater = 2130903083;
    public static final int article_item = 2130903084;
    public static final int campaign_list_item = 2130903085;
    public static final int cell_item = 2130903086;
    public static final int coins_item = 2130903087;
    public static final int common_dialog = 2130903088;
    public static final int common_poplist = 2130903089;
    public static final int coupon_item = 2130903090;
    public static final int dialog_1 = 2130903091;
    public static final int dialog_share = 2130903092;
    /**
     * Despite the name, this is an ordinary id, 2130903093, like its neighbours; it is neither
     * zero nor a marker value.
     */
    public static final int empty = 2130903093;
    /**
     * The fragment_ fields form one unbroken run from 2130903094 here to 2130903151 at
     * fragment_webview_default_header. That is 151 - 94 + 1 = 58 consecutive values, one per
     * field.
     */
    public static final int fragment_about = 2130903094;
    public static final int fragment_buy_presingle = 2130903095;
    public static final int fragment_coin_recharge = 2130903096;
    public static final int fragment_donation = 2130903097;
    public static final int fragment_donation_input = 2130903098;
    public static final int fragment_exchange = 2130903099;
    public static final int fragment_exchange_for_coin = 2130903100;
    public static final int fragment_info = 2130903101;
    public static final int fragment_invite = 2130903102;
    public static final int fragment_invite_for_coin = 2130903103;
    public static final int fragment_issuedetail = 2130903104;
    public static final int fragment_live_prediction = 2130903105;
    public static final int fragment_live_publish = 2130903106;
    public static final int fragment_livemsg_detail = 2130903107;
    public static final int fragment_livemsgs = 2130903108;
    public static final int fragment_login = 2130903109;
    public static final int fragment_lottery_result_detail = 2130903110;
    public static final int fragment_lottery_result_detail_entry = 2130903111;
    public static final int fragment_master = 2130903112;
    public static final int fragment_master_3dselection = 2130903113;
    public static final int fragment_master_detail = 2130903114;
    public static final int fragment_master_divide = 2130903115;
    public static final int fragment_master_history = 2130903116;
    public static final int fragment_master_manager = 2130903117;
    public static final int fragment_master_selection = 2130903118;
    public static final int fragment_master_selection_daletou = 2130903119;
    public static final int fragment_msgs = 2130903120;
    public static final int fragment_multi_tab = 2130903121;
    public static final int fragment_nine_ring = 2130903122;
    public static final int fragment_nums_selection = 2130903123;
    public static final int fragment_plans = 2130903124;
    public static final int fragment_predict_probability = 2130903125;
    public static final int fragment_predict_probability_diysets = 2130903126;
    public static final int fragment_predict_probability_type = 2130903127;
    public static final int fragment_prediction_detail = 2130903128;
    public static final int fragment_prediction_detail_entry = 2130903129;
    public static final int fragment_prediction_detail_for_master = 2130903130;
    public static final int fragment_prediction_detail_header = 2130903131;
    public static final int fragment_prediction_detail_list_header = 2130903132;
    public static final int fragment_prediction_detail_new = 2130903133;
    public static final int fragment_prediction_history = 2130903134;
    public static final int fragment_prediction_nums = 2130903135;
    public static final int fragment_rank = 2130903136;
    public static final int fragment_rank_landing = 2130903137;
    public static final int fragment_rank_list = 2130903138;
    public static final int fragment_rank_list_new = 2130903139;
    public static final int fragment_recommendation_history = 2130903140;
    public static final int fragment_regist = 2130903141;
    public static final int fragment_social_webview = 2130903142;
    public static final int fragment_ssq_ernie_selection = 2130903143;
    public static final int fragment_ssq_filter = 2130903144;
    public static final int fragment_ssq_filter_results = 2130903145;
    public static final int fragment_subscription = 2130903146;
    public static final int fragment_tabbed = 2130903147;
    public static final int fragment_top_rank_list = 2130903148;
    public static final int fragment_tuijian = 2130903149;
    public static final int fragment_webview = 2130903150;
    public static final int fragment_webview_default_header = 2130903151;
    /**
     * The value 2130903152 is skipped between fragment_webview_default_header and this field, so
     * the two differ by 2.
     */
    public static final int getui_notification = 2130903153;
    public static final int graph_setting = 2130903154;
    public static final int gridlist_page_1 = 2130903155;
    /**
     * header_0 through header_6 hold 2130903156 through 2130903162, so header_n equals header_0 +
     * n for n from 0 to 6. For example, header_4 is 2130903156 + 4 = 2130903160. Inserting or
     * reordering a field in this run would break that relation.
     */
    public static final int header_0 = 2130903156;
    public static final int header_1 = 2130903157;
    public static final int header_2 = 2130903158;
    public static final int header_3 = 2130903159;
    public static final int header_4 = 2130903160;
    public static final int header_5 = 2130903161;
    public static final int header_6 = 2130903162;
    /**
     * This field directly follows header_6, so header_0 + 7 gives 2130903163, which is this
     * webview id rather than a numbered header.
     */
    public static final int header_webview = 2130903163;
    public static final int help_item = 2130903164;
    public static final int image_simple = 2130903165;
    public static final int increment_popup_dialog = 2130903166;
    public static final int item_comment = 2130903167;
    public static final int item_comment_ex = 2130903168;
    public static final int item_livemsg = 2130903169;
    public static final int item_msg = 2130903170;
    public static final int item_plan = 2130903171;
    public static final int item_user = 2130903172;
    public static final int landing_master_item = 2130903173;
    public static final int landing_title_layout = 2130903174;
    public static final int layout_images_window = 2130903175;
    public static final int layout_livemsg_detail = 2130903176;
    public static final int lineview = 2130903177;
    /**
     * All values in the table are distinct, and as constant expressions they can serve together as
     * case labels in one switch. Two fields with the same number used that way would not compile.
     * list (2130903178) and list_layout (2130903187), for instance, differ by 9.
     */
    public static final int list = 2130903178;
    public static final int list_entry_lottery_result_1 = 2130903179;
    public static final int list_entry_lottery_result_subscribe = 2130903180;
    public static final int list_entry_prediction = 2130903181;
    public static final int list_entry_rank = 2130903182;
    public static final int list_entry_salelist = 2130903183;
    public static final int list_entry_salelist_single = 2130903184;
    public static final int list_entry_tuhaolist = 2130903185;
    public static final int list_filter_resultnum_item = 2130903186;
    public static final int list_layout = 2130903187;
    public static final int list_master_history = 2130903188;
    public static final int list_mynums = 2130903189;
    public static final int list_mynums_item = 2130903190;
    public static final int list_page_1 = 2130903191;
    public static final int list_page_trend = 2130903192;
    public static final int list_trend_item = 2130903193;
    public static final int live_msgs_top = 2130903194;
    public static final int live_option_layout = 2130903195;
    /**
     * The three loading fields sit side by side at 2130903196, 2130903197 and 2130903198, because
     * their names sort next to each other.
     */
    public static final int loading = 2130903196;
    public static final int loading_dialog = 2130903197;
    public static final int loading_more = 2130903198;
    public static final int master_latest_upload_num_item = 2130903199;
    public static final int master_predicting_view = 2130903200;
    public static final int master_prior_item = 2130903201;
    public static final int master_show = 2130903202;
    public static final int message_view = 2130903203;
    public static final int news_item = 2130903204;
    public static final int notification = 2130903205;
    public static final int notification_inc = 2130903206;
    public static final int notification_lottery_result = 2130903207;
    public static final int nums_score = 2130903208;
    /**
     * The base name and its _ex variant are separate ids one apart, 2130903209 and 2130903210.
     * Using one in place of the other selects a different entry.
     */
    public static final int pager_tab_item = 2130903209;
    public static final int pager_tab_item_ex = 2130903210;
    public static final int pay_dialog = 2130903211;
    public static final int pay_item = 2130903212;
    public static final int pay_view_option = 2130903213;
    public static final int predication_category_entry = 2130903214;
    public static final int predication_category_row = 2130903215;
    public static final int predication_category_type = 2130903216;
    public static final int predication_entry_row = 2130903217;
    public static final int predication_summary_row = 2130903218;
    public static final int prediction_score_item = 2130903219;
    public static final int prediction_score_layout = 2130903220;
    public static final int push_item = 2130903221;
    public static final int rank_banner_entry = 2130903222;
    public static final int rank_category_sub_entry = 2130903223;
    public static final int rank_category_view = 2130903224;
    public static final int rank_filter = 2130903225;
    public static final int recharge_item = 2130903226;
    public static final int report_dialog = 2130903227;
    public static final int report_list_item = 2130903228;
    public static final int section = 2130903229;
    public static final int section_item = 2130903230;
    public static final int seek_view = 2130903231;
    public static final int selection_item_layout = 2130903232;
    public static final int selection_list = 2130903233;
    public static final int selection_title_layout = 2130903234;
    public static final int sticky_header = 2130903235;
    /**
     * Although this name sits apart from the abc_ fields, its number follows its alphabetical
     * neighbours. It is sticky_header + 1 = 2130903236, which shows the numbering follows name
     * order across the whole table rather than grouping by prefix.
     */
    public static final int support_simple_spinner_dropdown_item = 2130903236;
    public static final int tab_1 = 2130903237;
    public static final int toolbox_entry = 2130903238;
    public static final int topic = 2130903239;
    public static final int topics_list = 2130903240;
    public static final int trend_item = 2130903241;
    public static final int trend_setting = 2130903242;
    /**
     * This is the largest gap. The seven values 2130903243 through 2130903249 belong to no field,
     * so this id is trend_setting + 8 = 2130903250.
     */
    public static final int verify_phone_dialog = 2130903250;
    /**
     * This is the highest value in the table. An int above 2130903251, or below 2130903040,
     * matches no field in this class.
     */
    public static final int zone_top = 2130903251;
}
