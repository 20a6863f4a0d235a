// Stand-in for the app's API server: answers the app's requests under /Website/ on a free
// loopback port, from articles read out of a JSON file, and records each call it receives.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApiServer {
    private final HttpServer server;
    private final JSONArray articles;
    private final Map<String, String> credentials = new ConcurrentHashMap<>();
    private final Map<String, JSONArray> channels = new ConcurrentHashMap<>();
    /** Every call received, as path and query, e.g. "push/ping?docid=d1&...". */
    public final List<String> calls = new CopyOnWriteArrayList<>();

    public ApiServer(String articlesFile) throws IOException, JSONException {
        this.articles = new JSONArray(new String(Files.readAllBytes(Paths.get(articlesFile)), StandardCharsets.UTF_8));
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.server.createContext("/Website/", this::handle);
        this.server.start();
    }

    public String baseUrl() {
        InetSocketAddress address = this.server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/Website/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/Website/".length());
        String query = exchange.getRequestURI().getRawQuery();
        this.calls.add(path + "?" + query);
        Map<String, String> params = new HashMap<>();
        for (String pair : (query == null ? "" : query).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        byte[] body;
        try {
            body = answer(path, params).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String path, Map<String, String> params) throws JSONException {
        JSONObject out = new JSONObject().put("code", 0).put("message", "success");
        String userId = params.get("userid");
        switch (path) {
            case "user/create-guest":
                userId = UUID.randomUUID().toString();
                String credential = UUID.randomUUID().toString();
                this.credentials.put(userId, credential);
                this.channels.put(userId, new JSONArray());
                return out.put("user", user(userId)).put("credential", credential);
            case "user/login":
            case "user/get-info":
            case "user/profile":
            case "channel/subscribe":
                if (userId == null || !String.valueOf(this.credentials.get(userId)).equals(params.get("credential"))) {
                    return out.put("code", 31).put("message", "invalid credential");
                }
                if (path.equals("user/profile")) {
                    return out.put("profile", user(userId).put("channels", this.channels.get(userId)));
                }
                if (path.equals("channel/subscribe")) {
                    this.channels.get(userId).put(params.get("channelid"));
                    return out.put("channel", params.get("channelid"));
                }
                return out.put("user", user(userId));
            case "config/urls":
                return out.put("urls", new JSONArray().put(baseUrl()));
            case "contents/article":
                JSONArray found = new JSONArray();
                for (int i = 0; i < this.articles.length(); i++) {
                    if (this.articles.getJSONObject(i).getString("docid").equals(params.get("docid"))) {
                        found.put(this.articles.getJSONObject(i));
                    }
                }
                return out.put("articles", found);
            case "push/client":
                JSONObject newest = this.articles.getJSONObject(0);
                for (int i = 1; i < this.articles.length(); i++) {
                    if (this.articles.getJSONObject(i).getString("date").compareTo(newest.getString("date")) > 0) {
                        newest = this.articles.getJSONObject(i);
                    }
                }
                return out.put("articles", new JSONArray().put(newest));
            case "push/ping":
            case "report":
            case "debug/report":
                System.out.println("ApiServer: " + path + " " + params);
                return out;
            default:
                return out.put("code", 404).put("message", "unknown path " + path);
        }
    }

    private static JSONObject user(String userId) throws JSONException {
        return new JSONObject().put("userid", userId).put("name", "Guest " + userId.substring(0, 8));
    }
}
