/*
 * Holds int IDs for strings as public static final fields. Most are set inline, and the static
 * block assigns the blank finals, whose values fill the gaps between the inline ones. The abc_
 * values run by one from 2131820572 to 2131820598, and the last two entries jump to higher values.
 */
package app.resources;

/**
 * ID constants for Strings.
 */
public final class StringIds
{
    public static final int abc_action_bar_home_description = 2131820572;
    /**
     * Blank final set to 2131820573 in the static block, between the inline 2131820572 and
     * 2131820574. It is therefore read at run time and cannot serve as a switch case label.
     */
    public static final int abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = 2131820574;
    public static final int abc_action_mode_done = 2131820575;
    public static final int abc_activity_chooser_view_see_all = 2131820576;
    public static final int abc_activitychooserview_choose_application = 2131820577;
    public static final int abc_capital_off = 2131820578;
    public static final int abc_capital_on = 2131820579;
    /**
     * This run of blank finals, through abc_prepend_shortcut_label, gets 2131820580 to 2131820589
     * in the static block and fills the gap between abc_capital_on (2131820579) and
     * abc_search_hint (2131820590).
     */
    public static final int abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label;
    public static final int abc_search_hint = 2131820590;
    public static final int abc_searchview_description_clear = 2131820591;
    public static final int abc_searchview_description_query = 2131820592;
    public static final int abc_searchview_description_search;
    public static final int abc_searchview_description_submit = 2131820594;
    public static final int abc_searchview_description_voice = 2131820595;
    public static final int abc_shareactionprovider_share_with = 2131820596;
    public static final int abc_shareactionprovider_share_with_application = 2131820597;
    public static final int abc_toolbar_collapse_description = 2131820598;
    /**
     * Jumps from 2131820598 to 2131821202, and then to 2131821263 for the next field.
     */
    public static final int search_menu_title = 2131821202;
    public static final int status_bar_notification_info_overflow = 2131821263;



    static
    {
        // Assigns the twelve blank finals once, at class initialization. None of the assignments
        // reads another field, so their order does not matter.
        abc_action_bar_up_description = 2131820573;
        abc_menu_alt_shortcut_label = 2131820580;
        abc_menu_ctrl_shortcut_label = 2131820581;
        abc_menu_delete_shortcut_label = 2131820582;
        abc_menu_enter_shortcut_label = 2131820583;
        abc_menu_function_shortcut_label = 2131820584;
        abc_menu_meta_shortcut_label = 2131820585;
        abc_menu_shift_shortcut_label = 2131820586;
        abc_menu_space_shortcut_label = 2131820587;
        abc_menu_sym_shortcut_label = 2131820588;
        abc_prepend_shortcut_label = 2131820589;
        abc_searchview_description_search = 2131820593;
    }
}
