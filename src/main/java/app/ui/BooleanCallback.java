/*
 * Single-method callback that hands one boolean result to its implementer.
 */
package app.ui;

public interface BooleanCallback {
    void onResult2(boolean b);
}
