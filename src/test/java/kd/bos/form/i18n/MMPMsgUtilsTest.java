/*
 * Checks MMPMsgUtils.getMessageInfo, which returns JSON text with msgcode, href and msg when hot
 * tips are on, a request context is set and both message and code are given, and otherwise returns
 * the bare message. The href comes from an HTTP lookup on HelpLinkServer.PORT, so each test that
 * starts a server stops it in finally to free the port for the next test. Each test gets a fresh
 * RequestContext and has the two system properties cleared afterwards, because both outlive a
 * single test.
 */
package kd.bos.form.i18n;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import helplink.HelpLinkServer;
import kd.bos.context.RequestContext;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MMPMsgUtilsTest {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    @BeforeEach
    void requestContext() {
        // Without a context the message comes back bare, as the end of plainMessage shows.
        RequestContext.set(new RequestContext("test"));
    }

    @AfterEach
    void clear() {
        RequestContext.set(null);
        System.clearProperty("bos.hottips.on");
        System.clearProperty("license.modetype");
    }

    @Test
    void getMessageInfo() throws IOException {
        // The server answers from its link table, where 1001 and sys_1001 have links and bos_9999
        // has none.
        HttpServer server = HelpLinkServer.start(HelpLinkServer.PORT);
        try {
            JsonNode info = MAPPER.readTree(MMPMsgUtils.getMessageInfo("服务异常", "1001"));
            assertEquals("1001", info.get("msgcode").asText());
            assertEquals("https://help.example.com/errcode/1001", info.get("href").asText());
            assertEquals("服务异常", info.get("msg").asText());

            // With a system type, the code sent and returned becomes type_code, here sys_1001.
            info = MAPPER.readTree(MMPMsgUtils.getMessageInfo("服务异常", "1001", "sys"));
            assertEquals("sys_1001", info.get("msgcode").asText());
            assertEquals("https://help.example.com/errcode/sys/1001", info.get("href").asText());

            // A code the server lacks still gives JSON, with href as JSON null.
            assertTrue(MAPPER.readTree(MMPMsgUtils.getMessageInfo("服务异常", "bos_9999")).get("href").isNull());
        } finally {
            server.stop(0);
        }
    }

    @Test
    void serverDown() throws IOException {
        // Nothing listens on the port here, so even bos_2001, which has a link in the server's
        // table, yields a null href while msg is kept.
        JsonNode info = MAPPER.readTree(MMPMsgUtils.getMessageInfo("服务异常", "bos_2001"));
        assertTrue(info.get("href").isNull());
        assertEquals("服务异常", info.get("msg").asText());
    }

    @Test
    void plainMessage() {
        // The mixed-case value still switches hot tips off.
        System.setProperty("bos.hottips.on", "False");
        assertEquals("服务异常", MMPMsgUtils.getMessageInfo("服务异常", "1001"));
        System.clearProperty("bos.hottips.on");
        assertNull(MMPMsgUtils.getMessageInfo(null, "1001"));
        assertEquals("服务异常", MMPMsgUtils.getMessageInfo("服务异常", null));
        // Dropping the context gives the bare message even though the property is now cleared.
        RequestContext.set(null);
        assertEquals("服务异常", MMPMsgUtils.getMessageInfo("服务异常", "1001"));
    }

    @Test
    void licenceModeChoosesEndpoint() throws IOException {
        // Copy-on-write because the handler adds paths from the server's own thread while the test
        // thread reads them.
        List<String> paths = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", HelpLinkServer.PORT), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            byte[] reply = "<html>not json</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            // Modes 4, 3 and 1 map, in that order, to the three paths asserted below.
            for (String mode : new String[]{"4", "3", "1"}) {
                System.setProperty("license.modetype", mode);
                // a reply that is not JSON gives no link
                assertTrue(MAPPER.readTree(MMPMsgUtils.getMessageInfo("m", "mode_" + mode)).get("href").isNull());
            }
            assertEquals(Arrays.asList("/help/mode4/errcode", "/help/mode3/errcode", "/help/errcode"), paths);
            // HttpUtils.get on the same non-JSON reply throws IOException, while getMessageInfo
            // above turned that reply into a null href.
            assertThrows(IOException.class, () -> HttpUtils.get("http://localhost:" + HelpLinkServer.PORT + "/help/errcode",
                    new HashMap<>(), new HashMap<>()));
        } finally {
            server.stop(0);
        }
    }
}
