// Server stand-in (stubs/server): the stand-in for the app's server, a JDK HttpServer on 127.0.0.1.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * The server stand-in. The app posts to {@code <base>/<name>}; the last path segment picks the
 * handler that an {@link Area} registered. Every answer is computed from the {@link Store} and the
 * request.
 *
 * Tests: {@code StandInServer.startForTests()} (one server per JVM; sets app.server.url).
 * By hand: {@code java -cp ... standin.server.StandInServer [port]} prints the base URL.
 */
public final class StandInServer {
    /** The system property the app reads its server's base URL from. */
    public static final String URL_PROPERTY = "app.server.url";

    private static HttpServer server;

    private StandInServer() {
    }

    /** The areas of the server, each in its own file. */
    static List<Area> areas() {
        return Arrays.asList(
                new StartArea(),
                new AccountArea(),
                new PatientArea(),
                new EvaluationArea(),
                new ConsultArea(),
                new ChatArea(),
                new MedicineArea());
    }

    /** Starts a server on 127.0.0.1 at port (0 = any free port); returns the port. */
    public static synchronized int start(int port) throws IOException {
        Routes routes = new Routes();
        for (Area area : areas()) {
            area.register(routes);
        }
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext("/", ex -> serve(ex, routes));
        s.start();
        server = s;
        return s.getAddress().getPort();
    }

    /** Stops the server this class started. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The base URL of the app's endpoints on a port. */
    public static String baseUrl(int port) {
        return "http://127.0.0.1:" + port + Settings.BASE_PATH;
    }

    /**
     * Starts one server per JVM and points the app at it (system property app.server.url); returns
     * the base URL. Robolectric may load this class in several class loaders: the property itself
     * says a server is already running.
     */
    public static String startForTests() {
        synchronized (System.getProperties()) {
            String url = System.getProperty(URL_PROPERTY);
            if (url != null) {
                return url;
            }
            try {
                url = baseUrl(start(0));
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the server stand-in", e);
            }
            System.setProperty(URL_PROPERTY, url);
            return url;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.out.println(baseUrl(start(port)));
    }

    private static void serve(HttpExchange ex, Routes routes) throws IOException {
        Reply reply;
        try {
            Request req = new Request(ex);
            Handler handler = routes.find(req.name);
            if (handler == null) {
                System.err.println("[server stand-in] no endpoint " + req.name + " (" + req.path + ")");
                reply = Reply.notFound(req.name);
            } else {
                synchronized (Store.lock()) {
                    reply = handler.handle(req);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }
}
