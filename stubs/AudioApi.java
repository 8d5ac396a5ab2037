// Stand-in for the audio API server (apps, public IP and device registration), which can't be had
// here. Run: java stubs/AudioApi.java PORT DIR
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AudioApi {

    public static void main(String[] args) throws IOException {
        Path dir = Paths.get(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        // The app's audio content is DIR/N.json
        server.createContext("/apps/", exchange -> {
            Path file = dir.resolve(exchange.getRequestURI().getPath().substring(6) + ".json");
            boolean found = Files.isRegularFile(file);
            answer(exchange, found ? 200 : 404, found ? Files.readAllBytes(file) : new byte[0]);
        });
        // The caller's address as this server sees it
        server.createContext("/ipAddress/", exchange -> answer(exchange, 200,
                ("{\"ip\":\"" + exchange.getRemoteAddress().getAddress().getHostAddress() + "\"}").getBytes(StandardCharsets.UTF_8)));
        // A registration is recorded on standard output
        server.createContext("/devices", exchange -> {
            System.out.println(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            answer(exchange, 201, new byte[0]);
        });
        server.start();
    }

    private static void answer(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
