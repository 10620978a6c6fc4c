/*
 * Holds dimension resource identifiers as int constants. Six are blank finals assigned in the
 * static block: banner_home_height, fontsize16, fontsize30, size2, size32 and size8. Unlike the
 * rest, these six are read at run time instead of being inlined into callers, and they cannot be
 * switch case labels.
 */
package com.pelmebex.core;

public final class DimenIds {
  /**
   * Values do not follow declaration order: these abc entries start at 2131230726, while the
   * action button, stacked, dropdown, panel and search width entries continue from 2131230739 to
   * 2131230746.
   */
  public static final int abc_action_bar_default_height = 2131230726;
  public static final int abc_action_bar_icon_vertical_padding = 2131230727;
  public static final int abc_action_bar_progress_bar_size = 2131230728;
  public static final int abc_action_bar_stacked_max_height = 2131230740;
  public static final int abc_action_bar_stacked_tab_max_width = 2131230741;
  public static final int abc_action_bar_subtitle_bottom_margin = 2131230729;
  public static final int abc_action_bar_subtitle_text_size = 2131230730;
  public static final int abc_action_bar_subtitle_top_margin = 2131230731;
  public static final int abc_action_bar_title_text_size = 2131230732;
  public static final int abc_action_button_min_width = 2131230739;
  public static final int abc_config_prefDialogWidth = 2131230733;
  public static final int abc_dropdownitem_icon_width = 2131230742;
  public static final int abc_dropdownitem_text_padding_left = 2131230743;
  public static final int abc_dropdownitem_text_padding_right = 2131230744;
  public static final int abc_panel_menu_list_width = 2131230745;
  public static final int abc_search_view_preferred_width = 2131230746;
  public static final int abc_search_view_text_min_width = 2131230734;
  /**
   * Receives 2131230720 in the static block, the lowest value here, just below home_icon_big_size.
   */
  public static final int banner_home_height;
  public static final int dialog_fixed_height_major = 2131230735;
  public static final int dialog_fixed_height_minor = 2131230736;
  public static final int dialog_fixed_width_major = 2131230737;
  public static final int dialog_fixed_width_minor = 2131230738;
  /**
   * The fontsize entries take consecutive values from 2131230747 to 2131230758; fontsize16 and
   * fontsize30 are filled in by the static block.
   */
  public static final int fontsize12 = 2131230747;
  public static final int fontsize13 = 2131230748;
  public static final int fontsize14 = 2131230749;
  public static final int fontsize15 = 2131230750;
  public static final int fontsize16;
  public static final int fontsize17 = 2131230752;
  public static final int fontsize18 = 2131230753;
  public static final int fontsize20 = 2131230754;
  public static final int fontsize22 = 2131230755;
  public static final int fontsize24 = 2131230756;
  public static final int fontsize26 = 2131230757;
  public static final int fontsize30;
  public static final int home_icon_big_size = 2131230721;
  public static final int home_icon_small_size = 2131230722;
  public static final int home_title_size = 2131230723;
  public static final int myzone_icon_size = 2131230724;
  /**
   * A dimension identifier; IntegerIds holds a field with the same name and a different value, so
   * the two cannot be swapped.
   */
  public static final int number_text_size = 2131230759;
  /**
   * The size entries run from 2131230760 to 2131230783 in string order of their names, so size10
   * follows size1 and size100 comes before size12.
   */
  public static final int size0 = 2131230760;
  public static final int size0_5 = 2131230761;
  public static final int size1 = 2131230762;
  public static final int size10 = 2131230763;
  public static final int size100 = 2131230764;
  public static final int size12 = 2131230765;
  public static final int size120 = 2131230766;
  public static final int size16 = 2131230767;
  public static final int size160 = 2131230768;
  /**
   * Receives 2131230769 below, between size160 and size20.
   */
  public static final int size2;
  public static final int size20 = 2131230770;
  public static final int size24 = 2131230771;
  public static final int size28 = 2131230772;
  public static final int size30 = 2131230773;
  public static final int size32;
  public static final int size36 = 2131230775;
  public static final int size4 = 2131230776;
  public static final int size40 = 2131230777;
  public static final int size44 = 2131230778;
  public static final int size48 = 2131230779;
  public static final int size6 = 2131230780;
  public static final int size60 = 2131230781;
  public static final int size8;
  public static final int size80 = 2131230783;
  public static final int tab_icon_size = 2131230725;

  static {
    // Each assignment here is required exactly once; leaving one out leaves a blank final unset
    // and the class will not compile.
    banner_home_height = 2131230720;
    fontsize16 = 2131230751;
    fontsize30 = 2131230758;
    size2 = 2131230769;
    size32 = 2131230774;
    size8 = 2131230782;
  }
}
