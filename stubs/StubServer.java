// Stand-in for the app's two servers, which can't be reached here: the channel feed
// (app.media.FeedLoader) and the update endpoint (com.norvino.tv.api.UpdateService).
// It is not the real service: it serves the files of this folder (feed.xml, update.json) on
// 127.0.0.1 and answers 404 for anything else.
// Run from the project folder: java stubs/StubServer.java [port]
// (no port or 0 takes a free one); the first line printed is the base URL.

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class StubServer {
    public static void main(String[] args) throws Exception {
        Path dir = Path.of("stubs");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Path file = dir.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            boolean found = file.startsWith(dir) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type",
                    file.toString().endsWith(".json") ? "application/json" : "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
