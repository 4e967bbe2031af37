/*
 * Holds a fixed table of named int identifiers, one public static final field per name, with no
 * logic at all. Each initializer is a constant expression, so the Java compiler inlines the value
 * wherever a field is used instead of reading this class at run time. The values rise strictly in
 * declaration order from 2131099658 to 2131100031, and no two fields share a value. Three short
 * runs of numbers inside that range belong to no field. The private constructor at the end leaves
 * the class as a pure holder of constants that is never instantiated.
 */
package com.cleversolutions.adapters.tapjoy;

/**
 * The class is final and has only static members, so it is never subclassed or instantiated. Reach
 * each constant through the class name, as in R$drawable.abc_vector_test, which yields 2131099743.
 */
public final class R$drawable {
    /**
     * This is the lowest value in the table. Each following field is exactly one more than the
     * field before it until the first skipped run. In this opening run the n-th field therefore
     * holds 2131099658 + n - 1; for example, the fourth field, abc_btn_check_material, holds
     * 2131099661.
     */
    public final static int abc_ab_share_pack_mtrl_alpha = 2131099658;
    public final static int abc_action_bar_item_background_material = 2131099659;
    public final static int abc_btn_borderless_material = 2131099660;
    public final static int abc_btn_check_material = 2131099661;
    /**
     * A longer name built on an existing one still gets its own value. abc_btn_check_material is
     * 2131099661 and abc_btn_check_material_anim is 2131099662, so comparing numbers always tells
     * the two apart.
     */
    public final static int abc_btn_check_material_anim = 2131099662;
    public final static int abc_btn_check_to_on_mtrl_000 = 2131099663;
    public final static int abc_btn_check_to_on_mtrl_015 = 2131099664;
    public final static int abc_btn_colored_material = 2131099665;
    public final static int abc_btn_default_mtrl_shape = 2131099666;
    public final static int abc_btn_radio_material = 2131099667;
    public final static int abc_btn_radio_material_anim = 2131099668;
    public final static int abc_btn_radio_to_on_mtrl_000 = 2131099669;
    public final static int abc_btn_radio_to_on_mtrl_015 = 2131099670;
    /**
     * Digits inside a name are only text and do not shape the value.
     * abc_btn_switch_to_on_mtrl_00001 and abc_btn_switch_to_on_mtrl_00012 sit on consecutive
     * numbers, 2131099671 and 2131099672, not eleven apart.
     */
    public final static int abc_btn_switch_to_on_mtrl_00001 = 2131099671;
    public final static int abc_btn_switch_to_on_mtrl_00012 = 2131099672;
    public final static int abc_cab_background_internal_bg = 2131099673;
    public final static int abc_cab_background_top_material = 2131099674;
    public final static int abc_cab_background_top_mtrl_alpha = 2131099675;
    public final static int abc_control_background_material = 2131099676;
    public final static int abc_dialog_material_background = 2131099677;
    public final static int abc_edit_text_material = 2131099678;
    /**
     * Every field is a constant expression of type int, so any of them may serve as a case label
     * in a switch on an int. Such a switch compiles only while its labels stay distinct, which
     * holds because no two fields here share a value.
     */
    public final static int abc_ic_ab_back_material = 2131099679;
    public final static int abc_ic_arrow_drop_right_black_24dp = 2131099680;
    public final static int abc_ic_clear_material = 2131099681;
    public final static int abc_ic_commit_search_api_mtrl_alpha = 2131099682;
    public final static int abc_ic_go_search_api_material = 2131099683;
    public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131099684;
    public final static int abc_ic_menu_cut_mtrl_alpha = 2131099685;
    public final static int abc_ic_menu_overflow_material = 2131099686;
    public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131099687;
    public final static int abc_ic_menu_selectall_mtrl_alpha = 2131099688;
    public final static int abc_ic_menu_share_mtrl_alpha = 2131099689;
    public final static int abc_ic_search_api_material = 2131099690;
    /**
     * Size-like tags in names do not affect numbering either. The three entries ending in 16dp,
     * 36dp and 48dp take 2131099691, 2131099692 and 2131099693 purely by their place in the list.
     */
    public final static int abc_ic_star_black_16dp = 2131099691;
    public final static int abc_ic_star_black_36dp = 2131099692;
    public final static int abc_ic_star_black_48dp = 2131099693;
    public final static int abc_ic_star_half_black_16dp = 2131099694;
    public final static int abc_ic_star_half_black_36dp = 2131099695;
    public final static int abc_ic_star_half_black_48dp = 2131099696;
    public final static int abc_ic_voice_search_api_material = 2131099697;
    /**
     * Where a _dark and a _light variant are declared back to back, they get adjacent values.
     * abc_item_background_holo_dark is 2131099698 and its light partner is 2131099699, one apart.
     */
    public final static int abc_item_background_holo_dark = 2131099698;
    public final static int abc_item_background_holo_light = 2131099699;
    public final static int abc_list_divider_material = 2131099700;
    public final static int abc_list_divider_mtrl_alpha = 2131099701;
    public final static int abc_list_focused_holo = 2131099702;
    public final static int abc_list_longpressed_holo = 2131099703;
    public final static int abc_list_pressed_holo_dark = 2131099704;
    public final static int abc_list_pressed_holo_light = 2131099705;
    /**
     * Callers pick up a change only after they are recompiled, because the compiler inlines these
     * constants. A class built while this field was 2131099706 keeps using 2131099706 even if the
     * number here is later changed.
     */
    public final static int abc_list_selector_background_transition_holo_dark = 2131099706;
    public final static int abc_list_selector_background_transition_holo_light = 2131099707;
    public final static int abc_list_selector_disabled_holo_dark = 2131099708;
    public final static int abc_list_selector_disabled_holo_light = 2131099709;
    public final static int abc_list_selector_holo_dark = 2131099710;
    public final static int abc_list_selector_holo_light = 2131099711;
    public final static int abc_menu_hardkey_panel_mtrl_mult = 2131099712;
    public final static int abc_popup_background_mtrl_mult = 2131099713;
    public final static int abc_ratingbar_indicator_material = 2131099714;
    public final static int abc_ratingbar_material = 2131099715;
    public final static int abc_ratingbar_small_material = 2131099716;
    /**
     * The _000 and _005 endings are part of the names, not offsets.
     * abc_scrubber_control_to_pressed_mtrl_000 holds 2131099718 and the _005 entry holds
     * 2131099719, a step of one.
     */
    public final static int abc_scrubber_control_off_mtrl_alpha = 2131099717;
    public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131099718;
    public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131099719;
    public final static int abc_scrubber_primary_mtrl_alpha = 2131099720;
    public final static int abc_scrubber_track_mtrl_alpha = 2131099721;
    public final static int abc_seekbar_thumb_material = 2131099722;
    public final static int abc_seekbar_tick_mark_material = 2131099723;
    public final static int abc_seekbar_track_material = 2131099724;
    public final static int abc_spinner_mtrl_am_alpha = 2131099725;
    public final static int abc_spinner_textfield_background_material = 2131099726;
    public final static int abc_switch_thumb_material = 2131099727;
    public final static int abc_switch_track_mtrl_alpha = 2131099728;
    public final static int abc_tab_indicator_material = 2131099729;
    public final static int abc_tab_indicator_mtrl_alpha = 2131099730;
    public final static int abc_text_cursor_material = 2131099731;
    /**
     * The six text-select-handle entries (left, middle and right, each in dark and light) fill the
     * unbroken run 2131099732 through 2131099737. That is six values for six fields.
     */
    public final static int abc_text_select_handle_left_mtrl_dark = 2131099732;
    public final static int abc_text_select_handle_left_mtrl_light = 2131099733;
    public final static int abc_text_select_handle_middle_mtrl_dark = 2131099734;
    public final static int abc_text_select_handle_middle_mtrl_light = 2131099735;
    public final static int abc_text_select_handle_right_mtrl_dark = 2131099736;
    public final static int abc_text_select_handle_right_mtrl_light = 2131099737;
    public final static int abc_textfield_activated_mtrl_alpha = 2131099738;
    public final static int abc_textfield_default_mtrl_alpha = 2131099739;

    /**
     * The blank line above does not break the numbering. abc_textfield_default_mtrl_alpha closes
     * the previous block at 2131099739, and this field continues at 2131099740.
     */
    public final static int abc_textfield_search_activated_mtrl_alpha = 2131099740;
    public final static int abc_textfield_search_default_mtrl_alpha = 2131099741;
    public final static int abc_textfield_search_material = 2131099742;
    /**
     * abc_vector_test, at 2131099743, is the last abc_ entry. The abc_ block therefore spans
     * 2131099658 to 2131099743, which is 86 consecutive values with none skipped.
     */
    public final static int abc_vector_test = 2131099743;
    /**
     * A new name prefix starts here at 2131099744 and simply continues the count. Values follow
     * the declaration sequence, not grouping by prefix, so no group begins on a round number.
     */
    public final static int applovin_ic_check_mark_bordered = 2131099744;
    public final static int applovin_ic_check_mark_borderless = 2131099745;
    public final static int applovin_ic_disclosure_arrow = 2131099746;
    public final static int applovin_ic_mediation_adcolony = 2131099747;
    public final static int applovin_ic_mediation_admob = 2131099748;
    public final static int applovin_ic_mediation_amazon_tam = 2131099749;
    public final static int applovin_ic_mediation_applovin = 2131099750;
    public final static int applovin_ic_mediation_chartboost = 2131099751;
    public final static int applovin_ic_mediation_facebook = 2131099752;

    /**
     * The blank line above again leaves the sequence intact. The field before it holds 2131099752
     * and this one holds 2131099753.
     */
    public final static int applovin_ic_mediation_fyber = 2131099753;
    public final static int applovin_ic_mediation_google_ad_manager = 2131099754;
    public final static int applovin_ic_mediation_hyprmx = 2131099755;
    public final static int applovin_ic_mediation_inmobi = 2131099756;
    public final static int applovin_ic_mediation_ironsource = 2131099757;
    public final static int applovin_ic_mediation_line = 2131099758;
    public final static int applovin_ic_mediation_maio = 2131099759;
    public final static int applovin_ic_mediation_mintegral = 2131099760;
    public final static int applovin_ic_mediation_mopub = 2131099761;
    public final static int applovin_ic_mediation_mytarget = 2131099762;
    public final static int applovin_ic_mediation_nend = 2131099763;
    public final static int applovin_ic_mediation_ogury_presage = 2131099764;
    public final static int applovin_ic_mediation_pangle = 2131099765;
    public final static int applovin_ic_mediation_placeholder = 2131099766;
    public final static int applovin_ic_mediation_smaato = 2131099767;
    public final static int applovin_ic_mediation_snap = 2131099768;
    public final static int applovin_ic_mediation_tapjoy = 2131099769;
    public final static int applovin_ic_mediation_tiktok = 2131099770;
    public final static int applovin_ic_mediation_unity = 2131099771;
    public final static int applovin_ic_mediation_verizon = 2131099772;
    public final static int applovin_ic_mediation_verve = 2131099773;
    public final static int applovin_ic_mediation_vungle = 2131099774;
    public final static int applovin_ic_mediation_yandex = 2131099775;
    public final static int applovin_ic_share = 2131099776;
    public final static int applovin_ic_white_small = 2131099777;
    public final static int applovin_ic_x_mark = 2131099778;
    /**
     * The btn_ entries from btn_bg_close at 2131099779 to btn_radio_on_to_off_mtrl_animation at
     * 2131099788 use ten consecutive values for ten fields, so no number in this run is left
     * unused.
     */
    public final static int btn_bg_close = 2131099779;
    public final static int btn_bg_open = 2131099780;
    public final static int btn_checkbox_checked_mtrl = 2131099781;
    public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131099782;
    public final static int btn_checkbox_unchecked_mtrl = 2131099783;
    public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131099784;
    public final static int btn_radio_off_mtrl = 2131099785;
    public final static int btn_radio_off_to_on_mtrl_animation = 2131099786;
    public final static int btn_radio_on_mtrl = 2131099787;
    public final static int btn_radio_on_to_off_mtrl_animation = 2131099788;
    /**
     * The common_ entries run from 2131099789 to 2131099807. That is nineteen values for nineteen
     * fields, and each focused, normal and normal_background variant takes its own number.
     */
    public final static int common_full_open_on_phone = 2131099789;
    public final static int common_google_signin_btn_icon_dark = 2131099790;
    public final static int common_google_signin_btn_icon_dark_focused = 2131099791;
    public final static int common_google_signin_btn_icon_dark_normal = 2131099792;
    public final static int common_google_signin_btn_icon_dark_normal_background = 2131099793;
    public final static int common_google_signin_btn_icon_disabled = 2131099794;
    public final static int common_google_signin_btn_icon_light = 2131099795;
    public final static int common_google_signin_btn_icon_light_focused = 2131099796;
    public final static int common_google_signin_btn_icon_light_normal = 2131099797;
    public final static int common_google_signin_btn_icon_light_normal_background = 2131099798;
    public final static int common_google_signin_btn_text_dark = 2131099799;
    public final static int common_google_signin_btn_text_dark_focused = 2131099800;
    public final static int common_google_signin_btn_text_dark_normal = 2131099801;
    public final static int common_google_signin_btn_text_dark_normal_background = 2131099802;
    public final static int common_google_signin_btn_text_disabled = 2131099803;
    public final static int common_google_signin_btn_text_light = 2131099804;
    public final static int common_google_signin_btn_text_light_focused = 2131099805;
    public final static int common_google_signin_btn_text_light_normal = 2131099806;
    public final static int common_google_signin_btn_text_light_normal_background = 2131099807;
    /**
     * The two googleg_ entries take 2131099808 and 2131099809. The ic_ entries that follow
     * continue straight on at 2131099810.
     */
    public final static int googleg_disabled_color_18 = 2131099808;
    public final static int googleg_standard_color_18 = 2131099809;
    public final static int ic_done_outline_24px = 2131099810;
    public final static int ic_launcher = 2131099811;
    public final static int ic_notify = 2131099812;
    /**
     * The mbridge_ entries start at 2131099813. Unlike the earlier groups, this block contains all
     * three skipped runs in the table, so its values are not a dense sequence.
     */
    public final static int mbridge_banner_close = 2131099813;
    public final static int mbridge_bottom_media_control = 2131099814;
    public final static int mbridge_choice_video_title = 2131099815;
    public final static int mbridge_choice_video_title_en_land = 2131099816;
    public final static int mbridge_choice_video_title_en_por = 2131099817;
    public final static int mbridge_cm_alertview_bg = 2131099818;
    public final static int mbridge_cm_alertview_cancel_bg = 2131099819;
    public final static int mbridge_cm_alertview_cancel_bg_nor = 2131099820;
    public final static int mbridge_cm_alertview_cancel_bg_pressed = 2131099821;
    public final static int mbridge_cm_alertview_confirm_bg = 2131099822;
    public final static int mbridge_cm_alertview_confirm_bg_nor = 2131099823;
    public final static int mbridge_cm_alertview_confirm_bg_pressed = 2131099824;
    public final static int mbridge_cm_backward = 2131099825;
    public final static int mbridge_cm_backward_disabled = 2131099826;
    public final static int mbridge_cm_backward_nor = 2131099827;
    public final static int mbridge_cm_backward_selected = 2131099828;
    public final static int mbridge_cm_circle_50black = 2131099829;
    public final static int mbridge_cm_end_animation = 2131099830;
    public final static int mbridge_cm_exits = 2131099831;
    public final static int mbridge_cm_exits_nor = 2131099832;
    public final static int mbridge_cm_exits_selected = 2131099833;
    /**
     * The first gap in the sequence comes here. mbridge_cm_exits_selected holds 2131099833 and
     * this field jumps to 2131099840, so the six numbers from 2131099834 to 2131099839 match no
     * field. Adding one to a known value does not always land on a declared constant.
     */
    public final static int mbridge_cm_forward = 2131099840;
    public final static int mbridge_cm_forward_disabled = 2131099841;
    public final static int mbridge_cm_forward_nor = 2131099842;
    public final static int mbridge_cm_forward_selected = 2131099843;
    public final static int mbridge_cm_head = 2131099844;
    public final static int mbridge_cm_highlight = 2131099845;
    public final static int mbridge_cm_progress = 2131099846;
    public final static int mbridge_cm_progress_drawable = 2131099847;
    public final static int mbridge_cm_progress_icon = 2131099848;
    public final static int mbridge_cm_refresh = 2131099849;
    public final static int mbridge_cm_refresh_nor = 2131099850;
    public final static int mbridge_cm_refresh_selected = 2131099851;
    public final static int mbridge_cm_tail = 2131099852;
    public final static int mbridge_download_message_dialog_star_sel = 2131099853;

    /**
     * The blank line above does not shift the count. The previous field is 2131099853 and this one
     * is 2131099854. The name is matched exactly as spelled, so any code that refers to it must
     * use this spelling.
     */
    public final static int mbridge_download_message_dilaog_star_nor = 2131099854;
    public final static int mbridge_finger_media_control = 2131099855;
    public final static int mbridge_icon_play_bg = 2131099856;
    public final static int mbridge_reward_activity_ad_end_land_des_rl_hot = 2131099857;
    public final static int mbridge_reward_close = 2131099858;
    public final static int mbridge_reward_close_ec = 2131099859;
    public final static int mbridge_reward_end_close_shape_oval = 2131099860;
    public final static int mbridge_reward_end_land_shape = 2131099861;
    public final static int mbridge_reward_end_pager_logo = 2131099862;
    public final static int mbridge_reward_end_shape_oval = 2131099863;
    public final static int mbridge_reward_flag_cn = 2131099864;
    public final static int mbridge_reward_flag_en = 2131099865;
    public final static int mbridge_reward_notice = 2131099866;
    public final static int mbridge_reward_shape_choice = 2131099867;
    public final static int mbridge_reward_shape_choice_rl = 2131099868;
    public final static int mbridge_reward_shape_end_pager = 2131099869;
    /**
     * The second gap comes here. mbridge_reward_shape_end_pager is 2131099869 and this field is
     * 2131099873, so 2131099870, 2131099871 and 2131099872 belong to no field.
     */
    public final static int mbridge_reward_shape_progress = 2131099873;
    public final static int mbridge_reward_sound_close = 2131099874;
    public final static int mbridge_reward_sound_open = 2131099875;
    public final static int mbridge_reward_user = 2131099876;

    /**
     * Across the blank line above, the count continues from 2131099876 to 2131099877 with no gap.
     */
    public final static int mbridge_reward_vast_end_close = 2131099877;
    public final static int mbridge_reward_vast_end_ok = 2131099878;
    /**
     * The third and last gap comes here. mbridge_reward_vast_end_ok is 2131099878 and this field
     * is 2131099881, leaving 2131099879 and 2131099880 unused. Every step after this point is
     * exactly one.
     */
    public final static int mbridge_shape_btn = 2131099881;
    public final static int mbridge_shape_line = 2131099882;
    public final static int mbridge_video_common_full_star = 2131099883;
    public final static int mbridge_video_common_full_while_star = 2131099884;
    public final static int mbridge_video_common_half_star = 2131099885;
    /**
     * Mirrored names do not sit near each other. mute_to_unmute is 2131099886, while
     * unmute_to_mute at the end of the table is 2131100031, which is 145 higher, because values
     * follow the list order only.
     */
    public final static int mute_to_unmute = 2131099886;
    public final static int notification_action_background = 2131099887;
    public final static int notification_bg = 2131099888;
    public final static int notification_bg_low = 2131099889;
    public final static int notification_bg_low_normal = 2131099890;
    public final static int notification_bg_low_pressed = 2131099891;

    /**
     * The blank line above leaves the run unbroken. notification_bg_low_pressed is 2131099891 and
     * this field is 2131099892.
     */
    public final static int notification_bg_normal = 2131099892;
    public final static int notification_bg_normal_pressed = 2131099893;
    public final static int notification_icon_background = 2131099894;
    public final static int notification_template_icon_bg = 2131099895;
    public final static int notification_template_icon_low_bg = 2131099896;
    public final static int notification_tile_bg = 2131099897;
    public final static int notify_panel_notification_icon_bg = 2131099898;
    /**
     * panel_bg at 2131099899 falls between notify_panel_notification_icon_bg at 2131099898 and
     * rounded_button at 2131099900. Each neighbour is one away, with nothing skipped in between.
     */
    public final static int panel_bg = 2131099899;
    public final static int rounded_button = 2131099900;
    public final static int rounded_text_view_border = 2131099901;
    public final static int tooltip_frame_dark = 2131099902;
    public final static int tooltip_frame_light = 2131099903;
    /**
     * The tt_ entries start here at 2131099904 and end at 2131100030. That is 127 consecutive
     * values for 127 fields, unbroken by the three blank lines inside the block.
     */
    public final static int tt_ad_backup_bg_top_right = 2131099904;
    public final static int tt_ad_backup_bk = 2131099905;
    public final static int tt_ad_backup_bk2 = 2131099906;
    /**
     * The digit pairs 300_250 and 320_50 are name text only. These two adjacent fields hold
     * 2131099907 and 2131099908.
     */
    public final static int tt_ad_closed_background_300_250 = 2131099907;
    public final static int tt_ad_closed_background_320_50 = 2131099908;
    public final static int tt_ad_closed_logo_red = 2131099909;
    public final static int tt_ad_cover_btn_begin_bg = 2131099910;
    public final static int tt_ad_cover_btn_draw_begin_bg = 2131099911;
    public final static int tt_ad_download_progress_bar_horizontal = 2131099912;
    public final static int tt_ad_logo = 2131099913;
    public final static int tt_ad_logo_background = 2131099914;
    public final static int tt_ad_logo_new = 2131099915;
    public final static int tt_ad_logo_reward_full = 2131099916;
    public final static int tt_ad_skip_btn_bg = 2131099917;
    public final static int tt_back_video = 2131099918;
    public final static int tt_backup_btn_1 = 2131099919;
    public final static int tt_backup_btn_2 = 2131099920;
    public final static int tt_browser_download_selector = 2131099921;
    public final static int tt_browser_progress_style = 2131099922;
    public final static int tt_circle_solid_mian = 2131099923;
    public final static int tt_close_move_detail = 2131099924;
    public final static int tt_close_move_details_normal = 2131099925;
    public final static int tt_close_move_details_pressed = 2131099926;
    public final static int tt_comment_tv = 2131099927;
    public final static int tt_custom_dialog_bg = 2131099928;
    public final static int tt_detail_video_btn_bg = 2131099929;
    public final static int tt_dislike_bottom_seletor = 2131099930;
    public final static int tt_dislike_cancle_bg_selector = 2131099931;
    public final static int tt_dislike_dialog_bg = 2131099932;
    public final static int tt_dislike_icon = 2131099933;
    public final static int tt_dislike_icon2 = 2131099934;
    public final static int tt_dislike_middle_seletor = 2131099935;
    public final static int tt_dislike_top_bg = 2131099936;
    public final static int tt_dislike_top_seletor = 2131099937;
    public final static int tt_download_corner_bg = 2131099938;
    public final static int tt_draw_back_bg = 2131099939;
    public final static int tt_enlarge_video = 2131099940;
    public final static int tt_forward_video = 2131099941;
    public final static int tt_install_bk = 2131099942;
    public final static int tt_install_btn_bk = 2131099943;
    public final static int tt_leftbackbutton_titlebar_photo_preview = 2131099944;
    public final static int tt_leftbackicon_selector = 2131099945;
    public final static int tt_leftbackicon_selector_for_dark = 2131099946;
    public final static int tt_lefterbackicon_titlebar = 2131099947;

    /**
     * The blank line above does not affect numbering. The field before it holds 2131099947 and
     * this one holds 2131099948.
     */
    public final static int tt_lefterbackicon_titlebar_for_dark = 2131099948;
    public final static int tt_lefterbackicon_titlebar_press = 2131099949;
    public final static int tt_lefterbackicon_titlebar_press_for_dark = 2131099950;
    public final static int tt_mute = 2131099951;
    public final static int tt_mute_btn_bg = 2131099952;
    public final static int tt_new_pause_video = 2131099953;
    public final static int tt_new_pause_video_press = 2131099954;
    public final static int tt_new_play_video = 2131099955;
    public final static int tt_normalscreen_loading = 2131099956;
    public final static int tt_pangle_ad_banner_logo_bg = 2131099957;
    public final static int tt_pangle_ad_close_btn_bg = 2131099958;
    public final static int tt_pangle_ad_close_drawable = 2131099959;
    public final static int tt_pangle_ad_logo_bg = 2131099960;
    public final static int tt_pangle_ad_mute_btn_bg = 2131099961;
    public final static int tt_pangle_ad_ratingbar_style = 2131099962;
    public final static int tt_pangle_banner_btn_bg = 2131099963;
    public final static int tt_pangle_btn_bg = 2131099964;
    public final static int tt_pangle_close_icon = 2131099965;
    public final static int tt_pangle_logo_white = 2131099966;
    public final static int tt_pangle_star_empty_bg = 2131099967;
    public final static int tt_pangle_star_full_bg = 2131099968;
    public final static int tt_play_movebar_textpage = 2131099969;
    public final static int tt_playable_btn_bk = 2131099970;
    public final static int tt_playable_progress_style = 2131099971;
    public final static int tt_privacy_back_icon = 2131099972;
    public final static int tt_privacy_bg = 2131099973;
    public final static int tt_privacy_btn_bg = 2131099974;
    public final static int tt_privacy_webview_bg = 2131099975;
    public final static int tt_refreshing_video_textpage = 2131099976;
    public final static int tt_refreshing_video_textpage_normal = 2131099977;
    public final static int tt_refreshing_video_textpage_pressed = 2131099978;
    public final static int tt_reward_countdown_bg = 2131099979;
    public final static int tt_reward_dislike_icon = 2131099980;
    public final static int tt_reward_full_new_bar_bg = 2131099981;
    public final static int tt_reward_full_new_bar_btn_bg = 2131099982;
    public final static int tt_reward_full_video_backup_btn_bg = 2131099983;
    public final static int tt_reward_video_download_btn_bg = 2131099984;
    public final static int tt_seek_progress = 2131099985;
    public final static int tt_seek_thumb = 2131099986;
    public final static int tt_seek_thumb_fullscreen = 2131099987;
    public final static int tt_seek_thumb_fullscreen_press = 2131099988;
    public final static int tt_seek_thumb_fullscreen_selector = 2131099989;
    public final static int tt_seek_thumb_normal = 2131099990;
    public final static int tt_seek_thumb_press = 2131099991;
    public final static int tt_shadow_btn_back = 2131099992;
    public final static int tt_shadow_btn_back_withoutnight = 2131099993;
    public final static int tt_shadow_fullscreen_top = 2131099994;
    public final static int tt_shadow_lefterback_titlebar = 2131099995;
    public final static int tt_shadow_lefterback_titlebar_press = 2131099996;
    public final static int tt_shadow_lefterback_titlebar_press_withoutnight = 2131099997;
    public final static int tt_shadow_lefterback_titlebar_withoutnight = 2131099998;
    /**
     * Here the decimal value rolls over. tt_shrink_fullscreen is 2131099999 and the next field is
     * 2131100000, still a step of exactly one even though the digits look quite different.
     */
    public final static int tt_shrink_fullscreen = 2131099999;
    public final static int tt_shrink_video = 2131100000;
    public final static int tt_skip_text_bg = 2131100001;
    public final static int tt_splash_mute = 2131100002;
    public final static int tt_splash_rock = 2131100003;
    public final static int tt_splash_slide_up_arrow = 2131100004;

    /**
     * The count carries across the blank line, from 2131100004 on the field above to 2131100005
     * here.
     */
    public final static int tt_splash_slide_up_bg = 2131100005;
    public final static int tt_splash_slide_up_circle = 2131100006;
    public final static int tt_splash_slide_up_finger = 2131100007;
    public final static int tt_splash_unmute = 2131100008;
    public final static int tt_star = 2131100009;
    public final static int tt_star_thick = 2131100010;
    public final static int tt_stop_movebar_textpage = 2131100011;
    public final static int tt_suggestion_logo = 2131100012;
    public final static int tt_titlebar_close = 2131100013;
    public final static int tt_titlebar_close_drawable = 2131100014;
    public final static int tt_titlebar_close_for_dark = 2131100015;
    public final static int tt_titlebar_close_press = 2131100016;
    public final static int tt_titlebar_close_press_for_dark = 2131100017;
    public final static int tt_titlebar_close_seletor = 2131100018;
    public final static int tt_titlebar_close_seletor_for_dark = 2131100019;
    /**
     * tt_unmute is 2131100020, while the earlier tt_mute is 2131099951, 69 lower. Paired names get
     * numbers only from where they are declared.
     */
    public final static int tt_unmute = 2131100020;
    public final static int tt_user = 2131100021;
    public final static int tt_video_black_desc_gradient = 2131100022;
    public final static int tt_video_close = 2131100023;
    public final static int tt_video_close_drawable = 2131100024;
    public final static int tt_video_loading_progress_bar = 2131100025;
    public final static int tt_video_progress = 2131100026;
    public final static int tt_video_progress_drawable = 2131100027;
    public final static int tt_video_traffic_continue_play_bg = 2131100028;

    /**
     * The last blank line also leaves the sequence whole. The field before it is 2131100028 and
     * this one is 2131100029.
     */
    public final static int tt_white_lefterbackicon_titlebar = 2131100029;
    public final static int tt_white_lefterbackicon_titlebar_press = 2131100030;
    /**
     * This is the highest value in the table. From 2131099658 to here spans 374 numbers; 11 of
     * them are skipped, so 363 fields are declared. All values are positive and stay 16383616
     * below Integer.MAX_VALUE of 2147483647.
     */
    public final static int unmute_to_mute = 2131100031;

    /**
     * The private constructor stops the compiler from adding a public default constructor, so no
     * code outside this class can write new R$drawable(). The class itself never calls the
     * constructor, so no instance is ever created.
     */
    private R$drawable() {
    }
}
