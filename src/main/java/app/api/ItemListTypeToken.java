package app.api;

import java.util.ArrayList;

// Type token for a list of collection items.
public class ItemListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<app.model.DeliveryOption>> {
}
