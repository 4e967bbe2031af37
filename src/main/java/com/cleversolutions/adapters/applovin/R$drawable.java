/*
 * Holds one int identifier per drawable resource name, as public static final constants in the
 * Android R-class form, so code can refer to a drawable by a checked field rather than by a
 * string. No two constants share a value: the values rise strictly as the names go through
 * alphabetical order. The upper half of every value is 0x7f06. The class keeps no state and runs
 * no code, so constants can be read in any order with nothing called first.
 */
package com.cleversolutions.adapters.applovin;

/**
 * Being final with only a private constructor, the class cannot be subclassed or instantiated from
 * outside and works purely as a namespace for its 363 constants.
 */
public final class R$drawable {
  /**
   * Each field here is a compile-time constant, so Java copies its value into every class that
   * reads it and allows it as a switch case label. Changing a value therefore has no effect on
   * already-compiled users until they are rebuilt. This first and lowest value, 0x7f06000a, is
   * 2131099658 in decimal, which is the form it takes in logs or debuggers.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f06000a;

  public static final int abc_action_bar_item_background_material = 0x7f06000b;

  public static final int abc_btn_borderless_material = 0x7f06000c;

  public static final int abc_btn_check_material = 0x7f06000d;

  public static final int abc_btn_check_material_anim = 0x7f06000e;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f06000f;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f060010;

  public static final int abc_btn_colored_material = 0x7f060011;

  public static final int abc_btn_default_mtrl_shape = 0x7f060012;

  public static final int abc_btn_radio_material = 0x7f060013;

  public static final int abc_btn_radio_material_anim = 0x7f060014;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f060015;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f060016;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f060017;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f060018;

  public static final int abc_cab_background_internal_bg = 0x7f060019;

  public static final int abc_cab_background_top_material = 0x7f06001a;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f06001b;

  public static final int abc_control_background_material = 0x7f06001c;

  public static final int abc_dialog_material_background = 0x7f06001d;

  public static final int abc_edit_text_material = 0x7f06001e;

  public static final int abc_ic_ab_back_material = 0x7f06001f;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f060020;

  public static final int abc_ic_clear_material = 0x7f060021;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f060022;

  public static final int abc_ic_go_search_api_material = 0x7f060023;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f060024;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f060025;

  public static final int abc_ic_menu_overflow_material = 0x7f060026;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f060027;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f060028;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f060029;

  public static final int abc_ic_search_api_material = 0x7f06002a;

  public static final int abc_ic_star_black_16dp = 0x7f06002b;

  public static final int abc_ic_star_black_36dp = 0x7f06002c;

  public static final int abc_ic_star_black_48dp = 0x7f06002d;

  public static final int abc_ic_star_half_black_16dp = 0x7f06002e;

  public static final int abc_ic_star_half_black_36dp = 0x7f06002f;

  public static final int abc_ic_star_half_black_48dp = 0x7f060030;

  public static final int abc_ic_voice_search_api_material = 0x7f060031;

  public static final int abc_item_background_holo_dark = 0x7f060032;

  public static final int abc_item_background_holo_light = 0x7f060033;

  public static final int abc_list_divider_material = 0x7f060034;

  public static final int abc_list_divider_mtrl_alpha = 0x7f060035;

  public static final int abc_list_focused_holo = 0x7f060036;

  public static final int abc_list_longpressed_holo = 0x7f060037;

  public static final int abc_list_pressed_holo_dark = 0x7f060038;

  public static final int abc_list_pressed_holo_light = 0x7f060039;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f06003a;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f06003b;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f06003c;

  public static final int abc_list_selector_disabled_holo_light = 0x7f06003d;

  public static final int abc_list_selector_holo_dark = 0x7f06003e;

  public static final int abc_list_selector_holo_light = 0x7f06003f;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f060040;

  public static final int abc_popup_background_mtrl_mult = 0x7f060041;

  public static final int abc_ratingbar_indicator_material = 0x7f060042;

  public static final int abc_ratingbar_material = 0x7f060043;

  public static final int abc_ratingbar_small_material = 0x7f060044;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f060045;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f060046;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f060047;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f060048;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f060049;

  public static final int abc_seekbar_thumb_material = 0x7f06004a;

  public static final int abc_seekbar_tick_mark_material = 0x7f06004b;

  public static final int abc_seekbar_track_material = 0x7f06004c;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f06004d;

  public static final int abc_spinner_textfield_background_material = 0x7f06004e;

  public static final int abc_switch_thumb_material = 0x7f06004f;

  public static final int abc_switch_track_mtrl_alpha = 0x7f060050;

  public static final int abc_tab_indicator_material = 0x7f060051;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f060052;

  public static final int abc_text_cursor_material = 0x7f060053;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f060054;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f060055;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f060056;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f060057;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f060058;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f060059;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f06005a;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f06005b;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f06005c;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f06005d;

  public static final int abc_textfield_search_material = 0x7f06005e;

  public static final int abc_vector_test = 0x7f06005f;

  /**
   * The applovin_ prefix group starts at 0x7f060060, one above abc_vector_test at 0x7f06005f, so
   * each prefix group sits as one unbroken run inside the single ascending sequence.
   */
  public static final int applovin_ic_check_mark_bordered = 0x7f060060;

  public static final int applovin_ic_check_mark_borderless = 0x7f060061;

  public static final int applovin_ic_disclosure_arrow = 0x7f060062;

  /**
   * The applovin_ic_mediation_ entries run from 0x7f060063 to 0x7f06007f with no gaps, ordered by
   * their suffix. An entry added here would shift every later value in the file.
   */
  public static final int applovin_ic_mediation_adcolony = 0x7f060063;

  public static final int applovin_ic_mediation_admob = 0x7f060064;

  public static final int applovin_ic_mediation_amazon_tam = 0x7f060065;

  public static final int applovin_ic_mediation_applovin = 0x7f060066;

  public static final int applovin_ic_mediation_chartboost = 0x7f060067;

  public static final int applovin_ic_mediation_facebook = 0x7f060068;

  public static final int applovin_ic_mediation_fyber = 0x7f060069;

  public static final int applovin_ic_mediation_google_ad_manager = 0x7f06006a;

  public static final int applovin_ic_mediation_hyprmx = 0x7f06006b;

  public static final int applovin_ic_mediation_inmobi = 0x7f06006c;

  public static final int applovin_ic_mediation_ironsource = 0x7f06006d;

  public static final int applovin_ic_mediation_line = 0x7f06006e;

  public static final int applovin_ic_mediation_maio = 0x7f06006f;

  public static final int applovin_ic_mediation_mintegral = 0x7f060070;

  public static final int applovin_ic_mediation_mopub = 0x7f060071;

  public static final int applovin_ic_mediation_mytarget = 0x7f060072;

  public static final int applovin_ic_mediation_nend = 0x7f060073;

  public static final int applovin_ic_mediation_ogury_presage = 0x7f060074;

  public static final int applovin_ic_mediation_pangle = 0x7f060075;

  public static final int applovin_ic_mediation_placeholder = 0x7f060076;

  public static final int applovin_ic_mediation_smaato = 0x7f060077;

  public static final int applovin_ic_mediation_snap = 0x7f060078;

  public static final int applovin_ic_mediation_tapjoy = 0x7f060079;

  public static final int applovin_ic_mediation_tiktok = 0x7f06007a;

  public static final int applovin_ic_mediation_unity = 0x7f06007b;

  public static final int applovin_ic_mediation_verizon = 0x7f06007c;

  public static final int applovin_ic_mediation_verve = 0x7f06007d;

  public static final int applovin_ic_mediation_vungle = 0x7f06007e;

  public static final int applovin_ic_mediation_yandex = 0x7f06007f;

  public static final int applovin_ic_share = 0x7f060080;

  public static final int applovin_ic_white_small = 0x7f060081;

  public static final int applovin_ic_x_mark = 0x7f060082;

  /**
   * The btn_ entries follow the applovin_ block directly at 0x7f060083, keeping the alphabetical
   * order of names and the ascending order of values in step.
   */
  public static final int btn_bg_close = 0x7f060083;

  public static final int btn_bg_open = 0x7f060084;

  public static final int btn_checkbox_checked_mtrl = 0x7f060085;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f060086;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f060087;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f060088;

  public static final int btn_radio_off_mtrl = 0x7f060089;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f06008a;

  public static final int btn_radio_on_mtrl = 0x7f06008b;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f06008c;

  public static final int common_full_open_on_phone = 0x7f06008d;

  /**
   * The eighteen common_google_signin_btn_ constants, 0x7f06008e to 0x7f06009f, cover the icon and
   * text variants, each in dark, light, focused, normal, normal_background and disabled forms as
   * the names state.
   */
  public static final int common_google_signin_btn_icon_dark = 0x7f06008e;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f06008f;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f060090;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f060091;

  public static final int common_google_signin_btn_icon_disabled = 0x7f060092;

  public static final int common_google_signin_btn_icon_light = 0x7f060093;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f060094;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f060095;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f060096;

  public static final int common_google_signin_btn_text_dark = 0x7f060097;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f060098;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f060099;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f06009a;

  public static final int common_google_signin_btn_text_disabled = 0x7f06009b;

  public static final int common_google_signin_btn_text_light = 0x7f06009c;

  public static final int common_google_signin_btn_text_light_focused = 0x7f06009d;

  public static final int common_google_signin_btn_text_light_normal = 0x7f06009e;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f06009f;

  public static final int googleg_disabled_color_18 = 0x7f0600a0;

  public static final int googleg_standard_color_18 = 0x7f0600a1;

  public static final int ic_done_outline_24px = 0x7f0600a2;

  public static final int ic_launcher = 0x7f0600a3;

  public static final int ic_notify = 0x7f0600a4;

  /**
   * The mbridge_ block begins at 0x7f0600a5 and is the only stretch of the file where the values
   * skip numbers.
   */
  public static final int mbridge_banner_close = 0x7f0600a5;

  public static final int mbridge_bottom_media_control = 0x7f0600a6;

  public static final int mbridge_choice_video_title = 0x7f0600a7;

  public static final int mbridge_choice_video_title_en_land = 0x7f0600a8;

  public static final int mbridge_choice_video_title_en_por = 0x7f0600a9;

  public static final int mbridge_cm_alertview_bg = 0x7f0600aa;

  public static final int mbridge_cm_alertview_cancel_bg = 0x7f0600ab;

  public static final int mbridge_cm_alertview_cancel_bg_nor = 0x7f0600ac;

  public static final int mbridge_cm_alertview_cancel_bg_pressed = 0x7f0600ad;

  public static final int mbridge_cm_alertview_confirm_bg = 0x7f0600ae;

  public static final int mbridge_cm_alertview_confirm_bg_nor = 0x7f0600af;

  public static final int mbridge_cm_alertview_confirm_bg_pressed = 0x7f0600b0;

  public static final int mbridge_cm_backward = 0x7f0600b1;

  public static final int mbridge_cm_backward_disabled = 0x7f0600b2;

  public static final int mbridge_cm_backward_nor = 0x7f0600b3;

  public static final int mbridge_cm_backward_selected = 0x7f0600b4;

  public static final int mbridge_cm_circle_50black = 0x7f0600b5;

  public static final int mbridge_cm_end_animation = 0x7f0600b6;

  public static final int mbridge_cm_exits = 0x7f0600b7;

  public static final int mbridge_cm_exits_nor = 0x7f0600b8;

  public static final int mbridge_cm_exits_selected = 0x7f0600b9;

  /**
   * The value jumps from 0x7f0600b9 to 0x7f0600c0, so 0x7f0600ba through 0x7f0600bf belong to no
   * constant here. Identifiers cannot be worked out by adding an offset to a neighbour; use the
   * named field.
   */
  public static final int mbridge_cm_forward = 0x7f0600c0;

  public static final int mbridge_cm_forward_disabled = 0x7f0600c1;

  public static final int mbridge_cm_forward_nor = 0x7f0600c2;

  public static final int mbridge_cm_forward_selected = 0x7f0600c3;

  public static final int mbridge_cm_head = 0x7f0600c4;

  public static final int mbridge_cm_highlight = 0x7f0600c5;

  public static final int mbridge_cm_progress = 0x7f0600c6;

  public static final int mbridge_cm_progress_drawable = 0x7f0600c7;

  public static final int mbridge_cm_progress_icon = 0x7f0600c8;

  public static final int mbridge_cm_refresh = 0x7f0600c9;

  public static final int mbridge_cm_refresh_nor = 0x7f0600ca;

  public static final int mbridge_cm_refresh_selected = 0x7f0600cb;

  public static final int mbridge_cm_tail = 0x7f0600cc;

  public static final int mbridge_download_message_dialog_star_sel = 0x7f0600cd;

  public static final int mbridge_download_message_dilaog_star_nor = 0x7f0600ce;

  public static final int mbridge_finger_media_control = 0x7f0600cf;

  public static final int mbridge_icon_play_bg = 0x7f0600d0;

  public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 0x7f0600d1;

  public static final int mbridge_reward_close = 0x7f0600d2;

  public static final int mbridge_reward_close_ec = 0x7f0600d3;

  public static final int mbridge_reward_end_close_shape_oval = 0x7f0600d4;

  public static final int mbridge_reward_end_land_shape = 0x7f0600d5;

  public static final int mbridge_reward_end_pager_logo = 0x7f0600d6;

  public static final int mbridge_reward_end_shape_oval = 0x7f0600d7;

  public static final int mbridge_reward_flag_cn = 0x7f0600d8;

  public static final int mbridge_reward_flag_en = 0x7f0600d9;

  public static final int mbridge_reward_notice = 0x7f0600da;

  public static final int mbridge_reward_shape_choice = 0x7f0600db;

  public static final int mbridge_reward_shape_choice_rl = 0x7f0600dc;

  public static final int mbridge_reward_shape_end_pager = 0x7f0600dd;

  /**
   * A second gap follows: 0x7f0600de, 0x7f0600df and 0x7f0600e0 are skipped between
   * mbridge_reward_shape_end_pager and this field.
   */
  public static final int mbridge_reward_shape_progress = 0x7f0600e1;

  public static final int mbridge_reward_sound_close = 0x7f0600e2;

  public static final int mbridge_reward_sound_open = 0x7f0600e3;

  public static final int mbridge_reward_user = 0x7f0600e4;

  public static final int mbridge_reward_vast_end_close = 0x7f0600e5;

  public static final int mbridge_reward_vast_end_ok = 0x7f0600e6;

  /**
   * A third gap leaves out 0x7f0600e7 and 0x7f0600e8. Across the three gaps, eleven values are
   * skipped, which is why 363 names span the 374 values from 0x7f06000a to 0x7f06017f.
   */
  public static final int mbridge_shape_btn = 0x7f0600e9;

  public static final int mbridge_shape_line = 0x7f0600ea;

  public static final int mbridge_video_common_full_star = 0x7f0600eb;

  public static final int mbridge_video_common_full_while_star = 0x7f0600ec;

  public static final int mbridge_video_common_half_star = 0x7f0600ed;

  /**
   * mute_to_unmute and unmute_to_mute are far apart, 0x7f0600ee and 0x7f06017f, because placement
   * follows the name and not the meaning. Paired drawables need not have neighbouring values.
   */
  public static final int mute_to_unmute = 0x7f0600ee;

  /**
   * The notification_ and notify_ entries run contiguously from 0x7f0600ef to 0x7f0600fa.
   */
  public static final int notification_action_background = 0x7f0600ef;

  public static final int notification_bg = 0x7f0600f0;

  public static final int notification_bg_low = 0x7f0600f1;

  public static final int notification_bg_low_normal = 0x7f0600f2;

  public static final int notification_bg_low_pressed = 0x7f0600f3;

  public static final int notification_bg_normal = 0x7f0600f4;

  public static final int notification_bg_normal_pressed = 0x7f0600f5;

  public static final int notification_icon_background = 0x7f0600f6;

  public static final int notification_template_icon_bg = 0x7f0600f7;

  public static final int notification_template_icon_low_bg = 0x7f0600f8;

  public static final int notification_tile_bg = 0x7f0600f9;

  public static final int notify_panel_notification_icon_bg = 0x7f0600fa;

  public static final int panel_bg = 0x7f0600fb;

  public static final int rounded_button = 0x7f0600fc;

  public static final int rounded_text_view_border = 0x7f0600fd;

  public static final int tooltip_frame_dark = 0x7f0600fe;

  public static final int tooltip_frame_light = 0x7f0600ff;

  /**
   * The sequence passes 0x7f0600ff and goes on to 0x7f060100 while the upper half stays 0x7f06, so
   * the low half holds more than two hex digits of index. Code that masks these values must keep
   * the full lower sixteen bits.
   */
  public static final int tt_ad_backup_bg_top_right = 0x7f060100;

  public static final int tt_ad_backup_bk = 0x7f060101;

  public static final int tt_ad_backup_bk2 = 0x7f060102;

  public static final int tt_ad_closed_background_300_250 = 0x7f060103;

  public static final int tt_ad_closed_background_320_50 = 0x7f060104;

  public static final int tt_ad_closed_logo_red = 0x7f060105;

  public static final int tt_ad_cover_btn_begin_bg = 0x7f060106;

  public static final int tt_ad_cover_btn_draw_begin_bg = 0x7f060107;

  public static final int tt_ad_download_progress_bar_horizontal = 0x7f060108;

  public static final int tt_ad_logo = 0x7f060109;

  public static final int tt_ad_logo_background = 0x7f06010a;

  public static final int tt_ad_logo_new = 0x7f06010b;

  public static final int tt_ad_logo_reward_full = 0x7f06010c;

  public static final int tt_ad_skip_btn_bg = 0x7f06010d;

  public static final int tt_back_video = 0x7f06010e;

  public static final int tt_backup_btn_1 = 0x7f06010f;

  public static final int tt_backup_btn_2 = 0x7f060110;

  public static final int tt_browser_download_selector = 0x7f060111;

  public static final int tt_browser_progress_style = 0x7f060112;

  public static final int tt_circle_solid_mian = 0x7f060113;

  public static final int tt_close_move_detail = 0x7f060114;

  public static final int tt_close_move_details_normal = 0x7f060115;

  public static final int tt_close_move_details_pressed = 0x7f060116;

  public static final int tt_comment_tv = 0x7f060117;

  public static final int tt_custom_dialog_bg = 0x7f060118;

  public static final int tt_detail_video_btn_bg = 0x7f060119;

  public static final int tt_dislike_bottom_seletor = 0x7f06011a;

  public static final int tt_dislike_cancle_bg_selector = 0x7f06011b;

  public static final int tt_dislike_dialog_bg = 0x7f06011c;

  public static final int tt_dislike_icon = 0x7f06011d;

  public static final int tt_dislike_icon2 = 0x7f06011e;

  public static final int tt_dislike_middle_seletor = 0x7f06011f;

  public static final int tt_dislike_top_bg = 0x7f060120;

  public static final int tt_dislike_top_seletor = 0x7f060121;

  public static final int tt_download_corner_bg = 0x7f060122;

  public static final int tt_draw_back_bg = 0x7f060123;

  public static final int tt_enlarge_video = 0x7f060124;

  public static final int tt_forward_video = 0x7f060125;

  public static final int tt_install_bk = 0x7f060126;

  public static final int tt_install_btn_bk = 0x7f060127;

  public static final int tt_leftbackbutton_titlebar_photo_preview = 0x7f060128;

  public static final int tt_leftbackicon_selector = 0x7f060129;

  public static final int tt_leftbackicon_selector_for_dark = 0x7f06012a;

  public static final int tt_lefterbackicon_titlebar = 0x7f06012b;

  public static final int tt_lefterbackicon_titlebar_for_dark = 0x7f06012c;

  public static final int tt_lefterbackicon_titlebar_press = 0x7f06012d;

  public static final int tt_lefterbackicon_titlebar_press_for_dark = 0x7f06012e;

  public static final int tt_mute = 0x7f06012f;

  public static final int tt_mute_btn_bg = 0x7f060130;

  public static final int tt_new_pause_video = 0x7f060131;

  public static final int tt_new_pause_video_press = 0x7f060132;

  public static final int tt_new_play_video = 0x7f060133;

  public static final int tt_normalscreen_loading = 0x7f060134;

  public static final int tt_pangle_ad_banner_logo_bg = 0x7f060135;

  public static final int tt_pangle_ad_close_btn_bg = 0x7f060136;

  public static final int tt_pangle_ad_close_drawable = 0x7f060137;

  public static final int tt_pangle_ad_logo_bg = 0x7f060138;

  public static final int tt_pangle_ad_mute_btn_bg = 0x7f060139;

  public static final int tt_pangle_ad_ratingbar_style = 0x7f06013a;

  public static final int tt_pangle_banner_btn_bg = 0x7f06013b;

  public static final int tt_pangle_btn_bg = 0x7f06013c;

  public static final int tt_pangle_close_icon = 0x7f06013d;

  public static final int tt_pangle_logo_white = 0x7f06013e;

  public static final int tt_pangle_star_empty_bg = 0x7f06013f;

  public static final int tt_pangle_star_full_bg = 0x7f060140;

  public static final int tt_play_movebar_textpage = 0x7f060141;

  public static final int tt_playable_btn_bk = 0x7f060142;

  public static final int tt_playable_progress_style = 0x7f060143;

  public static final int tt_privacy_back_icon = 0x7f060144;

  public static final int tt_privacy_bg = 0x7f060145;

  public static final int tt_privacy_btn_bg = 0x7f060146;

  public static final int tt_privacy_webview_bg = 0x7f060147;

  public static final int tt_refreshing_video_textpage = 0x7f060148;

  public static final int tt_refreshing_video_textpage_normal = 0x7f060149;

  public static final int tt_refreshing_video_textpage_pressed = 0x7f06014a;

  /**
   * The tt_reward_ entries, like the rest of the tt_ block, stay contiguous, so this block runs
   * from 0x7f060100 up to 0x7f06017e without any skipped value.
   */
  public static final int tt_reward_countdown_bg = 0x7f06014b;

  public static final int tt_reward_dislike_icon = 0x7f06014c;

  public static final int tt_reward_full_new_bar_bg = 0x7f06014d;

  public static final int tt_reward_full_new_bar_btn_bg = 0x7f06014e;

  public static final int tt_reward_full_video_backup_btn_bg = 0x7f06014f;

  public static final int tt_reward_video_download_btn_bg = 0x7f060150;

  public static final int tt_seek_progress = 0x7f060151;

  public static final int tt_seek_thumb = 0x7f060152;

  public static final int tt_seek_thumb_fullscreen = 0x7f060153;

  public static final int tt_seek_thumb_fullscreen_press = 0x7f060154;

  public static final int tt_seek_thumb_fullscreen_selector = 0x7f060155;

  public static final int tt_seek_thumb_normal = 0x7f060156;

  public static final int tt_seek_thumb_press = 0x7f060157;

  public static final int tt_shadow_btn_back = 0x7f060158;

  public static final int tt_shadow_btn_back_withoutnight = 0x7f060159;

  public static final int tt_shadow_fullscreen_top = 0x7f06015a;

  public static final int tt_shadow_lefterback_titlebar = 0x7f06015b;

  public static final int tt_shadow_lefterback_titlebar_press = 0x7f06015c;

  public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f06015d;

  public static final int tt_shadow_lefterback_titlebar_withoutnight = 0x7f06015e;

  public static final int tt_shrink_fullscreen = 0x7f06015f;

  public static final int tt_shrink_video = 0x7f060160;

  public static final int tt_skip_text_bg = 0x7f060161;

  public static final int tt_splash_mute = 0x7f060162;

  public static final int tt_splash_rock = 0x7f060163;

  public static final int tt_splash_slide_up_arrow = 0x7f060164;

  public static final int tt_splash_slide_up_bg = 0x7f060165;

  public static final int tt_splash_slide_up_circle = 0x7f060166;

  public static final int tt_splash_slide_up_finger = 0x7f060167;

  public static final int tt_splash_unmute = 0x7f060168;

  public static final int tt_star = 0x7f060169;

  public static final int tt_star_thick = 0x7f06016a;

  public static final int tt_stop_movebar_textpage = 0x7f06016b;

  public static final int tt_suggestion_logo = 0x7f06016c;

  public static final int tt_titlebar_close = 0x7f06016d;

  public static final int tt_titlebar_close_drawable = 0x7f06016e;

  public static final int tt_titlebar_close_for_dark = 0x7f06016f;

  public static final int tt_titlebar_close_press = 0x7f060170;

  public static final int tt_titlebar_close_press_for_dark = 0x7f060171;

  public static final int tt_titlebar_close_seletor = 0x7f060172;

  public static final int tt_titlebar_close_seletor_for_dark = 0x7f060173;

  public static final int tt_unmute = 0x7f060174;

  public static final int tt_user = 0x7f060175;

  public static final int tt_video_black_desc_gradient = 0x7f060176;

  public static final int tt_video_close = 0x7f060177;

  public static final int tt_video_close_drawable = 0x7f060178;

  public static final int tt_video_loading_progress_bar = 0x7f060179;

  public static final int tt_video_progress = 0x7f06017a;

  public static final int tt_video_progress_drawable = 0x7f06017b;

  public static final int tt_video_traffic_continue_play_bg = 0x7f06017c;

  public static final int tt_white_lefterbackicon_titlebar = 0x7f06017d;

  public static final int tt_white_lefterbackicon_titlebar_press = 0x7f06017e;

  /**
   * This is the last and highest value, 0x7f06017f, which is 2131100031 in decimal: 2131099648 for
   * the 0x7f060000 base plus 383.
   */
  public static final int unmute_to_mute = 0x7f06017f;

  /**
   * The empty private constructor stops instances being created from outside the class, since
   * every member is static and an object would carry nothing.
   */
  private R$drawable() {
  }
}
