package configserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the app's config server (not reachable here): serves api/queryConfigByKey (form
 * field "key") and api/getPolicy (form field "umengid") on 127.0.0.1 from a JSON data file, by
 * default stubs/config-server.json. A key the file lacks answers 404.
 */
public class ConfigServer {
    private final HttpServer server;
    private final JsonObject data;

    public ConfigServer(JsonObject data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/m/api/queryConfigByKey", exchange -> answer(exchange, "configs", "key"));
        server.createContext("/m/api/getPolicy", exchange -> answer(exchange, "policies", "umengid"));
        server.start();
    }

    public static JsonObject readData(String file) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        }
    }

    /** The base URL the app is pointed at (its api.baseUrl setting). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/m/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, String table, String field) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String key = null;
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && field.equals(URLDecoder.decode(kv[0], "UTF-8"))) {
                key = URLDecoder.decode(kv[1], "UTF-8");
            }
        }
        JsonObject entries = data.getAsJsonObject(table);
        JsonElement entry = key == null || entries == null ? null : entries.get(key);
        byte[] out = (entry == null ? "{}" : entry.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(entry == null ? 404 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
