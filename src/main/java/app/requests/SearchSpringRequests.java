package app.requests;

/** Tag of the SearchSpring requests in the shared request queue. */
public final class SearchSpringRequests {
    public static final String TAG = "SearchSpring";
}
