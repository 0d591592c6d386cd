// Stand-in for the app's server, run from the project root: java stubs/server/StubServer.java.
// An answer joins the data.tsv rows of its kind for the place id asked for.
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.stream.Collectors;

public class StubServer {

    /** Path: kind of row, text before and after the rows. */
    static final Map<String, String[]> ANSWERS = Map.of(
            "/getPlaces", new String[]{"place", "[", "]"},
            "/getImgs", new String[]{"banner", "{\"images\":\"", "\"}"},
            "/homeCards", new String[]{"card", "{\"contentList\":[", "]}"},
            "/getSpots", new String[]{"spot", "{\"list\":[", "]}"});

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(80), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            String id = query.replaceAll(".*(id|type)=(\\d+).*", "$2");
            String[] answer = ANSWERS.get(path);
            byte[] body = null;
            if (answer != null) {
                body = (answer[1] + Files.readAllLines(Path.of("stubs/server/data.tsv")).stream().map(line -> line.split("\t"))
                        .filter(row -> row[0].equals(answer[0]) && (query.equals("null") || row[1].equals(id)))
                        .map(row -> row[2]).collect(Collectors.joining(",")) + answer[2]).getBytes("UTF-8");
            } else if (path.matches("/images/\\w+\\.png") && Files.exists(Path.of("stubs/server" + path))) {
                body = Files.readAllBytes(Path.of("stubs/server" + path));
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
    }
}
