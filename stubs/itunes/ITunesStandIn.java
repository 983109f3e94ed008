// Stand-in for the iTunes Search API, which can't be reached here (JDK only). An HTTP server on
// this machine answers GET /search?term=...&media=podcast with the podcasts of catalogue.tsv
// (name, feed address and an optional artwork path, tab-separated) whose names contain the term,
// case aside, in the fields that ITunesSearchResponse reads. Artwork addresses point at this
// server, which has no artwork to give.
// Start: java stubs/itunes/ITunesStandIn.java [port], then point itunesSearchUrl in
// res/raw/app_config.json at http://localhost:PORT/search.
package itunes;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ITunesStandIn {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
                Paths.get("stubs/itunes/catalogue.tsv"));
        System.out.println("http://localhost:" + server.getAddress().getPort() + "/search");
    }

    public static HttpServer start(int port, Path catalogue) throws IOException {
        List<String[]> podcasts = new ArrayList<>();
        for (String line : Files.readAllLines(catalogue, StandardCharsets.UTF_8)) {
            if (!line.isEmpty()) {
                podcasts.add(line.split("\t"));
            }
        }
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/search", exchange -> {
            String term = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String param : query == null ? new String[0] : query.split("&")) {
                if (param.startsWith("term=")) {
                    term = URLDecoder.decode(param.substring(5), StandardCharsets.UTF_8)
                            .toLowerCase(Locale.ROOT);
                }
            }
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
            StringBuilder results = new StringBuilder();
            int count = 0;
            for (String[] podcast : podcasts) {
                if (podcast[0].toLowerCase(Locale.ROOT).contains(term)) {
                    results.append(count++ == 0 ? "{" : ",{")
                            .append("\"collectionName\":").append(quote(podcast[0]))
                            .append(",\"feedUrl\":").append(quote(podcast[1]));
                    if (podcast.length > 2) {
                        results.append(",\"artworkUrl100\":").append(quote(host + podcast[2]));
                    }
                    results.append('}');
                }
            }
            byte[] body = ("{\"resultCount\":" + count + ",\"results\":[" + results + "]}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
