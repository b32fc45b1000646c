/*
 * A stand-in for the app's REST API (UserApi, under /api/) and for its S3 bucket (PUT and GET
 * /<bucket>/<key>), neither of which can be had here. One JDK HttpServer on 127.0.0.1, state in
 * memory. Run it with main(port), or from a test with start(port), reset() and stop().
 *
 * API: form POSTs, answered {"response_code", "response_message", "response_data"} with the same
 * HTTP status: 200, 400 for a bad or refused request, 401 for an unknown vAuthKey.
 */
package com.drateto.mobilesecurity.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

public final class StubServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("Stub server on http://127.0.0.1:" + port + "/ (API under /api/)");
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    private static final Set<String> OPEN_ROUTES = Set.of("user/signup", "user/login", "user/forgot-password");
    private static final Set<String> KEYED_ROUTES = Set.of("user/edit-profile", "user/change-password",
            "device/location", "device/backup", "contacts/sync", "contacts/list", "photos/sync");

    private static final class User {
        int id;
        String email;
        String name;
        String password;
        final List<Device> devices = new ArrayList<>();
        final List<JsonObject> contacts = new ArrayList<>();
        final List<String> photoUrls = new ArrayList<>();
    }

    private static final class Device {
        int id;
        User user;
        String udid;
        String authKey;
        String latitude;
        String longitude;
        String address;
        long locatedAt; // order of the last location update, 0 for none
    }

    private record StoredObject(byte[] data, String contentType) {
    }

    private record Reply(int status, JsonObject body) {
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer http;

    private final Map<String, User> usersByEmail = new HashMap<>(); // lower-cased email
    private final Map<String, Device> devicesByKey = new HashMap<>();
    private final Map<String, StoredObject> objects = new HashMap<>(); // "<bucket>/<key>"
    private int lastUserId;
    private int lastDeviceId;
    private long locationCount;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** Forgets every account, device, backup and stored object. */
    public synchronized void reset() {
        usersByEmail.clear();
        devicesByKey.clear();
        objects.clear();
        lastUserId = 0;
        lastDeviceId = 0;
        locationCount = 0;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            Reply reply;
            try {
                if (path.startsWith("/api/")) {
                    reply = api(exchange.getRequestMethod(), path.substring("/api/".length()), form(body));
                } else {
                    s3(exchange, path.substring(1), body);
                    return;
                }
            } catch (RuntimeException e) { // unparsable number, JSON or chunk
                // For an S3 request this also answers a malformed aws-chunked body with the API's
                // JSON error, not with an S3 XML error.
                reply = reply(400, "Bad request: " + e.getMessage());
            }
            byte[] json = gson.toJson(reply.body()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(reply.status(), json.length);
            exchange.getResponseBody().write(json);
        }
    }

    // ---------------------------------------------------------------------------------------- API

    private Reply api(String method, String route, Map<String, String> form) {
        if (!OPEN_ROUTES.contains(route) && !KEYED_ROUTES.contains(route)) {
            return reply(404, "No such route: " + route);
        }
        if (!method.equals("POST")) {
            return reply(405, "POST only");
        }
        Device device = null;
        if (KEYED_ROUTES.contains(route)) {
            device = devicesByKey.get(form.get("vAuthKey"));
            if (device == null) {
                return reply(401, "Unknown auth key");
            }
        }
        return switch (route) {
            case "user/signup" -> signUp(form);
            case "user/login" -> logIn(form);
            case "user/forgot-password" -> forgotPassword(form);
            case "user/edit-profile" -> editProfile(device, form);
            case "user/change-password" -> changePassword(device, form);
            case "device/location" -> updateLocation(device, form);
            case "device/backup" -> backup(device);
            case "contacts/sync" -> syncContacts(device, form);
            case "contacts/list" -> listContacts(device, form);
            default -> syncPhotos(device, form); // "photos/sync"
        };
    }

    private Reply signUp(Map<String, String> form) {
        String email = form.get("vEmailId");
        String name = form.get("vFullName");
        String password = form.get("vPassword");
        if (blank(email) || blank(name) || blank(password)) {
            return reply(400, "vEmailId, vFullName and vPassword are required");
        }
        if (usersByEmail.containsKey(email.toLowerCase())) {
            return reply(400, "Email id already taken");
        }
        User user = new User();
        user.id = ++lastUserId;
        user.email = email;
        user.name = name;
        user.password = password;
        usersByEmail.put(email.toLowerCase(), user);
        return ok("Signed up", userJson(deviceFor(user, form.get("vDeviceUdid"))));
    }

    private Reply logIn(Map<String, String> form) {
        String email = form.get("vEmailId");
        User user = email == null ? null : usersByEmail.get(email.toLowerCase());
        if (user == null || !user.password.equals(form.get("vPassword"))) {
            return reply(400, "Invalid email id or password");
        }
        return ok("Logged in", userJson(deviceFor(user, form.get("vDeviceUdid"))));
    }

    /** The user's device with this udid, or a new one; either way with a fresh auth key. */
    private Device deviceFor(User user, String udid) {
        Device device = user.devices.stream().filter(d -> Objects.equals(d.udid, udid)).findFirst().orElse(null);
        if (device == null) {
            device = new Device();
            device.id = ++lastDeviceId;
            device.user = user;
            device.udid = udid;
            user.devices.add(device);
        } else {
            devicesByKey.remove(device.authKey);
        }
        device.authKey = UUID.randomUUID().toString().replace("-", "");
        devicesByKey.put(device.authKey, device);
        return device;
    }

    private Reply forgotPassword(Map<String, String> form) {
        String email = form.get("vEmailId");
        if (email == null || !usersByEmail.containsKey(email.toLowerCase())) {
            return reply(400, "Email id is not registered");
        }
        return ok("Password sent to the registered email id", null); // nothing is mailed here
    }

    private Reply editProfile(Device device, Map<String, String> form) {
        String name = form.get("vFullName");
        if (blank(name)) {
            return reply(400, "vFullName is required");
        }
        device.user.name = name;
        return ok("Profile updated", userJson(device));
    }

    private Reply changePassword(Device device, Map<String, String> form) {
        String newPassword = form.get("vNewPassword");
        if (!device.user.password.equals(form.get("vOldPassword"))) {
            return reply(400, "Old password is incorrect");
        }
        if (blank(newPassword) || !newPassword.equals(form.get("vConfirmPassword"))) {
            return reply(400, "New and confirm password must match");
        }
        device.user.password = newPassword;
        return ok("Password changed", null);
    }

    private Reply updateLocation(Device device, Map<String, String> form) {
        int deviceId = Integer.parseInt(form.getOrDefault("iDeviceId", ""));
        Device target = device.user.devices.stream().filter(d -> d.id == deviceId).findFirst().orElse(null);
        if (target == null) {
            return reply(400, "No such device: " + deviceId);
        }
        String latitude = form.get("vLatitude");
        String longitude = form.get("vLongitude");
        Double.parseDouble(latitude);
        Double.parseDouble(longitude);
        target.latitude = latitude;
        target.longitude = longitude;
        target.address = form.get("vAddress");
        target.locatedAt = ++locationCount;
        return ok("Location updated", null);
    }

    /** One element: the latest location of the user's devices, the backed-up contacts and photos. */
    private Reply backup(Device device) {
        User user = device.user;
        Device located = null;
        for (Device d : user.devices) {
            if (d.locatedAt > 0 && (located == null || d.locatedAt > located.locatedAt)) {
                located = d;
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("vLatitude", located == null ? null : located.latitude);
        item.addProperty("vLongitude", located == null ? null : located.longitude);
        item.addProperty("vAddress", located == null ? null : located.address);
        JsonArray contacts = new JsonArray();
        for (JsonObject contact : user.contacts) {
            List<String> numbers = new ArrayList<>();
            if (contact.has("vNumbers") && contact.get("vNumbers").isJsonArray()) {
                contact.getAsJsonArray("vNumbers").forEach(n -> numbers.add(n.getAsString()));
            }
            JsonObject entry = new JsonObject();
            entry.add("vContactName", contact.get("vContactName"));
            entry.addProperty("vContact", String.join(", ", numbers));
            contacts.add(entry);
        }
        item.add("vContactList", contacts);
        JsonArray media = new JsonArray(); // in upload order, oldest first
        for (String url : user.photoUrls) {
            JsonObject entry = new JsonObject();
            entry.addProperty("vMediaUrl", url);
            media.add(entry);
        }
        item.add("vMediaName", media);
        JsonArray data = new JsonArray();
        data.add(item);
        return ok("Device data", data);
    }

    private Reply syncContacts(Device device, Map<String, String> form) {
        List<JsonObject> posted = new ArrayList<>();
        for (JsonElement element : JsonParser.parseString(form.getOrDefault("vContacts", "")).getAsJsonArray()) {
            JsonObject contact = element.getAsJsonObject();
            if (!contact.has("vContactName")) {
                return reply(400, "Each contact needs vContactName");
            }
            posted.add(contact);
        }
        device.user.contacts.addAll(posted);
        return ok(posted.size() + " contacts synced", null);
    }

    private Reply listContacts(Device device, Map<String, String> form) {
        int page = Integer.parseInt(form.getOrDefault("iPage", ""));
        int pageSize = Integer.parseInt(form.getOrDefault("iPageSize", ""));
        if (page < 1 || pageSize < 1) {
            return reply(400, "iPage and iPageSize must be 1 or more");
        }
        List<JsonObject> contacts = device.user.contacts;
        int totalPages = (contacts.size() + pageSize - 1) / pageSize;
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(contacts.size(), page * pageSize); i++) {
            data.add(contacts.get(i));
        }
        Reply reply = ok("Contacts", data);
        reply.body().addProperty("currentPage", page);
        reply.body().addProperty("nextPage", page < totalPages ? String.valueOf(page + 1) : null);
        reply.body().addProperty("pageSize", pageSize);
        reply.body().addProperty("prevPage", page > 1 ? String.valueOf(page - 1) : null);
        reply.body().addProperty("totalPages", totalPages);
        reply.body().addProperty("totalRecords", contacts.size());
        return reply;
    }

    private Reply syncPhotos(Device device, Map<String, String> form) {
        List<String> urls = new ArrayList<>();
        for (JsonElement element : JsonParser.parseString(form.getOrDefault("vPhotos", "")).getAsJsonArray()) {
            JsonElement url = element.getAsJsonObject().get("main_url"); // "thumb_url" is the same URL
            if (url == null || !url.isJsonPrimitive()) {
                return reply(400, "Each photo needs main_url");
            }
            urls.add(url.getAsString());
        }
        device.user.photoUrls.addAll(urls);
        return ok(urls.size() + " photos synced", null);
    }

    private JsonObject userJson(Device device) {
        JsonObject user = new JsonObject();
        user.addProperty("iUserId", device.user.id);
        user.addProperty("vAuthKey", device.authKey);
        user.addProperty("vEmailId", device.user.email);
        user.addProperty("vFullName", device.user.name);
        user.addProperty("iDeviceId", device.id);
        return user;
    }

    private static Reply ok(String message, JsonElement data) {
        Reply reply = reply(200, message);
        if (data != null) {
            reply.body().add("response_data", data);
        }
        return reply;
    }

    private static Reply reply(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("response_code", status);
        body.addProperty("response_message", message);
        return new Reply(status, body);
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    private static Map<String, String> form(byte[] body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            if (!pair.isEmpty()) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return form;
    }

    // ----------------------------------------------------------------------------------------- S3

    /** objectPath is "<bucket>/<key>", as in the SDK's path-style URLs. */
    private void s3(HttpExchange exchange, String objectPath, byte[] body) throws IOException {
        // Only path-style addressing is read: the bucket comes from the first path segment, never
        // from the Host header as in S3's virtual-hosted style.
        int slash = objectPath.indexOf('/');
        if (slash <= 0 || slash == objectPath.length() - 1) {
            // A bare bucket path gets 400 here, where S3 would list the bucket on GET or create it
            // on PUT.
            exchange.sendResponseHeaders(400, -1);
        } else if (exchange.getRequestMethod().equals("PUT")) {
            // No request signature, Content-MD5 or payload hash is checked, so unsigned or
            // mismatched uploads are stored, where S3 refuses them.
            String sha256 = exchange.getRequestHeaders().getFirst("x-amz-content-sha256");
            byte[] data = sha256 != null && sha256.startsWith("STREAMING-") ? dechunk(body) : body;
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            // Any bucket name is accepted without being created first, where S3 answers
            // NoSuchBucket.
            objects.put(objectPath, new StoredObject(data, type));
            exchange.getResponseHeaders().set("ETag", "\"" + HexFormat.of().formatHex(md5(data)) + "\"");
            exchange.sendResponseHeaders(200, -1);
        } else if (exchange.getRequestMethod().equals("GET")) {
            StoredObject object = objects.get(objectPath);
            if (object == null) {
                // S3 sends a NoSuchKey XML error body with its 404; this sends none.
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            // S3 returns the type stored at upload or a fixed default, never one guessed from the
            // key name as here.
            String type = object.contentType() != null ? object.contentType()
                    : Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(objectPath), "application/octet-stream");
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, object.data().length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(object.data());
            }
        } else {
            // HEAD, DELETE and multipart POSTs, which S3 supports on objects, get 405 here.
            exchange.sendResponseHeaders(405, -1);
        }
    }

    /** The payload of an aws-chunked body: "hex-size;chunk-signature=...\r\n<data>\r\n" up to size 0. */
    private static byte[] dechunk(byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int pos = 0;
        while (true) {
            int eol = pos;
            while (eol + 1 < body.length && !(body[eol] == '\r' && body[eol + 1] == '\n')) {
                eol++;
            }
            if (eol + 1 >= body.length) {
                throw new IllegalArgumentException("aws-chunked body ends before its last chunk");
            }
            String header = new String(body, pos, eol - pos, StandardCharsets.US_ASCII);
            // Text after the first ';', the chunk signature, is dropped unchecked, where S3
            // verifies each chunk's signature.
            int size = Integer.parseInt(header.split(";", 2)[0].trim(), 16);
            pos = eol + 2;
            if (size == 0) {
                return out.toByteArray();
            }
            if (size < 0 || pos + size > body.length) {
                throw new IllegalArgumentException("aws-chunked chunk runs past the body");
            }
            out.write(body, pos, size);
            pos += size + 2;
        }
    }

    private static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
