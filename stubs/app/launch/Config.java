// Stand-in for the Facebook SDK's app-events logger settings: the current flush mode.
package app.launch;

public final class Config {
    public static final Config current = new Config();

    public volatile Settings.FlushMode flushMode = Settings.FlushMode.AUTO;

    public Settings.FlushMode getFlushMode() {
        return flushMode;
    }
}
