/*
 * Single-method callback asking its implementer to hide a view.
 */
package app.ui;

public interface SimpleCallback {
    void hideView();
}
