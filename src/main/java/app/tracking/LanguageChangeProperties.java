/*
 * Properties of a language change event; when serialised by Gson, the annotations give the JSON
 * keys "Previous Language" and "Language".
 */
package app.tracking;

import com.google.gson.annotations.SerializedName;

public class LanguageChangeProperties {
    @SerializedName("Previous Language")
    public String previousLanguage;
    @SerializedName("Language")
    public String language;

    public LanguageChangeProperties(String previousLanguage, String language) {
        this.previousLanguage = previousLanguage;
        this.language = language;
    }
}
