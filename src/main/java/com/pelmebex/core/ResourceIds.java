/*
 * Holds a flat table of named int constants with no methods, no changing state and no required
 * call order: a caller reads a field such as AppTheme and gets a fixed number. All 199 fields are
 * static final ints set from literals, so each is a compile-time constant that javac copies into
 * every class that reads it, and editing a value here has no effect on those classes until they
 * are recompiled too. The values are pairwise distinct and together cover every integer from
 * 2131361792 to 2131361990 with no gap, but the order of declaration does not follow numeric
 * order. Because no constructor is declared, Java supplies a public no-argument one; final only
 * stops subclassing.
 */
package com.pelmebex.core;

/**
 * Enumerate the resource ids
 */
public final class ResourceIds {

    /**
     * The first value, 2131361857, sits inside the block rather than at its start: the 65 values
     * from 2131361792 to 2131361856 (2131361857 minus 2131361792 is 65) are all declared further
     * down, so a field's position says nothing about its size.
     */
    public final static int AppBaseThemeCommon = 2131361857;

    public final static int AppTheme = 2131361858;

    /**
     * Writing final static or static final makes no difference in Java; both forms, used
     * throughout this class, declare the same kind of compile-time constant.
     */
    public static final int AppThemeCommon = 2131361859;

    /**
     * The values run 2131361860 to 2131361863 here and then jump to 2131361888 at Theme_AppCompat;
     * the skipped numbers are taken by fields declared much later, for example 2131361864 by
     * TextAppearance_AppCompat_Base_CompactMenu_Dialog.
     */
    public static final int LaunchTheme_ColorBg = 2131361860;

    public static final int LotteryNotification = 2131361861;

    public static final int LotteryNotification_Blue = 2131361862;

    public static final int LotteryNotification_Red = 2131361863;

    /**
     * Theme_AppCompat through Transparent take the eleven values 2131361888 to 2131361898, one per
     * field, in declaration order.
     */
    public static final int Theme_AppCompat = 2131361888;

    public static final int Theme_AppCompat_Base_CompactMenu = 2131361889;

    public static final int Theme_AppCompat_Base_CompactMenu_Dialog = 2131361890;

    public static final int Theme_AppCompat_CompactMenu = 2131361891;

    public static final int Theme_AppCompat_CompactMenu_Dialog = 2131361892;

    public static final int Theme_AppCompat_DialogWhenLarge = 2131361893;

    public static final int Theme_AppCompat_Light = 2131361894;

    public static final int Theme_AppCompat_Light_DarkActionBar = 2131361895;

    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131361896;

    public static final int Theme_Transparent = 2131361897;

    public static final int Transparent = 2131361898;

    /**
     * The values fall back here to 2131361792, the smallest in the class. Even the following lines
     * do not climb steadily: Theme_Base_AppCompat takes 2131361819 between 2131361794 and
     * 2131361795.
     */
    public static final int Theme_Base_AppCompat_DialogWhenLarge = 2131361792;

    public static final int Theme_Base_AppCompat_Light_DialogWhenLarge = 2131361793;

    public static final int Theme_Base = 2131361794;

    public static final int Theme_Base_AppCompat = 2131361819;

    public static final int Theme_Base_AppCompat_Dialog_FixedSize = 2131361795;

    public static final int Theme_Base_AppCompat_Dialog_Light_FixedSize = 2131361796;

    public static final int Theme_Base_AppCompat_DialogWhenLarge_Base = 2131361820;

    public static final int Theme_Base_AppCompat_Light = 2131361821;

    public static final int Theme_Base_AppCompat_Light_DarkActionBar = 2131361822;

    public static final int Theme_Base_AppCompat_Light_DialogWhenLarge_Base = 2131361823;

    public static final int Theme_Base_Light = 2131361797;

    public static final int Widget_AppCompat_Base_AutoCompleteTextView = 2131361798;

    /**
     * This field takes 2131361801 ahead of the 2131361799 and 2131361800 declared just below it,
     * so neighbouring declarations need not hold neighbouring values.
     */
    public static final int Widget_AppCompat_Light_Base_AutoCompleteTextView = 2131361801;

    public static final int Widget_AppCompat_Base_ProgressBar = 2131361799;

    public static final int Widget_AppCompat_Base_ProgressBar_Horizontal = 2131361800;

    /**
     * A plain Widget_AppCompat name and its Base counterpart always hold different numbers, e.g.
     * Widget_AppCompat_ActionBar is 2131361899 while Widget_AppCompat_Base_ActionBar is
     * 2131361824, so comparing the two with == gives false.
     */
    public static final int Widget_AppCompat_ActionBar = 2131361899;

    public static final int Widget_AppCompat_ActionBar_Solid = 2131361900;

    public static final int Widget_AppCompat_ActionBar_TabBar = 2131361901;

    public static final int Widget_AppCompat_ActionBar_TabText = 2131361902;

    public static final int Widget_AppCompat_ActionBar_TabView = 2131361903;

    public static final int Widget_AppCompat_ActionButton = 2131361904;

    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131361905;

    public static final int Widget_AppCompat_ActionButton_Overflow = 2131361906;

    public static final int Widget_AppCompat_ActionMode = 2131361907;

    public static final int Widget_AppCompat_ActivityChooserView = 2131361908;

    public static final int Widget_AppCompat_AutoCompleteTextView = 2131361909;

    /**
     * The Base action bar and action button fields climb from 2131361824 to 2131361831.
     * Widget_AppCompat_Base_ActionMode then breaks the run with 2131361910, and the run resumes at
     * 2131361832 on the field after it.
     */
    public static final int Widget_AppCompat_Base_ActionBar = 2131361824;

    public static final int Widget_AppCompat_Base_ActionBar_Solid = 2131361825;

    public static final int Widget_AppCompat_Base_ActionBar_TabBar = 2131361826;

    public static final int Widget_AppCompat_Base_ActionBar_TabText = 2131361827;

    public static final int Widget_AppCompat_Base_ActionBar_TabView = 2131361828;

    public static final int Widget_AppCompat_Base_ActionButton = 2131361829;

    public static final int Widget_AppCompat_Base_ActionButton_CloseMode = 2131361830;

    public static final int Widget_AppCompat_Base_ActionButton_Overflow = 2131361831;

    public static final int Widget_AppCompat_Base_ActionMode = 2131361910;

    public static final int Widget_AppCompat_Base_ActivityChooserView = 2131361832;

    public static final int Widget_AppCompat_Base_DropDownItem_Spinner = 2131361833;

    public static final int Widget_AppCompat_Base_ListPopupWindow = 2131361834;

    public static final int Widget_AppCompat_Base_ListView_DropDown = 2131361835;

    public static final int Widget_AppCompat_Base_ListView_Menu = 2131361836;

    public static final int Widget_AppCompat_Base_PopupMenu = 2131361837;

    public static final int Widget_AppCompat_Base_Spinner = 2131361838;

    /**
     * From here to Widget_AppCompat_Light_AutoCompleteTextView the sixteen fields take 2131361911
     * to 2131361926 in order, one per field.
     */
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131361911;

    public static final int Widget_AppCompat_Light_ActionBar = 2131361912;

    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131361913;

    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131361914;

    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131361915;

    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131361916;

    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131361917;

    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131361918;

    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131361919;

    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131361920;

    public static final int Widget_AppCompat_Light_ActionButton = 2131361921;

    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131361922;

    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131361923;

    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131361924;

    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131361925;

    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131361926;

    /**
     * The Light_Base fields take 2131361839 to 2131361851.
     * Widget_AppCompat_Light_Base_ActivityChooserView interrupts them with 2131361927, then
     * 2131361852 to 2131361856 follow, ending just below the 2131361857 of AppBaseThemeCommon.
     */
    public static final int Widget_AppCompat_Light_Base_ActionBar = 2131361839;

    public static final int Widget_AppCompat_Light_Base_ActionBar_Solid = 2131361840;

    public static final int Widget_AppCompat_Light_Base_ActionBar_Solid_Inverse = 2131361841;

    public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar = 2131361842;

    public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar_Inverse = 2131361843;

    public static final int Widget_AppCompat_Light_Base_ActionBar_TabText = 2131361844;

    public static final int Widget_AppCompat_Light_Base_ActionBar_TabText_Inverse = 2131361845;

    public static final int Widget_AppCompat_Light_Base_ActionBar_TabView = 2131361846;

    public static final int Widget_AppCompat_Light_Base_ActionBar_TabView_Inverse = 2131361847;

    public static final int Widget_AppCompat_Light_Base_ActionButton = 2131361848;

    public static final int Widget_AppCompat_Light_Base_ActionButton_CloseMode = 2131361849;

    public static final int Widget_AppCompat_Light_Base_ActionButton_Overflow = 2131361850;

    public static final int Widget_AppCompat_Light_Base_ActionMode_Inverse = 2131361851;

    public static final int Widget_AppCompat_Light_Base_ActivityChooserView = 2131361927;

    public static final int Widget_AppCompat_Light_Base_DropDownItem_Spinner = 2131361852;

    public static final int Widget_AppCompat_Light_Base_ListPopupWindow = 2131361853;

    public static final int Widget_AppCompat_Light_Base_ListView_DropDown = 2131361854;

    public static final int Widget_AppCompat_Light_Base_PopupMenu = 2131361855;

    public static final int Widget_AppCompat_Light_Base_Spinner = 2131361856;

    /**
     * These twelve fields take 2131361928 to 2131361939 in order. The next value, 2131361940,
     * appears only at aicai_lottery_fill_warp.
     */
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131361928;

    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131361929;

    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131361930;

    public static final int Widget_AppCompat_Light_PopupMenu = 2131361931;

    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131361932;

    public static final int Widget_AppCompat_ListPopupWindow = 2131361933;

    public static final int Widget_AppCompat_ListView_DropDown = 2131361934;

    public static final int Widget_AppCompat_ListView_Menu = 2131361935;

    public static final int Widget_AppCompat_PopupMenu = 2131361936;

    public static final int Widget_AppCompat_ProgressBar = 2131361937;

    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131361938;

    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131361939;

    /**
     * The TextAppearance fields mix two ranges. Most Base names lie in 2131361802 to 2131361818,
     * and most others lie in 2131361864 to 2131361887. Some Base names break this, such as
     * TextAppearance_AppCompat_Base_SearchResult with 2131361865, so the name alone does not tell
     * which range a value falls in.
     */
    public static final int TextAppearance_AppCompat_Base_CompactMenu_Dialog = 2131361864;

    public static final int TextAppearance_AppCompat_Base_SearchResult_Subtitle = 2131361802;

    public static final int TextAppearance_AppCompat_Base_SearchResult = 2131361865;

    public static final int TextAppearance_AppCompat_Base_SearchResult_Title = 2131361803;

    public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Large = 2131361804;

    public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Small = 2131361805;

    public static final int TextAppearance_AppCompat_Light_Base_SearchResult = 2131361866;

    public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Subtitle = 2131361806;

    public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Title = 2131361807;

    public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Large = 2131361808;

    public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Small = 2131361809;

    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131361867;

    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131361868;

    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131361869;

    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131361870;

    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131361871;

    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131361872;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131361873;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131361874;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131361875;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131361876;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131361877;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131361878;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131361879;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131361880;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131361881;

    /**
     * These nine Widget_Base fields fill 2131361810 to 2131361818 in order, closing the gap
     * between 2131361809 above and the 2131361819 of Theme_Base_AppCompat.
     */
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Menu = 2131361810;

    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle = 2131361811;

    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle_Inverse = 2131361812;

    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title = 2131361813;

    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title_Inverse = 2131361814;

    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle = 2131361815;

    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle_Inverse = 2131361816;

    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title = 2131361817;

    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title_Inverse = 2131361818;

    public static final int TextAppearance_AppCompat_Widget_Base_DropDownItem = 2131361882;

    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131361883;

    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131361884;

    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131361885;

    public static final int TextAppearance_Widget_AppCompat_Base_ExpandedMenu_Item = 2131361886;

    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131361887;

    /**
     * The lower-case names start here at 2131361940. Their values follow neither alphabetical nor
     * declaration order; common_layout, for example, takes 2131361945 after zhougong_dialog's
     * 2131361990.
     */
    public static final int aicai_lottery_fill_warp = 2131361940;

    public static final int appiratorButton = 2131361941;

    public static final int btn_layout_horizontal = 2131361942;

    public static final int cell_title_btn = 2131361943;

    public static final int common_dialog = 2131361944;

    /**
     * At 2131361990 this is the largest value in the class, although it is only the sixth
     * lower-case field declared. Reusing any value already present would make two names equal
     * under ==, and javac rejects a switch that uses both of them as case labels because the
     * labels would be duplicates.
     */
    public static final int zhougong_dialog = 2131361990;

    public static final int common_layout = 2131361945;

    public static final int common_scrollbar = 2131361946;

    public static final int common_subtitle = 2131361947;

    public static final int common_title = 2131361948;

    public static final int common_tv_btn = 2131361949;

    /**
     * Values climb here from 2131361977 to 2131361987, one per field, and then drop back to
     * 2131361955 at home_tool_layout.
     */
    public static final int section_item_title = 2131361977;

    public static final int section_title = 2131361978;

    public static final int selection_list_item_style = 2131361979;

    public static final int selection_nums_btn = 2131361980;

    public static final int shake_btn = 2131361981;

    public static final int share_button = 2131361982;

    public static final int share_icon = 2131361983;

    public static final int share_icon_wrapper = 2131361984;

    public static final int trend_set_entry_container = 2131361985;

    public static final int trend_setting_entry = 2131361986;

    public static final int trend_setting_entry_container = 2131361987;

    public static final int home_tool_layout = 2131361955;

    public static final int home_tool_title = 2131361956;

    /**
     * hweight1 holds 2131361957 while vweight1 holds 2131361988, 31 apart, so names that look
     * alike carry unrelated numbers.
     */
    public static final int hweight1 = 2131361957;

    public static final int vweight1 = 2131361988;

    public static final int wrap = 2131361989;

    /**
     * The four page_header fields take 2131361967 to 2131361970 in order. The mzone_arrow field
     * after them steps back to 2131361965.
     */
    public static final int page_header = 2131361967;

    public static final int page_header_button = 2131361968;

    public static final int page_header_text_button = 2131361969;

    public static final int page_header_title = 2131361970;

    public static final int mzone_arrow = 2131361965;

    /**
     * The title here takes 2131361954, one above the 2131361953 of the entry container declared
     * after it.
     */
    public final static int graph_setting_title = 2131361954;

    public final static int graph_setting_entry_container = 2131361953;
    
    /**
     * The three lottery_result_detail fields take 2131361960, 2131361962 and 2131361961, so the
     * section title sits numerically between the entry and the title.
     */
    public final static int lottery_result_detail_entry = 2131361960;
    
    public final static int lottery_result_detail_title = 2131361962;
    
    public final static int lottery_result_detail_section_title = 2131361961;
    
    /**
     * The pay and probability_predict fields use 2131361971 to 2131361975, but the three
     * probability_predict fields after the button run downward: 2131361975, 2131361974,
     * 2131361973.
     */
    public final static int pay_tv_btn = 2131361971;
    
    public final static int probability_predict_btn = 2131361972;
    
    public final static int probability_predict_title = 2131361975;
    
    public final static int probability_predict_seek = 2131361974;
    
    public final static int probability_predict_nums = 2131361973;
    
    /**
     * These five lines have no blank lines between them, which has no meaning in Java. master_btn
     * takes 2131361963, one below the 2131361964 of master_title above it.
     */
    public final static int master_title = 2131361964;
    public final static int master_btn = 2131361963;
    public final static int nums_selection_title = 2131361966;
    public final static int list_goto_tv_btn = 2131361959;
    public final static int section_item_subtitle = 2131361976;

    /**
     * This field takes 2131361958, which fills the slot between hweight1's 2131361957 and
     * list_goto_tv_btn's 2131361959.
     */
    public final static int item_plan_detail = 2131361958;

    /**
     * The last three fields take 2131361950, 2131361952 and 2131361951. The final declaration is
     * therefore not the largest value, and 2131361950 is the number just after common_tv_btn's
     * 2131361949.
     */
    public final static int fillall = 2131361950;

    public final static int filly = 2131361952;

    public final static int fillx = 2131361951;
}
