// Stand-in for ExoPlayer 2's util.Consumer (renamed Action).
package app.util;

public interface Action {
    void accept(Object value);
}
