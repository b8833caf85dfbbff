// Part of the stand-in server (see StubServer): the outside services, computed from the shop's
// products and the data file, and the shop's CDN.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import javax.imageio.ImageIO;

/**
 * Answers requests meant for outside services by host name: search and suggestions for two search
 * vendors, translation, size charts, tracking, pick-up locations, a card vault and the shop's CDN,
 * with 404 for anything else. The search, filter and suggest paths all work on the flattened
 * catalogue that products() reads from the shop file once and caches, and they share the same word
 * matching, field lookup, counting and paging helpers. Tracking calls, served images and nothing
 * else are recorded by adding them to the server's named lists, where the server's own code can
 * read them back. Bad input is rejected by throwing StubServer.Fail with an HTTP status.
 */
final class Services {
    private final StubServer stub;

    Services(StubServer stub) {
        this.stub = stub;
    }

    Object answer(String host, String path, StubServer.Call call) throws IOException {
        switch (host) {
            case "api.searchspring.net":
                return searchSpring(call);
            case "suggest.searchspring.net":
                return springSuggest(call);
            case "services.mybcapps.com":
                return path.endsWith("/suggest") ? boostSuggest(call) : boost(call);
            case "api.weglot.com":
                if (!StubServer.str(stub.data.getAsJsonObject("initialData").getAsJsonObject("data").getAsJsonObject("integrations")
                        .getAsJsonObject("weglot"), "apiKey").equals(call.q("api_key"))) {
                    throw new StubServer.Fail(401, "Invalid api_key");
                }
                return translate(call.json());
            case "api.langshop.app":
                return translate(call.json());
            case "app.kiwisizing.com":
                return sizingChart(call);
            case "a.klaviyo.com":
                return klaviyo(path, call);
            default:
                if (path.matches("/api/checkouts/[^/]+/delivery_options.json")) {
                    return deliveryOptions(host, call);
                }
                if (path.equals("/sessions") && host.startsWith("elb.deposit.")) {
                    return cardVault(call.json());
                }
                if (path.equals("/matomo.php")) {
                    return matomo(call);
                }
                byte[] file = cdn(host, path, call);
                if (file != null) {
                    return file;
                }
                throw new StubServer.Fail(404, "No service at " + host + path);
        }
    }

    /**
     * The shop's CDN: a file kept beside this server under its host and path (the videos), or an
     * image of a product of the shop, drawn as a plain placeholder in one colour per picture and at
     * its own size fitted into the width and height asked for.
     */
    private byte[] cdn(String host, String path, StubServer.Call call) throws IOException {
        try (InputStream file = Services.class.getResourceAsStream(host + path)) {
            if (file != null) {
                return file.readAllBytes();
            }
        }
        JsonObject image = images().get("https://" + host + path);
        if (image != null) {
            int width = image.get("width").getAsInt();
            int height = image.get("height").getAsInt();
            double scale = Math.min(1, Math.min(call.intQ("width", width) / (double) width, call.intQ("height", height) / (double) height));
            BufferedImage picture = new BufferedImage((int) (width * scale), (int) (height * scale), BufferedImage.TYPE_INT_RGB);
            int[] pixels = new int[picture.getWidth() * picture.getHeight()];
            Arrays.fill(pixels, Color.HSBtoRGB((path.hashCode() & 0xff) / 256f, 0.5f, 0.85f));
            picture.setRGB(0, 0, picture.getWidth(), picture.getHeight(), pixels, 0, picture.getWidth());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(picture, path.endsWith(".png") ? "png" : "jpg", out);
            JsonObject served = new JsonObject();
            served.addProperty("path", path);
            served.addProperty("width", picture.getWidth());
            stub.list("imagesServed").add(served);
            return out.toByteArray();
        }
        return null;
    }

    private Map<String, JsonObject> images;

    /** The product images of the stand-in shops (shop.Shop.FILES) by URL, read once. */
    private synchronized Map<String, JsonObject> images() {
        if (images == null) {
            images = new LinkedHashMap<>();
            for (String file : shop.Shop.FILES) {
                for (JsonElement product : StubServer.read("/" + file).getAsJsonArray("products")) {
                    for (JsonElement image : product.getAsJsonObject().getAsJsonArray("images")) {
                        images.put(StubServer.str(image.getAsJsonObject(), "url"), image.getAsJsonObject());
                    }
                }
            }
        }
        return images;
    }

    private List<JsonObject> products;

    /**
     * The products of the stand-in shop (stubs/shop/shop.json), each as {id, handle, title, vendor,
     * productType, tags, createdAt, sales, price and compareAtPrice of its cheapest variant, available,
     * image, collections (gid, number and handle of each), options (name to values)}.
     */
    List<JsonObject> products() {
        if (products != null) {
            return products;
        }
        JsonObject shop = StubServer.read("/shop/shop.json");
        products = new ArrayList<>();
        for (JsonElement element : shop.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String name : new String[]{"id", "handle", "title", "vendor", "productType", "tags", "createdAt", "sales"}) {
                item.add(name, product.get(name));
            }
            JsonObject cheapest = null;
            boolean available = false;
            for (JsonElement variant : product.getAsJsonArray("variants")) {
                JsonObject v = variant.getAsJsonObject();
                available |= v.get("quantityAvailable").isJsonNull() || v.get("quantityAvailable").getAsInt() > 0;
                if (cheapest == null || v.get("price").getAsDouble() < cheapest.get("price").getAsDouble()) {
                    cheapest = v;
                }
            }
            item.add("price", cheapest.get("price"));
            item.add("compareAtPrice", cheapest.get("compareAtPrice"));
            item.addProperty("available", available);
            JsonArray images = product.getAsJsonArray("images");
            item.add("image", images.isEmpty() ? null : images.get(0).getAsJsonObject().get("url"));
            JsonArray collections = new JsonArray();
            for (JsonElement collection : shop.getAsJsonArray("collections")) {
                JsonObject c = collection.getAsJsonObject();
                if (c.getAsJsonArray("products").contains(product.get("id"))) {
                    collections.add(c.get("id"));
                    collections.add(StubServer.productKey(StubServer.str(c, "id")));
                    collections.add(c.get("handle"));
                }
            }
            item.add("collections", collections);
            JsonObject options = new JsonObject();
            for (JsonElement option : product.getAsJsonArray("options")) {
                options.add(option.getAsJsonObject().get("name").getAsString(), option.getAsJsonObject().get("values"));
            }
            item.add("options", options);
            products.add(item);
        }
        return products;
    }

    private static String text(JsonObject product) {
        return (StubServer.str(product, "title") + " " + StubServer.str(product, "vendor") + " "
                + StubServer.str(product, "productType") + " " + product.get("tags")).toLowerCase(Locale.ROOT);
    }

    /** Every word of the term occurs in the product's title, vendor, type or tags. */
    private static boolean matches(JsonObject product, String term) {
        if (term == null) {
            return true;
        }
        for (String word : term.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!text(product).contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static double price(JsonObject product) {
        return product.get("price").getAsDouble();
    }

    private static boolean has(JsonElement values, String value) {
        if (values == null) {
            return false;
        }
        if (!values.isJsonArray()) {
            return values.getAsString().equalsIgnoreCase(value);
        }
        for (JsonElement element : values.getAsJsonArray()) {
            if (element.getAsString().equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    /** A filter on a field of the product or, for any other name, on the values of its option of that name. */
    private static JsonElement field(JsonObject product, String name) {
        switch (name) {
            case "brand":
            case "vendor":
                return product.get("vendor");
            case "product_type":
                return product.get("productType");
            case "tag":
            case "tags":
                return product.get("tags");
            case "collection":
            case "collection_id":
                return product.get("collections");
            default:
                JsonObject options = product.getAsJsonObject("options");
                for (String option : options.keySet()) {
                    if (option.equalsIgnoreCase(name)) {
                        return options.get(option);
                    }
                }
                return null;
        }
    }

    /** Counts per value of a field over the products, in first-seen order. */
    private static Map<String, Integer> counts(List<JsonObject> products, String name) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject product : products) {
            JsonElement values = field(product, name);
            for (JsonElement value : values == null ? new JsonArray() : values.isJsonArray() ? values.getAsJsonArray() : List.of(values)) {
                counts.merge(value.getAsString(), 1, Integer::sum);
            }
        }
        return counts;
    }

    private static List<String> optionNames(List<JsonObject> products) {
        List<String> names = new ArrayList<>();
        for (JsonObject product : products) {
            for (String option : product.getAsJsonObject("options").keySet()) {
                if (!names.contains(option)) {
                    names.add(option);
                }
            }
        }
        return names;
    }

    private static <T> JsonArray page(List<JsonObject> products, int page, int size, Function<JsonObject, T> map) {
        JsonArray result = new JsonArray();
        products.stream().skip((long) Math.max(0, page - 1) * size).limit(size).forEach(p -> result.add(StubServer.GSON.toJsonTree(map.apply(p))));
        return result;
    }

    /**
     * SearchSpring search.json and autocomplete.json: q, bgfilter.collection_id, filter.<field>, filter.price.low/high, page from 1,
     * sort.<field>; value facets and a price slider facet (range: lowest and highest price found).
     */
    private Object searchSpring(StubServer.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject product : products()) {
            boolean keep = matches(product, call.q("q"));
            for (Map.Entry<String, List<String>> param : call.query.entrySet()) {
                String name = param.getKey();
                if (name.equals("filter.price.low") || name.equals("filter.price.high")) {
                    double bound = Double.parseDouble(param.getValue().get(0));
                    keep &= name.endsWith("low") ? price(product) >= bound : price(product) <= bound;
                } else if (name.startsWith("filter.") || name.equals("bgfilter.collection_id")) {
                    boolean any = false;
                    for (String value : param.getValue()) {
                        any |= has(field(product, name.substring(name.indexOf('.') + 1)), value);
                    }
                    keep &= any;
                }
            }
            if (keep) {
                found.add(product);
            }
        }
        for (String name : call.query.keySet()) {
            if (name.startsWith("sort.")) {
                String by = name.substring(5);
                Comparator<JsonObject> order = by.equals("price") ? Comparator.comparingDouble(Services::price)
                        : Comparator.comparing(p -> String.valueOf(StubServer.str(p, by.equals("name") ? "title" : by)));
                found.sort("desc".equals(call.q(name)) ? order.reversed() : order);
            }
        }
        int perPage = call.intQ("resultsPerPage", 30);
        int page = call.intQ("page", 1);
        int pages = (found.size() + perPage - 1) / perPage;
        JsonObject pagination = new JsonObject();
        pagination.addProperty("totalResults", found.size());
        pagination.addProperty("currentPage", page);
        pagination.addProperty("totalPages", pages);
        pagination.addProperty("perPage", perPage);
        pagination.addProperty("previousPage", page > 1 ? page - 1 : 0);
        pagination.addProperty("nextPage", page < pages ? page + 1 : 0);
        pagination.addProperty("begin", Math.min(found.size(), (page - 1) * perPage + 1));
        pagination.addProperty("end", Math.min(found.size(), page * perPage));
        JsonArray facets = new JsonArray();
        List<String> fields = new ArrayList<>(List.of("brand", "product_type"));
        fields.addAll(optionNames(found));
        for (String name : fields) {
            JsonObject facet = new JsonObject();
            facet.addProperty("field", name);
            facet.addProperty("label", name.equals("brand") ? "Brand" : name.equals("product_type") ? "Product Type" : name);
            facet.addProperty("type", "value");
            JsonArray values = new JsonArray();
            counts(found, name).forEach((value, count) -> {
                JsonObject item = new JsonObject();
                item.addProperty("value", value);
                item.addProperty("label", value);
                item.addProperty("count", count);
                item.addProperty("active", call.query.getOrDefault("filter." + name, List.of()).contains(value));
                values.add(item);
            });
            facet.add("values", values);
            facets.add(facet);
        }
        if (!found.isEmpty()) {
            JsonObject slider = new JsonObject();
            slider.addProperty("field", "price");
            slider.addProperty("label", "Price");
            slider.addProperty("type", "slider");
            JsonArray range = new JsonArray();
            range.add(found.stream().mapToDouble(Services::price).min().getAsDouble());
            range.add(found.stream().mapToDouble(Services::price).max().getAsDouble());
            slider.add("range", range);
            facets.add(slider);
        }
        JsonObject answer = new JsonObject();
        answer.add("pagination", pagination);
        answer.add("results", page(found, page, perPage, p -> {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", StubServer.str(p, "id"));
            item.put("uid", StubServer.str(p, "id"));
            item.put("name", StubServer.str(p, "title"));
            item.put("handle", StubServer.str(p, "handle"));
            item.put("url", "/products/" + StubServer.str(p, "handle"));
            item.put("price", StubServer.str(p, "price"));
            item.put("msrp", StubServer.str(p, "compareAtPrice"));
            item.put("imageUrl", StubServer.str(p, "image"));
            item.put("thumbnailImageUrl", StubServer.str(p, "image"));
            item.put("brand", StubServer.str(p, "vendor"));
            item.put("product_type", StubServer.str(p, "productType"));
            item.put("ss_available", p.get("available").getAsBoolean() ? "1" : "0");
            return item;
        }));
        answer.add("facets", facets);
        return answer;
    }

    /** Words of the products' titles, vendors and types that start with the term. */
    private List<String> suggestions(String term) {
        List<String> words = new ArrayList<>();
        String start = term == null ? "" : term.toLowerCase(Locale.ROOT).trim();
        for (JsonObject product : products()) {
            for (String field : new String[]{"title", "vendor", "productType"}) {
                String value = StubServer.str(product, field);
                if (value != null && value.toLowerCase(Locale.ROOT).startsWith(start) && !words.contains(value)) {
                    words.add(value);
                }
            }
        }
        return words;
    }

    private Object springSuggest(StubServer.Call call) {
        List<String> words = suggestions(call.q("q"));
        JsonObject answer = new JsonObject();
        answer.addProperty("query", call.q("q"));
        JsonArray alternatives = new JsonArray();
        for (String word : words) {
            JsonObject item = new JsonObject();
            item.addProperty("text", word);
            alternatives.add(item);
        }
        answer.add("suggested", words.isEmpty() ? null : alternatives.get(0));
        answer.add("alternatives", alternatives);
        return answer;
    }

    private double rating(JsonObject product) {
        double sum = 0;
        int count = 0;
        for (JsonElement element : stub.list("reviews")) {
            if (StubServer.productKey(StubServer.str(element.getAsJsonObject(), "shopifyProductId")).equals(StubServer.productKey(StubServer.str(product, "id")))) {
                sum += element.getAsJsonObject().get("rating").getAsInt();
                count++;
            }
        }
        return count == 0 ? 0 : sum / count;
    }

    /** Boost filter, search and suggest: q, collection_scope, pf_* filters, product_available, sort, page from 1, limit. */
    private List<JsonObject> boostFind(StubServer.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject product : products()) {
            boolean keep = matches(product, call.q("q"))
                    && (call.q("collection_scope") == null || has(product.get("collections"), call.q("collection_scope")))
                    && (!"true".equals(call.q("product_available")) || product.get("available").getAsBoolean());
            for (Map.Entry<String, List<String>> param : call.query.entrySet()) {
                String name = param.getKey();
                String value = param.getValue().get(0);
                if (name.equals("pf_p_price")) {
                    String[] range = value.split(":");
                    keep &= price(product) >= Double.parseDouble(range[0]) && (range.length < 2 || price(product) <= Double.parseDouble(range[1]));
                } else if (name.equals("pf_r_review_ratings")) {
                    double stars = Math.round(rating(product));
                    keep &= "true".equals(call.q("pf_r_review_ratings_show_exact_rating")) ? stars == Double.parseDouble(value) : stars >= Double.parseDouble(value);
                } else if (name.startsWith("pf_") && !name.startsWith("pf_r_")) {
                    String key = name.substring(name.indexOf('_', 3) + 1);
                    keep &= has(field(product, name.startsWith("pf_v_") ? "vendor" : name.startsWith("pf_pt_") ? "product_type" : key), value);
                }
            }
            if (keep) {
                found.add(product);
            }
        }
        String sort = call.q("sort") == null ? "best-selling" : call.q("sort");
        Comparator<JsonObject> order = sort.equals("best-selling") ? Comparator.comparingInt((JsonObject p) -> -p.get("sales").getAsInt())
                : sort.startsWith("price") ? Comparator.comparingDouble(Services::price)
                : sort.startsWith("title") ? Comparator.comparing(p -> StubServer.str(p, "title"))
                : sort.startsWith("created") ? Comparator.comparing(p -> StubServer.str(p, "createdAt")) : null;
        if (order != null) {
            found.sort(sort.endsWith("descending") ? order.reversed() : order);
        }
        return found;
    }

    private Map<String, Object> boostProduct(JsonObject p) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", Long.parseLong(StubServer.productKey(StubServer.str(p, "id"))));
        item.put("title", StubServer.str(p, "title"));
        item.put("handle", StubServer.str(p, "handle"));
        item.put("vendor", StubServer.str(p, "vendor"));
        item.put("product_type", StubServer.str(p, "productType"));
        item.put("tags", p.get("tags"));
        item.put("price_min", price(p));
        item.put("compare_at_price_min", StubServer.str(p, "compareAtPrice"));
        item.put("available", p.get("available").getAsBoolean());
        item.put("images_info", List.of(Map.of("src", StubServer.str(p, "image"))));
        item.put("review_ratings", rating(p));
        return item;
    }

    private Object boost(StubServer.Call call) {
        List<JsonObject> found = boostFind(call);
        JsonArray options = new JsonArray();
        List<String> fields = new ArrayList<>(List.of("vendor", "product_type"));
        fields.addAll(optionNames(found));
        for (String name : fields) {
            JsonObject option = new JsonObject();
            option.addProperty("filterOptionId", name.equals("vendor") ? "pf_v_vendor" : name.equals("product_type") ? "pf_pt_product_type" : "pf_opt_" + name.toLowerCase(Locale.ROOT));
            option.addProperty("label", name);
            option.addProperty("filterType", name);
            JsonArray values = new JsonArray();
            counts(found, name).forEach((value, count) -> {
                JsonObject item = new JsonObject();
                item.addProperty("key", value);
                item.addProperty("doc_count", count);
                values.add(item);
            });
            option.add("values", values);
            options.add(option);
        }
        JsonObject filter = new JsonObject();
        filter.add("options", options);
        JsonObject answer = new JsonObject();
        answer.addProperty("total_product", found.size());
        answer.add("products", page(found, call.intQ("page", 1), call.intQ("limit", 30), this::boostProduct));
        answer.add("filter", filter);
        answer.addProperty("event_type", call.q("q") == null ? "filter" : "search");
        return answer;
    }

    private Object boostSuggest(StubServer.Call call) {
        List<JsonObject> found = boostFind(call);
        JsonObject answer = new JsonObject();
        answer.addProperty("query", call.q("q"));
        answer.add("suggestions", StubServer.GSON.toJsonTree(suggestions(call.q("q"))));
        answer.add("products", page(found, 1, 5, this::boostProduct));
        answer.addProperty("total_product", found.size());
        return answer;
    }

    /** Weglot's form (Weglot also wants the app's api_key), also for Langshop: words [{w}] from l_from to l_to, through the dictionary (in HTML, each text between tags); unknown words stay. */
    private Object translate(JsonObject request) {
        String to = StubServer.str(request, "l_to");
        if (to == null || !request.has("words")) {
            throw new StubServer.Fail(400, "l_to and words are required");
        }
        JsonObject dictionary = stub.data.getAsJsonObject("translations").getAsJsonObject(to);
        JsonArray from = new JsonArray();
        JsonArray translated = new JsonArray();
        for (JsonElement word : request.getAsJsonArray("words")) {
            String text = StubServer.str(word.getAsJsonObject(), "w");
            from.add(text);
            StringBuilder words = new StringBuilder();
            for (String part : text.split("(?=<)|(?<=>)")) {
                String key = part.trim();
                // Only a text part that matches a dictionary key exactly after trimming is
                // translated, and every other part is copied unchanged, unlike Weglot, which
                // machine-translates text it has no stored translation for.
                words.append(dictionary == null || part.startsWith("<") || !dictionary.has(key) ? part : part.replace(key, dictionary.get(key).getAsString()));
            }
            translated.add(words.toString());
        }
        request.remove("words");
        request.add("from_words", from);
        request.add("to_words", translated);
        return request;
    }

    /** Kiwi Sizing: the chart for the product (by id, or vendor and type), else an empty answer. */
    private Object sizingChart(StubServer.Call call) {
        String product = StubServer.productKey(call.q("product"));
        for (JsonElement element : stub.list("sizeCharts")) {
            JsonObject chart = element.getAsJsonObject();
            if (has(chart.get("products"), product) || has(chart.get("vendors"), call.q("vendor")) || has(chart.get("types"), call.q("type"))) {
                return chart;
            }
        }
        return null;
    }

    /** Matomo's tracking request (site id, rec=1, the event and visit parameters): kept with its parameters. */
    private Object matomo(StubServer.Call call) {
        if (call.q("idsite") == null || !"1".equals(call.q("rec"))) {
            throw new StubServer.Fail(400, "idsite and rec=1 are required");
        }
        JsonObject request = new JsonObject();
        call.query.forEach((name, values) -> request.addProperty(name, values.get(0)));
        stub.list("matomoRequests").add(request);
        // The reply here is an empty body, unlike Matomo, which by default answers a tracking
        // request with a one-pixel transparent GIF.
        return "";
    }

    /** Klaviyo track and identify: data is base64 JSON with the public key; answers "1" when recorded, else "0". */
    private Object klaviyo(String path, StubServer.Call call) {
        JsonObject payload;
        try {
            payload = JsonParser.parseString(new String(Base64.getDecoder().decode(call.q("data")), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return "0";
        }
        boolean track = path.equals("/api/track");
        if (StubServer.str(payload, "token") == null || (track ? StubServer.str(payload, "event") == null : !payload.has("properties"))) {
            return "0";
        }
        stub.list(track ? "klaviyoEvents" : "klaviyoProfiles").add(payload);
        return "1";
    }

    /** The shop's pick-up locations, for a call to the domain of the app's shop or of one of its stores, with its storefront token. */
    private Object deliveryOptions(String host, StubServer.Call call) {
        JsonObject shop = stub.data.getAsJsonObject("initialData").getAsJsonObject("application");
        if (!host.equals(StubServer.str(shop, "shopDomain"))) {
            shop = StubServer.find(stub.list("stores"), "shopDomain", host);
        }
        if (shop == null) {
            throw new StubServer.Fail(404, "Unknown shop " + host);
        }
        if (!StubServer.str(shop, "storefrontAccessToken").equals(call.exchange.getRequestHeaders().getFirst("X-Shopify-Storefront-Access-Token"))) {
            throw new StubServer.Fail(401, "Invalid storefront access token");
        }
        JsonObject answer = new JsonObject();
        answer.add("deliveryOptions", stub.list("pickupLocations"));
        return answer;
    }

    private int vaulted;

    // The shop's card vault (its paymentSettings.cardVaultUrl): keeps a card and answers the session
    // id that a card payment then names as its vaultId.
    private Object cardVault(JsonObject body) {
        JsonObject card = body.getAsJsonObject("credit_card");
        String number = card == null ? "" : StubServer.str(card, "number");
        String month = card == null ? "" : StubServer.str(card, "month");
        if (number == null || !number.matches("[0-9]{12,19}") || month == null || !month.matches("0?[1-9]|1[0-2]")) {
            throw new StubServer.Fail(422, "Card is invalid");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", "east-" + (++vaulted) + "-" + number.substring(number.length() - 4));
        return answer;
    }
}
