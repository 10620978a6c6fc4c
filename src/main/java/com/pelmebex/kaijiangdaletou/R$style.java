/*
 * Holds integer identifiers for style resources, one public static final int per style, in a final
 * class with no methods, constructors or mutable state. Every value shares the upper half 0x7f0a
 * and differs only in the low 16 bits, which run from 0x0000 at
 * Theme_Base_AppCompat_DialogWhenLarge up to 0x00c6 at zhougong_dialog. Because each initializer
 * is a constant expression, Java inlines these values into any class that reads them, so a changed
 * value here reaches callers only after they are recompiled.
 */
package com.pelmebex.kaijiangdaletou;

/**
 * style 样式类.
 */
public final class R$style {

	/**
	 * Ids are not ordered by field position across the whole class: this field and the two after
	 * it take 0x0041, 0x0042 and 0x0043 in sequence, but the TextAppearance block below jumps back
	 * into the low range. Code must never derive one style id from another by adding an offset.
	 */
	public static final int AppBaseThemeCommon = 0x7f0a0041;

	/**
	 * As a constant variable, this field and every other one here can serve as a case label in a
	 * switch over a style id, which would not be possible if the values were assigned at run time.
	 */
	public static final int AppTheme = 0x7f0a0042;

	public static final int AppThemeCommon = 0x7f0a0043;

	/**
	 * LaunchTheme_ColorBg continues the run directly after AppThemeCommon, 0x0043 then 0x0044.
	 */
	public static final int LaunchTheme_ColorBg = 0x7f0a0044;

	/**
	 * LotteryNotification, LotteryNotification_Blue and LotteryNotification_Red hold three
	 * distinct values, 0x0045, 0x0046 and 0x0047. A caller wanting a colored variant must pass
	 * that specific field, since the plain name is a separate style id of its own.
	 */
	public static final int LotteryNotification = 0x7f0a0045;

	public static final int LotteryNotification_Blue = 0x7f0a0046;

	public static final int LotteryNotification_Red = 0x7f0a0047;

	/**
	 * From here the ids interleave two ranges. Most names containing Base sit in a low block from
	 * 0x000a to 0x0040, while the others sit from 0x0048 upward, as this field at 0x0048 and the
	 * Base_SearchResult_Subtitle field at 0x000a two lines down show.
	 */
	public static final int TextAppearance_AppCompat_Base_CompactMenu_Dialog = 0x7f0a0048;
	public static final int TextAppearance_AppCompat_Base_SearchResult = 0x7f0a0049;
	/**
	 * Subtitle 0x000a and Title 0x000b are consecutive, as are the two PopupMenu fields after them
	 * at 0x000c and 0x000d.
	 */
	public static final int TextAppearance_AppCompat_Base_SearchResult_Subtitle = 0x7f0a000a;
	public static final int TextAppearance_AppCompat_Base_SearchResult_Title = 0x7f0a000b;
	public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Large = 0x7f0a000c;
	public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Small = 0x7f0a000d;
	/**
	 * Light_Base_SearchResult breaks the Base pattern with 0x004a, while its Subtitle and Title
	 * siblings on the next lines return to 0x000e and 0x000f.
	 */
	public static final int TextAppearance_AppCompat_Light_Base_SearchResult = 0x7f0a004a;
	public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Subtitle = 0x7f0a000e;
	public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Title = 0x7f0a000f;
	public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Large = 0x7f0a0010;
	public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Small = 0x7f0a0011;
	public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f0a004b;
	public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f0a004c;
	public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f0a004d;
	public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f0a004e;
	public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f0a004f;
	public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f0a0050;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f0a0051;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f0a0052;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f0a0053;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f0a0054;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f0a0055;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f0a0056;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f0a0057;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f0a0058;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f0a0059;
	/**
	 * The nine Widget_Base ActionBar and ActionMode fields run without gaps from 0x0012 to 0x001a,
	 * picking up right after the Light_Base PopupMenu pair that ends at 0x0011.
	 */
	public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Menu = 0x7f0a0012;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle = 0x7f0a0013;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle_Inverse = 0x7f0a0014;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title = 0x7f0a0015;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title_Inverse = 0x7f0a0016;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle = 0x7f0a0017;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle_Inverse = 0x7f0a0018;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title = 0x7f0a0019;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title_Inverse = 0x7f0a001a;
	/**
	 * Base_DropDownItem at 0x005a is another Base name that sits outside the low block, next to
	 * DropDownItem at 0x005b.
	 */
	public static final int TextAppearance_AppCompat_Widget_Base_DropDownItem = 0x7f0a005a;
	public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f0a005b;
	public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f0a005c;
	public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f0a005d;
	public static final int TextAppearance_Widget_AppCompat_Base_ExpandedMenu_Item = 0x7f0a005e;
	public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f0a005f;
	/**
	 * Theme_AppCompat through Theme_AppCompat_Light_DialogWhenLarge take nine consecutive ids,
	 * 0x0060 to 0x0068.
	 */
	public static final int Theme_AppCompat = 0x7f0a0060;
	public static final int Theme_AppCompat_Base_CompactMenu = 0x7f0a0061;
	public static final int Theme_AppCompat_Base_CompactMenu_Dialog = 0x7f0a0062;
	public static final int Theme_AppCompat_CompactMenu = 0x7f0a0063;
	public static final int Theme_AppCompat_CompactMenu_Dialog = 0x7f0a0064;
	public static final int Theme_AppCompat_DialogWhenLarge = 0x7f0a0065;
	public static final int Theme_AppCompat_Light = 0x7f0a0066;
	public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f0a0067;
	public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f0a0068;
	/**
	 * The Theme_Base family holds the smallest ids in the class: DialogWhenLarge 0x0000,
	 * Light_DialogWhenLarge 0x0001, this field 0x0002, the two FixedSize fields 0x0003 and 0x0004,
	 * and Theme_Base_Light 0x0005.
	 */
	public static final int Theme_Base = 0x7f0a0002;
	public static final int Theme_Base_AppCompat = 0x7f0a001b;
	public static final int Theme_Base_AppCompat_DialogWhenLarge = 0x7f0a0000;
	/**
	 * DialogWhenLarge_Base at 0x001c is a different id from Theme_Base_AppCompat_DialogWhenLarge
	 * at 0x0000 on the line above, despite the shared prefix.
	 */
	public static final int Theme_Base_AppCompat_DialogWhenLarge_Base = 0x7f0a001c;
	public static final int Theme_Base_AppCompat_Dialog_FixedSize = 0x7f0a0003;
	public static final int Theme_Base_AppCompat_Dialog_Light_FixedSize = 0x7f0a0004;
	public static final int Theme_Base_AppCompat_Light = 0x7f0a001d;
	public static final int Theme_Base_AppCompat_Light_DarkActionBar = 0x7f0a001e;
	public static final int Theme_Base_AppCompat_Light_DialogWhenLarge = 0x7f0a0001;
	public static final int Theme_Base_AppCompat_Light_DialogWhenLarge_Base = 0x7f0a001f;
	public static final int Theme_Base_Light = 0x7f0a0005;
	/**
	 * Theme_Transparent 0x0069 and Transparent 0x006a are two separate styles with distinct ids.
	 * Passing one where the other is meant still compiles, because both are plain ints and the
	 * compiler cannot tell them apart or from ids of other resource kinds.
	 */
	public static final int Theme_Transparent = 0x7f0a0069;
	public static final int Transparent = 0x7f0a006a;
	/**
	 * Widget_AppCompat fields without Base or Light in the name rise in field order from 0x006b
	 * here to 0x0075 at AutoCompleteTextView.
	 */
	public static final int Widget_AppCompat_ActionBar = 0x7f0a006b;
	public static final int Widget_AppCompat_ActionBar_Solid = 0x7f0a006c;
	public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f0a006d;
	public static final int Widget_AppCompat_ActionBar_TabText = 0x7f0a006e;
	public static final int Widget_AppCompat_ActionBar_TabView = 0x7f0a006f;
	public static final int Widget_AppCompat_ActionButton = 0x7f0a0070;
	public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f0a0071;
	public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f0a0072;
	public static final int Widget_AppCompat_ActionMode = 0x7f0a0073;
	public static final int Widget_AppCompat_ActivityChooserView = 0x7f0a0074;
	public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f0a0075;
	/**
	 * The Widget_AppCompat_Base fields return to the range 0x0020 through 0x002e. The exceptions
	 * are Base_ActionMode at 0x0076, Base_AutoCompleteTextView at 0x0006 and the two ProgressBar
	 * fields at 0x0007 and 0x0008.
	 */
	public static final int Widget_AppCompat_Base_ActionBar = 0x7f0a0020;
	public static final int Widget_AppCompat_Base_ActionBar_Solid = 0x7f0a0021;
	public static final int Widget_AppCompat_Base_ActionBar_TabBar = 0x7f0a0022;
	public static final int Widget_AppCompat_Base_ActionBar_TabText = 0x7f0a0023;
	public static final int Widget_AppCompat_Base_ActionBar_TabView = 0x7f0a0024;
	public static final int Widget_AppCompat_Base_ActionButton = 0x7f0a0025;
	public static final int Widget_AppCompat_Base_ActionButton_CloseMode = 0x7f0a0026;
	public static final int Widget_AppCompat_Base_ActionButton_Overflow = 0x7f0a0027;
	public static final int Widget_AppCompat_Base_ActionMode = 0x7f0a0076;
	public static final int Widget_AppCompat_Base_ActivityChooserView = 0x7f0a0028;
	public static final int Widget_AppCompat_Base_AutoCompleteTextView = 0x7f0a0006;
	public static final int Widget_AppCompat_Base_DropDownItem_Spinner = 0x7f0a0029;
	public static final int Widget_AppCompat_Base_ListPopupWindow = 0x7f0a002a;
	public static final int Widget_AppCompat_Base_ListView_DropDown = 0x7f0a002b;
	public static final int Widget_AppCompat_Base_ListView_Menu = 0x7f0a002c;
	public static final int Widget_AppCompat_Base_PopupMenu = 0x7f0a002d;
	public static final int Widget_AppCompat_Base_ProgressBar = 0x7f0a0007;
	public static final int Widget_AppCompat_Base_ProgressBar_Horizontal = 0x7f0a0008;
	public static final int Widget_AppCompat_Base_Spinner = 0x7f0a002e;
	public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f0a0077;
	/**
	 * The Light widget fields run from 0x0078 here to 0x008c at Light_Spinner_DropDown_ActionBar.
	 * Their Light_Base counterparts mostly take 0x002f to 0x0040, except
	 * Light_Base_ActivityChooserView at 0x0087 and Light_Base_AutoCompleteTextView at 0x0009.
	 */
	public static final int Widget_AppCompat_Light_ActionBar = 0x7f0a0078;
	public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f0a0079;
	public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f0a007a;
	public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f0a007b;
	public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f0a007c;
	public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f0a007d;
	public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f0a007e;
	public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f0a007f;
	public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f0a0080;
	public static final int Widget_AppCompat_Light_ActionButton = 0x7f0a0081;
	public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f0a0082;
	public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f0a0083;
	public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f0a0084;
	public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f0a0085;
	public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f0a0086;
	public static final int Widget_AppCompat_Light_Base_ActionBar = 0x7f0a002f;
	public static final int Widget_AppCompat_Light_Base_ActionBar_Solid = 0x7f0a0030;
	public static final int Widget_AppCompat_Light_Base_ActionBar_Solid_Inverse = 0x7f0a0031;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar = 0x7f0a0032;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar_Inverse = 0x7f0a0033;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabText = 0x7f0a0034;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabText_Inverse = 0x7f0a0035;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabView = 0x7f0a0036;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabView_Inverse = 0x7f0a0037;
	public static final int Widget_AppCompat_Light_Base_ActionButton = 0x7f0a0038;
	public static final int Widget_AppCompat_Light_Base_ActionButton_CloseMode = 0x7f0a0039;
	public static final int Widget_AppCompat_Light_Base_ActionButton_Overflow = 0x7f0a003a;
	public static final int Widget_AppCompat_Light_Base_ActionMode_Inverse = 0x7f0a003b;
	public static final int Widget_AppCompat_Light_Base_ActivityChooserView = 0x7f0a0087;
	public static final int Widget_AppCompat_Light_Base_AutoCompleteTextView = 0x7f0a0009;
	public static final int Widget_AppCompat_Light_Base_DropDownItem_Spinner = 0x7f0a003c;
	public static final int Widget_AppCompat_Light_Base_ListPopupWindow = 0x7f0a003d;
	public static final int Widget_AppCompat_Light_Base_ListView_DropDown = 0x7f0a003e;
	public static final int Widget_AppCompat_Light_Base_PopupMenu = 0x7f0a003f;
	public static final int Widget_AppCompat_Light_Base_Spinner = 0x7f0a0040;
	public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f0a0088;
	public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f0a0089;
	public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f0a008a;
	public static final int Widget_AppCompat_Light_PopupMenu = 0x7f0a008b;
	public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f0a008c;
	/**
	 * The last of the mixed-case names rise from 0x008d here to 0x0093 at
	 * Widget_AppCompat_Spinner_DropDown_ActionBar.
	 */
	public static final int Widget_AppCompat_ListPopupWindow = 0x7f0a008d;
	public static final int Widget_AppCompat_ListView_DropDown = 0x7f0a008e;
	public static final int Widget_AppCompat_ListView_Menu = 0x7f0a008f;
	public static final int Widget_AppCompat_PopupMenu = 0x7f0a0090;
	public static final int Widget_AppCompat_ProgressBar = 0x7f0a0091;
	public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f0a0092;
	public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f0a0093;

	/**
	 * From here to the end, the lower-case names take ids in strict field order, one step each,
	 * from 0x0094 at this field to 0x00c6 at the last one.
	 */
	public static final int aicai_lottery_fill_warp = 0x7f0a0094;

	public static final int appiratorButton = 0x7f0a0095;

	public static final int btn_layout_horizontal = 0x7f0a0096;

	public static final int cell_title_btn = 0x7f0a0097;

	public static final int common_dialog = 0x7f0a0098;

	public static final int common_layout = 0x7f0a0099;

	public static final int common_scrollbar = 0x7f0a009a;
	public static final int common_subtitle = 0x7f0a009b;
	public static final int common_title = 0x7f0a009c;
	public static final int common_tv_btn = 0x7f0a009d;
	/**
	 * fillall, fillx and filly are three distinct styles at 0x009e, 0x009f and 0x00a0, so code
	 * must pick the exact field rather than treat them as interchangeable.
	 */
	public static final int fillall = 0x7f0a009e;
	public static final int fillx = 0x7f0a009f;
	public static final int filly = 0x7f0a00a0;
	public static final int graph_setting_entry_container = 0x7f0a00a1;
	public static final int graph_setting_title = 0x7f0a00a2;
	public static final int home_tool_layout = 0x7f0a00a3;
	public static final int home_tool_title = 0x7f0a00a4;
	/**
	 * hweight1 at 0x00a5 and vweight1 at 0x00c4 are unrelated ids, far apart despite their
	 * parallel names.
	 */
	public static final int hweight1 = 0x7f0a00a5;
	public static final int item_plan_detail = 0x7f0a00a6;
	public static final int list_goto_tv_btn = 0x7f0a00a7;
	public static final int lottery_result_detail_entry = 0x7f0a00a8;
	public static final int lottery_result_detail_section_title = 0x7f0a00a9;
	public static final int lottery_result_detail_title = 0x7f0a00aa;
	public static final int master_btn = 0x7f0a00ab;
	public static final int master_title = 0x7f0a00ac;
	public static final int mzone_arrow = 0x7f0a00ad;
	public static final int nums_selection_title = 0x7f0a00ae;
	public static final int page_header = 0x7f0a00af;
	public static final int page_header_button = 0x7f0a00b0;
	public static final int page_header_text_button = 0x7f0a00b1;
	public static final int page_header_title = 0x7f0a00b2;
	public static final int pay_tv_btn = 0x7f0a00b3;
	public static final int probability_predict_btn = 0x7f0a00b4;
	public static final int probability_predict_nums = 0x7f0a00b5;
	public static final int probability_predict_seek = 0x7f0a00b6;
	public static final int probability_predict_title = 0x7f0a00b7;

	/**
	 * section_item_subtitle 0x00b8 and section_item_title 0x00b9 are adjacent but separate, and
	 * section_title at 0x00ba is a third distinct style.
	 */
	public static final int section_item_subtitle = 0x7f0a00b8;
	public static final int section_item_title = 0x7f0a00b9;

	public static final int section_title = 0x7f0a00ba;

	public static final int selection_list_item_style = 0x7f0a00bb;

	public static final int selection_nums_btn = 0x7f0a00bc;
	public static final int shake_btn = 0x7f0a00bd;
	public static final int share_button = 0x7f0a00be;
	public static final int share_icon = 0x7f0a00bf;
	public static final int share_icon_wrapper = 0x7f0a00c0;
	/**
	 * The three near-identical names trend_set_entry_container 0x00c1, trend_setting_entry 0x00c2
	 * and trend_setting_entry_container 0x00c3 each map to their own id, so a typo between them
	 * changes which style is applied without any compile error.
	 */
	public static final int trend_set_entry_container = 0x7f0a00c1;
	public static final int trend_setting_entry = 0x7f0a00c2;
	public static final int trend_setting_entry_container = 0x7f0a00c3;
	public static final int vweight1 = 0x7f0a00c4;
	public static final int wrap = 0x7f0a00c5;
	/**
	 * zhougong_dialog holds the largest value in the class, 0x7f0a00c6, ending the ascending run
	 * that begins at aicai_lottery_fill_warp.
	 */
	public static final int zhougong_dialog = 0x7f0a00c6;
}
