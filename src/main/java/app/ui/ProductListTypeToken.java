/*
 * Gson type token that keeps the ArrayList<SavedItem> generic type for deserialization.
 */
package app.ui;

import java.util.ArrayList;

import app.saved.SavedItem;

public class ProductListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<SavedItem>> {
}
