/*
 * Shows the basket and keeps it in step with a remote checkout. The rows come from the application
 * cart. Quantity changes, discount codes and gift cards either rebuild the checkout from the cart
 * with CheckoutApi.createCheckoutFromCart or send a GraphQL mutation, and their answers come back
 * through listener objects that hold this activity or a row Holder. refreshCheckout redraws the
 * screen from MatkitApplication.instance.checkout: cart rows, then totals and gift cards, then
 * line titles through loadLines and updateItems. Basket widgets load on their own from integration
 * settings.
 */
package com.matkit.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.adapter.BaseListAdapter;
import com.matkit.base.adapter.CommonBasketAdapter;
import com.matkit.base.util.AppUtils;
import com.matkit.base.view.MatkitButton;
import com.matkit.base.view.MatkitEditText;
import com.matkit.base.view.MatkitTextView;
import com.matkit.theme5.adapter.Theme5ItemListAdapter;
import com.shopify.buy3.b_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.api.CheckoutApi;
import app.api.CheckoutMutation;
import app.api.ItemListQuery;
import app.api.LineItemsCallback;
import app.api.NodeFragment;
import app.api.ShopifyQueryCallback;
import app.api.BasketCheckoutHandler;
import app.api.StatusCallback;
import app.callback.ClickHandler;
import app.callback2.BasketButtonTask;
import app.callback2.BasketClickListener;
import app.callback2.BasketResultListener;
import app.callback2.BasketTaskListener;
import app.callback2.BasketUpdateListener;
import app.callback2.CallbackDispatcher;
import app.callback2.ResultDispatcher;
import app.dispatch.DispatchRunnable;
import app.model.FeatureFlags;
import app.ui.WeglotTranslator;
import models.CartItem;
import models.LineItemsItem;

/** The basket: its lines, totals, discount codes, order note and the way to the checkout. */
public class CommonBasketActivity extends MatkitBaseActivity {
    public RecyclerView recyclerView;
    public Theme5ItemListAdapter widgetAdapter;
    /**
     * Rows are the gift cards applied to the current checkout; refreshTotals replaces its whole
     * list on every call.
     */
    public BaseListAdapter<b_2.c_2> giftCardAdapter;
    public CommonBasketAdapter adapter;
    public MatkitTextView totalText;
    public MatkitTextView discountText;
    /**
     * discountInput and discountCodeEditText end up as the same view. The gift card apply button
     * reads its text through discountInput.
     */
    public MatkitEditText discountInput;
    public MatkitEditText discountCodeEditText;
    public View discountLayout;
    public FrameLayout discountPopupLayout;
    /**
     * Made visible before the remote calls in applyDiscountCode, applyDiscountCodes,
     * changeQuantity and startCheckout.
     */
    public RelativeLayout progressLayout;
    public MatkitButton checkoutButton;
    public MatkitButton secondaryCheckoutButton;
    public MatkitButton discountApplyButton;
    public MatkitButton orderNoteButton;
    public MatkitButton discountRemoveButton;

    /** A basket line; results of changes made on it come back through it. */
    public static class Holder extends BaseListAdapter.RowHolder {
        public final CommonBasketActivity activity;
        /** The line's variant and the quantity it shows, put back when the shop refuses a change. */
        public String variantId;
        public int quantity;

        public Holder(View row, CommonBasketActivity activity) {
            super(row);
            this.activity = activity;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basket);
        recyclerView = findViewById(R.id.recyclerView);
        totalText = findViewById(R.id.totalTv);
        discountText = findViewById(R.id.discountTv);
        discountCodeEditText = findViewById(R.id.discount_code_et);
        discountInput = discountCodeEditText;
        discountLayout = findViewById(R.id.discountLy);
        discountPopupLayout = findViewById(R.id.discountPopupLy);
        progressLayout = findViewById(R.id.progressLayout);
        checkoutButton = findViewById(R.id.checkoutBtn);
        secondaryCheckoutButton = findViewById(R.id.secondaryCheckoutBtn);
        discountApplyButton = findViewById(R.id.discountApplyBtn);
        orderNoteButton = findViewById(R.id.orderNoteBtn);
        discountRemoveButton = findViewById(R.id.discountRemoveBtn);
        adapter = new CommonBasketAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Starts with an empty list. loadWidgets appends to it as its queries answer, so widgets
        // appear only after the network replies.
        widgetAdapter = new Theme5ItemListAdapter(this, new ArrayList(), "basket");
        RecyclerView widgets = findViewById(R.id.widgetRv);
        widgets.setLayoutManager(new LinearLayoutManager(this));
        widgets.setAdapter(widgetAdapter);
        loadWidgets();
        giftCardAdapter = new BaseListAdapter<b_2.c_2>(this, new ArrayList<>()) {
            @Override
            protected void bind(RowHolder holder, b_2.c_2 card) {
                // Only the card's last characters are shown behind a mask, and the amount used is
                // shown as a negative figure.
                holder.titleText.setText("**** " + card.e("lastCharacters"));
                holder.subtitleText.setText("-" + ((b_2.o6_2) card.e("amountUsed")).o());
                holder.actionIcon.setVisibility(View.VISIBLE);
                // Removal passes the card's id to removeGiftCard, which builds the gift card
                // remove mutation from it.
                holder.actionIcon.setOnClickListener(v -> removeGiftCard(card.getId()));
            }
        };
        RecyclerView giftCards = findViewById(R.id.giftCardRv);
        giftCards.setLayoutManager(new LinearLayoutManager(this));
        giftCards.setAdapter(giftCardAdapter);
        findViewById(R.id.backIv).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.continueShoppingBtn).setOnClickListener(new ClickHandler(adapter));
        findViewById(R.id.discountOpenBtn).setOnClickListener(v -> discountPopupLayout.setVisibility(View.VISIBLE));
        discountApplyButton.setOnClickListener(new BasketClickListener(this, 0));
        findViewById(R.id.discountCloseBtn).setOnClickListener(new BasketClickListener(this, 1));
        orderNoteButton.setOnClickListener(new BasketClickListener(this, 2));
        discountRemoveButton.setOnClickListener(v -> removeDiscountCode());
        findViewById(R.id.giftCardApplyBtn).setOnClickListener(v -> applyGiftCard(String.valueOf(discountInput.getText())));
        checkoutButton.setOnClickListener(v -> startCheckout());
        // Passes a null string and true to DispatchRunnable. The button is enabled only while the
        // cart has rows, as set in updateBasket.
        secondaryCheckoutButton.setOnClickListener(v -> new DispatchRunnable(this, (String) null, true).run());
        // Draws rows and button states from the local cart at once, without waiting for any
        // network answer.
        updateBasket();
        // An empty cart creates no checkout at all; the screen shows only the empty state from
        // updateBasket.
        if (!MatkitApplication.instance.getCart().isEmpty()) {
            new BasketButtonTask(this, 0).run();
            CheckoutApi.createCheckoutFromCart(new BasketResultListener(this, false));
        }
    }

    /**
     * The basket widgets of the "basketWidget" integration: a collection's products (BasketCheckoutHandler
     * kind 5) and products by id (kind 0).
     */
    public void loadWidgets() {
        // The two settings are read independently. Either, both or neither may be set, and each
        // one that is set runs its own query.
        String collectionId = FeatureFlags.getIntegrationSetting("basketWidget", "collectionId");
        String productIds = FeatureFlags.getIntegrationSetting("basketWidget", "productIds");
        if (collectionId != null) {
            // Asks for one page of the collection, sized by AppUtils.getPageSize().
            b_2.p8_2 query = b_2.c(AppUtils.getDirectives(), new NodeFragment(collectionId, AppUtils.getPageSize(), null, false, null));
            ((u8.f_2) MatkitApplication.instance.getGraphClient().c(query)).e(new BasketCheckoutHandler(query,
                    (products, title) -> runOnUiThread(() -> showWidgetProducts((List) products)), this));
        }
        if (productIds != null) {
            // Records each id's index in the request list, so "a,b" gives a→0 and b→1. A repeated
            // id keeps only its last index: "a,b,a" maps a to 2 while three ids are sent. Ids are
            // not trimmed, so "a, b" sends " b".
            LinkedHashMap<String, Integer> positions = new LinkedHashMap<>();
            ArrayList<w8.e_2> ids = new ArrayList<>();
            for (String id : productIds.split(",")) {
                positions.put(id, ids.size());
                ids.add(new w8.e_2(id));
            }
            b_2.p8_2 query = b_2.c(AppUtils.getDirectives(), new ItemListQuery(ids, 0));
            ((u8.f_2) MatkitApplication.instance.getGraphClient().c(query)).e(new BasketCheckoutHandler(positions,
                    (success, results) -> showWidgetProducts(success ? (List) results[0] : null), query));
        }
    }

    public void showWidgetProducts(List products) {
        // A failed product query passes null and leaves the widgets unchanged.
        if (products != null) {
            // Appends rather than replaces, so the collection and product-id results share one
            // list in whichever order they arrive.
            widgetAdapter.items.addAll(products);
            widgetAdapter.notifyDataSetChanged();
        }
    }

    /** Back from the checkout screens: the checkout is read again by id (ShopifyQueryCallback mode 2), as they may have changed it. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // With no checkout there is nothing to re-read on return.
        if (MatkitApplication.instance.checkout != null) {
            b_2.p8_2 query = CheckoutApi.buildShippingRatesQuery();
            ((u8.f_2) MatkitApplication.instance.getGraphClient().c(query)).e(new ShopifyQueryCallback(query,
                    (success, results) -> runOnUiThread(this::refreshCheckout), 2));
        }
    }

    /** Redraws the lines from the cart. */
    public void updateBasket() {
        // Each row is one cart entry mapping a variant id to its quantity, the same pairs
        // startCheckout reads. The list is rebuilt on every call.
        adapter.items = new ArrayList(MatkitApplication.instance.getCart().entrySet());
        adapter.notifyDataSetChanged();
        boolean empty = adapter.items.isEmpty();
        findViewById(R.id.continueShoppingBtn).setVisibility(empty ? View.VISIBLE : View.GONE);
        checkoutButton.setEnabled(!empty);
        secondaryCheckoutButton.setEnabled(!empty);
        String code = MatkitApplication.instance.discountCode;
        // The discount row shows only when a code is marked applied and is non-empty;
        // removeDiscountCode clears both conditions.
        discountLayout.setVisibility(MatkitApplication.instance.discountApplied && !TextUtils.isEmpty(code) ? View.VISIBLE : View.GONE);
        discountText.setText(code);
    }

    /** Shows the current checkout's total, its applied gift cards and what is left to pay. */
    public void refreshTotals() {
        com.shopify.buy3.b_2.c1_2 checkout = MatkitApplication.instance.checkout;
        // Blank while no checkout exists, for example before the first createCheckoutFromCart
        // answers.
        totalText.setText(checkout == null ? "" : checkout.y().o() + " " + AppUtils.formatCurrencyCode(checkout.y().n()));
        // With no checkout the list is emptied, so cards from an earlier checkout do not stay on
        // screen.
        giftCardAdapter.items = checkout == null ? new ArrayList<>() : checkout.n();
        giftCardAdapter.notifyDataSetChanged();
        ((MatkitTextView) findViewById(R.id.paymentDueTv)).setText(giftCardAdapter.items.isEmpty() ? ""
                : getString(R.string.basket_payment_due, checkout.A().o() + " " + AppUtils.formatCurrencyCode(checkout.A().n())));
    }

    /** Redraws the screen from the current checkout. */
    public void refreshCheckout() {
        // Runs in order: cart rows, then totals, then loadLines, which does nothing without a
        // checkout.
        updateBasket();
        refreshTotals();
        loadLines();
    }

    /** The checkout's lines, their titles translated first when translation is on, go to updateItems (DispatchRunnable kind 3). */
    public void loadLines() {
        b_2.c1_2 checkout = MatkitApplication.instance.checkout;
        if (checkout == null) {
            return;
        }
        ArrayList<Object> lines = new ArrayList<>();
        // Collects each edge's "node" in the checkout's own order.
        for (Object edge : checkout.r().n()) {
            lines.add(((w8.a_2) edge).e("node"));
        }
        if (WeglotTranslator.isTranslationEnabled()) {
            // The translation answer is moved to the UI thread. On failure, DispatchRunnable still
            // gets the same lines list, with success false.
            WeglotTranslator.translateLineItems(lines, (success, results) -> runOnUiThread(new DispatchRunnable(this, lines, success)));
        } else {
            new DispatchRunnable(this, lines, true).run();
        }
    }

    /** Applies one code to a checkout made afresh from the basket (ResultDispatcher, ListResultTask). */
    public void applyDiscountCode(String code, boolean silent) {
        // An empty or null code sends no request; BasketButtonTask kind 2 runs instead.
        if (TextUtils.isEmpty(code)) {
            new BasketButtonTask(this, 2).run();
            return;
        }
        progressLayout.setVisibility(View.VISIBLE);
        // The code is not sent to the existing checkout. A new checkout is made from the cart, and
        // ResultDispatcher carries the code and the silent flag on from there.
        CheckoutApi.createCheckoutFromCart(new ResultDispatcher(this, code, silent));
    }

    /**
     * With a list of codes (the "discount" integration's list mode) applies each to the current checkout
     * (BasketUpdateTask mode 1 takes each answer); otherwise the one code goes through applyDiscountCode.
     */
    public void applyDiscountCodes(List<String> codes, boolean silent) {
        // null means nothing to apply. An empty list in single-code mode goes on as a null code.
        if (codes == null) {
            return;
        }
        if (!MatkitApplication.instance.isDiscountListMode()) {
            // Only the first code is used: ["A","B"] applies "A" alone, and [] becomes null, which
            // applyDiscountCode turns away.
            applyDiscountCode(codes.isEmpty() ? null : codes.get(0), silent);
            return;
        }
        // Sends one request per non-empty code, all at once without waiting for each other, so
        // answers may return in any order.
        for (String code : codes) {
            if (!TextUtils.isEmpty(code)) {
                progressLayout.setVisibility(View.VISIBLE);
                CheckoutApi.applyDiscountCode(this, code, false, new BasketTaskListener(this, silent, 0));
            }
        }
    }

    public void removeDiscountCode() {
        // Clears the saved code, the in-memory code and the applied flag together, which makes
        // updateBasket hide the discount row.
        MatkitApplication.instance.saveDiscountCode("");
        MatkitApplication.instance.discountCode = "";
        MatkitApplication.instance.discountApplied = false;
        new BasketButtonTask(this, 0).run();
        // Rebuilding the checkout from the cart leaves no code on it.
        CheckoutApi.createCheckoutFromCart(new BasketResultListener(this, false));
    }

    /** Adds a gift card to the checkout (BasketCheckoutHandler kind 3); BasketUpdateListener ends it. */
    public void applyGiftCard(String code) {
        AppUtils.hideKeyboard(this);
        // The popup closes before the request goes out, so the basket is visible while it runs.
        discountPopupLayout.setVisibility(View.GONE);
        new BasketButtonTask(this, 0).run();
        ArrayList<String> codes = new ArrayList<>();
        // The mutation takes a list, but here it always holds exactly one code.
        codes.add(code);
        com.shopify.buy3.b_2.q6_2 mutation = com.shopify.buy3.b_2.a(AppUtils.getDirectives(), new CheckoutMutation(codes, 1));
        ((u8.e_2) MatkitApplication.instance.getGraphClient().b(mutation))
                .d(new BasketCheckoutHandler(mutation, new BasketUpdateListener(this, 1), new ArrayList()));
    }

    /** Takes an applied gift card off the checkout (BasketCheckoutHandler kind 4); BasketUpdateListener ends it. */
    public void removeGiftCard(w8.e_2 giftCardId) {
        new BasketButtonTask(this, 0).run();
        // The mutation and argument names are plain strings and must match the API's schema
        // exactly.
        b_2.q6_2 mutation = CheckoutApi.buildCheckoutChange("checkoutGiftCardRemoveV2", "appliedGiftCardId", giftCardId.a);
        ((u8.e_2) MatkitApplication.instance.getGraphClient().b(mutation))
                .d(new BasketCheckoutHandler(mutation, new BasketUpdateListener(this, 1), giftCardId));
    }

    /** Sets a line's quantity (0 removes it), then makes the checkout again; BasketRefreshTask ends the change. */
    public void changeQuantity(Holder holder, String variantId, int quantity) {
        // The local cart changes before the request; the checkout made afterwards is built from
        // this updated cart.
        MatkitApplication.instance.setQuantity(variantId, quantity);
        progressLayout.setVisibility(View.VISIBLE);
        // The holder, not the activity, is given to the listener, so the answer can reach that
        // row.
        CheckoutApi.createCheckoutFromCart(new BasketResultListener(holder, false));
    }

    /**
     * Writes the basket's lines on the checkout (CheckoutMutation kind 0, LineItemsCallback mode 0);
     * DispatchRunnable kind 1 goes on to pay. Without a checkout, it is made from the basket first.
     */
    public void startCheckout() {
        progressLayout.setVisibility(View.VISIBLE);
        // Without a checkout, one is made from the cart and this call returns without sending any
        // lines.
        if (MatkitApplication.instance.checkout == null) {
            CheckoutApi.createCheckoutFromCart(new BasketResultListener(this, false));
            return;
        }
        ArrayList<b_2.x1_2> lines = new ArrayList<>();
        // Each cart entry becomes one line, with the value as its quantity and the key as its
        // variant id. For example {"v1"=2} becomes one line of quantity 2 for v1.
        for (Map.Entry<String, Integer> line : MatkitApplication.instance.getCart().entrySet()) {
            lines.add(new b_2.x1_2(line.getValue(), new w8.e_2(line.getKey())));
        }
        b_2.q6_2 mutation = b_2.a(AppUtils.getDirectives(), new CheckoutMutation(lines, 0));
        ((u8.e_2) MatkitApplication.instance.getGraphClient().b(mutation)).d(new LineItemsCallback(mutation,
                (success, args) -> runOnUiThread(new DispatchRunnable(this, success, args)), 0));
    }

    /** Opens the address step of the native checkout, or the web checkout at url. */
    public void openCheckout(String url, Boolean addressStep) {
        // Boolean.TRUE.equals treats null as false, so a null flag opens the web checkout.
        if (Boolean.TRUE.equals(addressStep)) {
            startActivity(new Intent(this, CommonChooseAdressActivity.class));
        } else {
            // url goes into the "url" extra unchanged, even when it is null.
            startActivity(new Intent(this, CommonWebCheckoutActivity.class).putExtra("url", url));
        }
    }

    public void clearCart() {
        MatkitApplication.instance.clearCart();
    }

    public void refreshCart() {
        updateBasket();
        refreshTotals();
    }

    /**
     * Keeps each checkout line's titles with its cart item (CallbackDispatcher mode 5, DispatchRunnable kind 20),
     * then redraws the lines (BasketUpdateListener kind 0).
     */
    public void updateItems(ArrayList items, Boolean success) {
        // One listener is shared by every item, so the redraw can run once per line.
        StatusCallback redraw = new BasketUpdateListener(this, 0);
        // Each line gets its own map and CallbackDispatcher call. An empty list makes no call, so
        // no redraw happens.
        for (Object item : items) {
            b_2.u1_2 line = (b_2.u1_2) item;
            CartItem cartItem = new CartItem();
            // The cart item is keyed by the line's variant id, turned into text with
            // String.valueOf.
            cartItem.id = String.valueOf(line.p().e("id"));
            LineItemsItem lineItem = new LineItemsItem();
            lineItem.title = (String) line.e("title");
            // The line's own title and its variant's title are kept as separate fields.
            lineItem.variantTitle = (String) line.p().e("title");
            io.realm.x0_2<LineItemsItem> lineItems = new io.realm.x0_2<>();
            lineItems.add(lineItem);
            HashMap<CartItem, io.realm.x0_2<LineItemsItem>> stored = new HashMap<>();
            stored.put(cartItem, lineItems);
            // success is passed through unchanged for every line; the second argument is always
            // null.
            new CallbackDispatcher(stored, redraw::onResult).onResult(success, null);
        }
    }
}
