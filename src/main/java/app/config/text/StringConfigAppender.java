package app.config.text;

import io.swagger.client.model.ApplicationConfigDto;

public final class StringConfigAppender {

    public static void appendString(
        final ApplicationConfigDto config,
        final String value,
        final StringBuilder sb,
        final String label,
        final String suffix
    ) {
        // Output order is config.toIndentedString(value), label, suffix; any separator must come from suffix.
        sb.append(config.toIndentedString(value))
            .append(label)
            .append(suffix);
    }
}
