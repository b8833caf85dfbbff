package app.config.text;

import io.swagger.client.model.ApplicationConfigDto;

public final class BooleanConfigAppender {

    public static void appendBoolean(
        final ApplicationConfigDto config,
        final Boolean value,
        final StringBuilder sb,
        final String label,
        final String suffix
    ) {
        // Writes config.toIndentedString(value), then label, then suffix, with no separators added.
        sb.append(config.toIndentedString(value))
            .append(label)
            .append(suffix);
    }
}
