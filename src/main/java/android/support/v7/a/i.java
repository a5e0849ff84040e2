/*
 * Holds int constants named after layouts, each a compile-time value with no behavior of its own,
 * grouped by name prefix. They are public static final ints, so Java inlines them into every class
 * that reads them, and changing a value means recompiling that code too.
 */
package android.support.v7.a;

public final class i
{
    /**
     * Within the abc_ group the values rise by one per line, in the same order as the alphabetical
     * names.
     */
    public static final int abc_action_bar_title_item = 2130968576;
    public static final int abc_action_bar_up_container = 2130968577;
    public static final int abc_action_bar_view_list_nav_layout = 2130968578;
    public static final int abc_action_menu_item_layout = 2130968579;
    public static final int abc_action_menu_layout = 2130968580;
    public static final int abc_action_mode_bar = 2130968581;
    public static final int abc_action_mode_close_item_material = 2130968582;
    public static final int abc_activity_chooser_view = 2130968583;
    public static final int abc_activity_chooser_view_list_item = 2130968584;
    public static final int abc_alert_dialog_button_bar_material = 2130968585;
    public static final int abc_alert_dialog_material = 2130968586;
    public static final int abc_dialog_title_material = 2130968587;
    public static final int abc_expanded_menu_layout = 2130968588;
    public static final int abc_list_menu_item_checkbox = 2130968589;
    public static final int abc_list_menu_item_icon = 2130968590;
    public static final int abc_list_menu_item_layout = 2130968591;
    public static final int abc_list_menu_item_radio = 2130968592;
    public static final int abc_popup_menu_item_layout = 2130968593;
    public static final int abc_screen_content_include = 2130968594;
    public static final int abc_screen_simple = 2130968595;
    public static final int abc_screen_simple_overlay_action_mode = 2130968596;
    public static final int abc_screen_toolbar = 2130968597;
    public static final int abc_search_dropdown_item_icons_2line = 2130968598;
    public static final int abc_search_view = 2130968599;
    public static final int abc_select_dialog_material = 2130968600;
    /**
     * The numbering jumps here from the last abc_ entry, leaving a run of values unused between
     * the two groups, then resumes counting by one.
     */
    public static final int notification_media_action = 2130968628;
    public static final int notification_media_cancel_action = 2130968629;
    public static final int notification_template_big_media = 2130968630;
    public static final int notification_template_big_media_narrow = 2130968631;
    public static final int notification_template_lines = 2130968632;
    public static final int notification_template_media = 2130968633;
    public static final int notification_template_part_chronometer = 2130968634;
    public static final int notification_template_part_time = 2130968635;
    /**
     * Another gap separates the notification_ entries from the select_dialog_ entries, which again
     * count up by one.
     */
    public static final int select_dialog_item_material = 2130968638;
    public static final int select_dialog_multichoice_material = 2130968639;
    public static final int select_dialog_singlechoice_material = 2130968640;
    /**
     * The last entry stands alone after a further gap rather than continuing the select_dialog_
     * run.
     */
    public static final int support_simple_spinner_dropdown_item = 2130968648;
}
