/*
 * Holds menu resource IDs under type byte 0x0f as inlined constants.
 */
package com.mirarex.vpn.allconnect;

public final class R$menu {
  /**
   * activity_server_menu at 0x0003 and fragment_log_menu at 0x0005 exist only in this menu class.
   * The two entries shared with the ads package keep identical values in both.
   */
  public static final int activity_server_menu = 0x7f0f0003;

  public static final int creative_debugger_displayed_ad_activity_menu = 0x7f0f0004;

  public static final int fragment_log_menu = 0x7f0f0005;

  public static final int mediation_debugger_activity_menu = 0x7f0f0006;

  private R$menu() {}
}
