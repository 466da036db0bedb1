// Stand-in for the app's video API server, which can't be had here: a small working replacement
// (JDK HttpServer + Gson) on a free loopback port, serving the templates of videos.json beside it.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * GET /templates?category=X answers {"data": {"templatesList": [...], "categoriesList": [...]}}:
 * X sorts the templates (random, popular = most views first, newest, oldest) or, as a category's
 * name, keeps that category's. POST /view with template_id=N counts a view. GET /thumb/N serves one
 * placeholder image for every thumbnail.
 */
public class VideoApiServer {
    private static final List<String> SORTS = List.of("random", "popular", "newest", "oldest");
    private final HttpServer server;
    private final List<JsonObject> templates = new ArrayList<>();

    public VideoApiServer() throws IOException {
        JsonObject data = new Gson().fromJson(new InputStreamReader(VideoApiServer.class.getResourceAsStream("videos.json"), StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement template : data.getAsJsonArray("templates")) {
            templates.add(template.getAsJsonObject());
        }
        byte[] thumb = VideoApiServer.class.getResourceAsStream("thumb.png").readAllBytes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/templates", exchange -> send(exchange, 200, "application/json", templates(query(exchange.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8)));
        server.createContext("/view", exchange -> {
            String templateId = query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            send(exchange, countView(templateId) ? 200 : 404, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/thumb/", exchange -> send(exchange, 200, "image/png", thumb));
        server.start();
    }

    /** The address to give APIClient.BASE_URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized int views(int templateId) {
        return find(String.valueOf(templateId)).get("views").getAsInt();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized String templates(String category) {
        List<JsonObject> list = new ArrayList<>();
        Set<String> categories = new LinkedHashSet<>();
        for (JsonObject template : templates) {
            categories.add(template.get("category").getAsString());
            if (SORTS.contains(category) || category.equals(template.get("category").getAsString())) {
                JsonObject copy = template.deepCopy();
                copy.addProperty("thumbUrl", baseUrl() + "thumb/" + template.get("id"));
                copy.addProperty("videoUrl", baseUrl() + "video/" + template.get("id") + ".mp4");
                list.add(copy);
            }
        }
        Comparator<JsonObject> byViews = Comparator.comparingInt(t -> t.get("views").getAsInt());
        Comparator<JsonObject> byDate = Comparator.comparing(t -> t.get("created").getAsString());
        switch (category) {
            case "random": Collections.shuffle(list); break;
            case "popular": list.sort(byViews.reversed()); break;
            case "newest": list.sort(byDate.reversed()); break;
            case "oldest": list.sort(byDate); break;
        }
        JsonArray templatesList = new JsonArray();
        list.forEach(templatesList::add);
        JsonArray categoriesList = new JsonArray();
        for (String name : categories) {
            JsonObject categoryData = new JsonObject();
            categoryData.addProperty("name", name);
            categoriesList.add(categoryData);
        }
        JsonObject data = new JsonObject();
        data.add("templatesList", templatesList);
        data.add("categoriesList", categoriesList);
        JsonObject body = new JsonObject();
        body.add("data", data);
        return body.toString();
    }

    private synchronized boolean countView(String templateId) {
        JsonObject template = find(templateId);
        if (template != null) {
            template.addProperty("views", template.get("views").getAsInt() + 1);
        }
        return template != null;
    }

    private JsonObject find(String templateId) {
        for (JsonObject template : templates) {
            if (template.get("id").getAsString().equals(templateId)) {
                return template;
            }
        }
        return null;
    }

    /** The value of the one parameter that each request carries ("category" or "template_id"). */
    private static String query(String raw) {
        return raw == null ? "" : URLDecoder.decode(raw.substring(raw.indexOf('=') + 1), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
