/*
 * Holds array resource IDs under type byte 0x03 as inlined compile-time constants. The values skip
 * from 0x0003 to 0x0005, so none can be derived from another.
 */
package com.mirarex.vpn.ads;

public final class R$array {
  public static final int apps_sort_array = 0x7f030000;

  public static final int com_google_android_gms_fonts_certs = 0x7f030001;

  public static final int com_google_android_gms_fonts_certs_dev = 0x7f030002;

  public static final int com_google_android_gms_fonts_certs_prod = 0x7f030003;

  public static final int preloaded_fonts = 0x7f030005;

  private R$array() {}
}
