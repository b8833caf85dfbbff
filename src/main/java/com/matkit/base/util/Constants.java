/*
 * Holds constants shared across the app; ListType has a single value, PRODUCT.
 */
package com.matkit.base.util;

public final class Constants {
    /** What a list screen lists. */
    public enum ListType { PRODUCT }
}
