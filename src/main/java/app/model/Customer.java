/*
 * Persisted customer record with read accessors; sign-in state is derived from the token and its
 * expiry, not stored as a flag.
 */
package app.model;

import java.util.Date;

/** The signed-in shop customer with the Storefront access token. */
public class Customer extends io.realm.c1_2 {
    public String id;
    public String email;
    public String firstName;
    public String lastName;
    public String phone;
    public String accessToken;
    public Date expiresAt;
    public String checkoutId;

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getCheckoutId() {
        return checkoutId;
    }

    /** Signed in while an access token is held that has not expired. */
    public boolean isLoggedIn() {
        // A missing expiry counts as never expiring, while a null or empty token fails even
        // without an expiry; after is strict, so an expiry equal to now counts as expired.
        return accessToken != null && !accessToken.isEmpty() && (expiresAt == null || expiresAt.after(new Date()));
    }
}
