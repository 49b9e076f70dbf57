// Stands in for the paste services (hastebin.com, paste.md-5.net): POST /documents keeps the body and
// answers {"key":"<id>"}; GET /raw/<id> answers the kept text, or 404 when the id is unknown.
package standin.web;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class PasteServer {
    private PasteServer() {
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Paste server on 127.0.0.1:" + start(Integer.parseInt(args[0])));
    }

    /** Starts a paste server on 127.0.0.1 (port 0 = any free port) and returns the bound port. */
    public static int start(int port) throws IOException {
        Map<String, String> pastes = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Any method and any path under /documents stores the request body as a new paste, whereas
        // hastebin answers GET /documents/<id> with the stored document.
        server.createContext("/documents", ex -> {
            String key = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
            pastes.put(key, new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            answer(ex, 200, "{\"key\":\"" + key + "\"}");
        });
        server.createContext("/raw/", ex -> {
            String text = pastes.get(ex.getRequestURI().getPath().substring("/raw/".length()));
            answer(ex, text == null ? 404 : 200, text == null ? "Document not found." : text);
        });
        server.start();
        return server.getAddress().getPort();
    }

    static void answer(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
