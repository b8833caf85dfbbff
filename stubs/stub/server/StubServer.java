// Stand-in for the app's own backend (start-up config, showcase, stores, reviews, notifications,
// chats, preview login, device and customer records) and for the outside HTTP services the app
// calls by URL (the shop's delivery_options.json, SearchSpring, Boost, Langshop, Weglot, Kiwi
// Sizing, Klaviyo, Matomo, the shop's CDN of product images and videos). One JDK HTTP server on a
// free loopback port; state in memory, loaded from data.json beside this file. Outside URLs arrive
// rewritten as /<host><path> (see io.swagger.client.Configuration).
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class StubServer {
    static final Gson GSON = new Gson();
    private static String baseUrl;
    private static StubServer running;
    final JsonObject data;
    final Services services;

    StubServer(JsonObject data) {
        this.data = data;
        this.services = new Services(this);
    }

    /** Starts the server once, sets app.services.url to it and returns its base URL. */
    public static synchronized String start() {
        if (baseUrl == null) {
            try {
                StubServer stub = new StubServer(read("data.json"));
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", stub::handle);
                server.setExecutor(Executors.newCachedThreadPool(task -> {
                    Thread thread = new Thread(task, "stub-server");
                    thread.setDaemon(true);
                    return thread;
                }));
                server.start();
                baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
                running = stub;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("app.services.url", baseUrl);
        }
        return baseUrl;
    }

    /** A copy of the running server's named list (e.g. "devices", "klaviyoEvents"), for checks. */
    public static JsonArray state(String name) {
        synchronized (running) {
            return running.list(name).deepCopy();
        }
    }

    /** Changes the running server's data (as the shop's owner changes its settings in the backend), for tests. */
    public static void change(java.util.function.Consumer<JsonObject> change) {
        synchronized (running) {
            change.accept(running.data);
        }
    }

    static JsonObject read(String resource) {
        try (InputStreamReader in = new InputStreamReader(StubServer.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An error answer. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: method, path, decoded query, body and headers. */
    static final class Call {
        String method;
        String path;
        Map<String, List<String>> query = new LinkedHashMap<>();
        String body;
        HttpExchange exchange;

        String q(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() || values.get(0).isEmpty() ? null : values.get(0);
        }

        int intQ(String name, int fallback) {
            String value = q(name);
            return value == null ? fallback : Integer.parseInt(value);
        }

        JsonObject json() {
            if (body == null || body.isEmpty()) {
                throw new Fail(400, "Missing request body");
            }
            return JsonParser.parseString(body).getAsJsonObject();
        }
    }

    private void handle(HttpExchange exchange) {
        int status = 200;
        String text;
        byte[] file = null;
        try {
            Call call = new Call();
            call.exchange = exchange;
            call.method = exchange.getRequestMethod();
            call.path = exchange.getRequestURI().getRawPath();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                call.query.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
            call.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object answer;
            synchronized (this) {
                String first = call.path.split("/")[1];
                answer = first.contains(".") ? services.answer(first, call.path.substring(first.length() + 1), call) : backend(call);
            }
            file = answer instanceof byte[] ? (byte[]) answer : null;
            text = answer == null ? "" : answer instanceof String ? (String) answer : GSON.toJson(answer);
        } catch (Fail e) {
            status = e.status;
            text = e.getMessage();
        } catch (Exception e) {
            status = 500;
            text = String.valueOf(e);
        }
        try {
            byte[] bytes = file != null ? file : text.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", file != null ? java.net.URLConnection.guessContentTypeFromName(exchange.getRequestURI().getPath())
                    : text.startsWith("{") || text.startsWith("[") ? "application/json" : "text/plain");
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
        } catch (Exception ignored) {
        } finally {
            exchange.close();
        }
    }

    private Object backend(Call call) {
        String route = call.method + " " + call.path;
        switch (route) {
            case "GET /api/applicationConfig/initialData":
                return data.get("initialData");
            case "GET /api/applicationConfig/showcase":
                return sorted(data.getAsJsonArray("showcase"), Comparator.comparingInt(o -> o.get("position").getAsInt()));
            case "GET /api/stores":
                return data.get("stores");
            case "POST /api/customerInfo":
                return customerInfo(call);
            case "DELETE /api/customerInfo":
                return deleteCustomer(call.json());
            case "POST /authenticate":
                return authenticate(call);
            case "POST /login/mobile":
                return login(call.json());
            case "GET /api/integration/productReviewSummary":
                return reviewSummary(call.q("shopifyProductId"));
            case "GET /api/integration/productReviewPaginated":
                return reviewPage(call);
            case "GET /api/integration/productReview/sortOptions":
                return data.get("reviewSortOptions");
            case "POST /api/integration/productReview":
                return createReview(call.json());
            case "POST /api/integration/productReviewVoteUp":
                return vote(call.json());
            case "GET /api/notification":
                return notifications(call);
            case "GET /api/chats":
                return chats(call);
            default:
                if (call.method.equals("PUT") && call.path.matches("/api/notification/(read|delivered)/[^/]+")) {
                    String[] parts = call.path.split("/");
                    JsonObject notification = find(list("notifications"), "id", parts[4]);
                    if (notification == null) {
                        throw new Fail(404, "Unknown notification " + parts[4]);
                    }
                    notification.addProperty(parts[3], true);
                    return null;
                }
                throw new Fail(404, "No route " + route);
        }
    }

    /** The named list of the state, made empty on first use. */
    JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(field) && !object.get(field).isJsonNull() && object.get(field).getAsString().equals(value)) {
                return object;
            }
        }
        return null;
    }

    static String str(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : null;
    }

    static JsonArray sorted(JsonArray array, Comparator<JsonObject> order) {
        List<JsonObject> items = new ArrayList<>();
        array.forEach(element -> items.add(element.getAsJsonObject()));
        items.sort(order);
        JsonArray result = new JsonArray();
        items.forEach(result::add);
        return result;
    }

    /** Records the customer's id and e-mail with the token that sent them. */
    private Object customerInfo(Call call) {
        JsonObject info = call.json();
        String id = str(info, "id");
        String email = str(info, "email");
        if (id == null && email == null) {
            throw new Fail(400, "id or email is required");
        }
        JsonArray customers = list("customers");
        JsonObject known = id != null ? find(customers, "id", id) : find(customers, "email", email);
        if (known != null) {
            customers.remove(known);
        }
        info.addProperty("authorization", call.exchange.getRequestHeaders().getFirst("Authorization"));
        info.addProperty("updatedAt", Instant.now().toString());
        customers.add(info);
        return null;
    }

    /** Deletes the account of a customer whose info was recorded. */
    private Object deleteCustomer(JsonObject request) {
        JsonArray customers = list("customers");
        String id = str(request, "id");
        JsonObject known = id != null ? find(customers, "id", id) : find(customers, "email", str(request, "email"));
        if (known == null) {
            throw new Fail(404, "Unknown customer");
        }
        customers.remove(known);
        return null;
    }

    /** Records the device and its push token; a device keeps its token across calls. */
    private Object authenticate(Call call) {
        JsonObject device = call.json();
        String deviceId = str(device, "deviceId");
        if (deviceId == null) {
            throw new Fail(400, "deviceId is required");
        }
        JsonArray devices = list("devices");
        JsonObject known = find(devices, "deviceId", deviceId);
        String token = known != null ? str(known, "token") : UUID.randomUUID().toString();
        if (known != null) {
            devices.remove(known);
        }
        device.addProperty("token", token);
        devices.add(device);
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        return answer;
    }

    /** Preview login: the owner's stored e-mail and password give that owner's app and a new token. */
    private Object login(JsonObject request) {
        String email = str(request, "email");
        for (JsonElement element : list("owners")) {
            JsonObject owner = element.getAsJsonObject();
            if (email != null && email.equalsIgnoreCase(str(owner, "email")) && str(owner, "password").equals(str(request, "password"))) {
                JsonObject answer = owner.getAsJsonObject("app").deepCopy();
                answer.addProperty("token", UUID.randomUUID().toString());
                owner.addProperty("token", answer.get("token").getAsString());
                return answer;
            }
        }
        throw new Fail(401, "Invalid e-mail or password");
    }

    /** A product id as the number at its end, whether given plain, as a gid or as a base64 gid. */
    static String productKey(String id) {
        if (id == null) {
            return "";
        }
        if (!id.contains("/") && !id.matches("\\d+")) {
            try {
                id = new String(java.util.Base64.getDecoder().decode(id), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException ignored) {
            }
        }
        return id.substring(id.lastIndexOf('/') + 1);
    }

    private List<JsonObject> reviewsOf(String productId) {
        List<JsonObject> reviews = new ArrayList<>();
        for (JsonElement element : list("reviews")) {
            if (productKey(str(element.getAsJsonObject(), "shopifyProductId")).equals(productKey(productId))) {
                reviews.add(element.getAsJsonObject());
            }
        }
        return reviews;
    }

    private Object reviewSummary(String productId) {
        List<JsonObject> reviews = reviewsOf(productId);
        double sum = 0;
        for (JsonObject review : reviews) {
            sum += review.get("rating").getAsInt();
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("averageRating", reviews.isEmpty() ? 0 : Math.round(sum * 10 / reviews.size()) / 10.0);
        summary.addProperty("totalCount", reviews.size());
        return summary;
    }

    /** One page (from 0) of a product's reviews in the order of the sort key. */
    private Object reviewPage(Call call) {
        List<JsonObject> reviews = reviewsOf(call.q("shopifyProductId"));
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject o) -> o.get("createdAt").getAsString()).reversed();
        Comparator<JsonObject> byRating = Comparator.comparingInt(o -> o.get("rating").getAsInt());
        String key = call.q("sortKey") == null ? "NEWEST" : call.q("sortKey").toUpperCase();
        switch (key) {
            case "OLDEST":
                reviews.sort(newest.reversed());
                break;
            case "HIGHEST_RATING":
                reviews.sort(byRating.reversed().thenComparing(newest));
                break;
            case "LOWEST_RATING":
                reviews.sort(byRating.thenComparing(newest));
                break;
            case "MOST_HELPFUL":
                reviews.sort(Comparator.comparingLong((JsonObject o) -> o.get("helpfulCount").getAsLong()).reversed().thenComparing(newest));
                break;
            default:
                reviews.sort(newest);
        }
        int page = call.intQ("page", 0);
        int size = call.intQ("size", 10);
        JsonObject answer = new JsonObject();
        answer.addProperty("totalCount", reviews.size());
        JsonArray content = new JsonArray();
        reviews.stream().skip((long) page * size).limit(size).forEach(content::add);
        answer.add("reviews", content);
        return answer;
    }

    private Object createReview(JsonObject review) {
        int rating = review.has("rating") ? review.get("rating").getAsInt() : 0;
        if (rating < 1 || rating > 5 || str(review, "shopifyProductId") == null || str(review, "body") == null) {
            throw new Fail(400, "shopifyProductId, body and a rating of 1 to 5 are required");
        }
        long id = 0;
        for (JsonElement element : list("reviews")) {
            id = Math.max(id, element.getAsJsonObject().get("id").getAsLong());
        }
        review.addProperty("id", id + 1);
        review.addProperty("createdAt", Instant.now().toString());
        review.addProperty("helpfulCount", 0);
        review.addProperty("notHelpfulCount", 0);
        list("reviews").add(review);
        return null;
    }

    private Object vote(JsonObject vote) {
        JsonObject review = find(list("reviews"), "id", str(vote, "reviewId"));
        if (review == null) {
            throw new Fail(404, "Unknown review " + str(vote, "reviewId"));
        }
        String count = vote.has("helpful") && !vote.get("helpful").getAsBoolean() ? "notHelpfulCount" : "helpfulCount";
        review.addProperty(count, review.get(count).getAsLong() + 1);
        return null;
    }

    /** The notifications sent to all devices or to this one, newest first, one page from 0. */
    private Object notifications(Call call) {
        String deviceId = call.q("deviceId");
        JsonArray mine = new JsonArray();
        for (JsonElement element : list("notifications")) {
            String target = str(element.getAsJsonObject(), "deviceId");
            if (target == null || target.equals(deviceId)) {
                mine.add(element);
            }
        }
        List<JsonElement> all = sorted(mine, Comparator.comparing((JsonObject o) -> o.get("sentAt").getAsString()).reversed()).asList();
        int page = call.intQ("page", 0);
        int size = call.intQ("size", 20);
        int pages = (all.size() + size - 1) / size;
        JsonObject answer = new JsonObject();
        JsonArray content = new JsonArray();
        all.stream().skip((long) page * size).limit(size).forEach(content::add);
        answer.add("content", content);
        answer.addProperty("page", page);
        answer.addProperty("totalPages", pages);
        answer.addProperty("totalElements", all.size());
        answer.addProperty("last", page >= pages - 1);
        return answer;
    }

    /** The chats of the visitor (e-mail) or, without one, of the device, narrowed by the other arguments. */
    private Object chats(Call call) {
        String visitor = call.q("visitorId");
        String deviceId = call.q("deviceId");
        String since = call.q("updateDate");
        JsonArray answer = new JsonArray();
        for (JsonElement element : list("chats")) {
            JsonObject chat = element.getAsJsonObject();
            boolean owner = visitor != null ? visitor.equalsIgnoreCase(str(chat, "visitorId")) : deviceId != null && deviceId.equals(str(chat, "deviceId"));
            if (owner && (call.q("itemId") == null || call.q("itemId").equals(str(chat, "id")))
                    && (call.q("status") == null || call.q("status").equals(str(chat, "status")))
                    && (call.q("type") == null || call.q("type").equals(str(chat, "type")))
                    && (since == null || str(chat, "updateDate").compareTo(since) >= 0)) {
                answer.add(chat);
            }
        }
        return answer;
    }
}
