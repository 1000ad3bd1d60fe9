// Stand-in for the app's API server (not served here), at the address res/raw/ras names. From the data
// files beside it, config.json (the config) and nodes.json (the nodes by node type), it answers the config
// and node queries in TlsPlusManager's encoding, takes the connect and disconnect reports, and answers the
// IP look-ups that app.http.redirect sends here with the caller's address and the first free location.
// Each request is logged on standard output.
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mirarex.vpn.tls.TlsPlusManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public final class ApiServer {

    private final File dir;

    private ApiServer(File dir) {
        this.dir = dir;
    }

    /** Serves the data files in dir at address until the process ends. */
    public static void start(InetSocketAddress address, File dir) throws IOException {
        ApiServer api = new ApiServer(dir);
        HttpServer server = HttpServer.create(address, 0);
        server.createContext("/api/node", api::query);
        server.createContext("/report/", api::report);
        server.createContext("/json", api::ipLookup);
        server.start();
        log("listening at " + address + ", data " + dir);
    }

    /** Parameter d (encoded "k=v&..."): with a location_name, that location's nodes of node_type; else the config. */
    private void query(HttpExchange exchange) throws IOException {
        String raw = exchange.getRequestURI().getRawQuery();
        String d = raw != null && raw.startsWith("d=") ? URLDecoder.decode(raw.substring(2), StandardCharsets.UTF_8) : "";
        Map<String, String> params = new HashMap<>();
        for (String pair : TlsPlusManager.f(null, d).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        String name = params.get("location_name");
        if (name == null) {
            log("config for " + params);
            answer(exchange, 200, TlsPlusManager.d(null, read("config.json")));
            return;
        }
        JSONArray nodes = new JSONArray();
        JSONArray ofType = JSON.parseObject(read("nodes.json")).getJSONArray(params.get("node_type"));
        for (int i = 0; ofType != null && i < ofType.size(); i++) {
            if (name.equals(ofType.getJSONObject(i).getString("location_name"))) nodes.add(ofType.get(i));
        }
        log("nodes of " + name + " (" + params.get("node_type") + "): " + nodes.size());
        JSONObject body = new JSONObject();
        body.put("update_time", new File(dir, "nodes.json").lastModified());
        body.put("nodes", nodes);
        answer(exchange, 200, TlsPlusManager.d(null, body.toJSONString()));
    }

    /** POST /report/connect or /report/disconnect with the report's JSON. */
    private void report(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestURI().getPath().substring("/report/".length());
        byte[] json = exchange.getRequestBody().readAllBytes();
        boolean known = "POST".equals(exchange.getRequestMethod()) && (type.equals("connect") || type.equals("disconnect"));
        log("report " + type + (known ? ": " : " refused: ") + new String(json, StandardCharsets.UTF_8));
        answer(exchange, known ? 200 : 404, "");
    }

    /** The caller's address and the first free location, in the fields both look-up formats use. */
    private void ipLookup(HttpExchange exchange) throws IOException {
        String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
        JSONObject place = JSON.parseObject(read("config.json")).getJSONObject("location").getJSONArray("free").getJSONObject(0);
        JSONObject body = new JSONObject();
        body.put("query", ip);
        body.put("ip", ip);
        body.put("countryCode", place.getString("country_code"));
        body.put("country", place.getString("country_code"));
        body.put("city", place.getString("location_name"));
        log("ip look-up " + body);
        answer(exchange, 200, body.toJSONString());
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void log(String line) {
        System.out.println("api server: " + line);
    }
}
