/*
 * Holds font resource IDs under type byte 0x09 as compile-time constants passed to resource
 * lookups.
 */
package com.mirarex.vpn.allconnect;

public final class R$font {
  /**
   * The fourteen entries occupy 0x0000 through 0x000d with no gaps and follow alphabetical order,
   * matching the font class in the ads package value for value.
   */
  public static final int inter = 0x7f090000;

  public static final int monetization_ads_internal_font_bold = 0x7f090001;

  public static final int monetization_ads_internal_font_light = 0x7f090002;

  public static final int monetization_ads_internal_font_medium = 0x7f090003;

  public static final int monetization_ads_internal_font_regular = 0x7f090004;

  public static final int monetization_ads_internal_font_text_bold = 0x7f090005;

  public static final int monetization_ads_internal_font_text_light = 0x7f090006;

  public static final int monetization_ads_internal_font_text_medium = 0x7f090007;

  public static final int monetization_ads_internal_font_text_regular = 0x7f090008;

  public static final int monetization_ads_internal_font_text_regular_italic = 0x7f090009;

  public static final int normal = 0x7f09000a;

  public static final int roboto_regular = 0x7f09000b;

  public static final int roboto_semi_bold = 0x7f09000c;

  public static final int tungsten_bold = 0x7f09000d;

  private R$font() {}
}
