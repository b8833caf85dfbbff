package app.api;

import java.util.ArrayList;

// Type token for a list of collection items.
public class ItemListTypeToken extends app.reflect.TypeCapture<ArrayList<app.model.CollectionItem>> {
}
