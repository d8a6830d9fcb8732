/*
 * Maps drawable names to fixed int identifiers, most as compile-time constants and thirteen as
 * blank finals filled in by the static block below, with values that increase strictly from the
 * first field to the last, in step with the alphabetical order of the names.
 */
package com.google.android.material;

/**
 * Final and holding nothing but static int fields, so code reads the values through the class name
 * and no instance carries state; every field is public and final, so callers can read but never
 * reassign them.
 */
public final class R$drawable {
    /**
     * The first 79 fields run without a break from 0x7f080079 to 0x7f0800c7, each one above the
     * one before; as constant variables their values are copied into any class compiled against
     * them, so editing one here does not reach those callers until they are compiled again.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080079;
    public static final int abc_action_bar_item_background_material = 0x7f08007a;
    public static final int abc_btn_borderless_material = 0x7f08007b;
    public static final int abc_btn_check_material = 0x7f08007c;
    public static final int abc_btn_check_material_anim = 0x7f08007d;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08007e;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08007f;
    public static final int abc_btn_colored_material = 0x7f080080;
    public static final int abc_btn_default_mtrl_shape = 0x7f080081;
    public static final int abc_btn_radio_material = 0x7f080082;
    public static final int abc_btn_radio_material_anim = 0x7f080083;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080084;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080085;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080086;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080087;
    public static final int abc_cab_background_internal_bg = 0x7f080088;
    public static final int abc_cab_background_top_material = 0x7f080089;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08008a;
    public static final int abc_control_background_material = 0x7f08008b;
    public static final int abc_dialog_material_background = 0x7f08008c;
    public static final int abc_edit_text_material = 0x7f08008d;
    public static final int abc_ic_ab_back_material = 0x7f08008e;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08008f;
    public static final int abc_ic_clear_material = 0x7f080090;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080091;
    public static final int abc_ic_go_search_api_material = 0x7f080092;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080093;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080094;
    public static final int abc_ic_menu_overflow_material = 0x7f080095;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080096;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080097;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080098;
    public static final int abc_ic_search_api_material = 0x7f080099;
    public static final int abc_ic_voice_search_api_material = 0x7f08009a;
    public static final int abc_item_background_holo_dark = 0x7f08009b;
    public static final int abc_item_background_holo_light = 0x7f08009c;
    public static final int abc_list_divider_material = 0x7f08009d;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08009e;
    public static final int abc_list_focused_holo = 0x7f08009f;
    public static final int abc_list_longpressed_holo = 0x7f0800a0;
    public static final int abc_list_pressed_holo_dark = 0x7f0800a1;
    public static final int abc_list_pressed_holo_light = 0x7f0800a2;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f0800a3;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f0800a4;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f0800a5;
    public static final int abc_list_selector_disabled_holo_light = 0x7f0800a6;
    public static final int abc_list_selector_holo_dark = 0x7f0800a7;
    public static final int abc_list_selector_holo_light = 0x7f0800a8;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f0800a9;
    public static final int abc_popup_background_mtrl_mult = 0x7f0800aa;
    public static final int abc_ratingbar_indicator_material = 0x7f0800ab;
    public static final int abc_ratingbar_material = 0x7f0800ac;
    public static final int abc_ratingbar_small_material = 0x7f0800ad;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f0800ae;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0800af;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0800b0;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f0800b1;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f0800b2;
    public static final int abc_seekbar_thumb_material = 0x7f0800b3;
    public static final int abc_seekbar_tick_mark_material = 0x7f0800b4;
    public static final int abc_seekbar_track_material = 0x7f0800b5;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f0800b6;
    public static final int abc_spinner_textfield_background_material = 0x7f0800b7;
    public static final int abc_star_black_48dp = 0x7f0800b8;
    public static final int abc_star_half_black_48dp = 0x7f0800b9;
    public static final int abc_switch_thumb_material = 0x7f0800ba;
    public static final int abc_switch_track_mtrl_alpha = 0x7f0800bb;
    public static final int abc_tab_indicator_material = 0x7f0800bc;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f0800bd;
    public static final int abc_text_cursor_material = 0x7f0800be;
    public static final int abc_text_select_handle_left_mtrl = 0x7f0800bf;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f0800c0;
    public static final int abc_text_select_handle_right_mtrl = 0x7f0800c1;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f0800c2;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f0800c3;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0800c4;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0800c5;
    public static final int abc_textfield_search_material = 0x7f0800c6;
    public static final int abc_vector_test = 0x7f0800c7;
    /**
     * The values jump from 0x7f0800c7 to 0x7f0800e4 here, so nothing in between belongs to any
     * field of this class; a new field must not reuse a value already taken, since every value in
     * this class is distinct.
     */
    public static final int avd_hide_password = 0x7f0800e4;
    public static final int avd_show_password = 0x7f0800e5;
    /**
     * Eight consecutive values, 0x7f0800f1 through 0x7f0800f8, with no gap.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f0800f1;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800f2;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0800f3;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800f4;
    public static final int btn_radio_off_mtrl = 0x7f0800f5;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800f6;
    public static final int btn_radio_on_mtrl = 0x7f0800f7;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800f8;
    /**
     * Of the five values 0x7f08021a to 0x7f08021e, the fourth, 0x7f08021d, has no initializer on
     * its declaration and comes from the static block, yet it still sits in order between its
     * neighbours.
     */
    public static final int design_fab_background = 0x7f08021a;
    public static final int design_ic_visibility = 0x7f08021b;
    public static final int design_ic_visibility_off = 0x7f08021c;
    /**
     * Blank final: it has no value on its declaration and gets one only when class initialization
     * runs the static block, and reading it, unlike reading a constant field, makes the runtime
     * initialize this class first.
     */
    public static final int design_password_eye;
    public static final int design_snackbar_background = 0x7f08021e;
    /**
     * Another blank final, set to 0x7f080271, which keeps it below the next field's 0x7f080286.
     */
    public static final int ic_arrow_back_black_24;
    public static final int ic_clear_black_24 = 0x7f080286;
    public static final int ic_clock_black_24dp = 0x7f080287;
    /**
     * The jump from 0x7f080287 to 0x7f0802cc, and the later one from 0x7f0802db to 0x7f08038b,
     * leave long stretches of values that belong to no field here.
     */
    public static final int ic_keyboard_black_24dp = 0x7f0802cc;
    public static final int ic_m3_chip_check = 0x7f0802d9;
    public static final int ic_m3_chip_checked_circle = 0x7f0802da;
    public static final int ic_m3_chip_close = 0x7f0802db;
    public static final int ic_mtrl_checked_circle = 0x7f08038b;
    public static final int ic_mtrl_chip_checked_black = 0x7f08038c;
    public static final int ic_mtrl_chip_checked_circle = 0x7f08038d;
    public static final int ic_mtrl_chip_close_circle = 0x7f08038e;
    /**
     * Blank final set to 0x7f0803af, between 0x7f08038e above and 0x7f08040d below.
     */
    public static final int ic_search_black_24;
    /**
     * Eleven consecutive values, 0x7f08040d through 0x7f080417.
     */
    public static final int m3_appbar_background = 0x7f08040d;
    public static final int m3_avd_hide_password = 0x7f08040e;
    public static final int m3_avd_show_password = 0x7f08040f;
    public static final int m3_password_eye = 0x7f080410;
    public static final int m3_popupmenu_background_overlay = 0x7f080411;
    public static final int m3_radiobutton_ripple = 0x7f080412;
    public static final int m3_selection_control_ripple = 0x7f080413;
    public static final int m3_tabs_background = 0x7f080414;
    public static final int m3_tabs_line_indicator = 0x7f080415;
    public static final int m3_tabs_rounded_line_indicator = 0x7f080416;
    public static final int m3_tabs_transparent_background = 0x7f080417;
    /**
     * From 0x7f08043b to 0x7f080444 the values are consecutive, but two of the ten, 0x7f08043c and
     * 0x7f08043e, are assigned in the static block rather than on their declarations.
     */
    public static final int material_cursor_drawable = 0x7f08043b;
    public static final int material_ic_calendar_black_24dp;
    public static final int material_ic_clear_black_24dp = 0x7f08043d;
    public static final int material_ic_edit_black_24dp;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08043f;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080440;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080441;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080442;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080443;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080444;
    /**
     * The values run unbroken from 0x7f080461 to 0x7f080485, and seven fields in this run are
     * blank finals set by the static block, so the run mixes inlined constants with values read at
     * run time.
     */
    public static final int mtrl_bottomsheet_drag_handle = 0x7f080461;
    /**
     * Three blank finals in a row take 0x7f080462, 0x7f080463 and 0x7f080464 from the static
     * block; the constant after them continues at 0x7f080465.
     */
    public static final int mtrl_checkbox_button;
    public static final int mtrl_checkbox_button_checked_unchecked;
    public static final int mtrl_checkbox_button_icon;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080465;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080466;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080467;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080468;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f080469;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f08046a;
    public static final int mtrl_checkbox_button_unchecked_checked = 0x7f08046b;
    public static final int mtrl_dialog_background = 0x7f08046c;
    /**
     * These two blank finals take 0x7f08046d and 0x7f08046e, and the one two lines down takes
     * 0x7f080470, interleaving with the constants 0x7f08046f and 0x7f080471; switching a field
     * between the constant and blank-final forms leaves its value and its neighbours' values
     * unchanged.
     */
    public static final int mtrl_dropdown_arrow;
    public static final int mtrl_ic_arrow_drop_down;
    public static final int mtrl_ic_arrow_drop_up = 0x7f08046f;
    public static final int mtrl_ic_cancel;
    public static final int mtrl_ic_check_mark = 0x7f080471;
    public static final int mtrl_ic_checkbox_checked = 0x7f080472;
    public static final int mtrl_ic_checkbox_unchecked = 0x7f080473;
    public static final int mtrl_ic_error = 0x7f080474;
    public static final int mtrl_ic_indeterminate = 0x7f080475;
    /**
     * Blank final set to 0x7f080476 in the static block, between the constants 0x7f080475 and
     * 0x7f080477.
     */
    public static final int mtrl_navigation_bar_item_background;
    public static final int mtrl_popupmenu_background = 0x7f080477;
    public static final int mtrl_popupmenu_background_overlay = 0x7f080478;
    /**
     * Ten consecutive values, 0x7f080479 to 0x7f080482; the next two lines continue the same run
     * with 0x7f080483 and 0x7f080484.
     */
    public static final int mtrl_switch_thumb = 0x7f080479;
    public static final int mtrl_switch_thumb_checked = 0x7f08047a;
    public static final int mtrl_switch_thumb_checked_pressed = 0x7f08047b;
    public static final int mtrl_switch_thumb_checked_unchecked = 0x7f08047c;
    public static final int mtrl_switch_thumb_pressed = 0x7f08047d;
    public static final int mtrl_switch_thumb_pressed_checked = 0x7f08047e;
    public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f08047f;
    public static final int mtrl_switch_thumb_unchecked = 0x7f080480;
    public static final int mtrl_switch_thumb_unchecked_checked = 0x7f080481;
    public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f080482;
    public static final int mtrl_switch_track = 0x7f080483;
    public static final int mtrl_switch_track_decoration = 0x7f080484;
    public static final int mtrl_tabs_default_indicator = 0x7f080485;
    /**
     * Blank final set to 0x7f080489; the run of constants ended at 0x7f080485, so 0x7f080486 to
     * 0x7f080488 belong to no field here.
     */
    public static final int navigation_empty_icon;
    /**
     * Eight consecutive values, 0x7f080491 to 0x7f080498, followed by a skip of two to 0x7f08049b.
     */
    public static final int notification_action_background = 0x7f080491;
    public static final int notification_bg = 0x7f080492;
    public static final int notification_bg_low = 0x7f080493;
    public static final int notification_bg_low_normal = 0x7f080494;
    public static final int notification_bg_low_pressed = 0x7f080495;
    public static final int notification_bg_normal = 0x7f080496;
    public static final int notification_bg_normal_pressed = 0x7f080497;
    public static final int notification_icon_background = 0x7f080498;
    public static final int notification_template_icon_bg = 0x7f08049b;
    public static final int notification_template_icon_low_bg = 0x7f08049c;
    public static final int notification_tile_bg = 0x7f08049d;
    public static final int notify_panel_notification_icon_bg = 0x7f08049e;
    /**
     * The largest values in the class start here; 0x7f0804ed, between this field and the next,
     * belongs to no field.
     */
    public static final int test_level_drawable = 0x7f0804ec;
    public static final int tooltip_frame_dark = 0x7f0804ee;
    public static final int tooltip_frame_light = 0x7f0804ef;

    // Assigned at class initialization, so these are not inlined as compile-time constants.
    static {
        // Each blank final declared above must be assigned exactly once in this block, or the
        // class fails to compile; the assignments follow declaration order, but that order does
        // not change the result, because none of them reads another field.
        design_password_eye = 0x7f08021d;
        ic_arrow_back_black_24 = 0x7f080271;
        ic_search_black_24 = 0x7f0803af;
        material_ic_calendar_black_24dp = 0x7f08043c;
        material_ic_edit_black_24dp = 0x7f08043e;
        mtrl_checkbox_button = 0x7f080462;
        mtrl_checkbox_button_checked_unchecked = 0x7f080463;
        mtrl_checkbox_button_icon = 0x7f080464;
        mtrl_dropdown_arrow = 0x7f08046d;
        mtrl_ic_arrow_drop_down = 0x7f08046e;
        mtrl_ic_cancel = 0x7f080470;
        mtrl_navigation_bar_item_background = 0x7f080476;
        // After this last assignment the block completes, all thirteen blank finals hold their
        // values, and class initialization is done, so later reads see these numbers.
        navigation_empty_icon = 0x7f080489;
    }
}
