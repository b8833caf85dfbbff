/*
 * A one-method callback that receives the answer as a string.
 */
package app.api;

/** Receives the answer of a confirmation dialog ("YES"). */
public interface ResultListener {
    void onResult(String answer);
}
