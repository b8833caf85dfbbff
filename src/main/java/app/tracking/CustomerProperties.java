/*
 * Gson serialises this object with Klaviyo's $email and $id names. The constructor reads the
 * stored customer, and both fields stay null when there is none.
 */
package app.tracking;

import com.google.gson.annotations.SerializedName;

import app.model.Customer;
import app.ui.FilterUtils;

/** The signed-in customer as Klaviyo profile properties; empty when nobody is signed in. */
public class CustomerProperties {
    @SerializedName("$email")
    public String email;
    @SerializedName("$id")
    public String id;

    public CustomerProperties() {
        Customer customer = FilterUtils.getCustomer(io.realm.n0_2.b0());
        if (customer != null) {
            email = customer.getEmail();
            id = customer.getId();
        }
    }
}
