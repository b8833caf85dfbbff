/*
 * Routes many unrelated callback interfaces through one object: each constructor stores a kind
 * code and the object to act on, and most interface methods cast target to the type they need and
 * act on it. Methods shared by several kinds (onResult with results, apply, execute, j) switch on
 * kind and let the default branch serve the remaining kind. So an instance must be invoked only
 * through the interface matching its constructor, or the cast throws ClassCastException. The work
 * spans posting UI updates, sending a gzipped JSON log batch over HTTP, recording dropped events
 * from a cursor and appending GraphQL mutation text.
 */
package app.core;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.graphql.QuerySelections;

import com.android.volley.Response;
import com.google.android.exoplayer2.l_2;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.messaging.FirebaseMessaging;
import com.matkit.MatkitApplication;
import com.matkit.base.activity.BaseProductDetailActivity;
import com.matkit.base.activity.CommonChooseAdressActivity;
import com.matkit.base.activity.CommonReviewListActivity;
import com.matkit.base.activity.CommonSignUpActivity;
import com.matkit.base.activity.MatkitBaseActivity;
import com.matkit.base.activity.MyAccountRunnable;
import com.matkit.base.adapter.OrderShopifyAdapter;
import com.matkit.base.adapter.ReviewSortListAdapter;
import com.matkit.base.adapter.VariantAdapter;
import com.matkit.base.fragment.CommonOrderFragment;
import com.matkit.base.fragment.filters.FilterRangeTypeFragment;
import com.matkit.base.util.AppUtils;
import com.uxcam.internals.gu;

import io.realm.n0_2;

import app.api.ShopifyQueryCallback;
import app.api.StatusCallback;

import backend.LogRequest;


import com.google.android.datatransport.cct.internal.LogResponse;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import encoding.Encoder;

import errors.ErrorRunnable;

import events.DroppedEvent;

import w8.e_2;
import w8.g_2;

import app.graphql.StringArgQuery;

import json.JsonEncoder;
import json.JsonEncoderConfig;
import json.JsonWriterContext;

import kiwi.KiwiResultListener;

import logging.Logger;

import messaging.RegistrationClient;
import messaging.TokenStore;

import app.model.VariantOption;

import rangebar.RangeListener;


import app.callback2.SignUpRunnable;

import sync.SyncGuard;

import tasks.ResultRunnable;

import app.ui.CompletionCallback;
import app.ui.SimpleCallback;

import upload.CleanupTask;
import upload.ReleaseTask;

import work.WorkItem;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Implementing every interface lets this one class be handed to any of these APIs; which methods
 * make sense for an instance depends only on kind.
 */
public final class TaggedCallback implements SyncGuard.ActionCallback, SQLiteEventStore.Function, MediaCodecUtil.f_2, OnSuccessListener, Continuation, OnCompleteListener, Response.Listener, StatusCallback, ReviewSortListAdapter.OnSortSelectedListener, SimpleCallback, n0_2.a_2, CompletionCallback, RangeListener, com.shopify.buy3.b_2.r6_2, gu.ab_2 {

    /**
     * Assigned once per constructor, with values 0 to 20 except 3 and 14; the switches below match
     * specific codes and treat anything unmatched as their default kind.
     */
    public final int kind;
    /**
     * Object the callback acts on; methods cast it, unchecked, to the type their kind implies.
     */
    public final Object target;

    /**
     * Serves kinds 10, 12 and, through default, 16. flag reports success and results carries the
     * payload; kinds 10 and 16 read results[0] only when flag is true and results is non-null.
     */
    @Override
    public void onResult(boolean flag, Object[] results)
    {
        switch(kind)
        {
        case 10:
            {
                CommonChooseAdressActivity activity = (CommonChooseAdressActivity)target;
                if(flag && results != null)
                {
                    // Only the first element is used, as the chosen address; any further elements
                    // are ignored.
                    com.shopify.buy3.b_2.j5_2 address = (com.shopify.buy3.b_2.j5_2)results[0];
                    activity.selectedAddress = address;
                    // Stored on the application instance as well as the activity, so both refer to
                    // the same address object.
                    MatkitApplication.instance.selectedAddress = address;
                    activity.selectedAddressId = address.getId();
                    String queryId = activity.queryId;
                    app.callback.AccountMutationCallback queryListener = new app.callback.AccountMutationCallback(activity);
                    // Follow-up query over activity.queryId built with the app's directives; its
                    // reply goes through ShopifyQueryCallback to an AccountMutationCallback for
                    // this activity.
                    com.shopify.buy3.b_2.p8_2 query = com.shopify.buy3.b_2.c(AppUtils.getDirectives(), new StringArgQuery(queryId, 5));
                    t8.k_2 apirequestbuilder = MatkitApplication.instance.getGraphClient().c(query);
                    ShopifyQueryCallback shopifyquerycallback = new ShopifyQueryCallback(query, queryListener, 6);
                    ((u8.f_2) (apirequestbuilder)).e(shopifyquerycallback);
                } else
                if(activity.openedFrom != null && activity.openedFrom.equals("MY_ACCOUNT"))
                {
                    // Reached on failure or null results; openedFrom is null-checked before
                    // equals, so an unset value falls through to finishSelection, which runs
                    // directly instead of being posted to the UI thread.
                    activity.runOnUiThread(new MyAccountRunnable(activity));
                } else
                {
                    activity.finishSelection();
                }
                return;
            }

        case 12:
            {
                CommonSignUpActivity commonsignupactivity = (CommonSignUpActivity)target;
                // Both outcomes are posted with runOnUiThread; on failure the raw results array,
                // possibly null, goes to ResultRunnable.
                if(flag)
                    commonsignupactivity.runOnUiThread(new SignUpRunnable(commonsignupactivity, 1));
                else
                    commonsignupactivity.runOnUiThread(new ResultRunnable(commonsignupactivity, results));
                return;
            }

        default:
            {
                // Kind 16. Every post below is skipped when getActivity() returns null, meaning
                // the fragment is not attached, so such a reply is dropped silently. Outcomes are:
                // orders found, no orders, failure with results, or bare failure.
                CommonOrderFragment commonorderfragment = (CommonOrderFragment)target;
                if(flag && results != null)
                {
                    com.shopify.buy3.b_2.x6_2 orders = (com.shopify.buy3.b_2.x6_2)results[0];
                    // A size of 0 selects TaskRunnable instead of displaying the orders.
                    if(orders.n().size() != 0)
                    {
                        if(commonorderfragment.getActivity() != null)
                            commonorderfragment.getActivity().runOnUiThread(new ResultRunnable(commonorderfragment, orders));
                    } else
                    if(commonorderfragment.getActivity() != null)
                        commonorderfragment.getActivity().runOnUiThread(new androidx.constraintlayout.helper.widget.TaskRunnable(commonorderfragment));
                } else
                if(results != null && results.length > 0)
                {
                    // Only a failure with a non-empty results array reaches here; a success with
                    // null results falls through to ErrorRunnable below.
                    if(commonorderfragment.getActivity() != null)
                        commonorderfragment.getActivity().runOnUiThread(new ResultRunnable(commonorderfragment, results));
                } else
                if(commonorderfragment.getActivity() != null)
                    commonorderfragment.getActivity().runOnUiThread(new ErrorRunnable(commonorderfragment, 1));
                return;
            }
        }
    }

    @Override
    public Object apply(Object obj)
    {
        // Any Throwable, checked or not, is rethrown unchanged through rethrow, so I/O failures
        // outside the inner catches reach the caller unwrapped.
        try
        {
            // Kind 0 sends a log batch over HTTP; every other kind is handled as a
            // SQLiteEventStore reading a cursor, which only kind 4 supplies.
            switch(kind)
            {
            case 0:
                {
                    CctBackend cctBackend = (CctBackend)target;
                    CctBackend.Request request = (CctBackend.Request)obj;
                    Logger.info("CctTransportBackend", "Making request to: %s", request.url);
                    HttpURLConnection connection = (HttpURLConnection)request.url.openConnection();
                    // Connect timeout is fixed at 30 000 ms; the read timeout comes from the
                    // backend instance.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(cctBackend.readTimeout);
                    connection.setDoOutput(true);
                    // Redirects are not followed automatically, so a 301, 302 or 307 reaches the
                    // status check below and is returned together with its Location.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
                    // The body goes out as gzip-compressed JSON and a gzip reply is accepted; the
                    // reply is decompressed only when the server labels it gzip.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    if(apiKey != null)
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    // Resources close in reverse order: the gzip stream first, which writes its
                    // trailer, then the connection stream. Failures in this block, including
                    // connecting inside getOutputStream, are mapped to status codes below rather
                    // than thrown.
                    try(OutputStream outputStream = connection.getOutputStream();
                        OutputStream gzipStream = new GZIPOutputStream(outputStream))
                    {
                        Encoder encoder = cctBackend.encoder;
                        LogRequest logRequest = request.body;
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipStream));
                        // The encoder is cast to JsonEncoder unchecked; its config supplies the
                        // object and value encoders, fallback encoder and null handling for a
                        // fresh writer context.
                        JsonEncoder jsonEncoder = (JsonEncoder)encoder;
                        JsonEncoderConfig config = jsonEncoder.config;
                        JsonWriterContext context = new JsonWriterContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNulls);
                        context.add(logRequest, false);
                        context.finish();
                        // Flushing here pushes pending JSON out before the try block closes the
                        // streams; the BufferedWriter is never closed, so nothing else flushes it.
                        context.jsonWriter.flush();
                    }
                    catch(ConnectException | UnknownHostException e)
                    {
                        // ConnectException and UnknownHostException are IOExceptions, so this
                        // catch must come before the next one; network failures become a synthetic
                        // 500, while encoding or other write failures become a 400, each with no
                        // redirect URL and zero wait.
                        Logger.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new CctBackend.Response(500, null, 0L);
                    }
                    catch(EncodingException | IOException e)
                    {
                        Logger.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new CctBackend.Response(400, null, 0L);
                    }
                    // Outside the try block, so an IOException while reading the status is not
                    // mapped to a code but propagates through rethrow.
                    int responseCode = connection.getResponseCode();
                    Logger.info("CctTransportBackend", "Status Code: %d", responseCode);
                    Logger.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
                    Logger.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
                    // Only 301, 302 and 307 count as redirects; e.g. 308 takes the non-200 path
                    // and returns 308 with no URL.
                    if(responseCode != 302 && responseCode != 301 && responseCode != 307)
                    {
                        // Any other code, e.g. 503, returns at once with a null URL and zero wait.
                        if(responseCode != 200)
                            return new CctBackend.Response(responseCode, null, 0L);
                        // Decompresses only when Content-Encoding is exactly "gzip"; any other or
                        // missing header means the stream is read raw.
                        try(InputStream inputStream = connection.getInputStream();
                            InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream)
                        {
                            // Only nextRequestWaitMillis is taken from the parsed reply, as the
                            // Response's wait value.
                            long nextRequestMillis = LogResponse.fromJson(new BufferedReader(new InputStreamReader(responseStream))).nextRequestWaitMillis;
                            return new CctBackend.Response(responseCode, null, nextRequestMillis);
                        }
                    }
                    // For a redirect the Location header becomes the Response URL with zero wait;
                    // if the header is missing the URL constructor throws, and that exception
                    // leaves through rethrow.
                    String location = connection.getHeaderField("Location");
                    return new CctBackend.Response(responseCode, new URL(location), 0L);
                }

            default:
                {
                    // Kind 4. Each row's column 0 (int) and column 1 (string) are recorded as one
                    // dropped event with reason MAX_RETRIES_REACHED; an empty cursor records
                    // nothing.
                    SQLiteEventStore eventStore = (SQLiteEventStore)target;
                    Cursor cursor = (Cursor)obj;
                    while(cursor.moveToNext())
                    {
                        int id = cursor.getInt(0);
                        String name = cursor.getString(1);
                        eventStore.recordLogEventDropped(id, DroppedEvent.Reason.MAX_RETRIES_REACHED, name);
                    }
                    return null;
                }
            }
        }
        catch(Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Kind 5. The boolean from e becomes 1 for true and 0 for false.
     */
    @Override
    public int b(Object p0)
    {
        l_2 renderercapabilities = (l_2)target;
        com.google.android.exoplayer2.mediacodec.d_2 mediacodecinfo = (com.google.android.exoplayer2.mediacodec.d_2)p0;
        // stays -1 when the decoder query fails
        int i = -1;
        try
        {
            i = mediacodecinfo.e(renderercapabilities) ? 1 : 0;
        }
        catch(MediaCodecUtil.DecoderQueryException e)
        {
        }
        return i;
    }

    /**
     * Kind 15. GONE also removes the view from layout, unlike INVISIBLE, so surrounding views take
     * its space.
     */
    @Override
    public void hideView()
    {
        View view = (View)target;
        view.setVisibility(View.GONE);
    }

    /**
     * Recomputes selectability of every variant from selectedItems: with nothing selected all are
     * selectable, otherwise options contained in selectedItems are disabled and the rest enabled.
     * E.g. variants S, M, L with M selected leaves S and L selectable and M not.
     */
    public void d(n0_2 realm)
    {
        VariantAdapter.VariantItemAdapter variantitemadapter = (VariantAdapter.VariantItemAdapter)target;
        for(Iterator iterator = variantitemadapter.adapter.variants.iterator(); iterator.hasNext();)
        {
            VariantOption variantoption = (VariantOption)iterator.next();
            if(variantitemadapter.adapter.selectedItems.size() == 0)
                variantoption.setSelectable(true);
            else
            if(variantitemadapter.adapter.selectedItems.contains(variantoption))
                variantoption.setSelectable(false);
            else
                variantoption.setSelectable(true);
        }
    }

    /**
     * Kind 17. Fields named "price" or "variants_price" are formatted with the app's currency
     * code; any other field shows the raw toString, e.g. 10 and 250 show as "10" and "250".
     */
    public void setRangeText(Number number, Number number1)
    {
        FilterRangeTypeFragment filterrangetypefragment = (FilterRangeTypeFragment)target;
        if(!"price".equals(filterrangetypefragment.filter.fieldName) && !"variants_price".equals(filterrangetypefragment.filter.fieldName))
        {
            filterrangetypefragment.minValueText.setText(number.toString());
            filterrangetypefragment.maxValueText.setText(number1.toString());
        } else
        {
            filterrangetypefragment.minValueText.setText(AppUtils.formatPrice(number.toString(), MatkitApplication.instance.appConfig.currencyCode));
            filterrangetypefragment.maxValueText.setText(AppUtils.formatPrice(number1.toString(), MatkitApplication.instance.appConfig.currencyCode));
        }
    }

    /**
     * Kind 1 releases the task's handle; any other kind, 2 from its constructor, hands each work
     * item loaded from the store to the scheduler with argument 1, and an empty list schedules
     * nothing. Both paths return null.
     */
    @Override
    public Object execute()
    {
        switch(kind)
        {
        case 1:
            ((ReleaseTask)target).handle.release();
            return null;

        default:
            {
                CleanupTask cleanupTask = (CleanupTask)target;
                for(WorkItem workItem : cleanupTask.workStore.loadWorkItems())
                {
                    cleanupTask.scheduler.schedule(workItem, 1);
                }
                return null;
            }
        }
    }

    /**
     * Kind 13. The adapter's context must be the base activity type for the cast. TaskRunnable is
     * posted on the UI thread whatever the outcome; only success then starts the activity class
     * AppUtils returns for "basket", from the calling thread.
     */
    @Override
    public void onResult(boolean flag)
    {
        OrderShopifyAdapter ordershopifyadapter = (OrderShopifyAdapter)target;
        Class class1;
        Intent intent;

        ((MatkitBaseActivity)ordershopifyadapter.context).runOnUiThread(new androidx.constraintlayout.helper.widget.TaskRunnable(ordershopifyadapter));
        if(flag)
        {
            class1 = AppUtils.getActivityClass("basket", false);
            intent = new Intent(ordershopifyadapter.context, class1);
            ordershopifyadapter.context.startActivity(intent);
        }
    }

    /**
     * Appends a mutation to the query text: kind 18 writes checkoutShippingAddressUpdateV2 and the
     * default, kind 19, writes checkoutCreate. Both end with the same selection, the checkout
     * fields plus checkoutUserErrors with code, field and message, and close every bracket they
     * open.
     */
    @Override
    public void j(com.shopify.buy3.b_2.q6_2 query)
    {
        StringBuilder stringbuilder;

        switch(kind)
        {
        case 18:
            {
                com.shopify.buy3.b_2.m5_2 address = (com.shopify.buy3.b_2.m5_2)target;
                // The application's current checkout supplies the id; it must exist, since getId
                // is called on it unguarded.
                e_2 checkoutId = MatkitApplication.instance.checkout.getId();
                query.b("checkoutShippingAddressUpdateV2");
                // Arguments come out as (shippingAddress:<address>,checkoutId:<id>) before the '{'
                // that opens the selection.
                query.a.append("(shippingAddress:");
                address.a(query.a);
                query.a.append(",checkoutId:");
                g_2.a(query.a, checkoutId.a);
                query.a.append(')');
                query.a.append('{');
                stringbuilder = query.a;
                QuerySelections.writeCheckout(stringbuilder, QuerySelections.checkoutField(stringbuilder, "checkout", '{'), '}', ',', "checkoutUserErrors");
                QuerySelections.append(stringbuilder, '{', "code", ',', "field");
                app.graphql.QuerySelections.append(stringbuilder, ',', "message", '}');
                query.a.append('}');
                return;
            }

        default:
            {
                com.shopify.buy3.b_2.k1_2 input = (com.shopify.buy3.b_2.k1_2)target;
                query.b("checkoutCreate");
                query.a.append("(input:");
                stringbuilder = query.a;
                stringbuilder.append('{');
                // separator starts empty and becomes "," after the first written field, so commas
                // appear only between fields. A field whose guard i is false is left out; one
                // whose guard is true but whose value is null is written as null. E.g. with only
                // email and note set the result is {email:<email>,note:<note>}.
                String separator = "";
                if(input.a.i)
                {
                    stringbuilder.append(separator);
                    stringbuilder.append("email:");
                    Object email = input.a.a;
                    if(email != null)
                    {
                        g_2.a(stringbuilder, (String)email);
                    } else
                    {
                        stringbuilder.append("null");
                    }
                    separator = ",";
                }
                if(input.i.i)
                {
                    stringbuilder.append(separator);
                    stringbuilder.append("lineItems:");
                    if(input.i.a != null)
                    {
                        stringbuilder.append('[');
                        // Same separator scheme for list elements; an empty list gives [].
                        String s6 = "";
                        for(com.shopify.buy3.b_2.x1_2 lineItem : input.i.a)
                        {
                            stringbuilder.append(s6);
                            lineItem.a(stringbuilder);
                            s6 = ",";
                        }
                        stringbuilder.append(']');
                    } else
                    {
                        stringbuilder.append("null");
                    }
                    separator = ",";
                }
                if(input.j.i)
                {
                    stringbuilder.append(separator);
                    stringbuilder.append("shippingAddress:");
                    Object shippingAddress = input.j.a;
                    if(shippingAddress != null)
                    {
                        ((com.shopify.buy3.b_2.m5_2)shippingAddress).a(stringbuilder);
                    } else
                    {
                        stringbuilder.append("null");
                    }
                    separator = ",";
                }
                if(input.k.i)
                {
                    stringbuilder.append(separator);
                    stringbuilder.append("note:");
                    Object note = input.k.a;
                    if(note != null)
                    {
                        g_2.a(stringbuilder, (String)note);
                    } else
                    {
                        stringbuilder.append("null");
                    }
                    separator = ",";
                }
                if(input.l.i)
                {
                    stringbuilder.append(separator);
                    stringbuilder.append("customAttributes:");
                    if(input.l.a != null)
                    {
                        stringbuilder.append('[');
                        Iterator<com.shopify.buy3.b_2.m_2> iterator = input.l.a.iterator();
                        String s7 = "";
                        while(iterator.hasNext())
                        {
                            iterator.next().a(stringbuilder.append(s7));
                            s7 = ",";
                        }
                        stringbuilder.append(']');
                    } else
                    {
                        stringbuilder.append("null");
                    }
                    separator = ",";
                }
                if(input.m.i)
                {
                    stringbuilder.append(separator);
                    stringbuilder.append("allowPartialAddresses:");
                    Object allowPartial = input.m.a;
                    if(allowPartial != null)
                    {
                        // Appended through its toString, e.g. true or false.
                        stringbuilder.append(allowPartial);
                    } else
                    {
                        stringbuilder.append("null");
                    }
                    separator = ",";
                }
                if(input.n.i)
                {
                    stringbuilder.append(separator);
                    stringbuilder.append("presentmentCurrencyCode:");
                    Object currencyCode = input.n.a;
                    if(currencyCode != null)
                    {
                        stringbuilder.append(((com.shopify.buy3.b_2.y2_2)currencyCode).toString());
                    } else
                    {
                        stringbuilder.append("null");
                    }
                    separator = ",";
                }
                if(input.o.i)
                {
                    stringbuilder.append(separator);
                    // Last field, so separator is not updated; only countryCode is written, as
                    // {countryCode:<code>}.
                    stringbuilder.append("buyerIdentity:");
                    Object identity = input.o.a;
                    if(identity != null)
                    {
                        com.shopify.buy3.b_2.g1_2 buyerIdentity = (com.shopify.buy3.b_2.g1_2)identity;
                        stringbuilder.append('{');
                        stringbuilder.append("");
                        stringbuilder.append("countryCode:");
                        stringbuilder.append(buyerIdentity.a.toString());
                        stringbuilder.append('}');
                    } else
                    {
                        stringbuilder.append("null");
                    }
                }
                // Closes the input object; the next ')' closes the argument list.
                stringbuilder.append('}');
                new HashSet<>();
                query.a.append(')');
                query.a.append('{');
                StringBuilder fields = query.a;
                // Same selection as the shipping-address mutation.
                QuerySelections.writeCheckout(fields, QuerySelections.checkoutField(fields, "checkout", '{'), '}', ',', "checkoutUserErrors");
                QuerySelections.append(fields, '{', "code", ',', "field");
                app.graphql.QuerySelections.append(fields, ',', "message", '}');
                query.a.append('}');
                return;
            }
        }
    }

    /**
     * Kind 8. Calls the target's a method whether the task succeeded, failed or was cancelled; the
     * task itself is not inspected.
     */
    @Override
    public void onComplete(Task task)
    {
        com.google.firebase.messaging.c_2.a_2 pending = (com.google.firebase.messaging.c_2.a_2)target;
        pending.a();
    }

    /**
     * Kind 9. Any non-empty string counts as success, while null or "" reports false. The target
     * must also implement KiwiResultListener for the casts to succeed.
     */
    @Override
    public void onResponse(Object obj)
    {
        String s = (String)obj;
        BaseProductDetailActivity.KiwiCallback callback = (BaseProductDetailActivity.KiwiCallback)target;
        if(!TextUtils.isEmpty(s))
            ((KiwiResultListener)callback).onResult(true);
        else
            ((KiwiResultListener)callback).onResult(false);
    }

    @Override
    public void onSortSelected()
    {
        // Kind 11: the chosen sort order reloads the reviews from the first page.
        ((CommonReviewListActivity)target).reload();
    }

    /**
     * Kind 6. A sync with zero delay is scheduled only when g.b() is true, the token store has a
     * next operation, and no sync is already scheduled. syncScheduled is read while holding the
     * store's monitor, and scheduleSync is called after that lock is released.
     */
    @Override
    public void onSuccess(Object obj)
    {
        FirebaseMessaging firebasemessaging = (FirebaseMessaging)target;
        TokenStore tokenStore = (TokenStore)obj;
        boolean flag;
        if(firebasemessaging.g.b() && tokenStore.operationStore.nextOperation() != null)
            flag = true;
        else
            flag = false;
        if(flag)
        {
            boolean flag1;
            synchronized(tokenStore)
            {
                flag1 = tokenStore.syncScheduled;
            }
            if(!flag1)
                tokenStore.scheduleSync(0L);
        }
    }

    /**
     * Turns a registration reply bundle into a string: registration_id if present, else the
     * unregistered value. Otherwise an error of "RST" becomes INSTANCE_ID_RESET, any other error
     * is thrown with its own text, and a bundle with none of these logs a warning and fails as
     * SERVICE_NOT_AVAILABLE, as does a null bundle.
     */
    @Override
    public Object then(Task paramTask)
    {
        try
        {
            // getResult(IOException.class) throws a task failure of that type directly; other
            // failures surface as RuntimeExecutionException, and both leave through rethrow.
            Bundle bundle = (Bundle)paramTask.getResult(IOException.class);
            if(bundle == null)
                throw new IOException("SERVICE_NOT_AVAILABLE");
            String s1 = bundle.getString("registration_id");
            if(s1 == null)
            {
                s1 = bundle.getString("unregistered");
                if(s1 == null)
                {
                    String error = bundle.getString("error");
                    if("RST".equals(error))
                        throw new IOException("INSTANCE_ID_RESET");
                    if(error != null)
                        throw new IOException(error);
                    Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
            }
            return s1;
        }
        catch(Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Kind codes pair with methods by the type each method casts target to: 15 hideView, 5 b, 6
     * onSuccess, 8 onComplete, 9 onResponse, 10, 12 and 16 onResult with results, 11
     * onSortSelected, 13 onResult without results, 17 setRangeText, 18 and 19 j, 20 a, 1 and 2
     * execute, 0 and 4 apply.
     */
    public TaggedCallback(View view)
    {
        kind = 15;
        target = view;
    }

    public TaggedCallback(l_2 l_2_1)
    {
        kind = 5;
        target = l_2_1;
    }

    public TaggedCallback(FirebaseMessaging firebasemessaging)
    {
        kind = 6;
        target = firebasemessaging;
    }

    public TaggedCallback(com.google.firebase.messaging.c_2.a_2 pending)
    {
        kind = 8;
        target = pending;
    }

    public TaggedCallback(BaseProductDetailActivity.KiwiCallback callback)
    {
        kind = 9;
        target = callback;
    }

    public TaggedCallback(CommonChooseAdressActivity commonchooseadressactivity)
    {
        kind = 10;
        target = commonchooseadressactivity;
    }

    public TaggedCallback(CommonReviewListActivity commonreviewlistactivity)
    {
        kind = 11;
        target = commonreviewlistactivity;
    }

    public TaggedCallback(CommonSignUpActivity commonsignupactivity)
    {
        kind = 12;
        target = commonsignupactivity;
    }

    public TaggedCallback(OrderShopifyAdapter ordershopifyadapter)
    {
        kind = 13;
        target = ordershopifyadapter;
    }

    public TaggedCallback(CommonOrderFragment commonorderfragment)
    {
        kind = 16;
        target = commonorderfragment;
    }

    public TaggedCallback(FilterRangeTypeFragment filterrangetypefragment)
    {
        kind = 17;
        target = filterrangetypefragment;
    }

    public TaggedCallback(com.shopify.buy3.b_2.k1_2 input)
    {
        kind = 19;
        target = input;
    }

    public TaggedCallback(com.shopify.buy3.b_2.m5_2 address)
    {
        kind = 18;
        target = address;
    }

    public TaggedCallback(gu gu1)
    {
        kind = 20;
        target = gu1;
    }

    public TaggedCallback(ReleaseTask releasetask)
    {
        kind = 1;
        target = releasetask;
    }

    public TaggedCallback(CleanupTask cleanuptask)
    {
        kind = 2;
        target = cleanuptask;
    }

    public TaggedCallback(SQLiteEventStore eventStore)
    {
        kind = 4;
        target = eventStore;
    }

    public TaggedCallback(CctBackend cctbackend)
    {
        kind = 0;
        target = cctbackend;
    }

    public TaggedCallback(RegistrationClient registrationclient)
    {
        kind = 7;
        target = registrationclient;
    }

    /**
     * Kind 20; the target must be a gu instance for the cast.
     */
    @Override
    public void a(String s)
    {
        gu.b((gu)target, s);
    }

    // Rethrows checked exceptions from methods that do not declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // T is inferred as RuntimeException at each call site and erasure leaves the cast
        // unchecked, so the original Throwable escapes unwrapped; the RuntimeException return type
        // only lets callers write throw rethrow(...) so the compiler treats the branch as ending.
        throw (T)thrown;
    }
}
