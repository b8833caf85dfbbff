/*
 * Properties of a login event, with a fixed Platform value of "ANDROID".
 */
package app.tracking;

import com.google.gson.annotations.SerializedName;

public class LoginEventProperties {
    @SerializedName("Platform")
    public String platform = "ANDROID";
}
