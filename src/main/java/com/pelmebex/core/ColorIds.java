/*
 * Holds color resource identifiers as int constants. Most are compile-time constants. Eleven are
 * blank finals assigned in the static block: black to black3, blue2, five_pressed, gray1, gray2,
 * red1, red2 and white. Those eleven are read at run time rather than inlined, and they cannot
 * serve as switch case labels.
 */
package com.pelmebex.core;

public final class ColorIds {
  /**
   * Values do not follow declaration order: this entry, the three color_label entries without a
   * default suffix and pager_tab_1 take 2131492934 to 2131492938, above white3.
   */
  public static final int abc_search_url_text_holo = 2131492934;
  /**
   * The other entries mostly run consecutively from 2131492864 in name order, so each gap in the
   * inline values is filled by the static block.
   */
  public static final int abc_search_url_text_normal = 2131492864;
  public static final int abc_search_url_text_pressed = 2131492865;
  public static final int abc_search_url_text_selected = 2131492866;
  public static final int appirator_bg_color = 2131492867;
  public static final int appirator_button_end_color = 2131492868;
  public static final int appirator_button_start_color = 2131492869;
  public static final int appirator_button_text_color = 2131492870;
  public static final int appirator_text_color = 2131492871;
  public static final int bgcolor_titlebar = 2131492872;
  /**
   * black through black3 receive 2131492873 to 2131492876 in the static block, between
   * bgcolor_titlebar and blue1.
   */
  public static final int black;
  public static final int black1;
  public static final int black2;
  public static final int black3;
  public static final int blue1 = 2131492877;
  /**
   * Assigned 2131492878 below, between blue1 and blue_dark0.
   */
  public static final int blue2;
  public static final int blue_dark0 = 2131492879;
  public static final int blue_dark1 = 2131492880;
  public static final int blue_dark2 = 2131492881;
  public static final int color_label_blue = 2131492935;
  public static final int color_label_blue_default = 2131492882;
  public static final int color_label_orange = 2131492936;
  public static final int color_label_orange_default = 2131492883;
  public static final int color_label_red = 2131492937;
  public static final int color_label_red_default = 2131492884;
  public static final int eight = 2131492885;
  public static final int eight_pressed = 2131492886;
  public static final int five = 2131492887;
  /**
   * Assigned 2131492888 below, between five and four.
   */
  public static final int five_pressed;
  public static final int four = 2131492889;
  public static final int four_pressed = 2131492890;
  /**
   * gray1 and gray2 receive 2131492891 and 2131492892 below, just before gray3.
   */
  public static final int gray1;
  public static final int gray2;
  public static final int gray3 = 2131492893;
  public static final int green1 = 2131492894;
  public static final int green2 = 2131492895;
  public static final int green3 = 2131492896;
  public static final int green_dark1 = 2131492897;
  public static final int green_dark2 = 2131492898;
  public static final int launching_bg_color = 2131492899;
  public static final int light = 2131492900;
  public static final int nine = 2131492901;
  public static final int nine_pressed = 2131492902;
  public static final int one = 2131492903;
  public static final int one_pressed = 2131492904;
  public static final int orange = 2131492905;
  public static final int orange_integral = 2131492906;
  public static final int orange_light = 2131492907;
  public static final int orange_light2 = 2131492908;
  public static final int pager_tab_1 = 2131492938;
  /**
   * red1 and red2 receive 2131492909 and 2131492910 below, just before red3.
   */
  public static final int red1;
  public static final int red2;
  public static final int red3 = 2131492911;
  public static final int red_dark1 = 2131492912;
  public static final int red_dark2 = 2131492913;
  public static final int seven = 2131492914;
  public static final int seven_pressed = 2131492915;
  public static final int six = 2131492916;
  public static final int six_pressed = 2131492917;
  public static final int sticky_header_normal = 2131492918;
  public static final int sticky_header_pressed = 2131492919;
  public static final int ten = 2131492920;
  public static final int ten_pressed = 2131492921;
  public static final int three = 2131492922;
  public static final int three_pressed = 2131492923;
  public static final int trans = 2131492924;
  public static final int two = 2131492925;
  public static final int two_pressed = 2131492926;
  /**
   * Assigned 2131492929 below, just before white0 at 2131492930.
   */
  public static final int white;
  public static final int white0 = 2131492930;
  public static final int white1 = 2131492931;
  public static final int white2 = 2131492932;
  public static final int white3 = 2131492933;

  static {
    // Each blank final above must be assigned exactly once in this block; dropping an assignment
    // stops the class from compiling.
    black = 2131492873;
    black1 = 2131492874;
    black2 = 2131492875;
    black3 = 2131492876;
    blue2 = 2131492878;
    five_pressed = 2131492888;
    gray1 = 2131492891;
    gray2 = 2131492892;
    red1 = 2131492909;
    red2 = 2131492910;
    white = 2131492929;
  }
}
