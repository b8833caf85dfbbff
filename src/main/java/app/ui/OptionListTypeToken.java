/*
 * Gson type token carrying the full ArrayList<StoredItem> type for deserializing lists.
 */
package app.ui;

import java.util.ArrayList;

import app.stored.StoredItem;

public class OptionListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<StoredItem>> {
}
