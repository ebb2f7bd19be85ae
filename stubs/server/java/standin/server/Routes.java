// Server stand-in (stubs/server): the table from endpoint name (last path segment) to handler.
package standin.server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Endpoint names are matched case-insensitively and trimmed (the app has "sendLiveChatRoomMessage "). */
public class Routes {
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();

    public void add(String name, Handler handler) {
        handlers.put(key(name), handler);
    }

    public Handler find(String name) {
        return handlers.get(key(name));
    }

    private static String key(String name) {
        return name.trim().toLowerCase();
    }
}
