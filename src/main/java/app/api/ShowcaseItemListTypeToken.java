package app.api;

import io.swagger.client.model.ShowcaseItemDto;

import java.util.ArrayList;

// Type token for a list of showcase items.
public class ShowcaseItemListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<ShowcaseItemDto>> {

    /**
     * Only the generic type argument matters for this token.
     */
    public ShowcaseItemListTypeToken(ProductHelper helper) {
    }
}
