// Stand-in for Matomo's QueryParams.
package be;

/**
 * Defines only five of Matomo's query parameters.
 */
public enum b_2 {
    VISIT_SCOPE_CUSTOM_VARIABLES("_cvar"),
    EVENT_CATEGORY("e_c"),
    EVENT_ACTION("e_a"),
    EVENT_NAME("e_n"),
    EVENT_VALUE("e_v");

    public final String value;

    b_2(String value) {
        this.value = value;
    }
}
