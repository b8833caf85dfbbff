/*
 * Builds GraphQL selection text for customers, paginated addresses and product variants. It also
 * links crash, error and ANR reporting to feature checks. The a(p3_2) method writes customer
 * fields in mode 4 and the address connection otherwise. a(l8_2) parses pre-order and size-chart
 * integration settings as JSON, collects the variant metafields they name and writes them ahead of
 * the fixed price, image and option fields. onCompleted in mode 0 passes variantsMode (mode 1) as
 * the AnrReport callback, and in that mode onCompleted runs the default branch that starts ANR
 * handling. apply accepts every Volley request.
 */
package app.graphql;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.facebook.FacebookSdk;
import com.fatboyindustrial.gsonjodatime.DateTimeConverter;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import app.anr.AnrDetector;
import app.anr.AnrHandler;
import app.callback.FeatureManager;
import app.model.FeatureFlags;
import app.content.DataField;
import app.content.SizeChart;
import app.gson.JodaTypes;
import app.preorder.PreOrder;
import app.report.CrashReportCallback;
import app.report.ErrorReportCallback;
import safety.FailureGuard;
import app.ui.BlogListTypeToken;
import app.ui.ProductListTypeToken;

public final class GraphQueryFilter implements FeatureManager.Callback, com.shopify.buy3.b_2.q3_2,
        RequestQueue.RequestFilter, com.shopify.buy3.b_2.m8_2 {

    public static final GraphQueryFilter addressesMode = new GraphQueryFilter(0);
    public static final GraphQueryFilter variantsMode = new GraphQueryFilter(1);
    public static final GraphQueryFilter customerMode = new GraphQueryFilter(4);
    public static final GraphQueryFilter orderMode = new GraphQueryFilter(5);
    public static final GraphQueryFilter productMode = new GraphQueryFilter(9);
    public static final GraphQueryFilter productVariantMode = new GraphQueryFilter(10);

    /**
     * This chooses the branch in a(p3_2), which tests for 4, and in onCompleted, which tests for
     * 0. a(l8_2) and apply do not read it.
     */
    public final int mode;

    public GraphQueryFilter(int mode) {
        this.mode = mode;
    }

    @Override public void a(com.shopify.buy3.b_2.p3_2 graphQlWriter) {
        switch (mode) {
            case 4:
                // Mode 4 (customerMode) passes the name, email and id names to
                // QuerySelections.customerFields and then passes 'phone' to b.
                QuerySelections.customerFields(graphQlWriter, "firstName", "lastName", "email", "id");
                graphQlWriter.b("phone");
                return;
            default: {
                // All modes other than 4 write the address connection here, including
                // addressesMode (0).
                graphQlWriter.b("addresses");
                StringBuilder query = graphQlWriter.a;
                // This set is new for this argument list, and adding the same name twice throws
                // RuntimeException. That keeps an argument from being written more than once.
                HashSet<String> arguments = new HashSet<>();
                // This caps the page at 250 addresses. The argument opens as '(' 'first' ':'
                // through QuerySelections.append, the number 250 is appended after it, and the
                // check below closes the list with ')'.
                Integer first = 250;
                int noArguments;
                if (first != null) {
                    if (!arguments.add("first")) {
                        throw new RuntimeException("Already specified argument first");
                    }
                    QuerySelections.append(query, '(', "first", ':');
                    graphQlWriter.a.append(first);
                    noArguments = 0;
                } else {
                    noArguments = 1;
                }
                // The ')' is written only when an argument list was opened, so no unbalanced
                // parenthesis appears.
                if (noArguments == 0) {
                    query.append(')');
                }
                graphQlWriter.a.append('{');
                StringBuilder edges = graphQlWriter.a;
                edges.append("edges");
                edges.append('{');
                edges.append("node");
                edges.append('{');
                // The address writer is constructed from the same builder, so the fields it writes
                // land inside node.
                com.shopify.buy3.b_2.n5_2 addressQuery = new com.shopify.buy3.b_2.n5_2(edges);
                addressQuery.d();
                addressQuery.b("formattedArea");
                addressQuery.b("company");
                addressQuery.b("address1");
                addressQuery.b("countryCodeV2");
                QuerySelections.addressFields(addressQuery, "address2", "city", "province", "country");
                QuerySelections.addressFields(addressQuery, "zip", "firstName", "lastName", "name");
                addressQuery.b("phone");
                // These two braces close node and then edges, and the brace on the next line
                // closes addresses. The opening order is addresses, edges, node.
                edges.append('}').append('}');
                graphQlWriter.a.append('}');
                return;
            }
        }
    }

    /**
     * Two settings are scanned for metafields owned by product variants, and each one sits in its
     * own try. A parse or lookup failure in one setting keeps whatever identifiers it had already
     * added and does not stop the other setting.
     */
    @Override public void a(com.shopify.buy3.b_2.l8_2 graphQlWriter) {
        ArrayList<com.shopify.buy3.b_2.u4_2> variantMetafields = new ArrayList<>();

        // TextUtils.isEmpty treats null and "" alike, so a missing setting skips parsing and
        // contributes no identifiers.
        String preorders = FeatureFlags.getIntegrationSetting("pre-order","preOrders");
        ArrayList<PreOrder> preOrdersList = new ArrayList<>();
        if (!TextUtils.isEmpty(preorders)) {
            try {
                final Type type = new ProductListTypeToken().getType();
                preOrdersList = new GsonBuilder()
                        .registerTypeAdapter(JodaTypes.DATE_TIME, new DateTimeConverter())
                        .create()
                        .fromJson(preorders, type);
                for (PreOrder preOrderMeta : preOrdersList) {
                    // The top-level pre-order metafield is matched to 'PRODUCTVARIANT' with
                    // equals, which is case-sensitive. The field-level checks below use
                    // equalsIgnoreCase.
                    if (preOrderMeta.getMetafield() != null &&
                            "PRODUCTVARIANT".equals(preOrderMeta.getMetafield().getOwnerType())) {
                        variantMetafields.add(
                                new com.shopify.buy3.b_2.u4_2(
                                        preOrderMeta.getMetafield().getNamespace(),
                                        preOrderMeta.getMetafield().getKey()
                                )
                        );
                    }

                    if (null != preOrderMeta.getFields() && !preOrderMeta.getFields().isEmpty()) {
                        for (DataField metafield : preOrderMeta.getFields()) {
                            // A field whose source is 'metafield' but whose getMetafield() is null
                            // throws NullPointerException here. The catch then ends the loop, so
                            // later pre-orders add nothing.
                            if ("metafield".equals(metafield.getSource()) &&
                                    "PRODUCTVARIANT".equalsIgnoreCase(metafield.getMetafield().getOwnerType())) {
                                variantMetafields.add(
                                        new com.shopify.buy3.b_2.u4_2(
                                                metafield.getMetafield().getNamespace(),
                                                metafield.getMetafield().getKey()
                                        )
                                );
                            }
                        }
                    }
                }
            } catch (Exception e) {
                //no op
            }
        }

        // Size charts add only field-level metafields. Unlike pre-orders, they have no top-level
        // metafield check.
        String sizeChartData = FeatureFlags.getIntegrationSetting("sizechart","sizeCharts");
        ArrayList<SizeChart> sizeCharts = new ArrayList<>();
        if (!TextUtils.isEmpty(sizeChartData)) {
            try {
                final Type type = new BlogListTypeToken().getType();
                sizeCharts = new GsonBuilder()
                        .registerTypeAdapter(JodaTypes.DATE_TIME, new DateTimeConverter())
                        .create()
                        .fromJson(sizeChartData, type);
                for (SizeChart sizeChart : sizeCharts) {
                    if (null != sizeChart.getFields() && !sizeChart.getFields().isEmpty()) {
                        for (DataField metafield : sizeChart.getFields()) {
                            if ("metafield".equals(metafield.getSource()) &&
                                    "PRODUCTVARIANT".equalsIgnoreCase(metafield.getMetafield().getOwnerType())) {
                                variantMetafields.add(
                                        new com.shopify.buy3.b_2.u4_2(
                                                metafield.getMetafield().getNamespace(),
                                                metafield.getMetafield().getKey()
                                        )
                                );
                            }
                        }
                    }
                }
            } catch (Exception e) {
                //no op
            }
        }

        graphQlWriter.b("metafields");
        graphQlWriter.a.append("(identifiers:");
        graphQlWriter.a.append('[');
        // The separator starts empty and becomes ',' after the first identifier. Two identifiers
        // give '(identifiers:[A,B])', where A and B are the text each identifier's a writes. With
        // none the result is '(identifiers:[])', and duplicates from both settings are written
        // twice.
        String separator = "";
        for (com.shopify.buy3.b_2.u4_2 identifier : variantMetafields) {
            graphQlWriter.a.append(separator);
            identifier.a(graphQlWriter.a);
            separator = ",";
        }
        graphQlWriter.a.append(']');
        graphQlWriter.a.append(')');
        graphQlWriter.a.append('{');
        // A separate writer built on the same builder supplies the metafield subfields between the
        // braces.
        com.shopify.buy3.b_2.c6_2 metafieldQuery = new com.shopify.buy3.b_2.c6_2(graphQlWriter.a);
        metafieldQuery.b("key");
        metafieldQuery.b("type");
        metafieldQuery.b("description");
        metafieldQuery.b("value");
        metafieldQuery.b("namespace");
        graphQlWriter.a.append('}');
        graphQlWriter.b("sku");
        graphQlWriter.b("quantityAvailable");
        graphQlWriter.b("price");
        graphQlWriter.a.append('{');
        QuerySelections.append(graphQlWriter.a, "amount", ',', "currencyCode");
        graphQlWriter.a.append('}');
        graphQlWriter.b("compareAtPrice");
        graphQlWriter.a.append('{');
        QuerySelections.append(graphQlWriter.a, "amount", ',', "currencyCode");
        graphQlWriter.a.append('}');
        graphQlWriter.b("unitPrice");
        graphQlWriter.a.append('{');
        QuerySelections.append(graphQlWriter.a, "amount", ',', "currencyCode");
        graphQlWriter.a.append('}');
        graphQlWriter.b("unitPriceMeasurement");
        graphQlWriter.a.append('{');
        StringBuilder measurement = graphQlWriter.a;
        // The ',' passed after 'quantityUnit' and after 'referenceUnit' separates each pair from
        // the next name. 'referenceValue' comes last and is appended directly.
        QuerySelections.append(measurement, "measuredType", ',', "quantityUnit", ',');
        QuerySelections.append(measurement, "quantityValue", ',', "referenceUnit", ',');
        measurement.append("referenceValue");
        graphQlWriter.a.append('}');

        graphQlWriter.b("title");
        graphQlWriter.b("image");
        graphQlWriter.a.append('{');
        // The image writer is built on the same builder, so 'id' and whatever d adds fall inside
        // the image braces.
        com.shopify.buy3.b_2.z4_2 imageQuery = new com.shopify.buy3.b_2.z4_2(graphQlWriter.a);
        imageQuery.b("id");
        imageQuery.d();
        graphQlWriter.a.append('}');
        graphQlWriter.b("availableForSale");
        graphQlWriter.b("selectedOptions");
        graphQlWriter.a.append('{');
        QuerySelections.append(graphQlWriter.a, "name", ',', "value");
        graphQlWriter.a.append('}');
    }

    @Override public void onCompleted(boolean enabled) {
        switch (mode) {
            case 0:
                // Mode 0 needs both the feature result and FacebookSdk auto-logging before it
                // registers the three report checks. If either is false it does nothing.
                if (enabled && FacebookSdk.getAutoLogAppEventsEnabled()) {
                    FeatureManager.checkFeature(FeatureManager.Feature.CrashReport, CrashReportCallback.INSTANCE);
                    FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, ErrorReportCallback.INSTANCE);
                    FeatureManager.checkFeature(FeatureManager.Feature.AnrReport, variantsMode);
                }
                return;
            default:
                if (enabled) {
                    Class<AnrHandler> handlerClass = AnrHandler.class;
                    // Locking on AnrHandler.class runs the disabled check and the start as one
                    // step with respect to any other code that synchronizes on that class.
                    synchronized (handlerClass) {
                        if (!FailureGuard.isDisabled(handlerClass)) {
                            try {
                                // getAndSet(true) lets only the first enabled call start ANR
                                // handling. Every later call sees true and skips, even after a
                                // failure further down.
                                if (!AnrHandler.started.getAndSet(true)) {
                                    if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                                        AnrHandler.initialize();
                                    }
                                    // The detector is scheduled even when FacebookSdk's auto-logging is
                                    // disabled; only AnrHandler.initialize() depends on it.
                                    if (!FailureGuard.isDisabled(AnrDetector.class)) {
                                        try {
                                            // Runs the check task every 500 ms
                                            AnrDetector.scheduler.scheduleAtFixedRate(AnrDetector.checkTask, 0L, 500, TimeUnit.MILLISECONDS);
                                        } catch (Throwable e) {
                                            // The failure is reported under AnrDetector.class, the
                                            // same key checked by isDisabled just above.
                                            FailureGuard.handle(e, AnrDetector.class);
                                        }
                                    }
                                }
                            } catch (Throwable e) {
                                // Any throwable from the start sequence outside the detector's own
                                // try is reported under AnrHandler.class. That is the key checked
                                // by isDisabled at the top of this block.
                                FailureGuard.handle(e, handlerClass);
                            }
                        }
                    }
                }
                return;
        }
    }

    @Override public boolean apply(Request<?> request) {
        // This matches every request, so RequestQueue.cancelAll given this filter selects every
        // request in the queue.
        return true;
    }
}
