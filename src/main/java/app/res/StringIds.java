/*
 * Maps string resource names to fixed int IDs, listed in name order with rising values. Each is a
 * compile-time constant copied into every class that reads it, so a changed value needs those
 * classes rebuilt before it takes effect there.
 */
package app.res;

/**
 * String resource IDs.
 */
public final class StringIds {

    public static final int app_version = 2131886122;
    public static final int define_zxingandroidembedded = 2131886304;
    /**
     * The nine library_zxingandroidembedded_ IDs are consecutive, from 2131886547 through
     * 2131886555.
     */
    public static final int library_zxingandroidembedded_author = 2131886547;
    public static final int library_zxingandroidembedded_authorWebsite = 2131886548;
    public static final int library_zxingandroidembedded_isOpenSource = 2131886549;
    public static final int library_zxingandroidembedded_libraryDescription = 2131886550;
    public static final int library_zxingandroidembedded_libraryName = 2131886551;
    public static final int library_zxingandroidembedded_libraryVersion = 2131886552;
    public static final int library_zxingandroidembedded_libraryWebsite = 2131886553;
    public static final int library_zxingandroidembedded_licenseId = 2131886554;
    public static final int library_zxingandroidembedded_repositoryLink = 2131886555;
    public static final int status_bar_notification_info_overflow = 2131886796;
    /**
     * The four zxing_ string IDs are consecutive, from 2131886812 through 2131886815.
     */
    public static final int zxing_app_name = 2131886812;
    public static final int zxing_button_ok = 2131886813;
    public static final int zxing_msg_camera_framework_bug = 2131886814;
    public static final int zxing_msg_default_status = 2131886815;
}
