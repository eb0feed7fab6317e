/*
 * Stand-in for the company's tracking server, the web back end the app reaches through
 * ApiInterface (not served here). A small HTTP server on loopback that answers every ApiInterface
 * endpoint under /admin/rest/api/ and /api/ from the data in /company-server.json and the request,
 * serves on GET the images that data names (avatars, kept beside it under /uploads/) from its root
 * and from /admin/, and keeps the request bodies it received so a test can read them back.
 */
package companyserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CompanyServer {

    private static final String[] PREFIXES = {"/admin/rest/api/", "/api/"};
    private static final String[] USER_FIELDS = {"id", "first_name", "last_name", "avatar_url", "company_name", "account_id"};

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final HttpServer server;
    /** Request bodies by endpoint, e.g. "lat" or "driver/track". */
    private final Map<String, List<JsonObject>> posted = new ConcurrentHashMap<>();
    /** Clock-in tokens handed out in this run, to the user they belong to. */
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();

    private CompanyServer(JsonObject data) throws IOException {
        this.data = data;
        // Port 0 makes the system pick a free port, so the address is known only through url()
        // once the server has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Loads /company-server.json from the class path and serves it on 127.0.0.1 at a free port.
     */
    public static CompanyServer start() {
        try (Reader reader = new InputStreamReader(CompanyServer.class.getResourceAsStream("/company-server.json"), StandardCharsets.UTF_8)) {
            return new CompanyServer(new Gson().fromJson(reader, JsonObject.class));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Server address without trailing slash, as the app's server setting takes it. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Bodies received so far on an endpoint, oldest first. */
    public List<JsonObject> posted(String endpoint) {
        return new ArrayList<>(posted.getOrDefault(endpoint, new ArrayList<>()));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String image = path.startsWith("/admin/") ? path.substring("/admin".length()) : path;
        // A GET whose path, with a leading /admin dropped, appears as a quoted string anywhere in
        // the loaded data is served as an image, so /admin/uploads/a.png and /uploads/a.png give
        // the same file.
        if ("GET".equals(exchange.getRequestMethod()) && data.toString().contains("\"" + image + "\"")) {
            serveImage(exchange, image);
            return;
        }
        String endpoint = null;
        for (String prefix : PREFIXES) {
            // The two prefixes cannot both match one path, so at most one sets the endpoint; for
            // example, /api/driver/track gives driver/track.
            if (path.startsWith(prefix)) endpoint = path.substring(prefix.length());
        }

        int status = 200;
        JsonObject answer;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonObject body = gson.fromJson(reader, JsonObject.class);
            // Anything other than a POST to a known prefix with a JSON object body gets a 404 with
            // an error field, and Gson reads an empty body as null.
            if (endpoint == null || body == null || !"POST".equals(exchange.getRequestMethod())) {
                answer = null;
            } else {
                posted.computeIfAbsent(endpoint, k -> new CopyOnWriteArrayList<>()).add(body);
                answer = answer(endpoint, body);
            }
            if (answer == null) {
                status = 404;
                answer = error("Not found");
            }
        } catch (RuntimeException e) {
            // A body that is not valid JSON, or one missing a field that a handler reads, ends
            // here as a 500 with the exception text in error.
            status = 500;
            answer = error(e.toString());
        }

        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void serveImage(HttpExchange exchange, String path) throws IOException {
        try (InputStream image = CompanyServer.class.getResourceAsStream(path)) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                byte[] buffer = new byte[4096];
                for (int read; (read = image.read(buffer)) > 0; ) out.write(buffer, 0, read);
            }
        }
    }

    private JsonObject answer(String endpoint, JsonObject body) {
        switch (endpoint) {
            case "login":
                return login(body);
            case "driver/clock_in":
                return clockIn(body);
            case "lat":
                return locations(body);
            case "driver/track":
                return track(body);
            case "get_locations":
                return ofAccount(body, "addresses");
            case "contacts":
                return ofAccount(body, "contacts");
            case "availability":
                return schedule(body);
            default:
                return null;
        }
    }

    private JsonObject login(JsonObject body) {
        JsonObject user = find(data.getAsJsonArray("users"), "email", text(body, "email"));
        if (user == null) return error("User not found");
        if (!user.get("password").getAsString().equals(text(body, "password"))) return error("Wrong password");

        JsonObject out = new JsonObject();
        for (String field : USER_FIELDS) out.add(field, user.get(field));
        return withData(out);
    }

    /** Body is the scanned QR JSON: hash_driver, store_id, wifi_name. */
    private JsonObject clockIn(JsonObject body) {
        JsonObject user = find(data.getAsJsonArray("users"), "hash_driver", text(body, "hash_driver"));
        if (user == null) return error("User not found");
        JsonObject store = find(data.getAsJsonArray("stores"), "id", text(body, "store_id"));
        if (store == null || !store.get("ssid").getAsString().equals(text(body, "wifi_name"))) return error("Store not found");

        String token = UUID.randomUUID().toString();
        // Tokens live only in this object, so a different CompanyServer rejects tokens issued by
        // an earlier one.
        tokens.put(token, user);
        JsonObject out = new JsonObject();
        out.add("store_data", store);
        out.addProperty("token", token);
        out.add("lang", user.get("lang"));
        out.addProperty("user_name", text(user, "first_name") + " " + text(user, "last_name"));
        return out;
    }

    /** Every uploading user must exist and belong to the account it names. */
    private JsonObject locations(JsonObject body) {
        for (JsonElement element : body.getAsJsonObject("data").getAsJsonArray("users")) {
            JsonObject sent = element.getAsJsonObject();
            JsonObject user = find(data.getAsJsonArray("users"), "id", text(sent, "id"));
            if (user == null || !text(user, "account_id").equals(text(sent, "account_id"))) return error("User not found");
        }
        return new JsonObject();
    }

    private JsonObject track(JsonObject body) {
        JsonObject out = new JsonObject();
        // String.valueOf turns a missing token into the text "null", which never matches a UUID
        // key, so the answer is then success false.
        boolean known = tokens.containsKey(String.valueOf(text(body, "token")));
        out.addProperty("success", known);
        if (!known) out.addProperty("error", "Invalid token");
        return out;
    }

    /** Contacts or own addresses of the account of the user named in data.id. */
    private JsonObject ofAccount(JsonObject body, String key) {
        JsonObject user = requestUser(body);
        if (user == null) return error("User not found");
        return withData(data.getAsJsonObject("accounts").getAsJsonObject(text(user, "account_id")).get(key));
    }

    private JsonObject schedule(JsonObject body) {
        JsonObject user = requestUser(body);
        if (user == null) return error("User not found");
        return withData(user.get("schedule"));
    }

    private JsonObject requestUser(JsonObject body) {
        JsonObject request = body.getAsJsonObject("data");
        return request == null ? null : find(data.getAsJsonArray("users"), "id", text(request, "id"));
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            if (value != null && value.equals(text(item.getAsJsonObject(), key))) return item.getAsJsonObject();
        }
        return null;
    }

    private static String text(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static JsonObject withData(JsonElement element) {
        JsonObject out = new JsonObject();
        out.add("data", element);
        return out;
    }

    private static JsonObject error(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("error", message);
        return out;
    }

}
