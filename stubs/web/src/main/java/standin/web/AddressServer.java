// Stands in for the public address look-up (checkip.amazonaws.com): GET / answers the address it was
// given, as one line.
package standin.web;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

public final class AddressServer {
    private AddressServer() {
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Address server on 127.0.0.1:" + start(Integer.parseInt(args[0]), args[1]));
    }

    /** Starts the look-up on 127.0.0.1 (port 0 = any free port) and returns the bound port. */
    public static int start(int port, String address) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // This always answers the fixed address it was started with, not the address the request
        // came from.
        server.createContext("/", ex -> PasteServer.answer(ex, 200, address + "\n"));
        server.start();
        return server.getAddress().getPort();
    }
}
