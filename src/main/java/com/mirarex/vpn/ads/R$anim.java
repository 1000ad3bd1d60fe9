/*
 * Maps animation and interpolator resource names to the integer IDs used in Android's compiled
 * resource table, so code can pass an ID such as abc_fade_in to platform animation lookups. Each
 * value follows the standard 0xPPTTEEEE layout: the package byte 0x7f, the type byte 0x01 for this
 * group, and a 16-bit entry index. The class holds only constants and runs no code beyond class
 * loading.
 */
package com.mirarex.vpn.ads;

/**
 * Every field is a static final int with a constant initializer, so Java inlines the number into
 * each class that reads it. Changing a value here does not reach callers that are already compiled
 * until they are rebuilt.
 */
public final class R$anim {
  /**
   * Decoding 0x7f010000 gives package 0x7f, type 0x01 and entry 0x0000, the first entry of this
   * type.
   */
  public static final int abc_fade_in = 0x7f010000;

  public static final int abc_fade_out = 0x7f010001;

  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;

  public static final int abc_popup_enter = 0x7f010003;

  public static final int abc_popup_exit = 0x7f010004;

  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;

  public static final int abc_slide_in_bottom = 0x7f010006;

  public static final int abc_slide_in_top = 0x7f010007;

  public static final int abc_slide_out_bottom = 0x7f010008;

  public static final int abc_slide_out_top = 0x7f010009;

  public static final int abc_tooltip_enter = 0x7f01000a;

  public static final int abc_tooltip_exit = 0x7f01000b;

  public static final int ad_anim_fade_in = 0x7f01000c;

  public static final int ad_anim_fade_out = 0x7f01000d;

  public static final int ad_anim_from_down_in = 0x7f01000e;

  public static final int ad_anim_from_down_out = 0x7f01000f;

  public static final int ad_anim_from_up_in = 0x7f010010;

  public static final int ad_anim_from_up_out = 0x7f010011;

  /**
   * The entry index goes from 0x0012 here to 0x0014 on the next field, so the IDs are not a dense
   * run. Read each ID from its own field and never compute one by adding to a neighbour's value.
   */
  public static final int ad_view_slide_up = 0x7f010012;

  public static final int anim_fade_in = 0x7f010014;

  public static final int anim_fade_out = 0x7f010015;

  public static final int anim_from_down_in = 0x7f010016;

  public static final int anim_from_left_out = 0x7f010017;

  public static final int anim_from_right_in = 0x7f010018;

  public static final int anim_from_up_out = 0x7f010019;

  public static final int apnxt_stream_loader = 0x7f01001a;

  public static final int applovin_slide_down_animation = 0x7f01001b;

  public static final int applovin_slide_up_animation = 0x7f01001c;

  /**
   * The index jumps from 0x001c to 0x0030 here. Fields are listed alphabetically and their values
   * rise in the same order, but the numbering is not contiguous.
   */
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010030;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010031;

  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010032;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010033;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010034;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010035;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010036;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010037;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010038;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010039;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01003a;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01003b;

  public static final int design_bottom_sheet_slide_in = 0x7f01003c;

  public static final int design_bottom_sheet_slide_out = 0x7f01003d;

  public static final int design_snackbar_in = 0x7f01003e;

  public static final int design_snackbar_out = 0x7f01003f;

  public static final int fab_slide_in_from_left = 0x7f010040;

  public static final int fab_slide_in_from_left_acc_dec = 0x7f010041;

  public static final int fab_slide_in_from_right = 0x7f010042;

  public static final int fab_slide_in_from_right_acc_dec = 0x7f010043;

  public static final int fab_slide_in_from_right_slow = 0x7f010044;

  public static final int fab_slide_out_to_left = 0x7f010045;

  public static final int fab_slide_out_to_left_acc_dec = 0x7f010046;

  public static final int fab_slide_out_to_right = 0x7f010047;

  public static final int fab_slide_out_to_right_acc_dec = 0x7f010048;

  public static final int fragment_fast_out_extra_slow_in = 0x7f010049;

  /**
   * Interpolator entries share type byte 0x01 with the animations, so interpolator IDs are looked
   * up through this class as well.
   */
  public static final int linear_indeterminate_line1_head_interpolator = 0x7f01004a;

  public static final int linear_indeterminate_line1_tail_interpolator = 0x7f01004b;

  public static final int linear_indeterminate_line2_head_interpolator = 0x7f01004c;

  public static final int linear_indeterminate_line2_tail_interpolator = 0x7f01004d;

  public static final int m3_bottom_sheet_slide_in = 0x7f01004e;

  public static final int m3_bottom_sheet_slide_out = 0x7f01004f;

  public static final int m3_motion_fade_enter = 0x7f010050;

  public static final int m3_motion_fade_exit = 0x7f010051;

  public static final int m3_side_sheet_enter_from_left = 0x7f010052;

  public static final int m3_side_sheet_enter_from_right = 0x7f010053;

  public static final int m3_side_sheet_exit_to_left = 0x7f010054;

  public static final int m3_side_sheet_exit_to_right = 0x7f010055;

  public static final int mbridge_reward_activity_open = 0x7f010056;

  public static final int mbridge_reward_activity_stay = 0x7f010057;

  public static final int monetization_ads_internal_bottom_adtune_dialog_animation_in = 0x7f010058;

  public static final int monetization_ads_internal_bottom_adtune_dialog_animation_out = 0x7f010059;

  public static final int mtrl_bottom_sheet_slide_in = 0x7f01005a;

  public static final int mtrl_bottom_sheet_slide_out = 0x7f01005b;

  public static final int mtrl_card_lowers_interpolator = 0x7f01005c;

  /**
   * The index goes from 0x005c to 0x005f here, another gap in the sequence.
   */
  public static final int store_promo_appear_anim = 0x7f01005f;

  public static final int store_promo_disappear_anim = 0x7f010060;

  public static final int tt_dislike_animation_dismiss = 0x7f010061;

  public static final int tt_dislike_animation_show = 0x7f010062;

  public static final int tt_fade_out = 0x7f010063;

  public static final int tt_loading_two_icon_scale = 0x7f010064;

  public static final int tt_text_animation_x_in = 0x7f010065;

  public static final int tt_text_animation_y_in = 0x7f010066;

  /**
   * At 0x7f010067 this is the largest value in the class; entry 0x67 is 103, well inside the
   * 16-bit entry range of 0 to 65535.
   */
  public static final int tt_text_animation_y_out = 0x7f010067;

  /**
   * The private constructor blocks instantiation from outside, leaving the class as a namespace
   * for its constants.
   */
  private R$anim() {}
}
