package app.config.text;

import io.swagger.client.model.ApplicationConfigInitialDataDto;

public final class InitialDataConfigAppender {

    public static void appendInitialDataBoolean(
            final ApplicationConfigInitialDataDto config,
            final Boolean value,
            final StringBuilder sb,
            final String label,
            final String suffix
    ) {
        // Same layout as the other appenders, but the value goes through config.toIndentedString instead.
        sb.append(config.toIndentedString(value))
            .append(label)
            .append(suffix);
    }

}
