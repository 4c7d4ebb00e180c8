// Part of the backend stand-in: a small in-memory replacement for the app's HTTP API.
package stub.backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The backend stand-in: an HTTP server on 127.0.0.1 that answers the app's API from the state in
 * a {@link Store}. Alone: {@code java -cp <classes>:gson.jar stub.backend.BackendServer [port]}
 * (default port 18080). In a test: {@code BackendServer s = BackendServer.start(0);} (0 = a free
 * port), then {@code s.baseUrl()}, {@code s.store()}, and {@code s.stop()} at the end.
 */
public final class BackendServer {

    public static final int DEFAULT_PORT = 18080;

    private static final Map<Integer, BackendServer> RUNNING = new HashMap<Integer, BackendServer>();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Router router;

    private BackendServer(HttpServer http, ExecutorService executor, Store store, Router router) {
        this.http = http;
        this.executor = executor;
        this.store = store;
        this.router = router;
    }

    public static void main(String[] args) throws IOException {
        int port = DEFAULT_PORT;
        boolean verbose = false;
        for (String a : args) {
            if ("-v".equals(a) || "--verbose".equals(a)) {
                verbose = true;
            } else {
                port = Integer.parseInt(a);
            }
        }
        BackendServer s = start(port);
        s.router.setVerbose(verbose || Boolean.getBoolean("stub.backend.verbose"));
        System.out.println("Backend stand-in listening on " + s.baseUrl() + " (" + s.router.paths().size()
                + " endpoints; Ctrl-C stops it)");
    }

    /** Starts a server with a store loaded from the seed file. Port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        return start(port, new Store());
    }

    /** Starts a server on the given store. Port 0 picks a free port. */
    public static synchronized BackendServer start(int port, Store store) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 64);
        final AtomicInteger n = new AtomicInteger();
        ExecutorService executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stand-in-" + n.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });
        Router router = new Router(store);
        Endpoints.registerAll(router, store);
        http.createContext("/", router);
        http.setExecutor(executor);
        http.start();
        BackendServer s = new BackendServer(http, executor, store, router);
        store.setBaseUrl(s.baseUrl());
        RUNNING.put(s.port(), s);
        return s;
    }

    /**
     * The server already running in this JVM on the port, or a new one (for code that needs the
     * fixed port the app's build settings name, e.g. 18080, from several tests).
     */
    public static synchronized BackendServer ensureStarted(int port) throws IOException {
        BackendServer s = RUNNING.get(port);
        return s != null ? s : start(port);
    }

    /** The server running in this JVM on the port, or null. */
    public static synchronized BackendServer running(int port) {
        return RUNNING.get(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    public Router router() {
        return router;
    }

    public void stop() {
        synchronized (BackendServer.class) {
            RUNNING.remove(port());
        }
        http.stop(0);
        executor.shutdownNow();
    }
}
