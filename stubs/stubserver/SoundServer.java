// Stand-in for the app's backend server: serves a small catalogue (catalogue.json, thumbs/, audio/)
// on this machine for tests and the local start. Uses only the JDK HttpServer and Gson.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SoundServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Path dir;
    private final JsonObject config;
    private final JsonArray packs;

    private SoundServer(int port) throws IOException {
        dir = Paths.get(System.getProperty("stubserver.dir", "stubs/stubserver"));
        JsonObject catalogue = JsonParser.parseString(
                Files.readString(dir.resolve("catalogue.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        config = catalogue.getAsJsonObject("config");
        packs = catalogue.getAsJsonArray("packs");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public static SoundServer start(int port) throws IOException {
        SoundServer s = new SoundServer(port);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("SoundServer listening on http://localhost:" + port + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            if (!"GET".equals(ex.getRequestMethod())) { send(ex, 405, "text/plain", new byte[0]); return; }
            String[] p = ex.getRequestURI().getRawPath().substring(1).split("/", -1);
            for (int i = 0; i < p.length; i++) {
                try { p[i] = URLDecoder.decode(p[i], StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { /* keep raw */ }
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = "localhost:" + server.getAddress().getPort();
            JsonElement json = null;
            if (p.length == 2 && p[0].equals("thumbs") && findPackBy("thumbnail", p[1]) != null) {
                send(ex, 200, "image/png", Files.readAllBytes(dir.resolve("thumbs").resolve(p[1])));
                return;
            } else if (p.length >= 3 && p[0].equals("api") && p[1].equals("sound") && findSound(p[2]) != null) {
                String file = findSound(p[2]).get("file").getAsString();
                String type = file.endsWith(".wav") ? "audio/wav" : "audio/mpeg";
                send(ex, 200, type, Files.readAllBytes(dir.resolve("audio").resolve(file)));
                return;
            } else if (p.length == 2 && p[0].equals("api") && p[1].equals("config")) {
                json = config;
            } else if (p.length == 3 && p[0].equals("api") && p[1].equals("soundpacks") && !p[2].isEmpty()) {
                json = packList("language", p[2], host);
            } else if (p.length == 4 && p[0].equals("api") && p[1].equals("soundpacks") && p[2].equals("category")) {
                json = packList("category", p[3], host);
            } else if (p.length == 3 && p[0].equals("api") && p[1].equals("soundpack")) {
                JsonObject pack = findPackBy("id", p[2]);
                if (pack != null) {
                    JsonObject o = new JsonObject();
                    o.add("Soundpack", packEntry(pack, host));
                    JsonArray sounds = new JsonArray();
                    for (JsonElement s : pack.getAsJsonArray("sounds")) sounds.add(soundEntry(s.getAsJsonObject(), pack));
                    o.add("Sound", sounds);
                    json = o;
                }
            } else if (p.length == 4 && p[0].equals("api") && p[1].equals("search")) {
                json = search(p[2].toLowerCase(Locale.ROOT), p[3], host);
            }
            if (json == null) send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonArray packList(String key, String value, String host) {
        JsonArray out = new JsonArray();
        for (JsonElement e : packs) {
            JsonObject pack = e.getAsJsonObject();
            if (pack.get(key).getAsString().equalsIgnoreCase(value)) out.add(packEntry(pack, host));
        }
        return out;
    }

    private JsonObject search(String words, String code, String host) {
        JsonArray foundPacks = new JsonArray(), foundSounds = new JsonArray();
        for (JsonElement e : packs) {
            JsonObject pack = e.getAsJsonObject();
            if (!pack.get("language").getAsString().equalsIgnoreCase(code)) continue;
            if (pack.get("name").getAsString().toLowerCase(Locale.ROOT).contains(words)) foundPacks.add(packEntry(pack, host));
            for (JsonElement s : pack.getAsJsonArray("sounds")) {
                if (s.getAsJsonObject().get("title").getAsString().toLowerCase(Locale.ROOT).contains(words)) {
                    foundSounds.add(soundEntry(s.getAsJsonObject(), pack));
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("Soundpack", foundPacks);
        o.add("Sound", foundSounds);
        return o;
    }

    private JsonObject findPackBy(String key, String value) {
        for (JsonElement e : packs) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject findSound(String id) {
        for (JsonElement e : packs) {
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("sounds")) {
                if (s.getAsJsonObject().get("id").getAsString().equals(id)) return s.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject packEntry(JsonObject pack, String host) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"id", "name", "version", "new", "language", "category"}) o.add(k, pack.get(k));
        o.addProperty("thumbnail", "http://" + host + "/thumbs/" + pack.get("thumbnail").getAsString());
        return o;
    }

    private static JsonObject soundEntry(JsonObject sound, JsonObject pack) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"id", "title", "duration"}) o.add(k, sound.get(k));
        o.add("soundpack_id", pack.get("id"));
        o.add("soundpack_name", pack.get("name"));
        return o;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }
}
