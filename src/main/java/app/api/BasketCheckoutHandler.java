/*
 * Turns Shopify GraphQL results into app callbacks for product batches, discount codes, credit
 * card completion, gift card add and remove, and collection products. A b_3 result carries a
 * response whose a flag, c error list and b data are examined; any other result is treated as an
 * a_2 failure and its exception message is forwarded. Failures are logged through ErrorReporter
 * with the operation name before the callback gets false. Successful checkout calls update the
 * shared MatkitApplication checkout and flags, and the gift card cases keep GiftCardEntry rows in
 * Realm in step.
 */
package app.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.catalog.ProductListCallback;
import app.common.EmptyProductsTask;
import app.display.CollectionProductsTask;
import app.model.GiftCardEntry;
import app.ui.GiftCardMapper;
import app.work.BatchProductsTask;

import com.matkit.MatkitApplication;

import io.realm.n0_2;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Six Shopify result handlers share this class. The constructor sets kind, and kind picks the
 * branch in invoke. Each constructor also decides what first, second and extra hold, so the casts
 * in a branch must match the constructor that set that kind.
 */
public final class BasketCheckoutHandler implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the branch in invoke; it is final and set once by each constructor, with values 0 to
     * 5.
     */
    public final int kind;
    /**
     * These holder fields are typed Object because each kind stores different types in them; the
     * constructors below give the mapping.
     */
    public final Object extra;
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke(Object value) {
        // Every branch returns Unit, so the outcome reaches the caller only through the callback
        // or the posted task.
        switch (kind) {
            case 0:
                {
                    LinkedHashMap map = (LinkedHashMap) this.first;
                    ResultCallback callback = (ResultCallback) this.second;
                    // client is passed to BatchProductsTask together with the raw result; this
                    // case does no error checking of its own.
                    com.shopify.buy3.b_2.p8_2 client = (com.shopify.buy3.b_2.p8_2) this.extra;
                    t8.b_2 result = (t8.b_2) value;
                    // Posting to the main looper runs BatchProductsTask on the UI thread, whatever
                    // thread delivered the result.
                    new Handler(Looper.getMainLooper()).post(new BatchProductsTask(result, map, callback, client));
                    // Case 0 returns right after posting, so what the callback hears depends on
                    // BatchProductsTask alone.
                    return kotlin.Unit.INSTANCE;
                }

            case 1:
                {
                    // queryBuilder is kept only to be passed to ErrorReporter.
                    com.shopify.buy3.b_2.q6_2 queryBuilder = (com.shopify.buy3.b_2.q6_2) this.first;
                    Activity activity = (Activity) this.second;
                    StatusCallback callback = (StatusCallback) this.extra;
                    // Every case casts its input to t8.b_2 first, so an input of any other type
                    // throws before a callback runs.
                    t8.b_2 result = (t8.b_2) value;
                    // Any result that is not a t8.b_2.b_3 goes to the else branch and is cast to
                    // t8.b_2.a_2. A third result type would throw ClassCastException there, and
                    // this case has no catch around that branch.
                    if (result instanceof t8.b_2.b_3) {
                        try {
                            // The response's a flag is tested first; the data in b is inspected
                            // only when that flag is clear.
                            if (((t8.b_2.b_3) result).a.a) {
                                ErrorReporter.report(queryBuilder, result, "Shopify", "applyDiscountCode", null);
                                // The two failure branches pass 0 and 1 to ErrorMessageRunnable, so
                                // the task can tell them apart.
                                activity.runOnUiThread(new ErrorMessageRunnable(callback, result, 0));
                            } else if (((t8.b_2.b_3) result).a.b != null) {
                                // The user errors come from the r() payload; a non-empty list
                                // counts as a failure even though the call itself came back as
                                // b_3.
                                if (!((List) ((com.shopify.buy3.b_2.p6_2) ((t8.b_2.b_3) result).a.b).r()
                                        .e("checkoutUserErrors")).isEmpty()) {
                                    ErrorReporter.report(queryBuilder, result, "Shopify", "applyDiscountCode", null);
                                    activity.runOnUiThread(new ErrorMessageRunnable(callback, result, 1));
                                } else {
                                    // The new checkout sits under "checkout" in the same r()
                                    // payload that held the user errors.
                                    com.shopify.buy3.b_2.c1_2 checkout = (com.shopify.buy3.b_2.c1_2) ((com.shopify.buy3.b_2.p6_2) ((t8.b_2.b_3) result).a.b)
                                            .r().e("checkout");
                                    // The checkout is stored before the discount check, so the
                                    // shared checkout follows the server even when no discount
                                    // came back.
                                    MatkitApplication.instance.setCheckout(checkout);
                                    // discountApplied is only ever set here, never cleared, and
                                    // only when the list is non-null and non-empty.
                                    if (checkout.q().n() != null && checkout.q().n().size() > 0) {
                                        MatkitApplication.instance.discountApplied = true;
                                        // Saving happens only together with setting the flag, so a
                                        // checkout with no discount entries leaves any stored
                                        // discounts untouched by this call.
                                        DiscountCodeStore.saveDiscounts(checkout);
                                    }
                                    // Unlike the failure branches, success calls the callback on
                                    // the delivering thread instead of going through
                                    // runOnUiThread.
                                    callback.onResult(true, checkout);
                                }
                            }
                        } catch (Exception e) {
                            // A cast or lookup that throws anywhere above ends here: the result is
                            // reported and the callback gets false with no message.
                            ErrorReporter.report(queryBuilder, result, "Shopify", "applyDiscountCode", null);
                            callback.onResult(false);
                        }
                    } else {
                        ErrorReporter.report(queryBuilder, result, "Shopify", "applyDiscountCode", null);
                        // A result that is not b_3 forwards the message of the exception held in
                        // field a of the a_2.
                        callback.onResult(false, ((t8.b_2.a_2) result).a.getMessage());
                    }
                    return kotlin.Unit.INSTANCE;
                }

            case 2:
                {
                    w8.e_2 checkoutId = (w8.e_2) this.first;
                    com.shopify.buy3.b_2.v2_2 input = (com.shopify.buy3.b_2.v2_2) this.second;
                    StatusCallback callback = (StatusCallback) this.extra;
                    // The callback sits in extra here because the kind 2 constructor takes id,
                    // input and then callback.
                    t8.b_2 result = (t8.b_2) value;
                    if (result instanceof t8.b_2.b_3) {
                        t8.b_2.b_3 success = (t8.b_2.b_3) result;
                        t8.g_2 response = success.a;
                        if (response.a) {
                            // The query is rebuilt from checkoutId and input only so the report
                            // carries it. This case has no try, so exceptions reach the caller.
                            ErrorReporter.report(CheckoutApi.buildCompleteWithCreditCard(checkoutId, input), result, "Shopify",
                                    "checkOutCompleteWithCreditCard", null);
                            // Only the first entry of c is used as the message. This assumes c is
                            // not empty.
                            callback.onResult(false, ((w8.d_2) success.a.c.get(0)).a);
                        } else if (!((List) ((com.shopify.buy3.b_2.p6_2) response.b).o().e("checkoutUserErrors")).isEmpty()) {
                            ErrorReporter.report(CheckoutApi.buildCompleteWithCreditCard(checkoutId, input), result, "Shopify",
                                    "checkOutCompleteWithCreditCard", null);
                            // When checkoutUserErrors is not empty, the first error's text is
                            // returned and the rest are dropped.
                            callback.onResult(false,
                                    ((com.shopify.buy3.b_2.h2_2) ((List) ((com.shopify.buy3.b_2.p6_2) success.a.b).o()
                                    .e("checkoutUserErrors")).get(0)).n());
                        } else {
                            // On success the callback receives the payment object, not the
                            // checkout.
                            callback.onResult(true,
                                    (com.shopify.buy3.b_2.n7_2) ((com.shopify.buy3.b_2.p6_2) success.a.b).o().e("payment"));
                        }
                    } else {
                        ErrorReporter.report(CheckoutApi.buildCompleteWithCreditCard(checkoutId, input), result, "Shopify",
                                "checkOutCompleteWithCreditCard", null);
                        callback.onResult(false, ((t8.b_2.a_2) result).a.getMessage());
                    }
                    return kotlin.Unit.INSTANCE;
                }

            case 3:
                {
                    com.shopify.buy3.b_2.q6_2 queryBuilder = (com.shopify.buy3.b_2.q6_2) this.first;
                    StatusCallback callback = (StatusCallback) this.second;
                    // existing is the list handed to the constructor, used only when mapping the
                    // applied cards into entries.
                    ArrayList existing = (ArrayList) this.extra;
                    t8.b_2 result = (t8.b_2) value;
                    // The try covers only the b_3 branch; a failing cast in the else branch below
                    // escapes to the caller.
                    if (result instanceof t8.b_2.b_3) {
                        try {
                            if (((t8.b_2.b_3) result).a.a) {
                                ErrorReporter.report(queryBuilder, result, "Shopify", "addGiftCard", null);
                                // As in case 2, only the first entry of c becomes the message.
                                callback.onResult(false, ((w8.d_2) ((t8.b_2.b_3) result).a.c.get(0)).a);
                            } else if (!((List) ((com.shopify.buy3.b_2.p6_2) ((t8.b_2.b_3) result).a.b).v()
                                    .e("checkoutUserErrors")).isEmpty()) {
                                ErrorReporter.report(queryBuilder, result, "Shopify", "addGiftCard", null);
                                // Gift card user errors come from the v() payload, and only the
                                // first error's n() text is returned.
                                callback.onResult(false,
                                        ((com.shopify.buy3.b_2.h2_2) ((List) ((com.shopify.buy3.b_2.p6_2) ((t8.b_2.b_3) result).a.b)
                                        .v().e("checkoutUserErrors")).get(0)).n());
                            } else {
                                // These flag and checkout updates run before the Realm write. If
                                // the write throws, they stay applied while the callback reports
                                // false.
                                MatkitApplication.instance.giftCardApplied = true;
                                // payload.n() supplies the A() and B() values copied into the
                                // shared checkout through E and F, and also the applied card list.
                                com.shopify.buy3.b_2.t1_2 payload = ((com.shopify.buy3.b_2.p6_2) ((t8.b_2.b_3) result).a.b).v();
                                MatkitApplication.instance.checkout.E(payload.n().A());
                                MatkitApplication.instance.checkout.F(payload.n().B());
                                // checkoutResponse is the same shared checkout just updated, read
                                // again only to reach its map i.
                                w8.a_2 checkoutResponse = MatkitApplication.instance.checkout;
                                // appliedGiftCards and the later n() call on the next lines read
                                // the same list from the payload.
                                List<com.shopify.buy3.b_2.c_2> appliedGiftCards = payload.n().n();
                                // The applied gift cards are also put into the checkout's map
                                // under "appliedGiftCards", alongside the two values set above.
                                checkoutResponse.i.put("appliedGiftCards", appliedGiftCards);
                                // The stored entries are built from the server's applied cards
                                // together with the existing list passed to the constructor.
                                ArrayList<GiftCardEntry> entries = GiftCardMapper.toGiftCardEntries(payload.n().n(), existing);
                                // An already open write on this Realm instance is closed with p()
                                // first.
                                n0_2 realm = n0_2.b0();
                                if (realm.L()) {
                                    realm.p();
                                }
                                // Realm does not allow nested write transactions, so the guard
                                // above must stay ahead of beginTransaction.
                                realm.beginTransaction();
                                for (GiftCardEntry entry : entries) {
                                    // Each mapped entry is handed to a0 inside one transaction, so
                                    // all entries are written together when p() runs.
                                    realm.a0(entry);
                                }
                                // p() closes the write before the callback, so a throw inside the
                                // write reaches the rollback in the catch before any success is
                                // sent.
                                realm.p();
                                // The callback receives the whole v() payload, not just the
                                // checkout.
                                callback.onResult(true, ((com.shopify.buy3.b_2.p6_2) ((t8.b_2.b_3) result).a.b).v());
                            }
                        } catch (Exception e) {
                            // A Realm write that threw is rolled back, so no write stays open.
                            if (n0_2.b0().L()) {
                                n0_2.b0().cancelTransaction();
                            }
                            ErrorReporter.report(queryBuilder, result, "Shopify", "addGiftCard", null);
                            // The callback then gets false with no message, unlike the user error
                            // branches above.
                            callback.onResult(false);
                        }
                    } else {
                        ErrorReporter.report(queryBuilder, result, "Shopify", "addGiftCard", null);
                        // Non-b_3 results are reported and forward the exception message exactly
                        // as in case 1.
                        callback.onResult(false, ((t8.b_2.a_2) result).a.getMessage());
                    }
                    return kotlin.Unit.INSTANCE;
                }

            case 4:
                {
                    com.shopify.buy3.b_2.q6_2 queryBuilder = (com.shopify.buy3.b_2.q6_2) this.first;
                    StatusCallback callback = (StatusCallback) this.second;
                    w8.e_2 giftCardId = (w8.e_2) this.extra;
                    t8.b_2 result = (t8.b_2) value;
                    // Here the try also covers the non-b_3 branch, so a failed cast there is
                    // reported and completed through the catch.
                    try {
                        if (result instanceof t8.b_2.b_3) {
                            // Same order of checks as case 3: the a flag, then the u() payload's
                            // user errors, then success.
                            if (((t8.b_2.b_3) result).a.a) {
                                ErrorReporter.report(queryBuilder, result, "Shopify", "removeGiftCard", null);
                                callback.onResult(false, ((w8.d_2) ((t8.b_2.b_3) result).a.c.get(0)).a);
                            } else if (!((List) ((com.shopify.buy3.b_2.p6_2) ((t8.b_2.b_3) result).a.b).u()
                                    .e("checkoutUserErrors")).isEmpty()) {
                                ErrorReporter.report(queryBuilder, result, "Shopify", "removeGiftCard", null);
                                callback.onResult(false,
                                        ((com.shopify.buy3.b_2.h2_2) ((List) ((com.shopify.buy3.b_2.p6_2) ((t8.b_2.b_3) result).a.b)
                                        .u().e("checkoutUserErrors")).get(0)).n());
                            } else {
                                // giftCardApplied is cleared only when the returned checkout's
                                // list is empty. A removal that leaves other cards keeps it true.
                                if (((com.shopify.buy3.b_2.c1_2) ((com.shopify.buy3.b_2.p6_2) ((t8.b_2.b_3) result).a.b).u()
                                        .e("checkout")).n().size() == 0) {
                                    // The flag is cleared before the Realm delete, so if that
                                    // delete throws the flag stays false while the callback
                                    // reports false.
                                    MatkitApplication.instance.giftCardApplied = false;
                                }
                                // The value from extra is the key matched against "id" on the
                                // stored GiftCardEntry.
                                String idValue = giftCardId.a;
                                n0_2 realm = n0_2.b0();
                                // The Realm instance is checked before a RealmQuery is built on it
                                // directly.
                                realm.checkIfValid();
                                RealmQuery realmQuery = new RealmQuery<>(realm, GiftCardEntry.class);
                                // Rows of GiftCardEntry are filtered on "id" equal to the removed
                                // card's value; d() supplies the match that is null-checked below.
                                realmQuery.b("id", idValue);
                                io.realm.c1_2 storedEntry = (GiftCardEntry) realmQuery.d();
                                // With no matching stored entry the local delete is skipped, but
                                // the checkout is still replaced and success is reported.
                                if (storedEntry != null) {
                                    // The same guard as in case 3 closes any open write before a
                                    // new one begins.
                                    if (realm.L()) {
                                        realm.p();
                                    }
                                    realm.beginTransaction();
                                    // ie() is called on the stored entry inside the write, and p()
                                    // then closes it.
                                    storedEntry.ie();
                                    realm.p();
                                }
                                // The shared checkout is replaced only after the local delete, so
                                // a delete that throws leaves the old checkout in place and the
                                // callback gets false.
                                MatkitApplication.instance.setCheckout((com.shopify.buy3.b_2.c1_2) ((com.shopify.buy3.b_2.p6_2) ((t8.b_2.b_3) result).a.b)
                                        .u().e("checkout"));
                                callback.onResult(true);
                            }
                        } else {
                            ErrorReporter.report(queryBuilder, result, "Shopify", "removeGiftCard", null);
                            callback.onResult(false, ((t8.b_2.a_2) result).a.getMessage());
                        }
                    } catch (Exception e) {
                        // A Realm delete that threw is rolled back, so no write stays open.
                        if (n0_2.b0().L()) {
                            n0_2.b0().cancelTransaction();
                        }
                        ErrorReporter.report(queryBuilder, result, "Shopify", "removeGiftCard", null);
                        callback.onResult(false);
                    }
                    return kotlin.Unit.INSTANCE;
                }

            // Only the kind 5 constructor reaches this branch.
            default:
                {
                    // The casts match the kind 5 constructor: client in extra, callback in first,
                    // activity in second.
                    com.shopify.buy3.b_2.p8_2 client = (com.shopify.buy3.b_2.p8_2) this.extra;
                    ProductListCallback callback = (ProductListCallback) this.first;
                    Activity activity = (Activity) this.second;
                    t8.b_2 result = (t8.b_2) value;
                    // Case 5 reads only the a flag and b of the response; c is never read here.
                    if (result instanceof t8.b_2.b_3) {
                        t8.b_2.b_3 success = (t8.b_2.b_3) result;
                        // With the flag set, the call still continues if
                        // ProductHelper.hasUsableData accepts the result; only flagged and
                        // unusable results give (null, null).
                        if (success.a.a && !ProductHelper.hasUsableData(result)) {
                            ErrorReporter.report(client, result, "Shopify", "getProductsByShopifyCategoryId", null);
                            // A flagged result that fails hasUsableData is answered directly with
                            // (null, null), without runOnUiThread.
                            callback.onLoaded(null, null);
                        } else {
                            // data is b of the response; a null value is reported and answered
                            // like the flagged case.
                            w8.a_2 data = success.a.b;
                            if (data == null) {
                                ErrorReporter.report(client, result, "Shopify", "getProductsByShopifyCategoryId", null);
                                callback.onLoaded(null, null);
                                return kotlin.Unit.INSTANCE;
                            }
                            // The collection is read from q() on the o8_2 view of data.
                            com.shopify.buy3.b_2.i2_2 collection = (com.shopify.buy3.b_2.i2_2) ((com.shopify.buy3.b_2.o8_2) data)
                                    .q();
                            // A null collection and a collection whose n() is null both go to
                            // EmptyProductsTask.
                            if (collection != null && collection.n() != null) {
                                // Both collection outcomes are posted through runOnUiThread, while
                                // the failure answers above run on the delivering thread.
                                activity.runOnUiThread(new CollectionProductsTask(collection, callback));
                            } else {
                                activity.runOnUiThread(new EmptyProductsTask(callback));
                            }
                        }
                    } else {
                        // This path reports under a different source name; the callback gets
                        // (null, null) as on the other failures.
                        ErrorReporter.report(client, result, "Shopify Basket Widget", "getProductsByShopifyCategoryId", null);
                        callback.onLoaded(null, null);
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }

    /**
     * Kind 5 goes to the default branch of invoke.
     */
    public BasketCheckoutHandler(com.shopify.buy3.b_2.p8_2 client, ProductListCallback callback, Activity activity) {
        // Kind 5 stores its client in extra as kind 0 does, though here the client is the first
        // parameter.
        this.kind = 5;
        this.extra = client;
        this.first = callback;
        this.second = activity;
    }

    /**
     * Kind 1 keeps the query in first for the reports, the activity in second for runOnUiThread,
     * and the callback in extra.
     */
    public BasketCheckoutHandler(com.shopify.buy3.b_2.q6_2 queryBuilder, Activity activity, StatusCallback callback) {
        this.kind = 1;
        this.first = queryBuilder;
        this.second = activity;
        this.extra = callback;
    }

    /**
     * Kinds 3 and 4 share the first two parameter types; the third, an ArrayList or a w8.e_2,
     * picks the overload.
     */
    public BasketCheckoutHandler(com.shopify.buy3.b_2.q6_2 queryBuilder, StatusCallback callback, ArrayList existing) {
        this.kind = 3;
        this.first = queryBuilder;
        this.second = callback;
        this.extra = existing;
    }

    /**
     * The w8.e_2 stored in extra is read in case 4 as the gift card id to delete locally.
     */
    public BasketCheckoutHandler(com.shopify.buy3.b_2.q6_2 queryBuilder, StatusCallback callback, w8.e_2 giftCardId) {
        this.kind = 4;
        this.first = queryBuilder;
        this.second = callback;
        this.extra = giftCardId;
    }

    /**
     * Kind 0 keeps the map and callback that BatchProductsTask receives, together with the client.
     */
    public BasketCheckoutHandler(LinkedHashMap map, ResultCallback callback, com.shopify.buy3.b_2.p8_2 client) {
        this.kind = 0;
        this.first = map;
        this.second = callback;
        this.extra = client;
    }

    /**
     * Kind 2 keeps checkoutId and input so case 2 can rebuild the completion query for its
     * reports.
     */
    public BasketCheckoutHandler(w8.e_2 checkoutId, com.shopify.buy3.b_2.v2_2 input, StatusCallback callback) {
        this.kind = 2;
        this.first = checkoutId;
        this.second = input;
        this.extra = callback;
    }
}
