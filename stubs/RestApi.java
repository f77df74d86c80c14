// Stand-in for the cinema chain's REST API that the app's network/api interfaces call: a small HTTP
// server on this machine. It answers GET /API/<Name> with the records in <data-dir>/<Name>.json
// (Banners, Centers, Films, Linkovi), only to the Basic credentials that the app's
// AuthorizationService sends (401 otherwise), and 404 for any other path.
// In the data files "{{today}}", "{{today+N}}" and "{{today-N}}" stand for the day of the request
// and N days after or before it (yyyy-MM-dd), so performances always fall around today.
// Run: java stubs/RestApi.java <port> <data-dir>
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RestApi {
    private static final String USER = "&C@e.aE1EQr?u";
    private static final String PASSWORD = "@o$.3.&81?i3R?";
    private static final Pattern RESOURCE = Pattern.compile("/API/([A-Za-z]+)");
    private static final Pattern DAY = Pattern.compile("\\{\\{today([+-]\\d+)?}}");

    public static void main(String[] args) throws IOException {
        Path dataDir = Path.of(args[1]);
        String authorization = "Basic " + Base64.getEncoder()
                .encodeToString((USER + ":" + PASSWORD).getBytes(StandardCharsets.ISO_8859_1));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                Matcher resource = RESOURCE.matcher(exchange.getRequestURI().getPath());
                Path file = resource.matches() ? dataDir.resolve(resource.group(1) + ".json") : null;
                if (!authorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                    send(exchange, 401, "{\"Message\":\"Authorization has been denied for this request.\"}");
                } else if (file == null || !Files.isRegularFile(file) || !exchange.getRequestMethod().equals("GET")) {
                    send(exchange, 404, "{\"Message\":\"No resource matches the request.\"}");
                } else {
                    send(exchange, 200, withDates(Files.readString(file)));
                }
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
            }
        });
        server.start();
        System.out.println("REST API stand-in on port " + args[0] + ", data from " + dataDir);
    }

    private static String withDates(String records) {
        LocalDate today = LocalDate.now();
        return DAY.matcher(records).replaceAll(day ->
                today.plusDays(day.group(1) == null ? 0 : Long.parseLong(day.group(1))).toString());
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}
