/*
 * Maps layout resource names to fixed int IDs. Each is a compile-time constant that is copied into
 * the classes that read it.
 */
package app.res;

/**
 * Layout resource IDs.
 */
public final class LayoutIds {

    public static final int custom_dialog = 2131558496;
    public static final int notification_action = 2131558735;
    public static final int notification_action_tombstone = 2131558736;
    public static final int notification_template_custom_big = 2131558743;
    public static final int notification_template_icon_group = 2131558744;
    public static final int notification_template_part_chronometer = 2131558748;
    public static final int notification_template_part_time = 2131558749;
    /**
     * Shares its name but not its value with ViewIds.zxing_barcode_scanner (2131363220), so the
     * class qualifier decides which ID is meant.
     */
    public static final int zxing_barcode_scanner = 2131558813;
    public static final int zxing_capture = 2131558814;
}
