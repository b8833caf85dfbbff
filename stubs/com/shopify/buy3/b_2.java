// Stand-in for the Shopify Buy SDK's Storefront schema class, with the
// nested types the app calls: query writers that append GraphQL text to a shared StringBuilder,
// their definition interfaces, input types, enums, and response types whose getters read the
// fields of the response JSON. Types the app never names carry their Storefront names.
package com.shopify.buy3;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class b_2 {

    // Mutation.
    public static q6_2 a(List<w8.c_2> directives, r6_2 definition) {
        q6_2 query = new q6_2(operation("mutation", directives));
        definition.j(query);
        query.a.append('}');
        return query;
    }

    // Query without directives.
    public static p8_2 b(q8_2 definition) {
        return c(List.of(), definition);
    }

    // Query.
    public static p8_2 c(List<w8.c_2> directives, q8_2 definition) {
        p8_2 query = new p8_2(operation("query", directives));
        definition.k(query);
        query.a.append('}');
        return query;
    }

    private static StringBuilder operation(String kind, List<w8.c_2> directives) {
        StringBuilder text = new StringBuilder(kind);
        for (w8.c_2 directive : directives) {
            text.append(' ').append(directive);
        }
        return text.append(" {");
    }

    // The response object for a GraphQL object type; nodes without their own type are s6_2.
    public static w8.a_2 response(String type, boolean node) {
        Supplier<w8.a_2> response = RESPONSES.get(type);
        return response != null ? response.get() : node ? new s6_2() : new w8.a_2();
    }

    private static final Map<String, Supplier<w8.a_2>> RESPONSES = Map.ofEntries(
            Map.entry("QueryRoot", o8_2::new), Map.entry("Mutation", p6_2::new),
            Map.entry("Checkout", c1_2::new), Map.entry("AppliedGiftCard", c_2::new),
            Map.entry("CheckoutLineItem", u1_2::new), Map.entry("CheckoutUserError", h2_2::new),
            Map.entry("CheckoutLineItemConnection", CheckoutLineItemConnection::new),
            Map.entry("CheckoutGiftCardsAppendPayload", t1_2::new),
            Map.entry("CheckoutLineItemsReplacePayload", CheckoutLineItemsReplacePayload::new),
            Map.entry("AvailableShippingRates", AvailableShippingRates::new),
            Map.entry("DiscountApplicationConnection", DiscountApplicationConnection::new),
            Map.entry("DiscountApplicationEdge", d4_2::new),
            Map.entry("AutomaticDiscountApplication", DiscountApplication::new),
            Map.entry("DiscountCodeApplication", h4_2::new), Map.entry("MoneyV2", o6_2::new),
            Map.entry("PricingPercentageValue", r7_2::new), Map.entry("Payment", n7_2::new),
            Map.entry("CustomerAccessToken", a3_2::new), Map.entry("CustomerAccessTokenRenewPayload", f3_2::new),
            Map.entry("Customer", z2_2::new), Map.entry("MailingAddress", j5_2::new),
            Map.entry("MailingAddressConnection", k5_2::new), Map.entry("MailingAddressEdge", l5_2::new),
            Map.entry("OrderConnection", x6_2::new), Map.entry("OrderEdge", y6_2::new), Map.entry("Order", Order::new),
            Map.entry("OrderLineItemConnection", OrderLineItemConnection::new),
            Map.entry("OrderLineItemEdge", d7_2::new), Map.entry("OrderLineItem", OrderLineItem::new),
            Map.entry("Product", u7_2::new), Map.entry("ProductConnection", w7_2::new), Map.entry("ProductEdge", z7_2::new),
            Map.entry("Collection", i2_2::new), Map.entry("CollectionConnection", j2_2::new),
            Map.entry("CollectionEdge", k2_2::new), Map.entry("PageInfo", k7_2::new),
            Map.entry("Blog", p_2::new), Map.entry("Article", f_2::new), Map.entry("ArticleAuthor", ArticleAuthor::new),
            Map.entry("Page", h7_2::new), Map.entry("Shop", o9_2::new));

    // ---- Query writers. Writers of Node types start with the id field.

    // MutationQuery.
    public static class q6_2 extends w8.g_2<q6_2> {
        public q6_2(StringBuilder builder) {
            super(builder);
        }
    }

    // QueryRootQuery.
    public static class p8_2 extends w8.g_2<p8_2> {
        public p8_2(StringBuilder builder) {
            super(builder);
        }

        // blog(arguments)
        public void d(a_2 arguments, t_2 definition) {
            b("blog");
            b_3 written = new b_3(a);
            arguments.a(written);
            if (!written.c) {
                a.append(')');
            }
            a.append('{');
            definition.b(new s_2(a));
            a.append('}');
        }

        // customer(customerAccessToken)
        public void e(String customerAccessToken, q3_2 definition) {
            b("customer");
            a.append("(customerAccessToken:");
            w8.g_2.a(a, customerAccessToken);
            a.append("){");
            definition.a(new p3_2(a));
            a.append('}');
        }

        // node(id)
        public void f(w8.e_2 id, u6_2 definition) {
            b("node");
            a.append("(id:");
            w8.g_2.a(a, id.a);
            a.append("){");
            definition.g(new t6_2(a));
            a.append('}');
        }

        // nodes(ids)
        public void g(List<w8.e_2> ids, u6_2 definition) {
            b("nodes");
            a.append("(ids:[");
            String separator = "";
            for (w8.e_2 id : ids) {
                a.append(separator);
                w8.g_2.a(a, id.a);
                separator = ",";
            }
            a.append("]){");
            definition.g(new t6_2(a));
            a.append('}');
        }

        // products(arguments)
        public void h(c_2 arguments, y7_2 definition) {
            b("products");
            b_3 written = new b_3(a);
            arguments.a(written);
            if (!written.c) {
                a.append(')');
            }
            a.append('{');
            definition.b(new x7_2(a));
            a.append('}');
        }

        // Blog arguments definition.
        public interface a_2 {
            void a(b_3 arguments);
        }

        // Arguments of a root field.
        public class b_3 extends w8.b_2 {
            public final p8_2 this$0 = p8_2.this;

            public b_3(StringBuilder builder) {
                super(builder);
            }
        }

        // Products arguments definition.
        public interface c_2 {
            void a(b_3 arguments);
        }
    }

    // NodeQuery.
    public static class t6_2 extends w8.g_2<t6_2> {
        public t6_2(StringBuilder builder) {
            super(builder);
            b("id");
        }

        public void d(e2_2 checkout) {
            c("Checkout");
            checkout.c(new d2_2(a));
            a.append('}');
        }

        public void e(m2_2 collection) {
            c("Collection");
            collection.c(new l2_2(a));
            a.append('}');
        }

        public void f(g8_2 product) {
            c("Product");
            product.a(new f8_2(a));
            a.append('}');
        }
    }

    // CheckoutQuery.
    public static class d2_2 extends w8.g_2<d2_2> {
        public d2_2(StringBuilder builder) {
            super(builder);
            b("id");
        }

        public void d(e_2 appliedGiftCards) {
            b("appliedGiftCards");
            a.append('{');
            appliedGiftCards.c(new d_2(a));
            a.append('}');
        }

        public void e(o5_2 shippingAddress) {
            b("shippingAddress");
            a.append('{');
            shippingAddress.a(new n5_2(a));
            a.append('}');
        }
    }

    // AppliedGiftCardQuery.
    public static class d_2 extends w8.g_2<d_2> {
        public d_2(StringBuilder builder) {
            super(builder);
            b("id");
        }
    }

    // DiscountApplicationQuery.
    public static class e4_2 extends w8.g_2<e4_2> {
        public e4_2(StringBuilder builder) {
            super(builder);
        }
    }

    // OrderQuery.
    public static class f7_2 extends w8.g_2<f7_2> {
        public f7_2(StringBuilder builder) {
            super(builder);
            b("id");
        }
    }

    // ProductQuery.
    public static class f8_2 extends w8.g_2<f8_2> {
        public f8_2(StringBuilder builder) {
            super(builder);
            b("id");
        }
    }

    // ArticleQuery.
    public static class j_2 extends w8.g_2<j_2> {
        public j_2(StringBuilder builder) {
            super(builder);
            b("id");
        }
    }

    // CollectionQuery.
    public static class l2_2 extends w8.g_2<l2_2> {
        public l2_2(StringBuilder builder) {
            super(builder);
            b("id");
        }

        // Arguments of products.
        public class a_2 extends w8.b_2 {
            public a_2(StringBuilder builder) {
                super(builder);
            }

            public void b(String after) {
                if (after != null) {
                    a("after");
                    w8.g_2.a(a, after);
                }
            }

            public void c(Integer first) {
                if (first != null) {
                    a("first");
                    a.append(first);
                }
            }

            public void d(Boolean reverse) {
                if (reverse != null) {
                    a("reverse");
                    a.append(reverse);
                }
            }

            public void e(v7_2 sortKey) {
                if (sortKey != null) {
                    a("sortKey");
                    a.append(sortKey);
                }
            }
        }
    }

    // PageQuery.
    public static class l7_2 extends w8.g_2<l7_2> {
        public l7_2(StringBuilder builder) {
            super(builder);
            b("id");
        }
    }

    // ProductVariantQuery.
    public static class l8_2 extends w8.g_2<l8_2> {
        public l8_2(StringBuilder builder) {
            super(builder);
            b("id");
        }
    }

    // MetafieldQuery.
    public static class c6_2 extends w8.g_2<c6_2> {
        public c6_2(StringBuilder builder) {
            super(builder);
            b("id");
        }
    }

    // MailingAddressQuery.
    public static class n5_2 extends w8.g_2<n5_2> {
        public n5_2(StringBuilder builder) {
            super(builder);
            b("id");
        }

        public void d() {
            b("formatted");
        }
    }

    // CustomerQuery.
    public static class p3_2 extends w8.g_2<p3_2> {
        public p3_2(StringBuilder builder) {
            super(builder);
        }
    }

    // BlogQuery.
    public static class s_2 extends w8.g_2<s_2> {
        public s_2(StringBuilder builder) {
            super(builder);
            b("id");
        }

        // Arguments of articles.
        public class a_2 extends w8.b_2 {
            public a_2(StringBuilder builder) {
                super(builder);
            }
        }
    }

    // ProductConnectionQuery.
    public static class x7_2 extends w8.g_2<x7_2> {
        public x7_2(StringBuilder builder) {
            super(builder);
        }
    }

    // CheckoutLineItemQuery.
    public static class y1_2 extends w8.g_2<y1_2> {
        public y1_2(StringBuilder builder) {
            super(builder);
            b("id");
        }

        public void d(m8_2 variant) {
            b("variant");
            a.append('{');
            variant.a(new l8_2(a));
            a.append('}');
        }
    }

    // ImageQuery.
    public static class z4_2 extends w8.g_2<z4_2> {
        public z4_2(StringBuilder builder) {
            super(builder);
        }

        // url
        public void d() {
            d(arguments -> { });
        }

        // url(arguments)
        public void d(b_3 definition) {
            b("url");
            a_2 written = new a_2(a);
            definition.b(written);
            if (!written.c) {
                a.append(')');
            }
        }

        // Arguments of url.
        public class a_2 extends w8.b_2 {
            public final z4_2 this$0 = z4_2.this;

            public a_2(StringBuilder builder) {
                super(builder);
            }
        }

        // Url arguments definition.
        public interface b_3 {
            void b(a_2 arguments);
        }
    }

    // ---- Definitions: write the selection of a field.

    public interface q8_2 {
        void k(p8_2 query);
    }

    public interface r6_2 {
        void j(q6_2 mutation);
    }

    public interface u6_2 {
        void g(t6_2 node);
    }

    public interface t_2 {
        void b(s_2 blog);
    }

    public interface e2_2 {
        void c(d2_2 checkout);
    }

    public interface e_2 {
        void c(d_2 appliedGiftCard);
    }

    public interface m2_2 {
        void c(l2_2 collection);
    }

    public interface y7_2 {
        void b(x7_2 products);
    }

    public interface q3_2 {
        void a(p3_2 customer);
    }

    public interface m8_2 {
        void a(l8_2 variant);
    }

    public interface g8_2 {
        void a(f8_2 product);
    }

    public interface o5_2 {
        void a(n5_2 address);
    }

    // ---- Inputs: a(builder) writes the input object literal.

    // CheckoutCreateInput.
    public static class k1_2 {
        public w8.f_2<String> a = w8.f_2.a(null);
        public w8.f_2<List<x1_2>> i = w8.f_2.a(null);
        public w8.f_2<m5_2> j = w8.f_2.a(null);
        public w8.f_2<String> k = w8.f_2.a(null);
        public w8.f_2<List<m_2>> l = w8.f_2.a(null);
        public w8.f_2<Boolean> m = w8.f_2.a(null);
        public w8.f_2<y2_2> n = w8.f_2.a(null);
        public w8.f_2<g1_2> o = w8.f_2.a(null);
    }

    // CheckoutLineItemInput.
    public static class x1_2 {
        private final int quantity;
        private final w8.e_2 variantId;

        public x1_2(int quantity, w8.e_2 variantId) {
            this.quantity = quantity;
            this.variantId = variantId;
        }

        public void a(StringBuilder builder) {
            builder.append("{quantity:").append(quantity).append(",variantId:");
            w8.g_2.a(builder, variantId.a);
            builder.append('}');
        }
    }

    // CheckoutBuyerIdentityInput.
    public static class g1_2 {
        public final t2_2 a;

        public g1_2(t2_2 countryCode) {
            a = countryCode;
        }
    }

    // An input object of two string fields, written as {first:..,second:..}.
    public static class TwoStringInput {
        private final String firstName, first, secondName, second;

        TwoStringInput(String firstName, String first, String secondName, String second) {
            this.firstName = firstName;
            this.first = first;
            this.secondName = secondName;
            this.second = second;
        }

        public void a(StringBuilder builder) {
            builder.append('{').append(firstName).append(':');
            w8.g_2.a(builder, first);
            builder.append(',').append(secondName).append(':');
            w8.g_2.a(builder, second);
            builder.append('}');
        }
    }

    // CustomerAccessTokenCreateInput.
    public static class b3_2 extends TwoStringInput {
        public b3_2(String email, String password) {
            super("email", email, "password", password);
        }
    }

    // AttributeInput.
    public static class m_2 extends TwoStringInput {
        public m_2(String key, String value) {
            super("key", key, "value", value);
        }
    }

    // MetafieldIdentifier (HasMetafieldsIdentifier).
    public static class u4_2 extends TwoStringInput {
        public u4_2(String namespace, String key) {
            super("namespace", namespace, "key", key);
        }
    }

    // MailingAddressInput: the fields left null are not written.
    public static class m5_2 {
        public String address1, address2, city, company, country, firstName, lastName, phone, province, zip;

        public void a(StringBuilder builder) {
            String[][] fields = {{"address1", address1}, {"address2", address2}, {"city", city},
                    {"company", company}, {"country", country}, {"firstName", firstName},
                    {"lastName", lastName}, {"phone", phone}, {"province", province}, {"zip", zip}};
            char separator = '{';
            for (String[] field : fields) {
                if (field[1] != null) {
                    builder.append(separator).append(field[0]).append(':');
                    w8.g_2.a(builder, field[1]);
                    separator = ',';
                }
            }
            builder.append(separator == '{' ? "{}" : "}");
        }
    }

    // CreditCardPaymentInputV2: the amount to pay, a key that makes a repeated call pay once,
    // the billing address and the id of the card deposited in the card vault.
    public static class v2_2 {
        private final String amount;
        private final y2_2 currencyCode;
        private final String idempotencyKey;
        private final m5_2 billingAddress;
        private final String vaultId;
        private final boolean test;

        public v2_2(String amount, y2_2 currencyCode, String idempotencyKey, m5_2 billingAddress,
                    String vaultId, boolean test) {
            this.amount = amount;
            this.currencyCode = currencyCode;
            this.idempotencyKey = idempotencyKey;
            this.billingAddress = billingAddress;
            this.vaultId = vaultId;
            this.test = test;
        }

        public void a(StringBuilder builder) {
            builder.append("{paymentAmount:{amount:");
            w8.g_2.a(builder, amount);
            builder.append(",currencyCode:").append(currencyCode).append("},idempotencyKey:");
            w8.g_2.a(builder, idempotencyKey);
            builder.append(",billingAddress:");
            billingAddress.a(builder);
            builder.append(",vaultId:");
            w8.g_2.a(builder, vaultId);
            builder.append(",test:").append(test).append('}');
        }
    }

    // TokenizedPaymentInputV3: the amount to pay, a key that makes a repeated call pay once, the
    // billing address and the wallet's payment token with its type (e.g. GOOGLE_PAY).
    public static class n9_2 {
        private final String amount;
        private final y2_2 currencyCode;
        private final String idempotencyKey;
        private final m5_2 billingAddress;
        private final String paymentData;
        private final String type;
        private final boolean test;

        public n9_2(String amount, y2_2 currencyCode, String idempotencyKey, m5_2 billingAddress,
                    String paymentData, String type, boolean test) {
            this.amount = amount;
            this.currencyCode = currencyCode;
            this.idempotencyKey = idempotencyKey;
            this.billingAddress = billingAddress;
            this.paymentData = paymentData;
            this.type = type;
            this.test = test;
        }

        public void a(StringBuilder builder) {
            builder.append("{paymentAmount:{amount:");
            w8.g_2.a(builder, amount);
            builder.append(",currencyCode:").append(currencyCode).append("},idempotencyKey:");
            w8.g_2.a(builder, idempotencyKey);
            builder.append(",billingAddress:");
            billingAddress.a(builder);
            builder.append(",paymentData:");
            w8.g_2.a(builder, paymentData);
            builder.append(",type:").append(type).append(",test:").append(test).append('}');
        }
    }

    // ---- Enums. Country and currency codes are held as their GraphQL names.

    // CountryCode.
    public static final class t2_2 {
        private final String code;

        private t2_2(String code) {
            this.code = code;
        }

        public static t2_2 fromGraphQl(String code) {
            // Any two capital letters are accepted here, and null gives UNKNOWN_VALUE. The SDK's
            // CountryCode enum gives UNKNOWN_VALUE only for codes it does not list, and null for
            // null.
            return new t2_2(code != null && code.matches("[A-Z]{2}") ? code : "UNKNOWN_VALUE");
        }

        @Override
        public String toString() {
            return code;
        }
    }

    // CurrencyCode.
    public static final class y2_2 {
        private final String code;

        private y2_2(String code) {
            this.code = code;
        }

        public static y2_2 fromGraphQl(String code) {
            // As with CountryCode, any three capital letters are accepted here and null gives
            // UNKNOWN_VALUE. The SDK's CurrencyCode enum returns null for null and UNKNOWN_VALUE
            // only for codes it does not list.
            return new y2_2(code != null && code.matches("[A-Z]{3}") ? code : "UNKNOWN_VALUE");
        }

        @Override
        public String toString() {
            return code;
        }
    }

    // ArticleSortKeys.
    public enum k_2 { TITLE, BLOG_TITLE, AUTHOR, UPDATED_AT, PUBLISHED_AT, ID, RELEVANCE }

    // ProductSortKeys.
    public enum h8_2 { TITLE, PRODUCT_TYPE, VENDOR, UPDATED_AT, CREATED_AT, BEST_SELLING, PRICE, ID, RELEVANCE }

    // ProductCollectionSortKeys.
    public enum v7_2 { TITLE, PRICE, BEST_SELLING, CREATED, ID, MANUAL, COLLECTION_DEFAULT, RELEVANCE }

    // CropRegion.
    public enum w2_2 { CENTER, TOP, BOTTOM, LEFT, RIGHT }

    // ImageContentType.
    public enum x4_2 { PNG, JPG, WEBP }

    // ---- Responses.

    // Node.
    public static class s6_2 extends w8.a_2 {
        public w8.e_2 getId() {
            return (w8.e_2) e("id");
        }
    }

    // QueryRoot.
    public static class o8_2 extends w8.a_2 {
        public p_2 n() {
            return (p_2) e("blog");
        }

        public z2_2 o() {
            return (z2_2) e("customer");
        }

        public s6_2 q() {
            return (s6_2) e("node");
        }

        @SuppressWarnings("unchecked")
        public List<s6_2> r() {
            return (List<s6_2>) e("nodes");
        }
    }

    // Mutation.
    public static class p6_2 extends w8.a_2 {
        public w8.a_2 o() {
            return (w8.a_2) e("checkoutCompleteWithCreditCardV2");
        }

        public w8.a_2 p() {
            return (w8.a_2) e("checkoutCreate");
        }

        public w8.a_2 q() {
            return (w8.a_2) e("checkoutCustomerAssociateV2");
        }

        public w8.a_2 r() {
            return (w8.a_2) e("checkoutDiscountCodeApplyV2");
        }

        public w8.a_2 u() {
            return (w8.a_2) e("checkoutGiftCardRemoveV2");
        }

        public t1_2 v() {
            return (t1_2) e("checkoutGiftCardsAppend");
        }

        public CheckoutLineItemsReplacePayload w() {
            return (CheckoutLineItemsReplacePayload) e("checkoutLineItemsReplace");
        }
    }

    // Checkout.
    public static class c1_2 extends s6_2 {
        @SuppressWarnings("unchecked")
        public List<c_2> n() {
            return (List<c_2>) e("appliedGiftCards");
        }

        public AvailableShippingRates o() {
            return (AvailableShippingRates) e("availableShippingRates");
        }

        public DiscountApplicationConnection q() {
            return (DiscountApplicationConnection) e("discountApplications");
        }

        public CheckoutLineItemConnection r() {
            return (CheckoutLineItemConnection) e("lineItems");
        }

        public Boolean v() {
            return (Boolean) e("requiresShipping");
        }

        public o6_2 y() {
            return (o6_2) e("totalPrice");
        }

        public o6_2 A() {
            return (o6_2) e("paymentDue");
        }

        public Boolean B() {
            return (Boolean) e("ready");
        }

        public void E(o6_2 paymentDue) {
            i.put(g("paymentDue"), paymentDue);
        }

        public void F(Boolean ready) {
            i.put(g("ready"), ready);
        }
    }

    // AppliedGiftCard.
    public static class c_2 extends s6_2 {
    }

    public static class AvailableShippingRates extends w8.a_2 {
        public List<?> n() {
            return (List<?>) e("shippingRates");
        }
    }

    public static class CheckoutLineItemConnection extends w8.a_2 {
        public List<?> n() {
            return (List<?>) e("edges");
        }
    }

    // CheckoutLineItem.
    public static class u1_2 extends s6_2 {
        public w8.a_2 p() {
            return (w8.a_2) e("variant");
        }
    }

    // CheckoutUserError.
    public static class h2_2 extends w8.a_2 {
        public String n() {
            return (String) e("message");
        }
    }

    // CheckoutGiftCardsAppendPayload.
    public static class t1_2 extends w8.a_2 {
        public c1_2 n() {
            return (c1_2) e("checkout");
        }
    }

    public static class CheckoutLineItemsReplacePayload extends w8.a_2 {
        @SuppressWarnings("unchecked")
        public List<h2_2> n() {
            return (List<h2_2>) e("userErrors");
        }
    }

    public static class DiscountApplicationConnection extends w8.a_2 {
        @SuppressWarnings("unchecked")
        public List<d4_2> n() {
            return (List<d4_2>) e("edges");
        }
    }

    // DiscountApplicationEdge.
    public static class d4_2 extends w8.a_2 {
        public DiscountApplication n() {
            return (DiscountApplication) e("node");
        }
    }

    public static class DiscountApplication extends w8.a_2 {
        // The GraphQL type name.
        public String a() {
            return (String) e("__typename");
        }

        public s7_2 getValue() {
            return (s7_2) e("value");
        }

        // targetType
        public String d() {
            return (String) e("targetType");
        }
    }

    // DiscountCodeApplication.
    public static class h4_2 extends DiscountApplication {
    }

    // PricingValue.
    public interface s7_2 {
    }

    // MoneyV2.
    public static class o6_2 extends w8.a_2 implements s7_2 {
        public String n() {
            return (String) e("currencyCode");
        }

        public String o() {
            return (String) e("amount");
        }
    }

    // PricingPercentageValue.
    public static class r7_2 extends w8.a_2 implements s7_2 {
    }

    // Payment.
    public static class n7_2 extends s6_2 {
    }

    // CustomerAccessToken.
    public static class a3_2 extends w8.a_2 {
        public String n() {
            return (String) e("accessToken");
        }
    }

    // CustomerAccessTokenRenewPayload.
    public static class f3_2 extends w8.a_2 {
    }

    // Customer.
    public static class z2_2 extends w8.a_2 {
        public w8.e_2 getId() {
            return (w8.e_2) e("id");
        }

        public String n() {
            return (String) e("email");
        }

        public String o() {
            return (String) e("firstName");
        }

        public String p() {
            return (String) e("lastName");
        }

        public String q() {
            return (String) e("phone");
        }
    }

    // MailingAddress.
    public static class j5_2 extends s6_2 {
    }

    // MailingAddressConnection.
    public static class k5_2 extends w8.a_2 {
        @SuppressWarnings("unchecked")
        public List<l5_2> n() {
            return (List<l5_2>) e("edges");
        }
    }

    // MailingAddressEdge.
    public static class l5_2 extends w8.a_2 {
    }

    // OrderConnection.
    public static class x6_2 extends w8.a_2 {
        @SuppressWarnings("unchecked")
        public List<y6_2> n() {
            return (List<y6_2>) e("edges");
        }
    }

    // OrderEdge.
    public static class y6_2 extends w8.a_2 {
        public Order n() {
            return (Order) e("node");
        }
    }

    public static class Order extends s6_2 {
        public OrderLineItemConnection p() {
            return (OrderLineItemConnection) e("lineItems");
        }
    }

    public static class OrderLineItemConnection extends w8.a_2 {
        @SuppressWarnings("unchecked")
        public List<d7_2> n() {
            return (List<d7_2>) e("edges");
        }
    }

    // OrderLineItemEdge.
    public static class d7_2 extends w8.a_2 {
        public OrderLineItem n() {
            return (OrderLineItem) e("node");
        }
    }

    public static class OrderLineItem extends w8.a_2 {
        public w8.a_2 q() {
            return (w8.a_2) e("variant");
        }
    }

    // Product.
    public static class u7_2 extends s6_2 {
        public String o() {
            return (String) e("productType");
        }
    }

    // ProductConnection.
    public static class w7_2 extends w8.a_2 {
        @SuppressWarnings("unchecked")
        public List<z7_2> n() {
            return (List<z7_2>) e("edges");
        }

        public k7_2 o() {
            return (k7_2) e("pageInfo");
        }
    }

    // ProductEdge.
    public static class z7_2 extends w8.a_2 {
        public String n() {
            return (String) e("cursor");
        }
    }

    // Collection.
    public static class i2_2 extends s6_2 {
        public w7_2 n() {
            return (w7_2) e("products");
        }

        public String o() {
            return (String) e("title");
        }
    }

    // CollectionConnection.
    public static class j2_2 extends w8.a_2 {
        @SuppressWarnings("unchecked")
        public List<k2_2> n() {
            return (List<k2_2>) e("edges");
        }
    }

    // CollectionEdge.
    public static class k2_2 extends w8.a_2 {
        public i2_2 n() {
            return (i2_2) e("node");
        }
    }

    // PageInfo.
    public static class k7_2 extends w8.a_2 {
        public Boolean n() {
            return (Boolean) e("hasNextPage");
        }
    }

    // Blog.
    public static class p_2 extends s6_2 {
        public String n() {
            return (String) e("title");
        }
    }

    // Article.
    public static class f_2 extends s6_2 {
        public ArticleAuthor n() {
            return (ArticleAuthor) e("authorV2");
        }

        public String o() {
            return (String) e("contentHtml");
        }

        public p_2 p() {
            return (p_2) e("blog");
        }

        public String q() {
            return (String) e("excerpt");
        }

        @SuppressWarnings("unchecked")
        public List<String> r() {
            return (List<String>) e("tags");
        }

        public String s() {
            return (String) e("title");
        }
    }

    public static class ArticleAuthor extends w8.a_2 {
        public String n() {
            return (String) e("name");
        }
    }

    // Page.
    public static class h7_2 extends s6_2 {
    }

    // Shop.
    public static class o9_2 extends w8.a_2 {
    }
}
