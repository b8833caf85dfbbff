/*
 * The decoded answer of GET /api/applicationConfig/initialData. data() and socialMedia() return
 * the same objects as the public fields, so either form reads the same state.
 */
package io.swagger.client.model;

import java.util.List;

/** Everything the app needs at start: its shop, settings, theme, menu and social links. */
public class InitialDataConfigDto {
    public ApplicationConfigDto application;
    public ApplicationConfigInitialDataDto data;
    public ThemeConfigDTO themeConfig;
    public SocialMediaDto socialMedia;
    /** The menu entries; collectionId and title rename collections in lists. */
    public List<CategoryDto> menu;
    /** The collections whose texts are translated, matched by name. */
    public List<CategoryDto> categories;

    public ApplicationConfigInitialDataDto data() {
        return data;
    }

    public SocialMediaDto socialMedia() {
        return socialMedia;
    }
}
