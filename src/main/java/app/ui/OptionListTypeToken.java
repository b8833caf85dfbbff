package app.ui;

import java.util.ArrayList;

import app.stored.StoredItem;

/**
 * Subclassing with a concrete type argument keeps ArrayList<StoredItem> in the generic superclass
 * signature, which erasure would otherwise drop.
 */
public class OptionListTypeToken extends e6.a_2<ArrayList<StoredItem>> {
}
