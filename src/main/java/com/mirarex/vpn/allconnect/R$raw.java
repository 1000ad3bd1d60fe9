/*
 * Holds raw resource IDs under type byte 0x12; these resources are read by the platform as
 * unprocessed byte streams.
 */
package com.mirarex.vpn.allconnect;

public final class R$raw {
  public static final int applovin_consent_flow_unified_cmp = 0x7f120003;

  public static final int com_android_billingclient_heterodyne_info = 0x7f120004;

  public static final int com_android_billingclient_registration_info = 0x7f120005;

  public static final int firebase_common_keep = 0x7f120009;

  public static final int firebase_crashlytics_keep = 0x7f12000a;

  public static final int keep_cronet_api = 0x7f12000d;

  public static final int mobileads_mytarget_mediation_keep = 0x7f12000e;

  public static final int monetization_ads_bundled_cert = 0x7f12000f;

  public static final int monetization_ads_keep = 0x7f120010;

  public static final int monetization_ads_sdkinternalca = 0x7f120011;

  public static final int omsdk_v1 = 0x7f120012;

  public static final int omsdk_v1_4_12 = 0x7f120013;

  /**
   * The index skips from 0x0013 to 0x0015, as it skipped earlier from 0x0005 to 0x0009. Every
   * value equals the one in the ads package's raw class.
   */
  public static final int russian_trusted_root_ca = 0x7f120015;

  public static final int russian_trusted_sub_ca = 0x7f120016;

  private R$raw() {}
}
