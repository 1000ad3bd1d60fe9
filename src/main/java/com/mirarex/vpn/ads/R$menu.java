/*
 * Holds menu resource IDs under type byte 0x0f as inlined compile-time constants.
 */
package com.mirarex.vpn.ads;

public final class R$menu {
  public static final int creative_debugger_displayed_ad_activity_menu = 0x7f0f0004;

  public static final int mediation_debugger_activity_menu = 0x7f0f0006;

  private R$menu() {}
}
