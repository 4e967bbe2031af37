/*
 * Maps 363 drawable resource names to fixed int identifiers, one public static final field per
 * name, and exposes nothing else. Code reads a field, for example abc_vector_test, and hands the
 * number to an API that takes a drawable resource ID. The class keeps no mutable state and runs no
 * logic, so the order of calls does not matter. Every field carries @DrawableRes, which lets
 * static checks such as Android lint flag an int of another resource kind where a drawable ID is
 * expected. Values climb by one per field in declaration order from 2131099658 to 2131100031,
 * skipping eleven numbers inside the mbridge_ block.
 */
package com.cleversolutions.ads.android;

import androidx.annotation.DrawableRes;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated; it serves only as a holder of static constants read by name. Each field is a
 * static final int set from a literal, so Java treats it as a constant variable. A class that
 * reads one embeds the number when that class is compiled, so editing a value here changes nothing
 * in callers until they are rebuilt against this class. For the same reason, callers can use the
 * values as case labels in a switch.
 */
public final class R$drawable {
  /**
   * First of 86 consecutive abc_ fields, running through abc_vector_test. Their values go from
   * 2131099658 to 2131099743 with no gaps, so within this block a field's value is 2131099658 plus
   * its position counted from zero. For example, abc_btn_check_material is the fourth field and
   * holds 2131099658 + 3 = 2131099661. The annotation only adds a compile-time check; it does not
   * change the stored number or how callers read it.
   */
  @DrawableRes
  public static final int abc_ab_share_pack_mtrl_alpha = 2131099658;

  @DrawableRes
  public static final int abc_action_bar_item_background_material = 2131099659;

  @DrawableRes
  public static final int abc_btn_borderless_material = 2131099660;

  @DrawableRes
  public static final int abc_btn_check_material = 2131099661;

  @DrawableRes
  public static final int abc_btn_check_material_anim = 2131099662;

  @DrawableRes
  public static final int abc_btn_check_to_on_mtrl_000 = 2131099663;

  @DrawableRes
  public static final int abc_btn_check_to_on_mtrl_015 = 2131099664;

  @DrawableRes
  public static final int abc_btn_colored_material = 2131099665;

  @DrawableRes
  public static final int abc_btn_default_mtrl_shape = 2131099666;

  @DrawableRes
  public static final int abc_btn_radio_material = 2131099667;

  @DrawableRes
  public static final int abc_btn_radio_material_anim = 2131099668;

  @DrawableRes
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131099669;

  @DrawableRes
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131099670;

  @DrawableRes
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131099671;

  @DrawableRes
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131099672;

  @DrawableRes
  public static final int abc_cab_background_internal_bg = 2131099673;

  @DrawableRes
  public static final int abc_cab_background_top_material = 2131099674;

  @DrawableRes
  public static final int abc_cab_background_top_mtrl_alpha = 2131099675;

  @DrawableRes
  public static final int abc_control_background_material = 2131099676;

  @DrawableRes
  public static final int abc_dialog_material_background = 2131099677;

  @DrawableRes
  public static final int abc_edit_text_material = 2131099678;

  @DrawableRes
  public static final int abc_ic_ab_back_material = 2131099679;

  @DrawableRes
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131099680;

  @DrawableRes
  public static final int abc_ic_clear_material = 2131099681;

  @DrawableRes
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131099682;

  @DrawableRes
  public static final int abc_ic_go_search_api_material = 2131099683;

  @DrawableRes
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131099684;

  @DrawableRes
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131099685;

  @DrawableRes
  public static final int abc_ic_menu_overflow_material = 2131099686;

  @DrawableRes
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131099687;

  @DrawableRes
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131099688;

  @DrawableRes
  public static final int abc_ic_menu_share_mtrl_alpha = 2131099689;

  @DrawableRes
  public static final int abc_ic_search_api_material = 2131099690;

  @DrawableRes
  public static final int abc_ic_star_black_16dp = 2131099691;

  @DrawableRes
  public static final int abc_ic_star_black_36dp = 2131099692;

  @DrawableRes
  public static final int abc_ic_star_black_48dp = 2131099693;

  @DrawableRes
  public static final int abc_ic_star_half_black_16dp = 2131099694;

  @DrawableRes
  public static final int abc_ic_star_half_black_36dp = 2131099695;

  @DrawableRes
  public static final int abc_ic_star_half_black_48dp = 2131099696;

  @DrawableRes
  public static final int abc_ic_voice_search_api_material = 2131099697;

  @DrawableRes
  public static final int abc_item_background_holo_dark = 2131099698;

  @DrawableRes
  public static final int abc_item_background_holo_light = 2131099699;

  @DrawableRes
  public static final int abc_list_divider_material = 2131099700;

  @DrawableRes
  public static final int abc_list_divider_mtrl_alpha = 2131099701;

  @DrawableRes
  public static final int abc_list_focused_holo = 2131099702;

  @DrawableRes
  public static final int abc_list_longpressed_holo = 2131099703;

  @DrawableRes
  public static final int abc_list_pressed_holo_dark = 2131099704;

  @DrawableRes
  public static final int abc_list_pressed_holo_light = 2131099705;

  @DrawableRes
  public static final int abc_list_selector_background_transition_holo_dark = 2131099706;

  @DrawableRes
  public static final int abc_list_selector_background_transition_holo_light = 2131099707;

  @DrawableRes
  public static final int abc_list_selector_disabled_holo_dark = 2131099708;

  @DrawableRes
  public static final int abc_list_selector_disabled_holo_light = 2131099709;

  @DrawableRes
  public static final int abc_list_selector_holo_dark = 2131099710;

  @DrawableRes
  public static final int abc_list_selector_holo_light = 2131099711;

  @DrawableRes
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131099712;

  @DrawableRes
  public static final int abc_popup_background_mtrl_mult = 2131099713;

  @DrawableRes
  public static final int abc_ratingbar_indicator_material = 2131099714;

  @DrawableRes
  public static final int abc_ratingbar_material = 2131099715;

  @DrawableRes
  public static final int abc_ratingbar_small_material = 2131099716;

  @DrawableRes
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131099717;

  @DrawableRes
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131099718;

  @DrawableRes
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131099719;

  @DrawableRes
  public static final int abc_scrubber_primary_mtrl_alpha = 2131099720;

  @DrawableRes
  public static final int abc_scrubber_track_mtrl_alpha = 2131099721;

  @DrawableRes
  public static final int abc_seekbar_thumb_material = 2131099722;

  @DrawableRes
  public static final int abc_seekbar_tick_mark_material = 2131099723;

  @DrawableRes
  public static final int abc_seekbar_track_material = 2131099724;

  @DrawableRes
  public static final int abc_spinner_mtrl_am_alpha = 2131099725;

  @DrawableRes
  public static final int abc_spinner_textfield_background_material = 2131099726;

  @DrawableRes
  public static final int abc_switch_thumb_material = 2131099727;

  @DrawableRes
  public static final int abc_switch_track_mtrl_alpha = 2131099728;

  @DrawableRes
  public static final int abc_tab_indicator_material = 2131099729;

  @DrawableRes
  public static final int abc_tab_indicator_mtrl_alpha = 2131099730;

  @DrawableRes
  public static final int abc_text_cursor_material = 2131099731;

  @DrawableRes
  public static final int abc_text_select_handle_left_mtrl_dark = 2131099732;

  @DrawableRes
  public static final int abc_text_select_handle_left_mtrl_light = 2131099733;

  @DrawableRes
  public static final int abc_text_select_handle_middle_mtrl_dark = 2131099734;

  @DrawableRes
  public static final int abc_text_select_handle_middle_mtrl_light = 2131099735;

  @DrawableRes
  public static final int abc_text_select_handle_right_mtrl_dark = 2131099736;

  @DrawableRes
  public static final int abc_text_select_handle_right_mtrl_light = 2131099737;

  @DrawableRes
  public static final int abc_textfield_activated_mtrl_alpha = 2131099738;

  @DrawableRes
  public static final int abc_textfield_default_mtrl_alpha = 2131099739;

  @DrawableRes
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131099740;

  @DrawableRes
  public static final int abc_textfield_search_default_mtrl_alpha = 2131099741;

  @DrawableRes
  public static final int abc_textfield_search_material = 2131099742;

  /**
   * Last abc_ field, at 2131099743; the next field continues at 2131099744. Values rise strictly
   * through the whole class, so no two fields share a number. A field added by hand needs a number
   * that no other field already holds; reusing 2131099744, for instance, would give two names the
   * same identifier.
   */
  @DrawableRes
  public static final int abc_vector_test = 2131099743;

  @DrawableRes
  public static final int applovin_ic_check_mark_bordered = 2131099744;

  @DrawableRes
  public static final int applovin_ic_check_mark_borderless = 2131099745;

  @DrawableRes
  public static final int applovin_ic_disclosure_arrow = 2131099746;

  @DrawableRes
  public static final int applovin_ic_mediation_adcolony = 2131099747;

  @DrawableRes
  public static final int applovin_ic_mediation_admob = 2131099748;

  @DrawableRes
  public static final int applovin_ic_mediation_amazon_tam = 2131099749;

  @DrawableRes
  public static final int applovin_ic_mediation_applovin = 2131099750;

  @DrawableRes
  public static final int applovin_ic_mediation_chartboost = 2131099751;

  @DrawableRes
  public static final int applovin_ic_mediation_facebook = 2131099752;

  @DrawableRes
  public static final int applovin_ic_mediation_fyber = 2131099753;

  @DrawableRes
  public static final int applovin_ic_mediation_google_ad_manager = 2131099754;

  @DrawableRes
  public static final int applovin_ic_mediation_hyprmx = 2131099755;

  @DrawableRes
  public static final int applovin_ic_mediation_inmobi = 2131099756;

  @DrawableRes
  public static final int applovin_ic_mediation_ironsource = 2131099757;

  @DrawableRes
  public static final int applovin_ic_mediation_line = 2131099758;

  @DrawableRes
  public static final int applovin_ic_mediation_maio = 2131099759;

  @DrawableRes
  public static final int applovin_ic_mediation_mintegral = 2131099760;

  @DrawableRes
  public static final int applovin_ic_mediation_mopub = 2131099761;

  @DrawableRes
  public static final int applovin_ic_mediation_mytarget = 2131099762;

  @DrawableRes
  public static final int applovin_ic_mediation_nend = 2131099763;

  @DrawableRes
  public static final int applovin_ic_mediation_ogury_presage = 2131099764;

  @DrawableRes
  public static final int applovin_ic_mediation_pangle = 2131099765;

  @DrawableRes
  public static final int applovin_ic_mediation_placeholder = 2131099766;

  @DrawableRes
  public static final int applovin_ic_mediation_smaato = 2131099767;

  @DrawableRes
  public static final int applovin_ic_mediation_snap = 2131099768;

  @DrawableRes
  public static final int applovin_ic_mediation_tapjoy = 2131099769;

  @DrawableRes
  public static final int applovin_ic_mediation_tiktok = 2131099770;

  @DrawableRes
  public static final int applovin_ic_mediation_unity = 2131099771;

  @DrawableRes
  public static final int applovin_ic_mediation_verizon = 2131099772;

  @DrawableRes
  public static final int applovin_ic_mediation_verve = 2131099773;

  @DrawableRes
  public static final int applovin_ic_mediation_vungle = 2131099774;

  @DrawableRes
  public static final int applovin_ic_mediation_yandex = 2131099775;

  @DrawableRes
  public static final int applovin_ic_share = 2131099776;

  @DrawableRes
  public static final int applovin_ic_white_small = 2131099777;

  @DrawableRes
  public static final int applovin_ic_x_mark = 2131099778;

  /**
   * Starts 10 btn_ fields, ending at btn_radio_on_to_off_mtrl_animation, with values 2131099779
   * through 2131099788, one apart. Because the numbers are consecutive and sorted, a caller
   * comparing two of these IDs learns only their declaration order, not anything about the
   * drawables they name.
   */
  @DrawableRes
  public static final int btn_bg_close = 2131099779;

  @DrawableRes
  public static final int btn_bg_open = 2131099780;

  @DrawableRes
  public static final int btn_checkbox_checked_mtrl = 2131099781;

  @DrawableRes
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131099782;

  @DrawableRes
  public static final int btn_checkbox_unchecked_mtrl = 2131099783;

  @DrawableRes
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131099784;

  @DrawableRes
  public static final int btn_radio_off_mtrl = 2131099785;

  @DrawableRes
  public static final int btn_radio_off_to_on_mtrl_animation = 2131099786;

  @DrawableRes
  public static final int btn_radio_on_mtrl = 2131099787;

  @DrawableRes
  public static final int btn_radio_on_to_off_mtrl_animation = 2131099788;

  /**
   * Starts 19 common_ fields, ending at common_google_signin_btn_text_light_normal_background,
   * with values 2131099789 through 2131099807. As an example, the ninth field of this run,
   * common_google_signin_btn_icon_light_normal, holds 2131099789 + 8 = 2131099797.
   */
  @DrawableRes
  public static final int common_full_open_on_phone = 2131099789;

  @DrawableRes
  public static final int common_google_signin_btn_icon_dark = 2131099790;

  @DrawableRes
  public static final int common_google_signin_btn_icon_dark_focused = 2131099791;

  @DrawableRes
  public static final int common_google_signin_btn_icon_dark_normal = 2131099792;

  @DrawableRes
  public static final int common_google_signin_btn_icon_dark_normal_background = 2131099793;

  @DrawableRes
  public static final int common_google_signin_btn_icon_disabled = 2131099794;

  @DrawableRes
  public static final int common_google_signin_btn_icon_light = 2131099795;

  @DrawableRes
  public static final int common_google_signin_btn_icon_light_focused = 2131099796;

  @DrawableRes
  public static final int common_google_signin_btn_icon_light_normal = 2131099797;

  @DrawableRes
  public static final int common_google_signin_btn_icon_light_normal_background = 2131099798;

  @DrawableRes
  public static final int common_google_signin_btn_text_dark = 2131099799;

  @DrawableRes
  public static final int common_google_signin_btn_text_dark_focused = 2131099800;

  @DrawableRes
  public static final int common_google_signin_btn_text_dark_normal = 2131099801;

  @DrawableRes
  public static final int common_google_signin_btn_text_dark_normal_background = 2131099802;

  @DrawableRes
  public static final int common_google_signin_btn_text_disabled = 2131099803;

  @DrawableRes
  public static final int common_google_signin_btn_text_light = 2131099804;

  @DrawableRes
  public static final int common_google_signin_btn_text_light_focused = 2131099805;

  @DrawableRes
  public static final int common_google_signin_btn_text_light_normal = 2131099806;

  @DrawableRes
  public static final int common_google_signin_btn_text_light_normal_background = 2131099807;

  /**
   * Two googleg_ fields take 2131099808 and 2131099809. The three ic_ fields that follow take
   * 2131099810 through 2131099812, so no number is skipped between these groups.
   */
  @DrawableRes
  public static final int googleg_disabled_color_18 = 2131099808;

  @DrawableRes
  public static final int googleg_standard_color_18 = 2131099809;

  @DrawableRes
  public static final int ic_done_outline_24px = 2131099810;

  @DrawableRes
  public static final int ic_launcher = 2131099811;

  @DrawableRes
  public static final int ic_notify = 2131099812;

  /**
   * Starts 62 mbridge_ fields, ending at mbridge_video_common_half_star. Their values span
   * 2131099813 through 2131099885, which is 73 numbers, so 11 numbers in this range belong to no
   * field. Inside this block, a value can no longer be found by counting fields from the start. Up
   * to mbridge_cm_exits_selected the one-to-one rule still holds: that field is the 176th and
   * holds 2131099658 + 175 = 2131099833.
   */
  @DrawableRes
  public static final int mbridge_banner_close = 2131099813;

  @DrawableRes
  public static final int mbridge_bottom_media_control = 2131099814;

  @DrawableRes
  public static final int mbridge_choice_video_title = 2131099815;

  @DrawableRes
  public static final int mbridge_choice_video_title_en_land = 2131099816;

  @DrawableRes
  public static final int mbridge_choice_video_title_en_por = 2131099817;

  @DrawableRes
  public static final int mbridge_cm_alertview_bg = 2131099818;

  @DrawableRes
  public static final int mbridge_cm_alertview_cancel_bg = 2131099819;

  @DrawableRes
  public static final int mbridge_cm_alertview_cancel_bg_nor = 2131099820;

  @DrawableRes
  public static final int mbridge_cm_alertview_cancel_bg_pressed = 2131099821;

  @DrawableRes
  public static final int mbridge_cm_alertview_confirm_bg = 2131099822;

  @DrawableRes
  public static final int mbridge_cm_alertview_confirm_bg_nor = 2131099823;

  @DrawableRes
  public static final int mbridge_cm_alertview_confirm_bg_pressed = 2131099824;

  @DrawableRes
  public static final int mbridge_cm_backward = 2131099825;

  @DrawableRes
  public static final int mbridge_cm_backward_disabled = 2131099826;

  @DrawableRes
  public static final int mbridge_cm_backward_nor = 2131099827;

  @DrawableRes
  public static final int mbridge_cm_backward_selected = 2131099828;

  @DrawableRes
  public static final int mbridge_cm_circle_50black = 2131099829;

  @DrawableRes
  public static final int mbridge_cm_end_animation = 2131099830;

  @DrawableRes
  public static final int mbridge_cm_exits = 2131099831;

  @DrawableRes
  public static final int mbridge_cm_exits_nor = 2131099832;

  @DrawableRes
  public static final int mbridge_cm_exits_selected = 2131099833;

  /**
   * The value jumps here from 2131099833 to 2131099840, so 2131099834 through 2131099839 belong to
   * no field in this class. This is the 177th field, yet its value is 182 above the first field's
   * value rather than 176. Later fields carry that offset of 6 until the next jump.
   */
  @DrawableRes
  public static final int mbridge_cm_forward = 2131099840;

  @DrawableRes
  public static final int mbridge_cm_forward_disabled = 2131099841;

  @DrawableRes
  public static final int mbridge_cm_forward_nor = 2131099842;

  @DrawableRes
  public static final int mbridge_cm_forward_selected = 2131099843;

  @DrawableRes
  public static final int mbridge_cm_head = 2131099844;

  @DrawableRes
  public static final int mbridge_cm_highlight = 2131099845;

  @DrawableRes
  public static final int mbridge_cm_progress = 2131099846;

  @DrawableRes
  public static final int mbridge_cm_progress_drawable = 2131099847;

  @DrawableRes
  public static final int mbridge_cm_progress_icon = 2131099848;

  @DrawableRes
  public static final int mbridge_cm_refresh = 2131099849;

  @DrawableRes
  public static final int mbridge_cm_refresh_nor = 2131099850;

  @DrawableRes
  public static final int mbridge_cm_refresh_selected = 2131099851;

  @DrawableRes
  public static final int mbridge_cm_tail = 2131099852;

  @DrawableRes
  public static final int mbridge_download_message_dialog_star_sel = 2131099853;

  @DrawableRes
  public static final int mbridge_download_message_dilaog_star_nor = 2131099854;

  @DrawableRes
  public static final int mbridge_finger_media_control = 2131099855;

  @DrawableRes
  public static final int mbridge_icon_play_bg = 2131099856;

  @DrawableRes
  public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 2131099857;

  @DrawableRes
  public static final int mbridge_reward_close = 2131099858;

  @DrawableRes
  public static final int mbridge_reward_close_ec = 2131099859;

  @DrawableRes
  public static final int mbridge_reward_end_close_shape_oval = 2131099860;

  @DrawableRes
  public static final int mbridge_reward_end_land_shape = 2131099861;

  @DrawableRes
  public static final int mbridge_reward_end_pager_logo = 2131099862;

  @DrawableRes
  public static final int mbridge_reward_end_shape_oval = 2131099863;

  @DrawableRes
  public static final int mbridge_reward_flag_cn = 2131099864;

  @DrawableRes
  public static final int mbridge_reward_flag_en = 2131099865;

  @DrawableRes
  public static final int mbridge_reward_notice = 2131099866;

  @DrawableRes
  public static final int mbridge_reward_shape_choice = 2131099867;

  @DrawableRes
  public static final int mbridge_reward_shape_choice_rl = 2131099868;

  @DrawableRes
  public static final int mbridge_reward_shape_end_pager = 2131099869;

  /**
   * A second jump of four, from 2131099869 to 2131099873, leaves 2131099870 through 2131099872
   * without a field. Together with the earlier jump, values from here on sit 9 above what counting
   * positions would give: this is the 207th field and holds 2131099658 + 206 + 9.
   */
  @DrawableRes
  public static final int mbridge_reward_shape_progress = 2131099873;

  @DrawableRes
  public static final int mbridge_reward_sound_close = 2131099874;

  @DrawableRes
  public static final int mbridge_reward_sound_open = 2131099875;

  @DrawableRes
  public static final int mbridge_reward_user = 2131099876;

  @DrawableRes
  public static final int mbridge_reward_vast_end_close = 2131099877;

  @DrawableRes
  public static final int mbridge_reward_vast_end_ok = 2131099878;

  /**
   * A third jump of three, from 2131099878 to 2131099881, leaves 2131099879 and 2131099880 without
   * a field and brings the total skipped count to 11. This is the 213th field: 2131099658 + 212 +
   * 11 = 2131099881. No further jumps occur after this one.
   */
  @DrawableRes
  public static final int mbridge_shape_btn = 2131099881;

  @DrawableRes
  public static final int mbridge_shape_line = 2131099882;

  @DrawableRes
  public static final int mbridge_video_common_full_star = 2131099883;

  @DrawableRes
  public static final int mbridge_video_common_full_while_star = 2131099884;

  @DrawableRes
  public static final int mbridge_video_common_half_star = 2131099885;

  /**
   * Holds 2131099886, the 218th field's value, computed as 2131099658 + 217 + 11. From here to the
   * end of the class, values again rise by exactly one per field.
   */
  @DrawableRes
  public static final int mute_to_unmute = 2131099886;

  /**
   * Starts 12 fields with the notification_ prefix, plus notify_panel_notification_icon_bg, which
   * closes the run. Their values are 2131099887 through 2131099898, with the last field of the run
   * at 2131099898.
   */
  @DrawableRes
  public static final int notification_action_background = 2131099887;

  @DrawableRes
  public static final int notification_bg = 2131099888;

  @DrawableRes
  public static final int notification_bg_low = 2131099889;

  @DrawableRes
  public static final int notification_bg_low_normal = 2131099890;

  @DrawableRes
  public static final int notification_bg_low_pressed = 2131099891;

  @DrawableRes
  public static final int notification_bg_normal = 2131099892;

  @DrawableRes
  public static final int notification_bg_normal_pressed = 2131099893;

  @DrawableRes
  public static final int notification_icon_background = 2131099894;

  @DrawableRes
  public static final int notification_template_icon_bg = 2131099895;

  @DrawableRes
  public static final int notification_template_icon_low_bg = 2131099896;

  @DrawableRes
  public static final int notification_tile_bg = 2131099897;

  @DrawableRes
  public static final int notify_panel_notification_icon_bg = 2131099898;

  /**
   * panel_bg, rounded_button and rounded_text_view_border hold 2131099899, 2131099900 and
   * 2131099901 in that order. The names are unprefixed, but they follow the same single-step
   * sequence as the prefixed groups around them.
   */
  @DrawableRes
  public static final int panel_bg = 2131099899;

  @DrawableRes
  public static final int rounded_button = 2131099900;

  @DrawableRes
  public static final int rounded_text_view_border = 2131099901;

  /**
   * The two tooltip_frame_ fields hold 2131099902 and 2131099903, just before the tt_ run begins
   * at 2131099904.
   */
  @DrawableRes
  public static final int tooltip_frame_dark = 2131099902;

  @DrawableRes
  public static final int tooltip_frame_light = 2131099903;

  /**
   * Starts the largest run, 127 tt_ fields through tt_white_lefterbackicon_titlebar_press, with
   * values 2131099904 through 2131100030 and no gaps. Within it, a field's value is 2131099904
   * plus its position counted from zero. For example, tt_ad_logo is the tenth field of the run and
   * holds 2131099904 + 9 = 2131099913.
   */
  @DrawableRes
  public static final int tt_ad_backup_bg_top_right = 2131099904;

  @DrawableRes
  public static final int tt_ad_backup_bk = 2131099905;

  @DrawableRes
  public static final int tt_ad_backup_bk2 = 2131099906;

  @DrawableRes
  public static final int tt_ad_closed_background_300_250 = 2131099907;

  @DrawableRes
  public static final int tt_ad_closed_background_320_50 = 2131099908;

  @DrawableRes
  public static final int tt_ad_closed_logo_red = 2131099909;

  @DrawableRes
  public static final int tt_ad_cover_btn_begin_bg = 2131099910;

  @DrawableRes
  public static final int tt_ad_cover_btn_draw_begin_bg = 2131099911;

  @DrawableRes
  public static final int tt_ad_download_progress_bar_horizontal = 2131099912;

  @DrawableRes
  public static final int tt_ad_logo = 2131099913;

  @DrawableRes
  public static final int tt_ad_logo_background = 2131099914;

  @DrawableRes
  public static final int tt_ad_logo_new = 2131099915;

  @DrawableRes
  public static final int tt_ad_logo_reward_full = 2131099916;

  @DrawableRes
  public static final int tt_ad_skip_btn_bg = 2131099917;

  @DrawableRes
  public static final int tt_back_video = 2131099918;

  @DrawableRes
  public static final int tt_backup_btn_1 = 2131099919;

  @DrawableRes
  public static final int tt_backup_btn_2 = 2131099920;

  @DrawableRes
  public static final int tt_browser_download_selector = 2131099921;

  @DrawableRes
  public static final int tt_browser_progress_style = 2131099922;

  @DrawableRes
  public static final int tt_circle_solid_mian = 2131099923;

  @DrawableRes
  public static final int tt_close_move_detail = 2131099924;

  @DrawableRes
  public static final int tt_close_move_details_normal = 2131099925;

  @DrawableRes
  public static final int tt_close_move_details_pressed = 2131099926;

  @DrawableRes
  public static final int tt_comment_tv = 2131099927;

  @DrawableRes
  public static final int tt_custom_dialog_bg = 2131099928;

  @DrawableRes
  public static final int tt_detail_video_btn_bg = 2131099929;

  @DrawableRes
  public static final int tt_dislike_bottom_seletor = 2131099930;

  @DrawableRes
  public static final int tt_dislike_cancle_bg_selector = 2131099931;

  @DrawableRes
  public static final int tt_dislike_dialog_bg = 2131099932;

  @DrawableRes
  public static final int tt_dislike_icon = 2131099933;

  @DrawableRes
  public static final int tt_dislike_icon2 = 2131099934;

  @DrawableRes
  public static final int tt_dislike_middle_seletor = 2131099935;

  @DrawableRes
  public static final int tt_dislike_top_bg = 2131099936;

  @DrawableRes
  public static final int tt_dislike_top_seletor = 2131099937;

  @DrawableRes
  public static final int tt_download_corner_bg = 2131099938;

  @DrawableRes
  public static final int tt_draw_back_bg = 2131099939;

  @DrawableRes
  public static final int tt_enlarge_video = 2131099940;

  @DrawableRes
  public static final int tt_forward_video = 2131099941;

  @DrawableRes
  public static final int tt_install_bk = 2131099942;

  @DrawableRes
  public static final int tt_install_btn_bk = 2131099943;

  @DrawableRes
  public static final int tt_leftbackbutton_titlebar_photo_preview = 2131099944;

  @DrawableRes
  public static final int tt_leftbackicon_selector = 2131099945;

  @DrawableRes
  public static final int tt_leftbackicon_selector_for_dark = 2131099946;

  @DrawableRes
  public static final int tt_lefterbackicon_titlebar = 2131099947;

  @DrawableRes
  public static final int tt_lefterbackicon_titlebar_for_dark = 2131099948;

  @DrawableRes
  public static final int tt_lefterbackicon_titlebar_press = 2131099949;

  @DrawableRes
  public static final int tt_lefterbackicon_titlebar_press_for_dark = 2131099950;

  @DrawableRes
  public static final int tt_mute = 2131099951;

  @DrawableRes
  public static final int tt_mute_btn_bg = 2131099952;

  @DrawableRes
  public static final int tt_new_pause_video = 2131099953;

  @DrawableRes
  public static final int tt_new_pause_video_press = 2131099954;

  @DrawableRes
  public static final int tt_new_play_video = 2131099955;

  @DrawableRes
  public static final int tt_normalscreen_loading = 2131099956;

  @DrawableRes
  public static final int tt_pangle_ad_banner_logo_bg = 2131099957;

  @DrawableRes
  public static final int tt_pangle_ad_close_btn_bg = 2131099958;

  @DrawableRes
  public static final int tt_pangle_ad_close_drawable = 2131099959;

  @DrawableRes
  public static final int tt_pangle_ad_logo_bg = 2131099960;

  @DrawableRes
  public static final int tt_pangle_ad_mute_btn_bg = 2131099961;

  @DrawableRes
  public static final int tt_pangle_ad_ratingbar_style = 2131099962;

  @DrawableRes
  public static final int tt_pangle_banner_btn_bg = 2131099963;

  @DrawableRes
  public static final int tt_pangle_btn_bg = 2131099964;

  @DrawableRes
  public static final int tt_pangle_close_icon = 2131099965;

  @DrawableRes
  public static final int tt_pangle_logo_white = 2131099966;

  @DrawableRes
  public static final int tt_pangle_star_empty_bg = 2131099967;

  @DrawableRes
  public static final int tt_pangle_star_full_bg = 2131099968;

  @DrawableRes
  public static final int tt_play_movebar_textpage = 2131099969;

  @DrawableRes
  public static final int tt_playable_btn_bk = 2131099970;

  @DrawableRes
  public static final int tt_playable_progress_style = 2131099971;

  @DrawableRes
  public static final int tt_privacy_back_icon = 2131099972;

  @DrawableRes
  public static final int tt_privacy_bg = 2131099973;

  @DrawableRes
  public static final int tt_privacy_btn_bg = 2131099974;

  @DrawableRes
  public static final int tt_privacy_webview_bg = 2131099975;

  @DrawableRes
  public static final int tt_refreshing_video_textpage = 2131099976;

  @DrawableRes
  public static final int tt_refreshing_video_textpage_normal = 2131099977;

  @DrawableRes
  public static final int tt_refreshing_video_textpage_pressed = 2131099978;

  @DrawableRes
  public static final int tt_reward_countdown_bg = 2131099979;

  @DrawableRes
  public static final int tt_reward_dislike_icon = 2131099980;

  @DrawableRes
  public static final int tt_reward_full_new_bar_bg = 2131099981;

  @DrawableRes
  public static final int tt_reward_full_new_bar_btn_bg = 2131099982;

  @DrawableRes
  public static final int tt_reward_full_video_backup_btn_bg = 2131099983;

  @DrawableRes
  public static final int tt_reward_video_download_btn_bg = 2131099984;

  @DrawableRes
  public static final int tt_seek_progress = 2131099985;

  @DrawableRes
  public static final int tt_seek_thumb = 2131099986;

  @DrawableRes
  public static final int tt_seek_thumb_fullscreen = 2131099987;

  @DrawableRes
  public static final int tt_seek_thumb_fullscreen_press = 2131099988;

  @DrawableRes
  public static final int tt_seek_thumb_fullscreen_selector = 2131099989;

  @DrawableRes
  public static final int tt_seek_thumb_normal = 2131099990;

  @DrawableRes
  public static final int tt_seek_thumb_press = 2131099991;

  @DrawableRes
  public static final int tt_shadow_btn_back = 2131099992;

  @DrawableRes
  public static final int tt_shadow_btn_back_withoutnight = 2131099993;

  @DrawableRes
  public static final int tt_shadow_fullscreen_top = 2131099994;

  @DrawableRes
  public static final int tt_shadow_lefterback_titlebar = 2131099995;

  @DrawableRes
  public static final int tt_shadow_lefterback_titlebar_press = 2131099996;

  @DrawableRes
  public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 2131099997;

  @DrawableRes
  public static final int tt_shadow_lefterback_titlebar_withoutnight = 2131099998;

  @DrawableRes
  public static final int tt_shrink_fullscreen = 2131099999;

  /**
   * Holds 2131100000 as the 332nd field in the class: 2131099658 + 331 + 11 skipped numbers. It is
   * also the 97th tt_ field, so 2131099904 + 96 gives the same value.
   */
  @DrawableRes
  public static final int tt_shrink_video = 2131100000;

  @DrawableRes
  public static final int tt_skip_text_bg = 2131100001;

  @DrawableRes
  public static final int tt_splash_mute = 2131100002;

  @DrawableRes
  public static final int tt_splash_rock = 2131100003;

  @DrawableRes
  public static final int tt_splash_slide_up_arrow = 2131100004;

  @DrawableRes
  public static final int tt_splash_slide_up_bg = 2131100005;

  @DrawableRes
  public static final int tt_splash_slide_up_circle = 2131100006;

  @DrawableRes
  public static final int tt_splash_slide_up_finger = 2131100007;

  @DrawableRes
  public static final int tt_splash_unmute = 2131100008;

  @DrawableRes
  public static final int tt_star = 2131100009;

  @DrawableRes
  public static final int tt_star_thick = 2131100010;

  @DrawableRes
  public static final int tt_stop_movebar_textpage = 2131100011;

  @DrawableRes
  public static final int tt_suggestion_logo = 2131100012;

  @DrawableRes
  public static final int tt_titlebar_close = 2131100013;

  @DrawableRes
  public static final int tt_titlebar_close_drawable = 2131100014;

  @DrawableRes
  public static final int tt_titlebar_close_for_dark = 2131100015;

  @DrawableRes
  public static final int tt_titlebar_close_press = 2131100016;

  @DrawableRes
  public static final int tt_titlebar_close_press_for_dark = 2131100017;

  @DrawableRes
  public static final int tt_titlebar_close_seletor = 2131100018;

  @DrawableRes
  public static final int tt_titlebar_close_seletor_for_dark = 2131100019;

  @DrawableRes
  public static final int tt_unmute = 2131100020;

  @DrawableRes
  public static final int tt_user = 2131100021;

  @DrawableRes
  public static final int tt_video_black_desc_gradient = 2131100022;

  @DrawableRes
  public static final int tt_video_close = 2131100023;

  @DrawableRes
  public static final int tt_video_close_drawable = 2131100024;

  @DrawableRes
  public static final int tt_video_loading_progress_bar = 2131100025;

  @DrawableRes
  public static final int tt_video_progress = 2131100026;

  @DrawableRes
  public static final int tt_video_progress_drawable = 2131100027;

  @DrawableRes
  public static final int tt_video_traffic_continue_play_bg = 2131100028;

  @DrawableRes
  public static final int tt_white_lefterbackicon_titlebar = 2131100029;

  @DrawableRes
  public static final int tt_white_lefterbackicon_titlebar_press = 2131100030;

  /**
   * Last and largest field, the 363rd, at 2131099658 + 362 + 11 = 2131100031. Every value lies
   * between 2131099658 and this one, well below Integer.MAX_VALUE (2147483647), so all identifiers
   * here are positive ints. Sign checks or arithmetic on them by callers cannot overflow at these
   * magnitudes unless a caller adds more than 16383616.
   */
  @DrawableRes
  public static final int unmute_to_mute = 2131100031;

  /**
   * Declaring this private constructor stops Java from adding its implicit public no-argument one,
   * so code outside the class cannot create an instance. Nothing in the class uses instance state,
   * so an instance would have no purpose; every read goes through the static fields.
   */
  private R$drawable() {
  }
}
