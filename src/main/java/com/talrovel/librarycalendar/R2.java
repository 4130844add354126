/*
 * Holds int constants in three nested groups, layout, id and drawable, and has no logic beyond
 * empty constructors. Most fields are compile-time constants with the number written inline. A few
 * are blank finals that get their number only in a static initializer instead: fragment_calendar
 * and item_calendar in layout, gv_calendar, iv_bg, tv_day and tv_lunar_day in id, and circle in
 * drawable. The two kinds behave differently for code that uses them. javac copies an inline
 * constant into the caller and allows it as a switch label or annotation value, while a
 * static-assigned field is read from this class at run time and allows neither. No field changes
 * after its group's class initialization.
 */
package com.talrovel.librarycalendar;

/**
 * Declared final, so no class can extend it; it has no fields of its own, and callers reach every
 * value through the nested holders, for example R2.id.tv_day or R2.layout.item_calendar.
 */
public final class R2 {
    /**
     * Public no-argument constructor with an empty body; every member is static, so an instance
     * carries no state and is never needed to read a value.
     */
    public R2() {
    }

    /**
     * Layout group: every field is public static final int, so any class can read these values but
     * none can reassign them.
     */
    public static final class layout {
        /**
         * From here through abc_select_dialog_material the values rise by exactly one per line,
         * from 2131427336 to 2131427361, so no two of these entries share a value.
         */
        public static final int abc_action_bar_title_item = 2131427336;
        public static final int abc_action_bar_up_container = 2131427337;
        public static final int abc_action_menu_item_layout = 2131427338;
        public static final int abc_action_menu_layout = 2131427339;
        public static final int abc_action_mode_bar = 2131427340;
        public static final int abc_action_mode_close_item_material = 2131427341;
        public static final int abc_activity_chooser_view = 2131427342;
        public static final int abc_activity_chooser_view_list_item = 2131427343;
        public static final int abc_alert_dialog_button_bar_material = 2131427344;
        public static final int abc_alert_dialog_material = 2131427345;
        public static final int abc_alert_dialog_title_material = 2131427346;
        public static final int abc_dialog_title_material = 2131427347;
        public static final int abc_expanded_menu_layout = 2131427348;
        public static final int abc_list_menu_item_checkbox = 2131427349;
        public static final int abc_list_menu_item_icon = 2131427350;
        public static final int abc_list_menu_item_layout = 2131427351;
        public static final int abc_list_menu_item_radio = 2131427352;
        public static final int abc_popup_menu_header_item_layout = 2131427353;
        public static final int abc_popup_menu_item_layout = 2131427354;
        public static final int abc_screen_content_include = 2131427355;
        public static final int abc_screen_simple = 2131427356;
        public static final int abc_screen_simple_overlay_action_mode = 2131427357;
        public static final int abc_screen_toolbar = 2131427358;
        public static final int abc_search_dropdown_item_icons_2line = 2131427359;
        public static final int abc_search_view = 2131427360;
        public static final int abc_select_dialog_material = 2131427361;
        /**
         * Blank final with no initializer here; it receives 2131427418 only in the static block at
         * the end of this class, so it is not a constant variable. A label such as case
         * R2.layout.fragment_calendar will not compile, and callers load the number from this
         * class when they run instead of embedding it.
         */
        public static final int fragment_calendar;
        /**
         * Unlike fragment_calendar just above, this is a compile-time constant, so javac copies
         * 2131427419 into each class that references it; if the number here is changed, those
         * classes keep the old value until they are recompiled as well.
         */
        public static final int fragment_calendar_viewpager = 2131427419;
        /**
         * Another blank final, set to 2131427433 in the static block below; the same limits as
         * fragment_calendar apply, so it cannot serve as a case label and is read at run time.
         */
        public static final int item_calendar;
        public static final int notification_action = 2131427492;
        public static final int notification_action_tombstone = 2131427493;
        public static final int notification_template_custom_big = 2131427500;
        public static final int notification_template_icon_group = 2131427501;
        public static final int notification_template_part_chronometer = 2131427505;
        public static final int notification_template_part_time = 2131427506;
        public static final int select_dialog_item_material = 2131427676;
        public static final int select_dialog_multichoice_material = 2131427677;
        public static final int select_dialog_singlechoice_material = 2131427678;
        public static final int support_simple_spinner_dropdown_item = 2131427705;
        public static final int tooltip = 2131427708;

        /**
         * Empty public constructor; the group works only as a namespace for its static fields.
         */
        public layout() {
        }

        static {
            // Runs once when layout is initialized, so code outside this class sees the assigned
            // numbers rather than the default 0. Each blank final must be assigned exactly once on
            // this path: dropping a line here, or assigning a field twice, makes the class fail to
            // compile.
            fragment_calendar = 2131427418;
            item_calendar = 2131427433;
        }
    }

    /**
     * Id group, laid out like layout: mostly inline constants, with four blank finals that are
     * filled in by the static block at the end of the class.
     */
    public static final class id {
        /**
         * These first nineteen entries, action_bar through activity_chooser_view_content, run on
         * consecutive values from 2131296269 to 2131296287; the list then skips numbers, as from
         * add at 2131296288 to alertTitle at 2131296291.
         */
        public static final int action_bar = 2131296269;
        public static final int action_bar_activity_content = 2131296270;
        public static final int action_bar_container = 2131296271;
        public static final int action_bar_root = 2131296272;
        public static final int action_bar_spinner = 2131296273;
        public static final int action_bar_subtitle = 2131296274;
        public static final int action_bar_title = 2131296275;
        public static final int action_container = 2131296276;
        public static final int action_context_bar = 2131296277;
        public static final int action_divider = 2131296278;
        public static final int action_image = 2131296279;
        public static final int action_menu_divider = 2131296280;
        public static final int action_menu_presenter = 2131296281;
        public static final int action_mode_bar = 2131296282;
        public static final int action_mode_bar_stub = 2131296283;
        public static final int action_mode_close_button = 2131296284;
        public static final int action_text = 2131296285;
        public static final int actions = 2131296286;
        public static final int activity_chooser_view_content = 2131296287;
        public static final int add = 2131296288;
        public static final int alertTitle = 2131296291;
        public static final int async = 2131296299;
        public static final int blocking = 2131296307;
        public static final int buttonPanel = 2131296323;
        public static final int checkbox = 2131296333;
        public static final int chronometer = 2131296335;
        public static final int contentPanel = 2131296348;
        public static final int custom = 2131296353;
        public static final int customPanel = 2131296354;
        public static final int decor_content_parent = 2131296357;
        public static final int default_activity_button = 2131296358;
        public static final int edit_query = 2131296374;
        public static final int expand_activities_button = 2131296387;
        public static final int expanded_menu = 2131296388;
        public static final int fl_content = 2131296396;
        public static final int forever = 2131296401;
        /**
         * Blank final assigned 2131296408 in the static block below; since it is not a constant
         * variable, a switch over an id must test it with an if or equals comparison rather than a
         * case label.
         */
        public static final int gv_calendar;
        public static final int home = 2131296415;
        public static final int icon = 2131296420;
        public static final int icon_group = 2131296421;
        public static final int image = 2131296425;
        public static final int info = 2131296438;
        public static final int italic = 2131296442;
        /**
         * Blank final assigned 2131296446 in the static block; it is read from this class at run
         * time rather than copied into callers.
         */
        public static final int iv_bg;
        public static final int line1 = 2131296488;
        public static final int line3 = 2131296489;
        public static final int listMode = 2131296490;
        public static final int list_item = 2131296491;
        public static final int message = 2131296565;
        public static final int multiply = 2131296570;
        public static final int none = 2131296583;
        public static final int normal = 2131296584;
        public static final int notification_background = 2131296585;
        public static final int notification_main_column = 2131296590;
        public static final int notification_main_column_container = 2131296591;
        public static final int parentPanel = 2131296608;
        public static final int progress_circular = 2131296639;
        public static final int progress_horizontal = 2131296640;
        public static final int radio = 2131296643;
        public static final int right_icon = 2131296910;
        public static final int right_side = 2131296911;
        public static final int screen = 2131296926;
        public static final int scrollIndicatorDown = 2131296928;
        public static final int scrollIndicatorUp = 2131296929;
        public static final int scrollView = 2131296930;
        public static final int search_badge = 2131296932;
        public static final int search_bar = 2131296933;
        public static final int search_button = 2131296934;
        public static final int search_close_btn = 2131296935;
        public static final int search_edit_frame = 2131296936;
        public static final int search_go_btn = 2131296937;
        public static final int search_mag_icon = 2131296938;
        public static final int search_plate = 2131296939;
        public static final int search_src_text = 2131296940;
        public static final int search_voice_btn = 2131296941;
        public static final int select_dialog_listview = 2131296944;
        public static final int shortcut = 2131296949;
        public static final int spacer = 2131296962;
        public static final int split_action_bar = 2131296964;
        public static final int src_atop = 2131296966;
        public static final int src_in = 2131296967;
        public static final int src_over = 2131296968;
        public static final int submenuarrow = 2131296979;
        public static final int submit_area = 2131296981;
        public static final int tabMode = 2131296984;
        public static final int tag_transition_group = 2131296988;
        public static final int text = 2131296989;
        public static final int text2 = 2131296990;
        public static final int textSpacerNoButtons = 2131296991;
        public static final int textSpacerNoTitle = 2131296992;
        public static final int time = 2131296999;
        public static final int title = 2131297001;
        public static final int titleDividerNoCustom = 2131297002;
        public static final int title_template = 2131297003;
        public static final int topPanel = 2131297010;
        /**
         * Blank final assigned 2131297027 in the static block, with the same run-time read and
         * no-case-label rule as gv_calendar.
         */
        public static final int tv_day;
        /**
         * Blank final assigned 2131297044 in the static block; like tv_day above, it cannot appear
         * in a case label or an annotation value.
         */
        public static final int tv_lunar_day;
        public static final int uniform = 2131297077;
        public static final int up = 2131297078;
        public static final int viewpager = 2131297092;
        public static final int wrap_content = 2131297110;

        /**
         * Empty public constructor; nothing in this group depends on an instance.
         */
        public id() {
        }

        static {
            // Assigns the four blank finals of this group when id is initialized. Example: a
            // switch on an id value can list case R2.id.action_bar, whose 2131296269 is fixed at
            // compile time, but must compare against R2.id.tv_day separately, because 2131297027
            // is stored only here.
            gv_calendar = 2131296408;
            iv_bg = 2131296446;
            tv_day = 2131297027;
            tv_lunar_day = 2131297044;
        }
    }

    /**
     * Drawable group: inline constants plus one blank final, circle, which is filled in by the
     * static block at the end of the class.
     */
    public static final class drawable {
        /**
         * The abc_ entries from here through abc_vector_test take consecutive values from
         * 2131230740 to 2131230822, one per line, so each value appears only once in that run.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230740;
        public static final int abc_action_bar_item_background_material = 2131230741;
        public static final int abc_btn_borderless_material = 2131230742;
        public static final int abc_btn_check_material = 2131230743;
        public static final int abc_btn_check_to_on_mtrl_000 = 2131230744;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131230745;
        public static final int abc_btn_colored_material = 2131230746;
        public static final int abc_btn_default_mtrl_shape = 2131230747;
        public static final int abc_btn_radio_material = 2131230748;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230749;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230750;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230751;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230752;
        public static final int abc_cab_background_internal_bg = 2131230753;
        public static final int abc_cab_background_top_material = 2131230754;
        public static final int abc_cab_background_top_mtrl_alpha = 2131230755;
        public static final int abc_control_background_material = 2131230756;
        public static final int abc_dialog_material_background = 2131230757;
        public static final int abc_edit_text_material = 2131230758;
        public static final int abc_ic_ab_back_material = 2131230759;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131230760;
        public static final int abc_ic_clear_material = 2131230761;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230762;
        public static final int abc_ic_go_search_api_material = 2131230763;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230764;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131230765;
        public static final int abc_ic_menu_overflow_material = 2131230766;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230767;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230768;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131230769;
        public static final int abc_ic_search_api_material = 2131230770;
        public static final int abc_ic_star_black_16dp = 2131230771;
        public static final int abc_ic_star_black_36dp = 2131230772;
        public static final int abc_ic_star_black_48dp = 2131230773;
        public static final int abc_ic_star_half_black_16dp = 2131230774;
        public static final int abc_ic_star_half_black_36dp = 2131230775;
        public static final int abc_ic_star_half_black_48dp = 2131230776;
        public static final int abc_ic_voice_search_api_material = 2131230777;
        public static final int abc_item_background_holo_dark = 2131230778;
        public static final int abc_item_background_holo_light = 2131230779;
        public static final int abc_list_divider_mtrl_alpha = 2131230780;
        public static final int abc_list_focused_holo = 2131230781;
        public static final int abc_list_longpressed_holo = 2131230782;
        public static final int abc_list_pressed_holo_dark = 2131230783;
        public static final int abc_list_pressed_holo_light = 2131230784;
        public static final int abc_list_selector_background_transition_holo_dark = 2131230785;
        public static final int abc_list_selector_background_transition_holo_light = 2131230786;
        public static final int abc_list_selector_disabled_holo_dark = 2131230787;
        public static final int abc_list_selector_disabled_holo_light = 2131230788;
        public static final int abc_list_selector_holo_dark = 2131230789;
        public static final int abc_list_selector_holo_light = 2131230790;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230791;
        public static final int abc_popup_background_mtrl_mult = 2131230792;
        public static final int abc_ratingbar_indicator_material = 2131230793;
        public static final int abc_ratingbar_material = 2131230794;
        public static final int abc_ratingbar_small_material = 2131230795;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131230796;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230797;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230798;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131230799;
        public static final int abc_scrubber_track_mtrl_alpha = 2131230800;
        public static final int abc_seekbar_thumb_material = 2131230801;
        public static final int abc_seekbar_tick_mark_material = 2131230802;
        public static final int abc_seekbar_track_material = 2131230803;
        public static final int abc_spinner_mtrl_am_alpha = 2131230804;
        public static final int abc_spinner_textfield_background_material = 2131230805;
        public static final int abc_switch_thumb_material = 2131230806;
        public static final int abc_switch_track_mtrl_alpha = 2131230807;
        public static final int abc_tab_indicator_material = 2131230808;
        public static final int abc_tab_indicator_mtrl_alpha = 2131230809;
        public static final int abc_text_cursor_material = 2131230810;
        public static final int abc_text_select_handle_left_mtrl_dark = 2131230811;
        public static final int abc_text_select_handle_left_mtrl_light = 2131230812;
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131230813;
        public static final int abc_text_select_handle_middle_mtrl_light = 2131230814;
        public static final int abc_text_select_handle_right_mtrl_dark = 2131230815;
        public static final int abc_text_select_handle_right_mtrl_light = 2131230816;
        public static final int abc_textfield_activated_mtrl_alpha = 2131230817;
        public static final int abc_textfield_default_mtrl_alpha = 2131230818;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131230819;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131230820;
        public static final int abc_textfield_search_material = 2131230821;
        public static final int abc_vector_test = 2131230822;
        public static final int bg_canlendar_grid_item = 2131230846;
        public static final int calendar_date_shape_circle_green = 2131230886;
        public static final int calendar_date_shape_circle_transparent = 2131230887;
        /**
         * Blank final assigned 2131230890 in the static block below; it lies between
         * calendar_date_shape_circle_transparent at 2131230887 and notification_action_background
         * at 2131231056, but is not a compile-time constant like those two.
         */
        public static final int circle;
        public static final int notification_action_background = 2131231056;
        public static final int notification_bg = 2131231057;
        public static final int notification_bg_low = 2131231058;
        public static final int notification_bg_low_normal = 2131231059;
        public static final int notification_bg_low_pressed = 2131231060;
        public static final int notification_bg_normal = 2131231061;
        public static final int notification_bg_normal_pressed = 2131231062;
        public static final int notification_icon_background = 2131231063;
        public static final int notification_template_icon_bg = 2131231065;
        public static final int notification_template_icon_low_bg = 2131231066;
        public static final int notification_tile_bg = 2131231067;
        public static final int notify_panel_notification_icon_bg = 2131231068;
        public static final int selector_active_calendar_grid_item = 2131231422;
        public static final int selector_calendar_grid_item = 2131231423;
        public static final int tooltip_frame_dark = 2131231455;
        public static final int tooltip_frame_light = 2131231456;

        /**
         * Empty public constructor; the group holds no instance state.
         */
        public drawable() {
        }

        static {
            // The only assignment circle ever gets; it runs once when drawable is initialized, and
            // removing it makes the class fail to compile, since a blank final must be assigned
            // before initialization ends.
            circle = 2131230890;
        }
    }
}
