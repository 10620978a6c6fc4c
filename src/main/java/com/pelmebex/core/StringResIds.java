/*
 * Holds int string ids as compile-time constants, numbered upward in listing order from 2131099648
 * to 2131099738 with two gaps. Its lowest value is 65536 above the lowest in PredictionResIds,
 * which is itself 131072 above the lowest layout id. The three tables' ranges therefore do not
 * overlap, and a value from one never equals a value from another.
 */
package com.pelmebex.core;

public final class StringResIds {
    /**
     * The first thirteen fields run consecutively from 2131099648 to 2131099660, one apart each.
     */
    public static final int abc_action_bar_home_description = 2131099648;
    public static final int abc_action_bar_up_description = 2131099649;
    public static final int abc_action_menu_overflow_description = 2131099650;
    public static final int abc_action_mode_done = 2131099651;
    public static final int abc_activity_chooser_view_see_all = 2131099652;
    public static final int abc_activitychooserview_choose_application = 2131099653;
    public static final int abc_searchview_description_clear = 2131099654;
    public static final int abc_searchview_description_query = 2131099655;
    public static final int abc_searchview_description_search = 2131099656;
    public static final int abc_searchview_description_submit = 2131099657;
    public static final int abc_searchview_description_voice = 2131099658;
    public static final int abc_shareactionprovider_share_with = 2131099659;
    public static final int abc_shareactionprovider_share_with_application = 2131099660;
    /**
     * The fifteen values 2131099661 through 2131099675 belong to no field, so this id is the
     * previous one plus 16.
     */
    public static final int appirator_app_title = 2131099676;
    public static final int appirator_market_url = 2131099677;
    public static final int get_lottery_issue = 2131099678;
    public static final int get_tip1 = 2131099679;
    public static final int get_tip2 = 2131099680;
    public static final int get_tip3 = 2131099681;
    public static final int get_title = 2131099682;
    public static final int invite_des = 2131099683;
    public static final int invite_for_coin_des = 2131099684;
    public static final int issue_text = 2131099685;
    public static final int my_coin_des = 2131099686;
    public static final int my_coupon_des = 2131099687;
    public static final int no_data = 2131099688;
    public static final int prediction_title_current = 2131099689;
    public static final int push_toast_off = 2131099690;
    public static final int push_toast_on = 2131099691;
    public static final int rate = 2131099692;
    public static final int rate_cancel = 2131099693;
    public static final int rate_later = 2131099694;
    public static final int rate_message = 2131099695;
    public static final int rate_title = 2131099696;
    public static final int selection_amount = 2131099697;
    public static final int selection_date_time = 2131099698;
    public static final int selection_has_selected = 2131099699;
    public static final int selection_has_selected_dantuo = 2131099700;
    public static final int selection_has_selected_dantuo_noblue = 2131099701;
    public static final int selection_has_selected_noblue = 2131099702;
    public static final int selection_issue_index_des = 2131099703;
    public static final int selection_issue_nums_des = 2131099704;
    public static final int selection_time = 2131099705;
    /**
     * The plural selections_ name is a separate constant from
     * selection_has_selected_dantuo_noblue. Their values, 2131099706 and 2131099701, differ, so
     * swapping the names changes which entry is read.
     */
    public static final int selections_has_selected_dantuo_noblue = 2131099706;
    public static final int share_get_coin_des = 2131099707;
    /**
     * The 29 values 2131099708 through 2131099736 belong to no field, so this id is
     * share_get_coin_des + 30.
     */
    public static final int update_string_prompt = 2131099737;
    public static final int update_title = 2131099738;
}
