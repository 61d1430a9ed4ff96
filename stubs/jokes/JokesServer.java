// Stand-in for the jokes service: serves a text file's jokes, one a line, page by page at /haha?page=P&pageSize=N
// as {"data":{"jokes":[{"content":"…"}]}}; a page past the end is empty. Run: java JokesServer.java [port] [file]
package jokes;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

public class JokesServer {
    public static HttpServer start(int port, Path file) throws IOException {
        List<String> jokes = Files.readAllLines(file);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/haha", exchange -> {
            String[] query = exchange.getRequestURI().getQuery().split("[=&]");
            int page = Integer.parseInt(query[1]), pageSize = Integer.parseInt(query[3]);
            int from = Math.min(jokes.size(), Math.max(0, page - 1) * pageSize);
            byte[] body = jokes.subList(from, Math.min(jokes.size(), from + pageSize)).stream()
                    .map(joke -> "{\"content\":\"" + joke.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}")
                    .collect(Collectors.joining(",", "{\"data\":{\"jokes\":[", "]}}")).getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765, Path.of(args.length > 1 ? args[1] : "stubs/jokes/jokes.txt"));
    }
}
