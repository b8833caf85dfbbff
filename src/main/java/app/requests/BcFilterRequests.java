package app.requests;

/** Tag of the Boost Commerce filter requests in the shared request queue. */
public final class BcFilterRequests {
    public static final String TAG = "BcFilter";
}
