/*
 * Maps color resource names to fixed int IDs, listed in name order with values that rise in the
 * same order. Each field is a compile-time constant, so Java copies its number into every class
 * that reads it, and a changed value only reaches those classes once they are rebuilt.
 */
package app.res;

/**
 * Color resource IDs.
 */
public final class ColorIds {

    public static final int androidx_core_ripple_material_light = 2131099692;
    public static final int androidx_core_secondary_text_default_material_light = 2131099693;
    public static final int notification_action_color_filter = 2131100468;
    public static final int notification_icon_bg_color = 2131100470;
    public static final int ripple_material_light = 2131100850;
    public static final int secondary_text_default_material_light = 2131100854;
    /**
     * The zxing_custom_ and plain zxing_ colors are separate IDs. For example,
     * zxing_custom_viewfinder_laser is 2131100904 and zxing_viewfinder_laser is 2131100910.
     */
    public static final int zxing_custom_possible_result_points = 2131100902;
    public static final int zxing_custom_result_view = 2131100903;
    public static final int zxing_custom_viewfinder_laser = 2131100904;
    public static final int zxing_custom_viewfinder_mask = 2131100905;
    public static final int zxing_possible_result_points = 2131100906;
    public static final int zxing_result_view = 2131100907;
    public static final int zxing_status_text = 2131100908;
    public static final int zxing_transparent = 2131100909;
    public static final int zxing_viewfinder_laser = 2131100910;
    public static final int zxing_viewfinder_mask = 2131100911;
}
