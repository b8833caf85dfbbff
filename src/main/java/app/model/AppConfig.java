/*
 * Stored config with public fields and read-only getters; an unset setting reads as false or null.
 */
package app.model;

/** The stored app configuration: checkout steps and the screen the app opens on. */
public class AppConfig extends io.realm.c1_2 {
    public boolean paymentBeforeReview;
    public boolean localPickupEnabled;
    public String startScreen;

    public boolean isPaymentBeforeReview() {
        return paymentBeforeReview;
    }

    public boolean isLocalPickupEnabled() {
        return localPickupEnabled;
    }

    public String getStartScreen() {
        return startScreen;
    }
}
