/*
 * Single-method callback taking one boolean, so a lambda can implement it.
 */
package kiwi;

/** Told whether the Kiwi Sizing service has a size chart for a product. */
public interface KiwiResultListener {
    void onResult(boolean hasChart);
}
