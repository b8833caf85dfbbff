/*
 * Maps view resource names to fixed int IDs, listed in name order with values that rise in the
 * same order. Names are ordered as text, so a number inside a name is not an offset from its
 * neighbours, and an ID cannot be derived by adding that number to another ID. Each field is a
 * compile-time constant copied into every class that reads it, so a changed value reaches those
 * classes only once they are rebuilt.
 */
package app.res;

/**
 * View resource IDs.
 */
public final class ViewIds {

    /**
     * Sits directly below the custom actions: 2131361880 is one less than
     * accessibility_custom_action_0.
     */
    public static final int accessibility_action_clickable_span = 2131361880;
    /**
     * The 32 custom action IDs, 0 through 31, fill the range 2131361881 to 2131361912 in text
     * order of the names. So action_0 is 2131361881, action_1 is 2131361882, and action_10 comes
     * next at 2131361883, before action_2.
     */
    public static final int accessibility_custom_action_0 = 2131361881;
    public static final int accessibility_custom_action_1 = 2131361882;
    public static final int accessibility_custom_action_10 = 2131361883;
    public static final int accessibility_custom_action_11 = 2131361884;
    public static final int accessibility_custom_action_12 = 2131361885;
    public static final int accessibility_custom_action_13 = 2131361886;
    public static final int accessibility_custom_action_14 = 2131361887;
    public static final int accessibility_custom_action_15 = 2131361888;
    public static final int accessibility_custom_action_16 = 2131361889;
    public static final int accessibility_custom_action_17 = 2131361890;
    public static final int accessibility_custom_action_18 = 2131361891;
    public static final int accessibility_custom_action_19 = 2131361892;
    /**
     * Worked example of the text order: action_2 is 2131361893, twelve above action_0, because
     * action_10 to action_19 sort before it.
     */
    public static final int accessibility_custom_action_2 = 2131361893;
    public static final int accessibility_custom_action_20 = 2131361894;
    public static final int accessibility_custom_action_21 = 2131361895;
    public static final int accessibility_custom_action_22 = 2131361896;
    public static final int accessibility_custom_action_23 = 2131361897;
    public static final int accessibility_custom_action_24 = 2131361898;
    public static final int accessibility_custom_action_25 = 2131361899;
    public static final int accessibility_custom_action_26 = 2131361900;
    public static final int accessibility_custom_action_27 = 2131361901;
    public static final int accessibility_custom_action_28 = 2131361902;
    public static final int accessibility_custom_action_29 = 2131361903;
    /**
     * action_3 is 2131361904, placed after action_20 to action_29 for the same reason.
     */
    public static final int accessibility_custom_action_3 = 2131361904;
    public static final int accessibility_custom_action_30 = 2131361905;
    public static final int accessibility_custom_action_31 = 2131361906;
    /**
     * action_4 through action_9 are consecutive again, 2131361907 to 2131361912, because no longer
     * names sort between them.
     */
    public static final int accessibility_custom_action_4 = 2131361907;
    public static final int accessibility_custom_action_5 = 2131361908;
    public static final int accessibility_custom_action_6 = 2131361909;
    public static final int accessibility_custom_action_7 = 2131361910;
    public static final int accessibility_custom_action_8 = 2131361911;
    public static final int accessibility_custom_action_9 = 2131361912;
    /**
     * The action_ IDs leave gaps: action_container is 2131361924, action_divider 2131361926,
     * action_image 2131361927 and action_text 2131361933.
     */
    public static final int action_container = 2131361924;
    public static final int action_divider = 2131361926;
    public static final int action_image = 2131361927;
    public static final int action_text = 2131361933;
    public static final int actions = 2131361935;
    public static final int async = 2131361988;
    public static final int blocking = 2131362011;
    public static final int centerCrop = 2131362071;
    public static final int chronometer = 2131362098;
    public static final int dialog_button = 2131362209;
    public static final int fitCenter = 2131362372;
    public static final int fitXY = 2131362374;
    public static final int forever = 2131362383;
    public static final int fragment_container_view_tag = 2131362386;
    public static final int icon = 2131362431;
    public static final int icon_group = 2131362432;
    public static final int info = 2131362451;
    public static final int italic = 2131362459;
    /**
     * line1 and line3 hold adjacent values, 2131362505 and 2131362506, so the digit in these names
     * is not an offset either.
     */
    public static final int line1 = 2131362505;
    public static final int line3 = 2131362506;
    public static final int normal = 2131362627;
    public static final int notification_background = 2131362630;
    public static final int notification_main_column = 2131362634;
    public static final int notification_main_column_container = 2131362635;
    public static final int right_icon = 2131362833;
    public static final int right_side = 2131362834;
    public static final int special_effects_controller_view_tag = 2131362960;
    /**
     * The thirteen tag_ IDs are consecutive, from 2131363017 through 2131363029.
     */
    public static final int tag_accessibility_actions = 2131363017;
    public static final int tag_accessibility_clickable_spans = 2131363018;
    public static final int tag_accessibility_heading = 2131363019;
    public static final int tag_accessibility_pane_title = 2131363020;
    public static final int tag_on_apply_window_listener = 2131363021;
    public static final int tag_on_receive_content_listener = 2131363022;
    public static final int tag_on_receive_content_mime_types = 2131363023;
    public static final int tag_screen_reader_focusable = 2131363024;
    public static final int tag_state_description = 2131363025;
    public static final int tag_transition_group = 2131363026;
    public static final int tag_unhandled_key_event_manager = 2131363027;
    public static final int tag_unhandled_key_listeners = 2131363028;
    public static final int tag_window_insets_animation_callback = 2131363029;
    public static final int text = 2131363038;
    public static final int text2 = 2131363039;
    public static final int time = 2131363065;
    public static final int title = 2131363066;
    /**
     * The three view_tree_ IDs are consecutive, 2131363178 to 2131363180.
     * visible_removing_fragment_view_tag follows at 2131363182.
     */
    public static final int view_tree_lifecycle_owner = 2131363178;
    public static final int view_tree_saved_state_registry_owner = 2131363179;
    public static final int view_tree_view_model_store_owner = 2131363180;
    public static final int visible_removing_fragment_view_tag = 2131363182;
    /**
     * The thirteen zxing_ view IDs are consecutive, from 2131363219 through 2131363231.
     */
    public static final int zxing_back_button = 2131363219;
    /**
     * Same name as LayoutIds.zxing_barcode_scanner, but that one is 2131558813, so the class
     * decides which resource is meant.
     */
    public static final int zxing_barcode_scanner = 2131363220;
    public static final int zxing_barcode_surface = 2131363221;
    public static final int zxing_camera_closed = 2131363222;
    public static final int zxing_camera_error = 2131363223;
    public static final int zxing_decode = 2131363224;
    public static final int zxing_decode_failed = 2131363225;
    public static final int zxing_decode_succeeded = 2131363226;
    /**
     * ColorIds has a field with the same name holding 2131100906, so the two constants are
     * different numbers.
     */
    public static final int zxing_possible_result_points = 2131363227;
    public static final int zxing_preview_failed = 2131363228;
    public static final int zxing_prewiew_size_ready = 2131363229;
    public static final int zxing_status_view = 2131363230;
    public static final int zxing_viewfinder_view = 2131363231;
}
