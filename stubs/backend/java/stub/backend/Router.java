// Part of the backend stand-in: a small in-memory replacement for the app's HTTP API.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Maps paths to handlers and answers each exchange. Paths match case-insensitively, with or
 * without a leading slash ("app/Index/x" = "/app/index/x"). Any method is accepted (the app
 * posts; a test may GET). Unknown path → HTTP 404 with an envelope error.
 */
public class Router implements HttpHandler {

    /** A registered endpoint. */
    public static final class Route {
        public final String path;
        public final Handler handler;
        public final Envelope envelope;

        Route(String path, Handler handler, Envelope envelope) {
            this.path = path;
            this.handler = handler;
            this.envelope = envelope;
        }
    }

    private final Store store;
    private final Map<String, Route> routes = new LinkedHashMap<String, Route>();
    private final List<Route> prefixRoutes = new ArrayList<Route>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private volatile boolean verbose = Boolean.getBoolean("stub.backend.verbose");

    public Router(Store store) {
        this.store = store;
    }

    /** Lower case, no leading/trailing slash, no doubled slashes. */
    public static String normalize(String path) {
        if (path == null) return "";
        String p = path.trim().replace('\\', '/');
        while (p.contains("//")) p = p.replace("//", "/");
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.toLowerCase(Locale.ROOT);
    }

    /** Registers a path with the envelope its path group uses ({@link Envelope#forPath}). */
    public Router add(String path, Handler handler) {
        String p = normalize(path);
        return add(p, Envelope.forPath(p), handler);
    }

    /** Registers a path with a chosen envelope. A second registration of a path replaces it. */
    public Router add(String path, Envelope envelope, Handler handler) {
        String p = normalize(path);
        routes.put(p, new Route(p, handler, envelope));
        return this;
    }

    /** Registers a handler for every path under a prefix (e.g. "static/"); exact paths win. */
    public Router addPrefix(String prefix, Envelope envelope, Handler handler) {
        String p = normalize(prefix) + "/";
        prefixRoutes.add(new Route(p, handler, envelope));
        return this;
    }

    public Route find(String normalizedPath) {
        Route r = routes.get(normalizedPath);
        if (r != null) return r;
        Route best = null;
        for (Route pr : prefixRoutes) {
            if (normalizedPath.startsWith(pr.path) && (best == null || pr.path.length() > best.path.length())) {
                best = pr;
            }
        }
        return best;
    }

    /** The registered exact paths (normalised). */
    public List<String> paths() {
        return new ArrayList<String>(routes.keySet());
    }

    /** Every request answered so far ("METHOD path {params} -> status"), oldest first. */
    public List<String> requestLog() {
        synchronized (log) {
            return new ArrayList<String>(log);
        }
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String contentType = "application/json;charset=utf-8";
        byte[] out;
        String line = exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath();
        try {
            Request req = RequestParser.parse(exchange, store);
            line = req.toString();
            Route route = find(req.path());
            if (route == null) {
                status = 404;
                out = bytes(Envelope.BOTH.failure(404, "接口不存在：" + req.rawPath()));
            } else {
                try {
                    Object result = route.handler.handle(req);
                    if (result instanceof Raw) {
                        Raw raw = (Raw) result;
                        status = raw.status;
                        contentType = raw.contentType;
                        out = raw.body;
                    } else if (result instanceof Reply) {
                        Reply r = (Reply) result;
                        out = bytes(route.envelope.success(tree(r.data), r.message));
                    } else {
                        out = bytes(route.envelope.success(tree(result), null));
                    }
                } catch (ApiException e) {
                    out = bytes(route.envelope.failure(e, e.getData() == null ? null : tree(e.getData())));
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            status = 500;
            out = bytes(Envelope.BOTH.failure(500, "服务器异常：" + t));
        }
        log.add(line + " -> " + status);
        if (verbose) {
            System.err.println("[backend] " + line + " -> " + status + " " + new String(out, StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        if ("HEAD".equalsIgnoreCase(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            if (out.length > 0) {
                OutputStream os = exchange.getResponseBody();
                os.write(out);
                os.close();
            }
        }
        exchange.close();
    }

    /**
     * Data to JSON. Collections, maps and arrays are walked here: Gson 2.8 on Java 17 cannot make
     * JDK-internal collection classes (Collections.emptyList(), List.of, ...) reflectively.
     */
    JsonElement tree(Object data) {
        if (data == null) return JsonNull.INSTANCE;
        if (data instanceof JsonElement) return (JsonElement) data;
        if (data instanceof Iterable) {
            JsonArray a = new JsonArray();
            for (Object o : (Iterable<?>) data) a.add(tree(o));
            return a;
        }
        if (data instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) {
                o.add(String.valueOf(e.getKey()), tree(e.getValue()));
            }
            return o;
        }
        if (data instanceof Object[]) {
            JsonArray a = new JsonArray();
            for (Object o : (Object[]) data) a.add(tree(o));
            return a;
        }
        return gson.toJsonTree(data);
    }

    private byte[] bytes(JsonElement e) {
        return gson.toJson(e).getBytes(StandardCharsets.UTF_8);
    }
}
