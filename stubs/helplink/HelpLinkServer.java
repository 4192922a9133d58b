/*
 * Stand-in for the remote help-link service, which can't be had here: a small HTTP server that
 * answers GET ...?errcode=<code> with {"content": {"entityUrl": "<link>"}} from the table of help
 * links it holds, and with a content without entityUrl for a code it lacks. It answers on every
 * path, so the endpoints of each licence mode reach it.
 */
package helplink;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class HelpLinkServer {

    /** The port of the endpoints in bos-mservice-i18n.properties. */
    public static final int PORT = 18090;

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final Map<String, String> LINKS = new HashMap<>();

    static {
        LINKS.put("1001", "https://help.example.com/errcode/1001");
        LINKS.put("sys_1001", "https://help.example.com/errcode/sys/1001");
        LINKS.put("bos_2001", "https://help.example.com/errcode/bos/2001");
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String code = null;
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] nameValue = pair.split("=", 2);
                if (nameValue.length == 2 && "errcode".equals(URLDecoder.decode(nameValue[0], "UTF-8"))) {
                    code = URLDecoder.decode(nameValue[1], "UTF-8");
                }
            }
            Map<String, String> content = new HashMap<>();
            if (LINKS.containsKey(code)) {
                content.put("entityUrl", LINKS.get(code));
            }
            byte[] reply = MAPPER.writeValueAsBytes(Collections.singletonMap("content", content));
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("help-link server listening on http://localhost:" + port + "/");
    }
}
