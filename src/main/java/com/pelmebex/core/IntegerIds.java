/*
 * Holds integer resource identifiers as int constants. Only abc_max_action_buttons is a
 * compile-time constant; the other five are set in the static block and read at run time.
 */
package com.pelmebex.core;

public final class IntegerIds {
  public static final int abc_max_action_buttons = 2131165185;
  public static final int appirator_days_before_reminding;
  public static final int appirator_days_until_prompt;
  public static final int appirator_events_until_prompt;
  public static final int appirator_launches_until_prompt;
  /**
   * Same name as the DimenIds field but a different value, 2131165184, the lowest here.
   */
  public static final int number_text_size;

  static {
    appirator_days_before_reminding = 2131165186;
    appirator_days_until_prompt = 2131165187;
    appirator_events_until_prompt = 2131165188;
    appirator_launches_until_prompt = 2131165189;
    number_text_size = 2131165184;
  }
}
