// Stand-in for the app's servers (not reachable here): answers the form posts of Utils (update
// settings, promoted apps, banners) and the template API of APIInterface from the files of a data
// folder, and serves the files those lists point to. "{base}" in a data file becomes this
// server's own address.
// Run: java -cp <class path> appserver.AppServer <data folder> <port>
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppServer {

    private final File dataDir;
    private final String base;

    private AppServer(File dataDir, int port) {
        this.dataDir = dataDir;
        this.base = "http://localhost:" + port + "/";
    }

    public static HttpServer start(File dataDir, int port) throws IOException {
        AppServer appServer = new AppServer(dataDir, port);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            try {
                appServer.handle(exchange);
            } catch (Exception e) {
                appServer.send(exchange, 500, e.toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        File dataDir = new File(args.length > 0 ? args[0] : "stubs/data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8777;
        start(dataDir, port);
        System.out.println("Serving " + dataDir + " at http://localhost:" + port + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        if (path.equals("/update_settings")) {
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            File update = new File(dataDir, "update/" + new File(form.getOrDefault("package_name", "none")).getName() + ".json");
            sendJson(exchange, update.exists() ? readJson(update) : JsonParser.parseString("{\"AdsList\":[]}"));
        } else if (path.equals("/promoted_apps") || path.equals("/banners")) {
            sendJson(exchange, readJson(new File(dataDir, path.substring(1) + ".json")));
        } else if (path.equals("/video_list")) {
            sendJson(exchange, videoList(query.getOrDefault("category", "newest")));
        } else if (path.startsWith("/files/") && new File(dataDir, path).isFile()) {
            send(exchange, 200, Files.readAllBytes(new File(dataDir, path).toPath()));
        } else {
            send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The catalogue's templates in the requested order, or those of the category of that name.
     */
    private JsonObject videoList(String category) throws IOException {
        JsonObject catalogue = readJson(new File(dataDir, "catalogue.json")).getAsJsonObject();
        JsonArray categories = catalogue.getAsJsonArray("categories");
        List<JsonObject> templates = new ArrayList<>();
        for (JsonElement template : catalogue.getAsJsonArray("templates")) {
            templates.add(template.getAsJsonObject());
        }
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject t) -> t.get("created").getAsString()).reversed();
        if (category.equals("random")) {
            Collections.shuffle(templates);
        } else if (category.equals("popular")) {
            templates.sort(Comparator.comparingLong((JsonObject t) -> t.get("downloads").getAsLong()).reversed());
        } else if (category.equals("oldest")) {
            templates.sort(newest.reversed());
        } else {
            templates.sort(newest);
            if (!category.equals("newest")) {
                templates.removeIf(t -> !category.equals(t.get("category").getAsString()));
            }
        }
        JsonArray templatesList = new JsonArray();
        templates.forEach(templatesList::add);
        JsonObject data = new JsonObject();
        data.add("templatesList", templatesList);
        data.add("categoriesList", categories);
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> values = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                String[] keyValue = pair.split("=", 2);
                values.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    private JsonElement readJson(File file) throws IOException {
        return JsonParser.parseString(Files.readString(file.toPath()).replace("{base}", base));
    }

    private void sendJson(HttpExchange exchange, JsonElement json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, 200, json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream outputStream = exchange.getResponseBody()) {
            outputStream.write(body);
        }
    }
}
