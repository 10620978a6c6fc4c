/*
 * Holds animation resource identifiers as int constants. All but anim_rotate are compile-time
 * constants that compilers inline into the classes using them. anim_rotate is a blank final set in
 * the static block, so it is read at run time.
 */
package com.pelmebex.core;

public final class AnimIds {
  public static final int abc_fade_in = 2130968576;
  public static final int abc_fade_out = 2130968577;
  public static final int abc_slide_in_bottom = 2130968578;
  public static final int abc_slide_in_top = 2130968579;
  public static final int abc_slide_out_bottom = 2130968580;
  public static final int abc_slide_out_top = 2130968581;
  /**
   * Because it is assigned in the static block rather than inline, this is not a constant
   * expression and cannot be used as a switch case label.
   */
  public static final int anim_rotate;
  public static final int fadein = 2130968583;
  public static final int fadeout = 2130968584;
  public static final int fadeoutin = 2130968585;
  public static final int in_from_top = 2130968586;
  public static final int out_to_top = 2130968587;
  public static final int progress_loading = 2130968588;
  public static final int progress_marching = 2130968589;
  public static final int scale_in = 2130968590;
  public static final int scale_out = 2130968591;
  public static final int slide_from_down = 2130968592;
  public static final int slide_from_left = 2130968593;
  public static final int slide_from_right = 2130968594;
  public static final int slide_from_up = 2130968595;
  public static final int slide_to_down = 2130968596;
  public static final int slide_to_left = 2130968597;
  public static final int slide_to_right = 2130968598;
  public static final int slide_to_up = 2130968599;
  public static final int umeng_fb_slide_in_from_left = 2130968600;
  public static final int umeng_fb_slide_in_from_right = 2130968601;
  public static final int umeng_fb_slide_out_from_left = 2130968602;
  public static final int umeng_fb_slide_out_from_right = 2130968603;

  static {
    // Its value fills the gap between abc_slide_out_top and fadein, keeping the identifiers here
    // consecutive from 2130968576 to 2130968603.
    anim_rotate = 2130968582;
  }
}
