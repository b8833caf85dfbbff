/*
 * Drives the basket screens the way a shopper would under Robolectric, then checks both what the
 * screens show and what the shop itself stored. The static helpers chain into one path. product
 * opens a menu entry and a product's detail, and chooseVariant or fromTab then reach the variant
 * screen or whatever the Description tab opens. add taps the variant screen's bottom button, and
 * opened waits until the application holds a checkout and the basket's progress layout is gone.
 * Tests then work the lines, discount and gift card fields and the order note, and read the shop's
 * copy back through shop.
 */
package com.matkit.jobs;

import static com.matkit.jobs.ContentUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.matkit.Host;
import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.activity.ChooseVariantActivity;
import com.matkit.base.activity.CommonBasketActivity;
import com.matkit.base.activity.CommonWebCheckoutActivity;
import com.matkit.base.adapter.BaseListAdapter;
import com.matkit.theme5.adapter.Theme5ItemListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.model.GiftCardEntry;
import io.realm.RealmQuery;
import io.realm.n0_2;
import shop.Shop;

/** Basket, checkout from the basket, discount codes, gift cards, order note. */
@RunWith(RobolectricTestRunner.class)
public class BasketJobsTest {
    /** From the main screen: menu entry, product, its detail, variant choice and basket; the checkout is made. */
    static CommonBasketActivity basket(int menu, int product) throws Exception {
        // Starts from a freshly launched main screen. The overload below accepts a screen that is
        // already open.
        return basket(Host.launch(), menu, product);
    }

    static CommonBasketActivity basket(Activity main, int menu, int product) throws Exception {
        // The basket returned has already passed opened's wait, so its lines and totals can be
        // read at once.
        return add(chooseVariant(main, menu, product));
    }

    /** "Add to basket" on the variant screen: the basket, once its checkout is made. */
    static CommonBasketActivity add(ChooseVariantActivity choose) throws Exception {
        // Uses tap rather than performClick, so the test fails if the add button is hidden or
        // disabled.
        tap(choose.findViewById(R.id.bottomBtn));
        // opened casts the screen that the tap started, so any other screen here fails with a
        // ClassCastException.
        return opened(Host.next(choose));
    }

    /**
     * Also called directly when the basket is reached without the variant screen, as with a
     * one-variant product added from its tab.
     */
    static CommonBasketActivity opened(Activity screen) {
        CommonBasketActivity basket = (CommonBasketActivity) screen;
        // Waits for both conditions: a checkout on the application and the progress layout gone.
        // Lines and totals read afterwards are then the ones drawn once the checkout exists.
        Host.waitFor(() -> MatkitApplication.instance.checkout != null && basket.progressLayout.getVisibility() == View.GONE);
        return basket;
    }

    /** Menu entry, product: its detail. */
    static Activity product(Activity main, int menu, int product) throws Exception {
        ListView list = main.findViewById(R.id.menuLv);
        // performItemClick needs a row view, so one is built from the adapter. The index serves as
        // both the position and the id.
        list.performItemClick(list.getAdapter().getView(menu, null, list), menu, menu);
        // A one-element array lets the lambda assign the list that the code after the wait reads.
        RecyclerView[] products = new RecyclerView[1];
        // Polls until the container shows the Theme5 product adapter with more items than the
        // requested index. For example, product 0 needs at least one item.
        Host.waitFor(() -> (products[0] = main.findViewById(R.id.recyclerView)) != null
                && products[0].getAdapter() instanceof Theme5ItemListAdapter && products[0].getAdapter().getItemCount() > product);
        // Clicks a laid-out row, so the row's own listener opens the detail.
        ContentUi.list(main, products[0].getAdapter().getItemCount()).getChildAt(product).performClick();
        return Host.next(main);
    }

    /** Menu entry, product, its detail, "add to basket": the variant screen. */
    static ChooseVariantActivity chooseVariant(Activity main, int menu, int product) throws Exception {
        Activity detail = product(main, menu, product);
        // Clicked without tap's check. The cast below fails if anything but the variant screen
        // opens.
        detail.findViewById(R.id.addToBasketBtn).performClick();
        return (ChooseVariantActivity) Host.next(detail);
    }

    /** Menu entry, product, its Description tab and the tab's "add to basket": the screen that opens. */
    static Activity fromTab(Activity main, int menu, int product) throws Exception {
        Activity detail = product(main, menu, product);
        View[] tab = new View[1];
        // The tabs fill in after the detail opens, so the Description tab is looked up by its text
        // until it appears.
        Host.waitFor(() -> (tab[0] = Host.find(detail.findViewById(R.id.tabsLy), "Description")) != null);
        tap(tab[0]);
        Activity description = Host.next(detail);
        // The tab screen's action button adds to the basket. A product with several variants gets
        // the variant choice; a product with one goes straight to the basket, as the tests below
        // rely on.
        tap(description.findViewById(R.id.actionBtn));
        return Host.next(description);
    }

    /** A user's tap: only on a view that is shown and enabled. */
    static void tap(View view) {
        // isShown also requires every ancestor to be visible and the view to be attached to a
        // window, not only the view's own visibility.
        assertTrue("shown and enabled", view.isShown() && view.isEnabled());
        view.performClick();
    }

    /** The shop's answer to a query, as plain text. */
    static String shop(String query) {
        // Runs the query on the shop and flattens the answer with plain. Assertions can then match
        // toString text such as "quantity=1, variant={id=...}".
        return String.valueOf(plain(((t8.b_2.b_3) Shop.get().execute(query)).a.b));
    }

    /**
     * Works recursively. Mapped values become LinkedHashMaps that keep their key order, lists
     * become ArrayLists, and anything else is returned unchanged, so toString prints braces and
     * brackets in field order.
     */
    static Object plain(Object value) {
        if (value instanceof w8.a_2) {
            java.util.Map<String, Object> map = new java.util.LinkedHashMap<>();
            ((w8.a_2) value).i.forEach((key, field) -> map.put(key, plain(field)));
            // Drops __typename so the text does not depend on the GraphQL type names in the
            // answer.
            map.remove("__typename");
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            ((List<?>) value).forEach(item -> list.add(plain(item)));
            return list;
        }
        return value;
    }

    static String dialogText() {
        // Joins every text of the latest dialog with "|", so a title and message read as
        // "TITLE|message". With no dialog yet it returns an empty string, which lets waitFor poll
        // contains() without a null check.
        return ShadowDialog.getLatestDialog() == null ? "" : String.join("|", Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    /** Presses the action button of the dialog on top. */
    static void pressDialogButton() {
        // Throws a NullPointerException if no dialog has been shown yet.
        press(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Depth-first over the whole view tree. It clicks every visible Button, not just the first, so
     * a dialog with two visible buttons has both pressed.
     */
    static void press(View view) {
        if (view instanceof android.widget.Button && view.getVisibility() == View.VISIBLE) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                press(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Reads the adapter's backing items rather than its views, so items off screen count too.
        // Pages give their title; anything else gives its string form.
        for (Object item : ((BaseListAdapter) list.getAdapter()).items) {
            titles.add(item instanceof app.model.Page ? ((app.model.Page) item).getTitle() : String.valueOf(item));
        }
        return titles;
    }

    /** From a product tab: several variants open the choice, then -/+ and remove. */
    @Test
    public void addFromATabChangeTheQuantityAndRemove() throws Exception {
        // Product 0 of menu entry 1 has several variants, so the cast to the variant screen holds.
        CommonBasketActivity basket = add((ChooseVariantActivity) fromTab(Host.launch(), 1, 0));
        RecyclerView lines = basket.findViewById(R.id.recyclerView);
        // The basket has a single line here, so child 0 is that line.
        View line = lines.getChildAt(0);
        assertEquals("Classic Tee - S / White", ((TextView) line.findViewById(R.id.titleTv)).getText().toString());
        assertEquals("20.52 USD", text(basket, R.id.totalTv));
        tap(line.findViewById(R.id.plusBtn));
        // The total doubles with the quantity: 20.52 x 2 = 41.04. It changes after the tap, so it
        // is polled rather than read once.
        Host.waitFor(() -> "41.04 USD".equals(text(basket, R.id.totalTv)));
        assertEquals("2", ((TextView) lines.getChildAt(0).findViewById(R.id.subtitleTv)).getText().toString());
        // The cart map holds one variant, so its first value is that line's quantity.
        assertEquals(2, (int) MatkitApplication.instance.getCart().values().iterator().next());
        tap(lines.getChildAt(0).findViewById(R.id.actionIv));
        Host.waitFor(() -> basket.progressLayout.getVisibility() == View.GONE);
        assertEquals(0, lines.getAdapter().getItemCount());
        // Removing the last line leaves the stored cart as "{}" rather than removing the entry.
        assertEquals("{}", MatkitApplication.instance.preferences.getString("cart", null));
        assertEquals(View.VISIBLE, basket.findViewById(R.id.continueShoppingBtn).getVisibility());
    }

    /** A one-variant product goes from the tab straight into the basket. */
    @Test
    public void aOneVariantProductGoesFromItsTabStraightIntoTheBasket() throws Exception {
        // Menu entry 3, product 0 has one variant, so the tab opens the basket itself and opened
        // only casts and waits.
        CommonBasketActivity basket = opened(fromTab(Host.launch(), 3, 0));
        assertEquals("Leather Belt - Default Title", ((TextView) ((RecyclerView) basket.findViewById(R.id.recyclerView))
                .getChildAt(0).findViewById(R.id.titleTv)).getText().toString());
        // The cart is keyed by variant id, and its value is the quantity.
        assertEquals(Integer.valueOf(1), MatkitApplication.instance.getCart().get("gid://shopify/ProductVariant/2040"));
    }

    /** The shop refuses a fourth Denim Jacket in L; the basket goes back to 3. */
    @Test
    public void aRefusedQuantityIsPutBack() throws Exception {
        // Product 0 of menu entry 2 is the Denim Jacket.
        ChooseVariantActivity choose = chooseVariant(Host.launch(), 2, 0);
        View[] large = new View[1];
        // The size option is found by its label, and its parent is tapped because the parent takes
        // the click.
        Host.waitFor(() -> (large[0] = Host.find(choose.getWindow().getDecorView(), "Size: L")) != null);
        tap((View) large[0].getParent());
        // Two presses of + take the quantity from 1 to 3, which the shop accepts. The basket's
        // plus then asks for the fourth.
        tap(Host.find(choose.getWindow().getDecorView(), "+"));
        tap(Host.find(choose.getWindow().getDecorView(), "+"));
        CommonBasketActivity basket = add(choose);
        RecyclerView lines = basket.findViewById(R.id.recyclerView);
        tap(lines.getChildAt(0).findViewById(R.id.plusBtn));
        // The wait matches the start of the message; the assertion after it checks the whole
        // sentence.
        Host.waitFor(() -> dialogText().contains("Only 3 items were added"));
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Only 3 items were added to your cart due to availability."));
        // Both the line shown and the stored cart go back to 3.
        assertEquals("3", ((TextView) lines.getChildAt(0).findViewById(R.id.subtitleTv)).getText().toString());
        assertEquals(Integer.valueOf(3), MatkitApplication.instance.getCart().get("gid://shopify/ProductVariant/2021"));
    }

    @Test
    public void theBasketWritesTheCheckoutAndGoesOnToPay() throws Exception {
        // Menu entry 1, product 0 in its first variant gives one line of 20.52.
        CommonBasketActivity basket = basket(1, 0);
        basket.findViewById(R.id.checkoutBtn).performClick();
        Activity web = Host.next(basket);
        assertTrue(web instanceof CommonWebCheckoutActivity);
        // The web checkout must open the checkout's own web URL, passed in the intent's url extra.
        String url = (String) MatkitApplication.instance.checkout.e("webUrl");
        assertEquals(url, web.getIntent().getStringExtra("url"));
        // Reads the checkout back from the shop by its id, so the line and total asserted are the
        // ones the shop stored.
        String checkout = shop("{node(id:\"" + MatkitApplication.instance.checkout.getId().a
                + "\"){...on Checkout{lineItems(first:5){edges{node{quantity,variant{id}}}},totalPrice{amount}}}}");
        assertTrue(checkout, checkout.contains("quantity=1, variant={id=gid://shopify/ProductVariant/2010}") && checkout.contains("amount=20.52"));
    }

    @Test
    public void aQuantityBeyondStockShowsTheShopsError() throws Exception {
        ChooseVariantActivity choose = chooseVariant(Host.launch(), 1, 0);
        // Writes 99 into the quantity field directly, skipping the + button, to go beyond the
        // stock.
        choose.quantityText.setText("99");
        choose.findViewById(R.id.bottomBtn).performClick();
        // The basket still opens; the shop's refusal appears there as a dialog.
        Host.next(choose);
        // Matches the dialog title and the start of the shop's error text, joined by dialogText's
        // separator.
        Host.waitFor(() -> dialogText().contains("WARNING|UE "));
    }

    /**
     * Discount and gift card codes share one text field, and button chooses which one is applied.
     * The method returns only after the progress layout is gone, so dialogs and totals can be read
     * right away.
     */
    static void enter(CommonBasketActivity basket, String code, int button) {
        tap(basket.findViewById(R.id.discountOpenBtn));
        basket.discountCodeEditText.setText(code);
        tap(basket.findViewById(button));
        Host.waitFor(() -> basket.progressLayout.getVisibility() == View.GONE);
    }

    @Test
    public void aDiscountCodeLowersTheTotalAndCanBeRemoved() throws Exception {
        CommonBasketActivity basket = basket(1, 0);
        enter(basket, "SAVE10", R.id.discountApplyBtn);
        // SAVE10 takes 10% off: 20.52 - 2.052 = 18.468, which displays as 18.47.
        assertEquals("18.47 USD", text(basket, R.id.totalTv));
        assertEquals("SAVE10", text(basket, R.id.discountTv));
        // Applying the code closes the popup.
        assertEquals(View.GONE, basket.discountPopupLayout.getVisibility());
        tap(basket.findViewById(R.id.discountRemoveBtn));
        Host.waitFor(() -> "20.52 USD".equals(text(basket, R.id.totalTv)));
        assertEquals(View.GONE, basket.discountLayout.getVisibility());
        // The stored code is emptied rather than removed.
        assertEquals("", MatkitApplication.instance.preferences.getString("discountCode", null));
    }

    @Test
    public void anUnknownCodeShowsTheShopsErrorAndOfflineTheNoInternetText() throws Exception {
        CommonBasketActivity basket = basket(1, 0);
        enter(basket, "NOPE", R.id.discountApplyBtn);
        // An unknown code leaves the total as it was and shows the shop's message in a dialog.
        assertTrue(dialogText(), dialogText().contains("INVALID DISCOUNT CODE|Discount code Unable to find a valid discount"));
        assertEquals("20.52 USD", text(basket, R.id.totalTv));
        ShadowDialog.getLatestDialog().dismiss();
        // Clearing the active network means the app sees no connection, so the same valid code now
        // gives the no-internet text instead of a shop answer.
        Shadows.shadowOf(basket.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        enter(basket, "SAVE10", R.id.discountApplyBtn);
        assertTrue(dialogText(), dialogText().contains(basket.getString(R.string.application_alert_message_no_internet_content)));
    }

    @Test
    public void aGiftCardIsAddedAndRemovedAndTheAmountsFollow() throws Exception {
        CommonBasketActivity basket = basket(1, 0);
        RecyclerView cards = basket.findViewById(R.id.giftCardRv);
        // The gift card entries stored beforehand are counted, so the checks below are relative to
        // this count.
        int stored = new RealmQuery<>(n0_2.b0(), GiftCardEntry.class).findAll().size();
        // A used card is refused and adds no row.
        enter(basket, "USED-0000-0000", R.id.giftCardApplyBtn);
        assertEquals(0, cards.getAdapter().getItemCount());
        enter(basket, "GIFT-2024-ABCD", R.id.giftCardApplyBtn);
        // The card covers the whole 20.52, so 0.00 is left to pay and the card's row shows -20.52.
        assertEquals("To pay: 0.00 USD", text(basket, R.id.paymentDueTv));
        // Only the last four characters of the code are shown.
        assertEquals("**** ABCD", ((TextView) cards.getChildAt(0).findViewById(R.id.titleTv)).getText().toString());
        assertEquals("-20.52", ((TextView) cards.getChildAt(0).findViewById(R.id.subtitleTv)).getText().toString());
        assertEquals(stored + 1, new RealmQuery<>(n0_2.b0(), GiftCardEntry.class).findAll().size());
        cards.getChildAt(0).findViewById(R.id.actionIv).performClick();
        Host.waitFor(() -> basket.progressLayout.getVisibility() == View.GONE);
        assertEquals(0, cards.getAdapter().getItemCount());
        // With no card applied, the payment-due text is empty rather than showing the full total.
        assertEquals("", text(basket, R.id.paymentDueTv));
        assertEquals(stored, new RealmQuery<>(n0_2.b0(), GiftCardEntry.class).findAll().size());
        // The shop's checkout has no cards and the full 20.52 is due again.
        assertTrue(shop("{node(id:\"" + MatkitApplication.instance.checkout.getId().a + "\"){...on Checkout{appliedGiftCards{id},paymentDue{amount}}}}")
                .contains("appliedGiftCards=[], paymentDue={amount=20.52}"));
    }

    @Test
    public void theOrderNoteIsSavedOnTheCheckout() throws Exception {
        CommonBasketActivity basket = basket(1, 0);
        tap(basket.findViewById(R.id.orderNoteBtn));
        Activity note = Host.next(basket);
        ((TextView) note.findViewById(R.id.noteEt)).setText("Leave at the door");
        note.findViewById(R.id.saveBtn).performClick();
        // The checkout is read only once the note screen is finishing after its save.
        Host.waitFor(note::isFinishing);
        assertEquals("Leave at the door", MatkitApplication.instance.checkout.e("note"));
        // The note is checked on the application's checkout and again in the shop.
        assertTrue(shop("{node(id:\"" + MatkitApplication.instance.checkout.getId().a + "\"){...on Checkout{note}}}").contains("note=Leave at the door"));
    }

    @Test
    public void theBasketWidgetsShowTheirProducts() throws Exception {
        CommonBasketActivity basket = basket(1, 0);
        RecyclerView widgets = basket.findViewById(R.id.widgetRv);
        // The widgets load after the basket, so the test polls for all four items. The three
        // product titles are then checked in any order.
        Host.waitFor(() -> widgets.getAdapter().getItemCount() == 4);
        List<String> titles = titles(widgets);
        assertTrue(titles.toString(), titles.containsAll(List.of("Leather Belt", "Wool Beanie", "Denim Jacket")));
    }
}
