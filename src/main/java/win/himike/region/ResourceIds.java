/*
 * Integer resource identifiers for layouts, views and one integer resource, grouped into nested
 * holder classes. RegionActivity and RegionListFragment read activity_region, fragment_selector,
 * item_selector, container, recycler_view and name from here. They pass them to setContentView,
 * inflate, findViewById and fragment transactions. Most fields are set inline; those six and
 * citycode are blank finals assigned in static blocks.
 */
package win.himike.region;

public final class ResourceIds {
    /**
     * Layout IDs. setContentView and inflate look each one up by number, so every value must equal
     * the ID that the app's resources give that layout.
     */
    public final static class LayoutIds {
        /**
         * RegionActivity's content view when getLayoutId returns 0; it must hold a view with
         * ViewIds.container for the fragment transaction.
         */
        public final static int activity_region;
        /**
         * Inflated by RegionListFragment.onCreateView; it must contain a RecyclerView with
         * ViewIds.recycler_view.
         */
        public final static int fragment_selector;
        /**
         * One list row, inflated per holder; its ViewIds.name view is cast to TextView, so any
         * other view type there fails at run time.
         */
        public final static int item_selector;
        /**
         * From here on each field has an inline constant initialiser, which makes it a constant
         * variable in Java's sense and usable as a switch case label; the blank finals above are
         * not.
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
        public static final int notification_action = 2131427492;
        public static final int notification_action_tombstone = 2131427493;
        public static final int notification_media_action = 2131427494;
        public static final int notification_media_cancel_action = 2131427495;
        public static final int notification_template_big_media = 2131427496;
        public static final int notification_template_big_media_custom = 2131427497;
        public static final int notification_template_big_media_narrow = 2131427498;
        public static final int notification_template_big_media_narrow_custom = 2131427499;
        public static final int notification_template_custom_big = 2131427500;
        public static final int notification_template_icon_group = 2131427501;
        public static final int notification_template_lines_media = 2131427502;
        public static final int notification_template_media = 2131427503;
        public static final int notification_template_media_custom = 2131427504;
        public static final int notification_template_part_chronometer = 2131427505;
        public static final int notification_template_part_time = 2131427506;
        public static final int select_dialog_item_material = 2131427676;
        public static final int select_dialog_multichoice_material = 2131427677;
        public static final int select_dialog_singlechoice_material = 2131427678;
        public static final int support_simple_spinner_dropdown_item = 2131427705;
        public static final int tooltip = 2131427708;

        static {
            // Runs once, when LayoutIds is first initialised; Java requires each blank final in
            // this class to be assigned exactly once here.
            item_selector = 2131427435;
            fragment_selector = 2131427421;
            activity_region = 2131427369;
        }
    }

    /**
     * View IDs, passed to findViewById and used as the target of fragment transactions.
     */
    public final static class ViewIds {
        /**
         * name is the row TextView that CityViewHolder fills. recycler_view is the list in
         * fragment_selector. container is the view whose content RegionActivity and each row click
         * replace with a RegionListFragment.
         */
        public final static int name, recycler_view, container;
        public static final int action0 = 2131296268;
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
        public static final int cancel_action = 2131296326;
        public static final int checkbox = 2131296333;
        public static final int chronometer = 2131296335;
        public static final int contentPanel = 2131296348;
        public static final int custom = 2131296353;
        public static final int customPanel = 2131296354;
        public static final int decor_content_parent = 2131296357;
        public static final int default_activity_button = 2131296358;
        public static final int edit_query = 2131296374;
        public static final int end_padder = 2131296378;
        public static final int expand_activities_button = 2131296387;
        public static final int expanded_menu = 2131296388;
        public static final int forever = 2131296401;
        public static final int home = 2131296415;
        public static final int icon = 2131296420;
        public static final int icon_group = 2131296421;
        public static final int image = 2131296425;
        public static final int info = 2131296438;
        public static final int italic = 2131296442;
        public static final int item_touch_helper_previous_elevation = 2131296443;
        public static final int line1 = 2131296488;
        public static final int line3 = 2131296489;
        public static final int listMode = 2131296490;
        public static final int list_item = 2131296491;
        public static final int media_actions = 2131296554;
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
        public static final int status_bar_latest_event_content = 2131296974;
        public static final int submenuarrow = 2131296979;
        public static final int submit_area = 2131296981;
        public static final int tabMode = 2131296984;
        public static final int text = 2131296989;
        public static final int text2 = 2131296990;
        public static final int textSpacerNoButtons = 2131296991;
        public static final int textSpacerNoTitle = 2131296992;
        public static final int time = 2131296999;
        public static final int title = 2131297001;
        public static final int titleDividerNoCustom = 2131297002;
        public static final int title_template = 2131297003;
        public static final int topPanel = 2131297010;
        public static final int uniform = 2131297077;
        public static final int up = 2131297078;
        public static final int wrap_content = 2131297110;

        static {
            // Assigns the three blank finals declared together above; none depends on another, so
            // their order here has no effect.
            name = 2131296571;
            recycler_view = 2131296902;
            container = 2131296346;
        }
    }

    /**
     * Holds citycode, the only blank final here, which the static block below assigns.
     */
    public final static class IntegerIds {
        public final static int citycode;

        static {
            citycode = 2131623937;
        }
    }
}
