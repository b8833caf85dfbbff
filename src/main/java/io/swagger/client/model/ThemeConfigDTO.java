/*
 * Carries a theme name, four colours and a font family as plain public strings, with no checks or
 * defaults.
 */
package io.swagger.client.model;

public class ThemeConfigDTO {
    public String theme;
    public String primaryColor;
    public String secondaryColor;
    public String backgroundColor;
    public String textColor;
    public String fontFamily;
}
