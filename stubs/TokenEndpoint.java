// Stand-in for the Microsoft identity platform's token endpoint, which is not reachable here.
// Answers POST /{tenant}/oauth2/v2.0/token; the token is base64url("tenant|client_id|scope|user").
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves every path with one handler that parses the form, picks an error or a token and replies
 * in JSON.
 */
public class TokenEndpoint {
    static HttpServer server;

    public static void main(String[] args) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", TokenEndpoint::answer);
        server.start();
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] nameValue = pair.split("=", 2);
            form.put(URLDecoder.decode(nameValue[0], UTF_8), nameValue.length > 1 ? URLDecoder.decode(nameValue[1], UTF_8) : "");
        }
        String grant = form.getOrDefault("grant_type", "");
        String error = grant.equals("password") || grant.equals("client_credentials") ? null : "unsupported_grant_type";
        // Only presence is checked, so any secret or password passes, unlike the Microsoft
        // endpoint, which rejects wrong credentials.
        for (String name : ("grant_type client_id client_secret scope" + (grant.equals("password") ? " username password" : "")).split(" ")) {
            if (form.getOrDefault(name, "").isEmpty()) error = "invalid_request";
        }
        if (!path.matches("/[^/]+/oauth2/v2\\.0/token")) error = "not_found";
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(String.join("|", path.split("/", 3)[1],
                form.get("client_id"), form.get("scope"), grant.equals("password") ? form.get("username") : "").getBytes(UTF_8));
        byte[] body = (error != null ? "{\"error\":\"" + error + "\"}"
                : "{\"token_type\":\"Bearer\",\"expires_in\":3599,\"access_token\":\"" + token + "\"}").getBytes(UTF_8);
        exchange.sendResponseHeaders(error == null ? 200 : error.equals("not_found") ? 404 : 400, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
