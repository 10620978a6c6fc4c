/*
 * Holds report resource identifiers; help_items is set in the static block, and the others are
 * inline constants.
 */
package com.pelmebex.core;

public final class ReportIds {
  public static final int help_items;
  public static final int report_issue_count = 2131427329;
  public static final int report_issue_name = 2131427330;

  static {
    help_items = 2131427328;
  }
}
