// Stand-in for the shop's Storefront GraphQL API: runs the app's GraphQL text in-process with
// graphql-java against schema.graphqls, over an in-memory shop loaded from shop.json (the second
// store's from shop-tr.json), each at its own domain behind its storefront token. Queries read
// the shop; mutations change it (checkouts, customers' tokens and addresses, orders) and compute
// totals, user errors and tokens. Results come back as the client's t8.b_2 with response objects.
package shop;

import com.google.gson.Gson;

import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphQLError;
import graphql.language.Directive;
import graphql.language.EnumValue;
import graphql.language.StringValue;
import graphql.schema.Coercing;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLList;
import graphql.schema.GraphQLNonNull;
import graphql.schema.GraphQLObjectType;
import graphql.schema.GraphQLScalarType;
import graphql.schema.GraphQLSchema;
import graphql.schema.GraphQLType;
import graphql.schema.TypeResolver;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeRuntimeWiring;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Keeps all shop state in memory, so new checkouts, customers, orders, spent stock and gift card
 * balances last only while the process runs, and each call is served whole under the shop's lock.
 * The Storefront API keeps that state on Shopify's servers, and there some work, such as shipping
 * rates, checkout readiness and payments, can finish after the call returns.
 */
@SuppressWarnings("unchecked")
public final class Shop {
    // The alias of the type name that execute adds to each selection, read here and left out of the answer.
    private static final String TYPE = "typeOfObject";
    // The shops served, one data file each; each answers at its primaryDomain with its storefrontAccessToken.
    public static final String[] FILES = {"shop/shop.json", "shop/shop-tr.json"};
    private static List<Shop> shops;

    private final Map<String, Object> data;
    private final Map<String, Object> settings;
    private final Map<String, Map<String, Object>> nodes = new HashMap<>();
    private final Map<String, Map<String, Object>> tokens = new HashMap<>();
    private final Map<String, Map<String, Object>> payments = new HashMap<>();
    private final String currency;
    private final GraphQLSchema schema;
    private final GraphQL graphql;
    private int serial = 10000;
    private int orderNumber;

    // The app's own shop (the first).
    public static Shop get() {
        return get(null);
    }

    private static synchronized Shop get(String domain) {
        if (shops == null) {
            shops = Arrays.stream(FILES).map(Shop::new).collect(Collectors.toList());
        }
        return domain == null ? shops.get(0) : shops.stream()
                .filter(s -> domain.equals(map(s.settings.get("primaryDomain")).get("host"))).findFirst().orElse(null);
    }

    // A Storefront call to a shop domain with an access token: an unknown shop or a token that
    // isn't the shop's gives the failure form, as the HTTP 404 or 401 would.
    public static t8.b_2 answer(String domain, String token, String text) {
        Shop shop = domain == null ? null : get(domain);
        if (shop == null) {
            return new t8.b_2.a_2(new java.io.IOException("404 Unknown shop " + domain));
        }
        if (token == null || !token.equals(shop.settings.get("storefrontAccessToken"))) {
            return new t8.b_2.a_2(new java.io.IOException("401 Invalid storefront access token"));
        }
        return shop.execute(text);
    }

    private Shop(String file) {
        data = new Gson().fromJson(resource(file), Map.class);
        settings = map(data.get("shop"));
        currency = (String) settings.get("currency");
        for (Map<String, Object> product : list("products")) {
            add(product, "Product");
            for (Map<String, Object> variant : maps(product.get("variants"))) {
                add(variant, "ProductVariant");
                variant.put("product", product);
                variant.put("price", money(variant.get("price")));
                variant.put("compareAtPrice", variant.get("compareAtPrice") == null ? null : money(variant.get("compareAtPrice")));
                variant.put("availableForSale", variant.get("quantityAvailable") == null || quantity(variant) > 0);
                metafields(variant);
            }
            product.put("description", text(product.get("descriptionHtml")));
            metafields(product);
        }
        for (Map<String, Object> collection : list("collections")) {
            add(collection, "Collection");
        }
        for (Map<String, Object> blog : list("blogs")) {
            add(blog, "Blog");
            for (Map<String, Object> article : maps(blog.get("articles"))) {
                add(article, "Article");
                article.put("blog", blog);
                article.put("content", text(article.get("contentHtml")));
            }
        }
        for (Map<String, Object> page : list("pages")) {
            add(page, "Page");
            page.put("bodySummary", text(page.get("body")));
        }
        for (Map<String, Object> customer : list("customers")) {
            for (Map<String, Object> address : maps(customer.get("addresses"))) {
                add(address, "MailingAddress");
            }
        }
        for (Map<String, Object> order : list("orders")) {
            add(order, "Order");
            for (String field : List.of("subtotalPrice", "totalShippingPrice", "totalTax", "totalPrice")) {
                order.put(field, money(order.get(field)));
            }
            order.put("shippingAddress", nodes.get(order.get("shippingAddress")));
            for (Map<String, Object> line : maps(order.get("lineItems"))) {
                line.put("variant", nodes.get(line.get("variant")));
                line.put("originalTotalPrice", money(line.get("originalTotalPrice")));
                line.put("discountedTotalPrice", money(line.get("discountedTotalPrice")));
            }
            orderNumber = Math.max(orderNumber, ((Number) order.get("orderNumber")).intValue());
        }
        schema = new SchemaGenerator().makeExecutableSchema(
                new SchemaParser().parse(resource("shop/schema.graphqls")), wiring());
        graphql = GraphQL.newGraphQL(schema).build();
    }

    // Runs one operation; the text gets the type name (as TYPE) in each selection so that the
    // response objects can be typed. A call that breaks down gives the failure form.
    public synchronized t8.b_2 execute(String text) {
        try {
            ExecutionResult result = graphql.execute(withTypenames(text));
            List<w8.d_2> errors = new ArrayList<>();
            for (GraphQLError error : result.getErrors()) {
                errors.add(new w8.d_2(error.getMessage()));
            }
            Object data = result.getData();
            return new t8.b_2.b_3(new t8.g_2((w8.a_2) response(data, null), errors));
        } catch (RuntimeException e) {
            return new t8.b_2.a_2(e);
        }
    }

    private static String withTypenames(String text) {
        StringBuilder out = new StringBuilder();
        int parentheses = 0;
        boolean string = false;
        for (int n = 0; n < text.length(); n++) {
            char c = text.charAt(n);
            out.append(c);
            if (string) {
                if (c == '\\') {
                    out.append(text.charAt(++n));
                } else if (c == '"') {
                    string = false;
                }
            } else if (c == '"') {
                string = true;
            } else if (c == '(') {
                parentheses++;
            } else if (c == ')') {
                parentheses--;
            } else if (c == '{' && parentheses == 0) {
                out.append(TYPE).append(": __typename ");
            }
        }
        return out.toString();
    }

    // Turns the result JSON into the client's response objects: objects by their type name,
    // ID into w8.e_2 and DateTime into Joda DateTime.
    private Object response(Object value, GraphQLType type) {
        while (type instanceof GraphQLNonNull) {
            type = ((GraphQLNonNull) type).getWrappedType();
        }
        if (value instanceof List) {
            ArrayList<Object> items = new ArrayList<>();
            for (Object item : (List<Object>) value) {
                items.add(response(item, type instanceof GraphQLList ? ((GraphQLList) type).getWrappedType() : null));
            }
            return items;
        }
        if (value instanceof Map) {
            Map<String, Object> fields = (Map<String, Object>) value;
            GraphQLObjectType objectType = schema.getObjectType((String) fields.get(TYPE));
            w8.a_2 object = com.shopify.buy3.b_2.response(objectType.getName(),
                    objectType.getInterfaces().stream().anyMatch(i -> i.getName().equals("Node")));
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                if (field.getKey().equals(TYPE)) {
                    continue;
                }
                var definition = objectType.getFieldDefinition(field.getKey());
                object.i.put(field.getKey(), response(field.getValue(), definition == null ? null : definition.getType()));
            }
            return object;
        }
        if (value != null && type instanceof GraphQLScalarType) {
            String name = ((GraphQLScalarType) type).getName();
            if (name.equals("ID")) {
                return new w8.e_2((String) value);
            }
            if (name.equals("DateTime")) {
                return new org.joda.time.DateTime(value);
            }
        }
        return value;
    }

    // ---- Schema wiring.

    private RuntimeWiring wiring() {
        TypeResolver byTypename = env -> env.getSchema().getObjectType((String) ((Map<?, ?>) env.getObject()).get("__typename"));
        RuntimeWiring.Builder wiring = RuntimeWiring.newRuntimeWiring()
                .type(TypeRuntimeWiring.newTypeWiring("Node").typeResolver(byTypename))
                .type(TypeRuntimeWiring.newTypeWiring("DiscountApplication").typeResolver(byTypename))
                .type(TypeRuntimeWiring.newTypeWiring("PricingValue").typeResolver(byTypename));
        // A product's videos: hosted ones (VIDEO) and ones on a video site (EXTERNAL_VIDEO).
        wiring.type(TypeRuntimeWiring.newTypeWiring("Media").typeResolver(env -> env.getSchema().getObjectType(
                        "VIDEO".equals(((Map<?, ?>) env.getObject()).get("mediaContentType")) ? "Video" : "ExternalVideo")))
                .type(TypeRuntimeWiring.newTypeWiring("Product").dataFetcher("media",
                        env -> connection(maps(source(env).getOrDefault("media", List.of())), env)));
        for (String scalar : List.of("DateTime", "Decimal", "HTML", "URL", "CountryCode", "CurrencyCode", "LanguageCode")) {
            wiring.scalar(GraphQLScalarType.newScalar().name(scalar).coercing(TEXT).build());
        }
        Map<String, Map<String, DataFetcher<?>>> fetchers = new LinkedHashMap<>();
        fetchers.put("QueryRoot", Map.ofEntries(
                Map.entry("node", env -> nodes.get(env.<String>getArgument("id"))),
                Map.entry("nodes", env -> env.<List<String>>getArgument("ids").stream().map(nodes::get).collect(Collectors.toList())),
                Map.entry("product", env -> find("products", env)),
                Map.entry("products", env -> connection(sorted(search(list("products"), env.getArgument("query")), env), env)),
                Map.entry("productRecommendations", env -> recommendations(nodes.get(env.<String>getArgument("productId")))),
                Map.entry("collection", env -> find("collections", env)),
                Map.entry("collections", env -> connection(reversed(list("collections").stream()
                        .filter(c -> matches(c, env.getArgument("query"))).collect(Collectors.toList()), env), env)),
                Map.entry("blog", env -> find("blogs", env)),
                Map.entry("page", env -> find("pages", env)),
                Map.entry("customer", env -> customer(env.getArgument("customerAccessToken"))),
                Map.entry("shop", env -> settings),
                Map.entry("localization", this::localization)));
        fetchers.put("Product", Map.of(
                "availableForSale", env -> variants(env).stream().anyMatch(v -> (Boolean) v.get("availableForSale")),
                "totalInventory", env -> variants(env).stream().filter(v -> v.get("quantityAvailable") != null).mapToInt(Shop::quantity).sum(),
                "featuredImage", env -> maps(source(env).get("images")).stream().findFirst().orElse(null),
                "images", env -> connection(maps(source(env).get("images")), env),
                "variants", env -> connection(variants(env), env),
                "priceRange", env -> range(variants(env), "price"),
                "compareAtPriceRange", env -> range(variants(env), "compareAtPrice"),
                "metafield", env -> metafield(source(env), env.getArgument("namespace"), env.getArgument("key")),
                "metafields", this::metafields,
                "collections", env -> connection(list("collections").stream()
                        .filter(c -> ((List<?>) c.get("products")).contains(source(env).get("id"))).collect(Collectors.toList()), env)));
        fetchers.put("ProductVariant", Map.of(
                "metafield", env -> metafield(source(env), env.getArgument("namespace"), env.getArgument("key")),
                "metafields", this::metafields));
        fetchers.put("Image", Map.of("url", this::imageUrl));
        fetchers.put("Collection", Map.of("products", env -> connection(sorted(
                ((List<String>) source(env).get("products")).stream().map(nodes::get).collect(Collectors.toList()), env), env)));
        fetchers.put("Blog", Map.of(
                "articleByHandle", env -> maps(source(env).get("articles")).stream()
                        .filter(a -> a.get("handle").equals(env.getArgument("handle"))).findFirst().orElse(null),
                "articles", env -> connection(sorted(search(maps(source(env).get("articles")), env.getArgument("query")), env), env)));
        fetchers.put("Customer", Map.of(
                "displayName", env -> name(source(env), (String) source(env).get("email")),
                "defaultAddress", env -> nodes.get(source(env).get("defaultAddressId")),
                "addresses", env -> connection(maps(source(env).get("addresses")), env),
                "orders", env -> connection(reversed(((List<String>) source(env).get("orders")).stream()
                        .map(nodes::get).collect(Collectors.toList()), env), env)));
        fetchers.put("MailingAddress", Map.of(
                "name", env -> name(source(env), null),
                "formatted", this::formatted,
                "formattedArea", env -> join(", ", source(env), "city", "province", "country")));
        fetchers.put("Order", Map.of("lineItems", env -> connection(maps(source(env).get("lineItems")), env)));
        fetchers.put("Checkout", checkoutFields());
        fetchers.put("Mutation", mutations());
        fetchers.forEach((type, fields) -> wiring.type(TypeRuntimeWiring.newTypeWiring(type).dataFetchers((Map) fields)));
        return wiring.build();
    }

    private static final Coercing<Object, Object> TEXT = new Coercing<>() {
        @Override
        public Object serialize(Object value) {
            return value.toString();
        }

        @Override
        public Object parseValue(Object value) {
            return value.toString();
        }

        @Override
        public Object parseLiteral(Object value) {
            return value instanceof EnumValue ? ((EnumValue) value).getName()
                    : value instanceof StringValue ? ((StringValue) value).getValue() : value.toString();
        }
    };

    // ---- Catalogue.

    private Map<String, Object> find(String kind, DataFetchingEnvironment env) {
        Object id = env.getArgument("id");
        Object handle = env.getArgument("handle");
        return list(kind).stream().filter(item -> id != null ? id.equals(item.get("id")) : Objects.equals(handle, item.get("handle")))
                .findFirst().orElse(null);
    }

    // Shopify search syntax, reduced: every term must match; "field:value" matches that field
    // (title, tag, product_type, vendor) and a trailing * matches a prefix.
    private static List<Map<String, Object>> search(List<Map<String, Object>> items, String query) {
        return query == null ? items : items.stream().filter(item -> matches(item, query)).collect(Collectors.toList());
    }

    /**
     * Every term must match, as if joined by AND, and only the word "and" is skipped, so "or" and
     * "not" are searched as plain words, unlike Shopify's search syntax, which has OR, NOT and
     * ranges. A field other than the four has no candidates and so matches nothing: "sku:abc"
     * drops every item.
     */
    private static boolean matches(Map<String, Object> item, String query) {
        if (query == null) {
            return true;
        }
        for (String term : query.toLowerCase(Locale.ROOT).split("\\s+")) {
            if (term.isEmpty() || term.equals("and")) {
                continue;
            }
            String field = term.contains(":") ? term.substring(0, term.indexOf(':')) : null;
            String value = term.substring(term.indexOf(':') + 1).replace("\"", "").replace("'", "");
            List<Object> candidates = new ArrayList<>();
            if (field == null || field.equals("title")) {
                candidates.add(item.get("title"));
            }
            if (field == null || field.equals("tag")) {
                candidates.addAll((List<?>) item.getOrDefault("tags", List.of()));
            }
            if (field == null || field.equals("product_type")) {
                candidates.add(item.get("productType"));
            }
            if (field == null || field.equals("vendor")) {
                candidates.add(item.get("vendor"));
            }
            boolean prefix = value.endsWith("*");
            String word = prefix ? value.substring(0, value.length() - 1) : value;
            if (candidates.stream().filter(Objects::nonNull).map(c -> c.toString().toLowerCase(Locale.ROOT))
                    .noneMatch(c -> field == null || prefix ? c.contains(word) : c.equals(word))) {
                return false;
            }
        }
        return true;
    }

    private List<Map<String, Object>> sorted(List<Map<String, Object>> items, DataFetchingEnvironment env) {
        String key = env.getArgument("sortKey");
        Comparator<Map<String, Object>> order = null;
        if (key != null) {
            switch (key) {
                case "TITLE": order = Comparator.comparing(i -> i.get("title").toString()); break;
                case "PRICE": order = Comparator.comparing(i -> amount(range(maps(i.get("variants")), "price").get("minVariantPrice"))); break;
                case "BEST_SELLING": order = Comparator.comparing(i -> -((Number) i.get("sales")).doubleValue()); break;
                case "CREATED": case "CREATED_AT": order = Comparator.comparing(i -> i.get("createdAt").toString()); break;
                case "UPDATED_AT": order = Comparator.comparing(i -> i.get("updatedAt").toString()); break;
                case "PUBLISHED_AT": order = Comparator.comparing(i -> i.get("publishedAt").toString()); break;
                case "VENDOR": order = Comparator.comparing(i -> i.get("vendor").toString()); break;
                case "PRODUCT_TYPE": order = Comparator.comparing(i -> i.get("productType").toString()); break;
                case "ID": order = Comparator.comparing(i -> Long.parseLong(i.get("id").toString().replaceAll("\\D", ""))); break;
                // RELEVANCE and any other key not listed leave the data-file order (then reverse
                // may flip it); the Storefront API ranks by relevance to the query for RELEVANCE.
                default: break;
            }
        }
        List<Map<String, Object>> result = new ArrayList<>(items);
        if (order != null) {
            result.sort(order);
        }
        return reversed(result, env);
    }

    private static List<Map<String, Object>> reversed(List<Map<String, Object>> items, DataFetchingEnvironment env) {
        List<Map<String, Object>> result = new ArrayList<>(items);
        if (Boolean.TRUE.equals(env.getArgument("reverse"))) {
            java.util.Collections.reverse(result);
        }
        return result;
    }

    // A connection over items: first/after, with the position as the cursor.
    private static Map<String, Object> connection(List<? extends Map<String, Object>> items, DataFetchingEnvironment env) {
        // Only first and after are read: last and before, which the Storefront API uses to page
        // backward, are ignored. The cursor is the Base64 of the item's position, so after the
        // cursor for "2" with first 3 gives items 3 to 5, and hasNextPage is true while items
        // remain; the real cursors are opaque and can't be built this way.
        String after = env.getArgument("after");
        Integer first = env.getArgument("first");
        int start = after == null ? 0 : Integer.parseInt(new String(java.util.Base64.getDecoder().decode(after), StandardCharsets.UTF_8)) + 1;
        int end = first == null ? items.size() : Math.min(items.size(), start + first);
        List<Map<String, Object>> edges = new ArrayList<>();
        for (int n = start; n < end; n++) {
            edges.add(Map.of("cursor", java.util.Base64.getEncoder().encodeToString(String.valueOf(n).getBytes(StandardCharsets.UTF_8)),
                    "node", items.get(n)));
        }
        return Map.of("edges", edges, "pageInfo", Map.of("hasNextPage", end < items.size(), "hasPreviousPage", start > 0));
    }

    private List<Map<String, Object>> recommendations(Map<String, Object> product) {
        if (product == null || !"Product".equals(product.get("__typename"))) {
            return null;
        }
        return list("products").stream().filter(p -> p != product && (p.get("productType").equals(product.get("productType"))
                        || ((List<?>) p.get("tags")).stream().anyMatch(((List<?>) product.get("tags"))::contains)))
                .sorted(Comparator.comparing(p -> -((Number) p.get("sales")).doubleValue())).limit(10).collect(Collectors.toList());
    }

    private List<Map<String, Object>> variants(DataFetchingEnvironment env) {
        return maps(source(env).get("variants"));
    }

    private Map<String, Object> range(List<Map<String, Object>> variants, String field) {
        List<BigDecimal> prices = variants.stream().map(v -> v.get(field) == null ? BigDecimal.ZERO : amount(v.get(field)))
                .sorted().collect(Collectors.toList());
        return Map.of("minVariantPrice", money(prices.get(0)), "maxVariantPrice", money(prices.get(prices.size() - 1)));
    }

    private void metafields(Map<String, Object> owner) {
        for (Map<String, Object> metafield : maps(owner.getOrDefault("metafields", new ArrayList<>()))) {
            add(metafield, "Metafield");
        }
    }

    private static Map<String, Object> metafield(Map<String, Object> owner, Object namespace, Object key) {
        return maps(owner.getOrDefault("metafields", List.of())).stream()
                .filter(m -> m.get("namespace").equals(namespace) && m.get("key").equals(key)).findFirst().orElse(null);
    }

    private Object metafields(DataFetchingEnvironment env) {
        return env.<List<Map<String, Object>>>getArgument("identifiers").stream()
                .map(i -> metafield(source(env), i.get("namespace"), i.get("key"))).collect(Collectors.toList());
    }

    // The CDN serves a size through width and height parameters.
    private Object imageUrl(DataFetchingEnvironment env) {
        String url = (String) source(env).get("url");
        Map<String, Object> transform = env.getArgument("transform");
        if (transform == null) {
            return url;
        }
        StringBuilder sized = new StringBuilder(url);
        char separator = '?';
        // Only maxWidth, maxHeight and crop reach the URL; the transform's scale and
        // preferredContentType, which the Storefront API applies, are ignored.
        for (String[] size : new String[][] {{"maxWidth", "width"}, {"maxHeight", "height"}, {"crop", "crop"}}) {
            if (transform.get(size[0]) != null) {
                sized.append(separator).append(size[1]).append('=').append(transform.get(size[0]).toString().toLowerCase(Locale.ROOT));
                separator = '&';
            }
        }
        return sized.toString();
    }

    private Object localization(DataFetchingEnvironment env) {
        Map<String, Object> localization = map(data.get("localization"));
        String country = (String) localization.get("country");
        for (Directive directive : env.getOperationDefinition().getDirectives("inContext")) {
            if (directive.getArgument("country") != null) {
                country = (String) TEXT.parseLiteral(directive.getArgument("country").getValue());
            }
        }
        Map<String, Object> current = country(country);
        return Map.of("availableCountries", localization.get("availableCountries"),
                "country", current != null ? current : country((String) localization.get("country")));
    }

    // A country of the shop by its code or name.
    private Map<String, Object> country(String codeOrName) {
        return maps(map(data.get("localization")).get("availableCountries")).stream()
                .filter(c -> c.get("isoCode").equals(codeOrName) || ((String) c.get("name")).equalsIgnoreCase(codeOrName))
                .findFirst().orElse(null);
    }

    private static String name(Map<String, Object> person, String fallback) {
        String name = join(" ", person, "firstName", "lastName");
        return name.isEmpty() ? fallback : name;
    }

    private Object formatted(DataFetchingEnvironment env) {
        Map<String, Object> address = source(env);
        List<String> lines = new ArrayList<>();
        if (Boolean.TRUE.equals(env.getArgument("withName"))) {
            lines.add(name(address, ""));
        }
        if (Boolean.TRUE.equals(env.getArgument("withCompany"))) {
            lines.add(join("", address, "company"));
        }
        lines.add(join("", address, "address1"));
        lines.add(join("", address, "address2"));
        lines.add(join(" ", address, "city", "province", "zip"));
        lines.add(join("", address, "country"));
        lines.removeIf(String::isEmpty);
        return lines;
    }

    private static String join(String separator, Map<String, Object> item, String... fields) {
        return Arrays.stream(fields).map(item::get).filter(v -> v != null && !v.toString().isEmpty())
                .map(Object::toString).collect(Collectors.joining(separator));
    }

    // ---- Customers.

    private Map<String, Object> customer(String token) {
        Map<String, Object> session = tokens.get(token);
        return session == null || Instant.parse((String) session.get("expiresAt")).isBefore(Instant.now())
                ? null : map(session.get("customer"));
    }

    private Map<String, Object> accessToken(String token, Map<String, Object> customer) {
        Map<String, Object> session = new HashMap<>();
        session.put("customer", customer);
        session.put("accessToken", token);
        session.put("expiresAt", Instant.now().plus(14, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString());
        tokens.put(token, session);
        return session;
    }

    // ---- Checkouts: the stored state is the lines, codes, gift cards, address and rate; the
    // amounts are computed from them on each read.

    private Map<String, DataFetcher<?>> checkoutFields() {
        Map<String, DataFetcher<?>> fields = new HashMap<>();
        for (String field : List.of("lineItemsSubtotalPrice", "subtotalPrice", "totalTax", "totalPrice", "paymentDue",
                "appliedGiftCards", "requiresShipping", "shippingLine", "shippingDiscountAllocations")) {
            fields.put(field, env -> totals(source(env)).get(field));
        }
        fields.put("lineItems", env -> connection(lineItems(totals(source(env))), env));
        fields.put("discountApplications", env -> connection(maps(totals(source(env)).get("discountApplications")), env));
        fields.put("availableShippingRates", env -> {
            Map<String, Object> checkout = source(env);
            if (checkout.get("shippingAddress") == null || !(Boolean) totals(checkout).get("requiresShipping")) {
                return null;
            }
            // Rates are worked out after an address change: the first read finds them not ready.
            boolean ready = checkout.remove("ratesPending") == null;
            return map("ready", ready, "shippingRates", ready ? rates(checkout) : null);
        });
        fields.put("orderStatusUrl", env -> source(env).get("order") == null ? null : map(source(env).get("order")).get("statusUrl"));
        return fields;
    }

    private static List<Map<String, Object>> lineItems(Map<String, Object> totals) {
        return (List<Map<String, Object>>) totals.get("lineItems");
    }

    private List<Map<String, Object>> rates(Map<String, Object> checkout) {
        Object country = map(checkout.get("shippingAddress")).get("countryCodeV2");
        // A rate depends only on the address's country, e.g. a rate without a countries list is
        // offered everywhere; Shopify's rates can also depend on weight, order price or a
        // carrier's quote.
        return list("shippingRates").stream().filter(r -> r.get("countries") == null || ((List<?>) r.get("countries")).contains(country))
                .map(r -> map("handle", r.get("handle"), "title", r.get("title"), "price", money(r.get("price"))))
                .collect(Collectors.toList());
    }

    private Map<String, Object> totals(Map<String, Object> checkout) {
        Map<String, Object> totals = new HashMap<>();
        List<Map<String, Object>> lines = new ArrayList<>();
        BigDecimal subtotal = BigDecimal.ZERO;
        boolean requiresShipping = false;
        for (Map<String, Object> line : maps(checkout.get("lines"))) {
            Map<String, Object> variant = map(line.get("variant"));
            BigDecimal total = amount(variant.get("price")).multiply(BigDecimal.valueOf(((Number) line.get("quantity")).intValue()));
            lines.add(map("__typename", "CheckoutLineItem", "id", line.get("id"), "title", map(variant.get("product")).get("title"),
                    "quantity", line.get("quantity"), "variant", variant, "unitPrice", variant.get("price"),
                    "customAttributes", line.get("customAttributes"), "discountAllocations", new ArrayList<>(), "total", total));
            subtotal = subtotal.add(total);
            requiresShipping |= (Boolean) variant.get("requiresShipping");
        }
        Map<String, Object> rate = null;
        if (requiresShipping && checkout.get("shippingRate") != null && checkout.get("shippingAddress") != null) {
            rate = rates(checkout).stream().filter(r -> r.get("handle").equals(checkout.get("shippingRate"))).findFirst().orElse(null);
        }
        List<Map<String, Object>> applications = new ArrayList<>();
        List<Map<String, Object>> shippingAllocations = new ArrayList<>();
        BigDecimal lineDiscount = BigDecimal.ZERO;
        BigDecimal shippingDiscount = BigDecimal.ZERO;
        Map<String, Object> discounts = map(data.get("discounts"));
        List<Map<String, Object>> active = new ArrayList<>();
        // An automatic discount here depends only on the subtotal before discounts: one with
        // minimumSubtotal "50" applies from a 50.00 subtotal up. Shopify's automatic discounts can
        // also require certain products, quantities or customers.
        for (Map<String, Object> automatic : maps(discounts.get("automatic"))) {
            if (subtotal.compareTo(new BigDecimal((String) automatic.get("minimumSubtotal"))) >= 0) {
                active.add(automatic);
            }
        }
        if (checkout.get("discountCode") != null) {
            active.add(discountCode((String) checkout.get("discountCode")));
        }
        for (Map<String, Object> discount : active) {
            boolean shipping = "SHIPPING_LINE".equals(discount.get("targetType"));
            boolean percentage = "percentage".equals(discount.get("type"));
            BigDecimal value = new BigDecimal((String) discount.get("value"));
            // Every discount is reported as spread across all lines (ACROSS, ALL); the Storefront
            // API also has the EACH and ONE methods and ENTITLED or EXPLICIT targets for discounts
            // limited to some items, which these data can't express.
            Map<String, Object> application = map("__typename", discount.containsKey("code") ? "DiscountCodeApplication" : "AutomaticDiscountApplication",
                    "allocationMethod", "ACROSS", "targetSelection", "ALL", "targetType", discount.get("targetType"),
                    "value", percentage ? map("__typename", "PricingPercentageValue", "percentage", value.doubleValue())
                            : map("__typename", "MoneyV2", "amount", round(value).toPlainString(), "currencyCode", currency),
                    "code", discount.get("code"), "title", discount.get("title"), "applicable", !shipping || rate != null);
            applications.add(application);
            if (shipping) {
                if (rate != null) {
                    BigDecimal price = amount(rate.get("price"));
                    BigDecimal off = round(percentage ? price.multiply(value).movePointLeft(2) : value.min(price));
                    shippingDiscount = shippingDiscount.add(off);
                    shippingAllocations.add(map("allocatedAmount", money(off), "discountApplication", application));
                }
                continue;
            }
            BigDecimal off = round(percentage ? subtotal.multiply(value).movePointLeft(2) : value).min(subtotal.subtract(lineDiscount));
            BigDecimal left = off;
            for (int n = 0; n < lines.size() && subtotal.signum() > 0; n++) {
                BigDecimal share = n == lines.size() - 1 ? left
                        : round(off.multiply((BigDecimal) lines.get(n).get("total")).divide(subtotal, 10, RoundingMode.HALF_UP));
                left = left.subtract(share);
                ((List<Object>) lines.get(n).get("discountAllocations")).add(map("allocatedAmount", money(share), "discountApplication", application));
            }
            lineDiscount = lineDiscount.add(off);
        }
        BigDecimal discounted = subtotal.subtract(lineDiscount);
        BigDecimal shippingPrice = rate == null ? BigDecimal.ZERO : amount(rate.get("price")).subtract(shippingDiscount);
        // Tax is one shop-wide rate on the discounted subtotal, with shipping untaxed and taxes
        // never included in prices: a subtotal of 100.00 at a taxRate of "0.08" gives 8.00.
        // Shopify works tax out by the buyer's region.
        BigDecimal tax = Boolean.TRUE.equals(checkout.get("taxExempt")) ? BigDecimal.ZERO
                : round(discounted.multiply(new BigDecimal((String) settings.get("taxRate"))));
        BigDecimal total = discounted.add(shippingPrice).add(tax);
        BigDecimal due = total;
        List<Map<String, Object>> giftCards = new ArrayList<>();
        for (Map<String, Object> card : maps(checkout.get("giftCards"))) {
            BigDecimal balance = new BigDecimal((String) card.get("balance"));
            BigDecimal used = balance.min(due);
            due = due.subtract(used);
            String code = (String) card.get("code");
            giftCards.add(map("__typename", "AppliedGiftCard", "id", appliedId(card), "balance", money(balance.subtract(used)),
                    "amountUsed", money(used), "presentmentAmountUsed", money(used), "lastCharacters", code.substring(code.length() - 4),
                    "card", card));
        }
        totals.put("lineItems", lines);
        totals.put("requiresShipping", requiresShipping);
        totals.put("shippingLine", rate);
        totals.put("discountApplications", applications);
        totals.put("shippingDiscountAllocations", shippingAllocations);
        totals.put("lineItemsSubtotalPrice", money(subtotal));
        totals.put("subtotalPrice", money(discounted));
        totals.put("totalTax", money(tax));
        totals.put("totalPrice", money(total));
        totals.put("paymentDue", money(due));
        totals.put("appliedGiftCards", giftCards);
        return totals;
    }

    private Map<String, Object> discountCode(String code) {
        return maps(map(data.get("discounts")).get("codes")).stream()
                .filter(d -> ((String) d.get("code")).equalsIgnoreCase(code)).findFirst().orElse(null);
    }

    private static String appliedId(Map<String, Object> card) {
        return "gid://shopify/AppliedGiftCard/" + card.get("id").toString().replaceAll("\\D", "");
    }

    // ---- Mutations.

    private Map<String, DataFetcher<?>> mutations() {
        Map<String, DataFetcher<?>> m = new HashMap<>();
        m.put("checkoutCreate", env -> {
            Map<String, Object> input = env.getArgument("input");
            List<Map<String, Object>> errors = new ArrayList<>();
            String token = UUID.randomUUID().toString().replace("-", "");
            String key = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            // The checkout is ready from the start; a real checkout can report ready false while
            // work runs in the background, and clients poll it until it turns true.
            Map<String, Object> checkout = map("__typename", "Checkout", "id", "gid://shopify/Checkout/" + token + "?key=" + key,
                    "token", token, "webUrl", map(settings.get("primaryDomain")).get("url") + "/checkouts/" + token + "?key=" + key,
                    "ready", true, "createdAt", now(), "updatedAt", now(), "email", input.get("email"), "note", input.get("note"),
                    "customAttributes", attributes(input.get("customAttributes")), "currencyCode", currency, "taxesIncluded", false,
                    "taxExempt", false, "buyerIdentity", map("countryCode", input.get("buyerIdentity") == null ? null
                            : map(input.get("buyerIdentity")).get("countryCode")),
                    "lines", lines(input.get("lineItems"), token, errors, "input"), "giftCards", new ArrayList<>());
            int before = errors.size();
            Map<String, Object> address = input.get("shippingAddress") == null ? null
                    : address(map(input.get("shippingAddress")), errors, "input", "shippingAddress");
            if (address != null && errors.size() == before) {
                checkout.put("shippingAddress", address);
                checkout.put("ratesPending", true);
            }
            nodes.put((String) checkout.get("id"), checkout);
            return map("checkout", checkout, "checkoutUserErrors", errors);
        });
        m.put("checkoutLineItemsReplace", checkoutChange("userErrors", (env, checkout, errors) ->
                checkout.put("lines", lines(env.getArgument("lineItems"), (String) checkout.get("token"), errors))));
        m.put("checkoutDiscountCodeApplyV2", checkoutChange("checkoutUserErrors", (env, checkout, errors) -> {
            Map<String, Object> discount = discountCode(env.getArgument("discountCode"));
            if (discount == null) {
                errors.add(error("DISCOUNT_NOT_FOUND", "Discount code Unable to find a valid discount matching the code entered", "discountCode"));
            } else {
                checkout.put("discountCode", discount.get("code"));
            }
        }));
        m.put("checkoutGiftCardsAppend", checkoutChange("checkoutUserErrors", (env, checkout, errors) -> {
            List<String> codes = env.getArgument("giftCardCodes");
            for (int n = 0; n < codes.size(); n++) {
                String code = codes.get(n);
                Map<String, Object> card = list("giftCards").stream()
                        .filter(c -> ((String) c.get("code")).replace("-", "").equalsIgnoreCase(code.replace("-", "").trim())).findFirst().orElse(null);
                if (card == null) {
                    errors.add(error("GIFT_CARD_NOT_FOUND", "Gift card code is invalid", "giftCardCodes", String.valueOf(n)));
                } else if (new BigDecimal((String) card.get("balance")).signum() <= 0) {
                    errors.add(error("GIFT_CARD_DEPLETED", "Gift card has no funds left", "giftCardCodes", String.valueOf(n)));
                } else if (maps(checkout.get("giftCards")).contains(card)) {
                    errors.add(error("GIFT_CARD_ALREADY_APPLIED", "Code has already been applied", "giftCardCodes", String.valueOf(n)));
                } else {
                    ((List<Object>) checkout.get("giftCards")).add(card);
                }
            }
        }));
        m.put("checkoutGiftCardRemoveV2", checkoutChange("checkoutUserErrors", (env, checkout, errors) -> {
            if (!maps(checkout.get("giftCards")).removeIf(card -> appliedId(card).equals(env.getArgument("appliedGiftCardId")))) {
                errors.add(error("GIFT_CARD_NOT_FOUND", "Applied gift card does not exist", "appliedGiftCardId"));
            }
        }));
        m.put("checkoutEmailUpdateV2", checkoutChange("checkoutUserErrors", (env, checkout, errors) -> {
            String email = env.getArgument("email");
            if (isEmail(email)) {
                checkout.put("email", email);
            } else {
                errors.add(error("INVALID", "Email is invalid", "email"));
            }
        }));
        m.put("checkoutAttributesUpdateV2", checkoutChange("checkoutUserErrors", (env, checkout, errors) -> {
            Map<String, Object> input = env.getArgument("input");
            if (input.containsKey("note")) {
                checkout.put("note", input.get("note"));
            }
            if (input.containsKey("customAttributes")) {
                checkout.put("customAttributes", attributes(input.get("customAttributes")));
            }
        }));
        m.put("checkoutCustomerAssociateV2", checkoutChange("checkoutUserErrors", (env, checkout, errors) -> {
            Map<String, Object> customer = customer(env.getArgument("customerAccessToken"));
            if (customer == null) {
                errors.add(error("INVALID", "Customer access token is invalid", "customerAccessToken"));
                return;
            }
            checkout.put("customer", customer);
            if (checkout.get("email") == null) {
                checkout.put("email", customer.get("email"));
            }
        }));
        m.put("checkoutShippingAddressUpdateV2", checkoutChange("checkoutUserErrors", (env, checkout, errors) -> {
            Map<String, Object> address = address(env.getArgument("shippingAddress"), errors, "shippingAddress");
            if (errors.isEmpty()) {
                checkout.put("shippingAddress", address);
                checkout.put("ratesPending", true);
                if (rates(checkout).stream().noneMatch(r -> r.get("handle").equals(checkout.get("shippingRate")))) {
                    checkout.remove("shippingRate");
                }
            }
        }));
        m.put("checkoutShippingLineUpdate", checkoutChange("checkoutUserErrors", (env, checkout, errors) -> {
            String handle = env.getArgument("shippingRateHandle");
            if (checkout.get("shippingAddress") == null || rates(checkout).stream().noneMatch(r -> r.get("handle").equals(handle))) {
                errors.add(error("INVALID", "Shipping rate is not available", "shippingRateHandle"));
            } else {
                checkout.put("shippingRate", handle);
            }
        }));
        m.put("checkoutCompleteWithCreditCardV2", this::complete);
        m.put("checkoutCompleteWithTokenizedPaymentV3", this::complete);
        m.put("customerCreate", env -> {
            Map<String, Object> input = env.getArgument("input");
            List<Map<String, Object>> errors = customerChecks(input, null, "input");
            if (!errors.isEmpty()) {
                return map("customer", null, "customerUserErrors", errors);
            }
            Map<String, Object> customer = map("id", "gid://shopify/Customer/" + (++serial), "email", input.get("email"),
                    "password", input.get("password"), "firstName", input.get("firstName"), "lastName", input.get("lastName"),
                    "phone", input.get("phone"), "acceptsMarketing", Boolean.TRUE.equals(input.get("acceptsMarketing")),
                    "createdAt", now(), "addresses", new ArrayList<>(), "defaultAddressId", null, "orders", new ArrayList<>());
            list("customers").add(customer);
            return map("customer", customer, "customerUserErrors", errors);
        });
        m.put("customerUpdate", env -> {
            Map<String, Object> input = env.getArgument("customer");
            Map<String, Object> customer = customer(env.getArgument("customerAccessToken"));
            if (customer == null) {
                return map("customerUserErrors", List.of(error("TOKEN_INVALID", "Customer access token is invalid", "customerAccessToken")));
            }
            List<Map<String, Object>> errors = customerChecks(input, customer, "customer");
            if (!errors.isEmpty()) {
                return map("customerUserErrors", errors);
            }
            customer.putAll(input);
            Map<String, Object> session = null;
            // A new password ends the customer's sessions and starts a new one.
            if (input.get("password") != null) {
                tokens.values().removeIf(t -> t.get("customer") == customer);
                session = accessToken(UUID.randomUUID().toString().replace("-", ""), customer);
            }
            return map("customer", customer, "customerAccessToken", session, "customerUserErrors", errors);
        });
        m.put("customerAccessTokenCreate", env -> {
            Map<String, Object> input = env.getArgument("input");
            Map<String, Object> customer = list("customers").stream()
                    .filter(c -> ((String) c.get("email")).equalsIgnoreCase(((String) input.get("email")).trim())
                            && c.get("password").equals(input.get("password"))).findFirst().orElse(null);
            if (customer == null) {
                return map("customerAccessToken", null, "customerUserErrors", List.of(error("UNIDENTIFIED_CUSTOMER", "Unidentified customer")));
            }
            return map("customerAccessToken", accessToken(UUID.randomUUID().toString().replace("-", ""), customer), "customerUserErrors", List.of());
        });
        m.put("customerAccessTokenRenew", env -> {
            String token = env.getArgument("customerAccessToken");
            Map<String, Object> customer = customer(token);
            if (customer == null) {
                return map("customerAccessToken", null, "userErrors", List.of(error(null, "Access token does not exist", "customerAccessToken")));
            }
            return map("customerAccessToken", accessToken(token, customer), "userErrors", List.of());
        });
        m.put("customerRecover", env -> {
            Map<String, Object> customer = list("customers").stream()
                    .filter(c -> ((String) c.get("email")).equalsIgnoreCase(env.<String>getArgument("email").trim())).findFirst().orElse(null);
            if (customer == null) {
                return map("customerUserErrors", List.of(error("UNIDENTIFIED_CUSTOMER", "Could not find customer", "email")));
            }
            // The shop would send the reset e-mail now.
            customer.put("recoveryRequestedAt", now());
            return map("customerUserErrors", List.of());
        });
        m.put("customerAddressDelete", customerChange("deletedCustomerAddressId", (env, customer, errors) -> {
            Map<String, Object> address = customerAddress(customer, env.getArgument("id"), errors);
            if (address == null) {
                return null;
            }
            maps(customer.get("addresses")).remove(address);
            if (address.get("id").equals(customer.get("defaultAddressId"))) {
                customer.put("defaultAddressId", maps(customer.get("addresses")).stream().map(a -> a.get("id")).findFirst().orElse(null));
            }
            return address.get("id");
        }));
        m.put("customerDefaultAddressUpdate", customerChange("customer", (env, customer, errors) -> {
            if (customerAddress(customer, env.getArgument("addressId"), errors) != null) {
                customer.put("defaultAddressId", env.getArgument("addressId"));
            }
            return customer;
        }));
        return m;
    }

    private interface CheckoutChange {
        void apply(DataFetchingEnvironment env, Map<String, Object> checkout, List<Map<String, Object>> errors);
    }

    private interface CustomerChange {
        Object apply(DataFetchingEnvironment env, Map<String, Object> customer, List<Map<String, Object>> errors);
    }

    // A checkout mutation: finds the open checkout, applies the change and answers with it.
    private DataFetcher<?> checkoutChange(String errorsField, CheckoutChange change) {
        return env -> {
            List<Map<String, Object>> errors = new ArrayList<>();
            Map<String, Object> checkout = openCheckout(env.getArgument("checkoutId"), errors);
            if (checkout != null && errors.isEmpty()) {
                change.apply(env, checkout, errors);
                checkout.put("updatedAt", now());
            }
            return map("checkout", checkout, errorsField, errors, "customer", checkout == null ? null : checkout.get("customer"));
        };
    }

    private Map<String, Object> openCheckout(String id, List<Map<String, Object>> errors) {
        Map<String, Object> checkout = nodes.get(id);
        if (checkout == null || !"Checkout".equals(checkout.get("__typename"))) {
            errors.add(error("INVALID", "Checkout does not exist", "checkoutId"));
            return null;
        }
        if (checkout.get("completedAt") != null) {
            errors.add(error("ALREADY_COMPLETED", "Checkout is already completed.", "checkoutId"));
        }
        return checkout;
    }

    private DataFetcher<?> customerChange(String resultField, CustomerChange change) {
        return env -> {
            List<Map<String, Object>> errors = new ArrayList<>();
            Map<String, Object> customer = customer(env.getArgument("customerAccessToken"));
            Object result = null;
            if (customer == null) {
                errors.add(error("TOKEN_INVALID", "Customer access token is invalid", "customerAccessToken"));
            } else {
                result = change.apply(env, customer, errors);
            }
            return map(resultField, errors.isEmpty() ? result : null, "customerUserErrors", errors);
        };
    }

    // The shop's checks of a customer's e-mail (well formed, not another customer's) and password.
    private List<Map<String, Object>> customerChecks(Map<String, Object> input, Map<String, Object> customer, String path) {
        List<Map<String, Object>> errors = new ArrayList<>();
        String email = (String) input.get("email");
        if (email != null && !isEmail(email)) {
            errors.add(error("INVALID", "Email is invalid", path, "email"));
        } else if (email != null && list("customers").stream().anyMatch(c -> c != customer && ((String) c.get("email")).equalsIgnoreCase(email))) {
            errors.add(error("TAKEN", "Email has already been taken", path, "email"));
        }
        if (input.get("password") != null && ((String) input.get("password")).length() < 5) {
            errors.add(error("TOO_SHORT", "Password is too short (minimum is 5 characters)", path, "password"));
        }
        return errors;
    }

    private static Map<String, Object> customerAddress(Map<String, Object> customer, String id, List<Map<String, Object>> errors) {
        Map<String, Object> address = maps(customer.get("addresses")).stream().filter(a -> a.get("id").equals(id)).findFirst().orElse(null);
        if (address == null) {
            errors.add(error("INVALID", "Address does not exist", "id"));
        }
        return address;
    }

    // Checkout lines from CheckoutLineItemInputs; quantities above the stock are cut to it.
    private List<Map<String, Object>> lines(Object inputs, String token, List<Map<String, Object>> errors, String... path) {
        List<Map<String, Object>> lines = new ArrayList<>();
        List<Map<String, Object>> items = inputs == null ? List.of() : (List<Map<String, Object>>) inputs;
        for (int n = 0; n < items.size(); n++) {
            Map<String, Object> variant = nodes.get(items.get(n).get("variantId"));
            int quantity = ((Number) items.get(n).get("quantity")).intValue();
            List<String> field = new ArrayList<>(Arrays.asList(path));
            field.addAll(List.of("lineItems", String.valueOf(n)));
            if (variant == null || !"ProductVariant".equals(variant.get("__typename"))) {
                field.add("variantId");
                errors.add(error("INVALID", "Variant is invalid", field.toArray(new String[0])));
                continue;
            }
            if (variant.get("quantityAvailable") != null && quantity > quantity(variant)) {
                quantity = quantity(variant);
                field.add("quantity");
                errors.add(error("NOT_ENOUGH_IN_STOCK", "Only " + quantity + " items were added to your cart due to availability.",
                        field.toArray(new String[0])));
            }
            if (quantity > 0) {
                lines.add(map("id", "gid://shopify/CheckoutLineItem/" + (++serial) + "?checkout=" + token, "variant", variant,
                        "quantity", quantity, "customAttributes", attributes(items.get(n).get("customAttributes"))));
            }
        }
        return lines;
    }

    private static List<Object> attributes(Object inputs) {
        return inputs == null ? new ArrayList<>() : new ArrayList<>((List<?>) inputs);
    }

    // A MailingAddress from a MailingAddressInput, with the shop's checks.
    private Map<String, Object> address(Map<String, Object> input, List<Map<String, Object>> errors, String... path) {
        Map<String, Object> address = map("__typename", "MailingAddress", "id", "gid://shopify/MailingAddress/" + (++serial) + "?model_name=Address");
        int before = errors.size();
        Map<String, Object> values = new HashMap<>(input);
        // Only blank required fields and an unsupported country are reported; Shopify also checks,
        // for example, that a province is given where the country needs one and that the postal
        // code fits the country's format.
        for (String required : List.of("lastName", "address1", "city", "country", "zip")) {
            if (values.get(required) == null || values.get(required).toString().trim().isEmpty()) {
                errors.add(error("BLANK", required + " can't be blank", concat(path, required)));
            }
        }
        Map<String, Object> country = values.get("country") == null ? null : country(values.get("country").toString());
        if (values.get("country") != null && (country == null || !((List<?>) settings.get("shipsToCountries")).contains(country.get("isoCode")))) {
            errors.add(error("NOT_SUPPORTED", "Country is not supported", concat(path, "country")));
        }
        if (errors.size() == before) {
            address.putAll(input);
            address.put("country", country.get("name"));
            address.put("countryCodeV2", country.get("isoCode"));
            nodes.put((String) address.get("id"), address);
        }
        return address;
    }

    private static String[] concat(String[] path, String field) {
        String[] full = Arrays.copyOf(path, path.length + 1);
        full[path.length] = field;
        return full;
    }

    // checkoutCompleteWithCreditCardV2 / WithTokenizedPaymentV3: checks the checkout and the amount,
    // then takes the payment (card vault id or wallet token), places the order and spends the gift
    // cards and the stock.
    private Object complete(DataFetchingEnvironment env) {
        Map<String, Object> input = env.getArgument("payment");
        List<Map<String, Object>> errors = new ArrayList<>();
        String idempotencyKey = (String) input.get("idempotencyKey");
        if (payments.containsKey(idempotencyKey)) {
            Map<String, Object> payment = payments.get(idempotencyKey);
            return map("checkout", payment.get("checkout"), "payment", payment, "checkoutUserErrors", errors);
        }
        Map<String, Object> checkout = openCheckout(env.getArgument("checkoutId"), errors);
        if (checkout == null || !errors.isEmpty()) {
            return map("checkout", checkout, "payment", null, "checkoutUserErrors", errors);
        }
        Map<String, Object> totals = totals(checkout);
        if (lineItems(totals).isEmpty()) {
            errors.add(error("INVALID", "Checkout has no line items", "checkoutId"));
        }
        if (checkout.get("email") == null) {
            errors.add(error("BLANK", "Email can't be blank", "email"));
        }
        if ((Boolean) totals.get("requiresShipping") && checkout.get("shippingAddress") == null) {
            errors.add(error("BLANK", "Shipping address can't be blank", "shippingAddress"));
        } else if ((Boolean) totals.get("requiresShipping") && totals.get("shippingLine") == null) {
            errors.add(error("BLANK", "Shipping rate can't be blank", "shippingLine"));
        }
        Map<String, Object> amount = map(input.get("paymentAmount"));
        if (new BigDecimal((String) amount.get("amount")).compareTo(amount(totals.get("paymentDue"))) != 0
                || !currency.equals(amount.get("currencyCode"))) {
            errors.add(error("INVALID", "Payment amount does not match the amount due", "payment", "paymentAmount"));
        }
        String token = input.containsKey("vaultId") ? "vaultId" : "paymentData";
        // Any non-blank vault id or wallet token counts as paid in full; the card or wallet is
        // never charged, so no decline can happen here.
        if (input.get(token) == null || input.get(token).toString().trim().isEmpty()) {
            errors.add(error("BLANK", token + " can't be blank", "payment", token));
        }
        if (!errors.isEmpty()) {
            return map("checkout", checkout, "payment", null, "checkoutUserErrors", errors);
        }
        for (Map<String, Object> card : maps(totals.get("appliedGiftCards"))) {
            map(card.get("card")).put("balance", amount(card.get("balance")).toPlainString());
        }
        List<Map<String, Object>> orderLines = new ArrayList<>();
        for (Map<String, Object> line : lineItems(totals)) {
            Map<String, Object> variant = map(line.get("variant"));
            if (variant.get("quantityAvailable") != null) {
                variant.put("quantityAvailable", quantity(variant) - ((Number) line.get("quantity")).intValue());
                variant.put("availableForSale", quantity(variant) > 0);
            }
            BigDecimal discount = maps(line.get("discountAllocations")).stream().map(a -> amount(a.get("allocatedAmount")))
                    .reduce(BigDecimal.ZERO, BigDecimal::add);
            orderLines.add(map("title", line.get("title"), "quantity", line.get("quantity"), "variant", variant,
                    "originalTotalPrice", money(line.get("total")), "discountedTotalPrice", money(((BigDecimal) line.get("total")).subtract(discount))));
        }
        Map<String, Object> rate = map(totals.get("shippingLine") == null ? Map.of("price", money(BigDecimal.ZERO)) : totals.get("shippingLine"));
        int number = ++orderNumber;
        String orderId = "gid://shopify/Order/" + (++serial);
        Map<String, Object> order = map("__typename", "Order", "id", orderId, "name", "#" + number, "orderNumber", number,
                "processedAt", now(), "email", checkout.get("email"), "financialStatus", "PAID", "fulfillmentStatus", "UNFULFILLED",
                "statusUrl", map(settings.get("primaryDomain")).get("url") + "/orders/" + checkout.get("token") + "/authenticate",
                "currencyCode", currency, "subtotalPrice", totals.get("subtotalPrice"), "totalTax", totals.get("totalTax"),
                "totalShippingPrice", rate.get("price"), "totalPrice", totals.get("totalPrice"),
                "shippingAddress", checkout.get("shippingAddress"), "lineItems", orderLines);
        nodes.put(orderId, order);
        list("orders").add(order);
        if (checkout.get("customer") != null) {
            ((List<Object>) map(checkout.get("customer")).get("orders")).add(orderId);
        }
        checkout.put("order", order);
        checkout.put("completedAt", now());
        // The payment is ready and the order paid (financialStatus PAID) within this one call, and
        // errorMessage is always null. The Storefront API answers with a payment that clients poll
        // until it is ready, and that payment can still fail with an error message.
        Map<String, Object> payment = map("__typename", "Payment", "id", "gid://shopify/Payment/" + (++serial) + "?checkout=" + checkout.get("token"),
                "ready", true, "test", Boolean.TRUE.equals(input.get("test")), "amount", totals.get("paymentDue"),
                "idempotencyKey", idempotencyKey, "errorMessage", null, "checkout", checkout);
        nodes.put((String) payment.get("id"), payment);
        payments.put(idempotencyKey, payment);
        return map("checkout", checkout, "payment", payment, "checkoutUserErrors", errors);
    }

    // ---- Helpers.

    private void add(Map<String, Object> node, String type) {
        node.put("__typename", type);
        nodes.put((String) node.get("id"), node);
    }

    private List<Map<String, Object>> list(String name) {
        return (List<Map<String, Object>>) data.get(name);
    }

    private static List<Map<String, Object>> maps(Object list) {
        return (List<Map<String, Object>>) list;
    }

    private static Map<String, Object> map(Object value) {
        return (Map<String, Object>) value;
    }

    // A mutable map of the key/value pairs (null values kept).
    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int n = 0; n < pairs.length; n += 2) {
            map.put((String) pairs[n], pairs[n + 1]);
        }
        return map;
    }

    private static Map<String, Object> source(DataFetchingEnvironment env) {
        return env.getSource();
    }

    private static int quantity(Map<String, Object> variant) {
        return ((Number) variant.get("quantityAvailable")).intValue();
    }

    private Map<String, Object> money(Object amount) {
        BigDecimal value = amount instanceof BigDecimal ? (BigDecimal) amount : new BigDecimal(amount.toString());
        return map("__typename", "MoneyV2", "amount", round(value).toPlainString(), "currencyCode", currency);
    }

    private static BigDecimal amount(Object money) {
        return new BigDecimal((String) map(money).get("amount"));
    }

    private static BigDecimal round(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP);
    }

    private static Map<String, Object> error(String code, String message, String... field) {
        return map("code", code, "message", message, "field", field.length == 0 ? null : List.of(field));
    }

    private static boolean isEmail(String text) {
        return text.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private static String text(Object html) {
        return html == null ? "" : html.toString().replaceAll("<[^>]*>", "").trim();
    }

    private static String resource(String name) {
        try (var in = Shop.class.getClassLoader().getResourceAsStream(name)) {
            return new String(Objects.requireNonNull(in, name).readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
