/*
 * Maps drawable resource names to fixed int IDs, one public static final int per entry, with no
 * methods or mutable state. Every value starts from 2131230720 (0x7f080000), which follows the
 * Android resource ID layout: the top byte is the package, the next byte is the resource type, and
 * the low 16 bits are the entry index. Names are listed in ASCII order and their IDs rise strictly
 * in that same order, so the list also works as a sorted index. The ints are opaque handles that
 * Android APIs such as Resources.getDrawable or ImageView.setImageResource resolve against the
 * packaged resource table.
 */
package com.meltarix.android.pcl;

/**
 * The fields are primitive compile-time constants, so javac copies their values into any class
 * that reads them. Changing a number here has no effect on already-compiled callers until they are
 * recompiled as well. The class is final and declares no methods, so it serves only as a namespace
 * for these constants.
 */
public final class R$drawable
{
    /**
     * This is the lowest ID in the class, at entry index 121 (2131230841 − 2131230720). Every ID
     * is nonzero, which matters because the platform reserves 0 as ID_NULL, meaning no resource.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230841;
    public static final int abc_action_bar_item_background_material = 2131230842;
    public static final int abc_btn_borderless_material = 2131230843;
    public static final int abc_btn_check_material = 2131230844;
    public static final int abc_btn_check_material_anim = 2131230845;
    /**
     * The _000 and _015 pair have adjacent IDs (2131230846 and 2131230847) only because their
     * names sort next to each other. Nothing in this class links the two as frames of one
     * sequence.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230846;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230847;
    public static final int abc_btn_colored_material = 2131230848;
    public static final int abc_btn_default_mtrl_shape = 2131230849;
    public static final int abc_btn_radio_material = 2131230850;
    public static final int abc_btn_radio_material_anim = 2131230851;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230852;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230853;
    /**
     * These two switch entries are also adjacent (2131230854, 2131230855) purely through name
     * order, so no code should step from one to the other by adding 1.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230854;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230855;
    public static final int abc_cab_background_internal_bg = 2131230856;
    public static final int abc_cab_background_top_material = 2131230857;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230858;
    public static final int abc_control_background_material = 2131230859;
    public static final int abc_dialog_material_background = 2131230860;
    public static final int abc_edit_text_material = 2131230861;
    public static final int abc_ic_ab_back_material = 2131230862;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230863;
    public static final int abc_ic_clear_material = 2131230864;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230865;
    public static final int abc_ic_go_search_api_material = 2131230866;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230867;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230868;
    public static final int abc_ic_menu_overflow_material = 2131230869;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230870;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230871;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230872;
    public static final int abc_ic_search_api_material = 2131230873;
    public static final int abc_ic_voice_search_api_material = 2131230874;
    public static final int abc_item_background_holo_dark = 2131230875;
    public static final int abc_item_background_holo_light = 2131230876;
    public static final int abc_list_divider_material = 2131230877;
    public static final int abc_list_divider_mtrl_alpha = 2131230878;
    public static final int abc_list_focused_holo = 2131230879;
    public static final int abc_list_longpressed_holo = 2131230880;
    public static final int abc_list_pressed_holo_dark = 2131230881;
    public static final int abc_list_pressed_holo_light = 2131230882;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230883;
    public static final int abc_list_selector_background_transition_holo_light = 2131230884;
    public static final int abc_list_selector_disabled_holo_dark = 2131230885;
    public static final int abc_list_selector_disabled_holo_light = 2131230886;
    public static final int abc_list_selector_holo_dark = 2131230887;
    public static final int abc_list_selector_holo_light = 2131230888;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230889;
    public static final int abc_popup_background_mtrl_mult = 2131230890;
    public static final int abc_ratingbar_indicator_material = 2131230891;
    public static final int abc_ratingbar_material = 2131230892;
    public static final int abc_ratingbar_small_material = 2131230893;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230894;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230895;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230896;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230897;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230898;
    public static final int abc_seekbar_thumb_material = 2131230899;
    public static final int abc_seekbar_tick_mark_material = 2131230900;
    public static final int abc_seekbar_track_material = 2131230901;
    public static final int abc_spinner_mtrl_am_alpha = 2131230902;
    public static final int abc_spinner_textfield_background_material = 2131230903;
    public static final int abc_star_black_48dp = 2131230904;
    public static final int abc_star_half_black_48dp = 2131230905;
    public static final int abc_switch_thumb_material = 2131230906;
    public static final int abc_switch_track_mtrl_alpha = 2131230907;
    public static final int abc_tab_indicator_material = 2131230908;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230909;
    public static final int abc_text_cursor_material = 2131230910;
    public static final int abc_text_select_handle_left_mtrl = 2131230911;
    public static final int abc_text_select_handle_middle_mtrl = 2131230912;
    public static final int abc_text_select_handle_right_mtrl = 2131230913;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230914;
    public static final int abc_textfield_default_mtrl_alpha = 2131230915;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230916;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230917;
    public static final int abc_textfield_search_material = 2131230918;
    /**
     * Names that sort next to each other need not have consecutive IDs. This entry is 2131230919,
     * while the next one, avd_hide_password, is 2131230948. No ID can be derived from another by
     * an offset, so each must be read from its own field.
     */
    public static final int abc_vector_test = 2131230919;
    public static final int avd_hide_password = 2131230948;
    public static final int avd_show_password = 2131230949;
    /**
     * The four btn_checkbox and four btn_radio entries fill 2131230961 through 2131230968 with no
     * gap, following name order within each prefix.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230961;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230962;
    public static final int btn_checkbox_unchecked_mtrl = 2131230963;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230964;
    public static final int btn_radio_off_mtrl = 2131230965;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230966;
    public static final int btn_radio_on_mtrl = 2131230967;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230968;
    /**
     * The design_ group starts at 2131231258, well above btn_radio_on_to_off_mtrl_animation at
     * 2131230968, yet the ordering rule still holds across the whole class.
     */
    public static final int design_fab_background = 2131231258;
    public static final int design_ic_visibility = 2131231259;
    public static final int design_ic_visibility_off = 2131231260;
    public static final int design_password_eye = 2131231261;
    public static final int design_snackbar_background = 2131231262;
    public static final int ic_arrow_back_black_24 = 2131231345;
    /**
     * Each _low entry sits one above its base name (2131231354 for answer, 2131231355 for
     * answer_low). Picking a variant therefore means picking a different constant, not passing a
     * flag alongside the same ID.
     */
    public static final int ic_call_answer = 2131231354;
    public static final int ic_call_answer_low = 2131231355;
    public static final int ic_call_answer_video = 2131231356;
    public static final int ic_call_answer_video_low = 2131231357;
    public static final int ic_call_decline = 2131231358;
    public static final int ic_call_decline_low = 2131231359;
    public static final int ic_clear_black_24 = 2131231366;
    public static final int ic_clock_black_24dp = 2131231367;
    public static final int ic_close_black_24dp = 2131231368;
    public static final int ic_close_white_24dp = 2131231369;
    public static final int ic_keyboard_black_24dp = 2131231436;
    /**
     * ic_m3_ names sort before ic_mtrl_ names because '3' comes before 't' in ASCII, which is why
     * 2131231449–2131231451 come before 2131231627.
     */
    public static final int ic_m3_chip_check = 2131231449;
    public static final int ic_m3_chip_checked_circle = 2131231450;
    public static final int ic_m3_chip_close = 2131231451;
    public static final int ic_mtrl_checked_circle = 2131231627;
    public static final int ic_mtrl_chip_checked_black = 2131231628;
    public static final int ic_mtrl_chip_checked_circle = 2131231629;
    public static final int ic_mtrl_chip_close_circle = 2131231630;
    public static final int ic_search_black_24 = 2131231663;
    /**
     * This is the only constant written in hex. 0x7f0803d4 equals 2131231700, entry index 980
     * (0x3d4). That places it between ic_search_black_24 (2131231663) and m3_appbar_background
     * (2131231757), so it keeps the same ascending order as its decimal neighbours. Only the value
     * matters to callers, not the notation.
     */
    public static final int ic_teaser_photoupload_white_96dp = 0x7f0803d4;
    public static final int m3_appbar_background = 2131231757;
    public static final int m3_avd_hide_password = 2131231758;
    public static final int m3_avd_show_password = 2131231759;
    public static final int m3_password_eye = 2131231760;
    public static final int m3_popupmenu_background_overlay = 2131231761;
    public static final int m3_radiobutton_ripple = 2131231762;
    public static final int m3_selection_control_ripple = 2131231763;
    public static final int m3_tabs_background = 2131231764;
    public static final int m3_tabs_line_indicator = 2131231765;
    public static final int m3_tabs_rounded_line_indicator = 2131231766;
    public static final int m3_tabs_transparent_background = 2131231767;
    public static final int material_cursor_drawable = 2131231803;
    public static final int material_ic_calendar_black_24dp = 2131231804;
    public static final int material_ic_clear_black_24dp = 2131231805;
    public static final int material_ic_edit_black_24dp = 2131231806;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231807;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231808;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231809;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231810;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231811;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231812;
    public static final int mtrl_bottomsheet_drag_handle = 2131231841;
    public static final int mtrl_checkbox_button = 2131231842;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231843;
    public static final int mtrl_checkbox_button_icon = 2131231844;
    /**
     * The mtrl_checkbox_button_icon_* transitions each have their own ID from 2131231844 to
     * 2131231850, ordered by name. Code that picks one by state must map each state pair to its
     * own field.
     */
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231845;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231846;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231847;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231848;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231849;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231850;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231851;
    public static final int mtrl_dialog_background = 2131231852;
    public static final int mtrl_dropdown_arrow = 2131231853;
    public static final int mtrl_ic_arrow_drop_down = 2131231854;
    public static final int mtrl_ic_arrow_drop_up = 2131231855;
    public static final int mtrl_ic_cancel = 2131231856;
    public static final int mtrl_ic_check_mark = 2131231857;
    public static final int mtrl_ic_checkbox_checked = 2131231858;
    public static final int mtrl_ic_checkbox_unchecked = 2131231859;
    public static final int mtrl_ic_error = 2131231860;
    public static final int mtrl_ic_indeterminate = 2131231861;
    public static final int mtrl_navigation_bar_item_background = 2131231862;
    public static final int mtrl_popupmenu_background = 2131231863;
    public static final int mtrl_popupmenu_background_overlay = 2131231864;
    /**
     * The ten mtrl_switch_thumb entries run contiguously from 2131231865 to 2131231874.
     * mtrl_switch_track follows at 2131231875 because "thumb" sorts before "track".
     */
    public static final int mtrl_switch_thumb = 2131231865;
    public static final int mtrl_switch_thumb_checked = 2131231866;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231867;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231868;
    public static final int mtrl_switch_thumb_pressed = 2131231869;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231870;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231871;
    public static final int mtrl_switch_thumb_unchecked = 2131231872;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231873;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231874;
    public static final int mtrl_switch_track = 2131231875;
    public static final int mtrl_switch_track_decoration = 2131231876;
    public static final int mtrl_tabs_default_indicator = 2131231877;
    public static final int navigation_empty_icon = 2131231881;
    /**
     * The notification_* entries keep name order, but notification_icon_background (2131231896)
     * and notification_template_icon_bg (2131231899) are not adjacent numbers, so these IDs cannot
     * be treated as a contiguous range either.
     */
    public static final int notification_action_background = 2131231889;
    public static final int notification_bg = 2131231890;
    public static final int notification_bg_low = 2131231891;
    public static final int notification_bg_low_normal = 2131231892;
    public static final int notification_bg_low_pressed = 2131231893;
    public static final int notification_bg_normal = 2131231894;
    public static final int notification_bg_normal_pressed = 2131231895;
    public static final int notification_icon_background = 2131231896;
    public static final int notification_template_icon_bg = 2131231899;
    public static final int notification_template_icon_low_bg = 2131231900;
    public static final int notification_tile_bg = 2131231901;
    public static final int notify_panel_notification_icon_bg = 2131231902;
    public static final int popup_hint_background_bubble = 2131231914;
    public static final int popup_hint_new_background = 2131231915;
    public static final int popup_hint_peak = 2131231916;
    public static final int test_level_drawable = 2131231980;
    public static final int tooltip_frame_dark = 2131231982;
    /**
     * This is the highest ID in the class, at entry index 1263 (2131231983 − 2131230720). That is
     * far below the 65535 limit of the 16-bit entry field, so every value keeps the shared 0x7f08
     * prefix.
     */
    public static final int tooltip_frame_light = 2131231983;
}
