/*
 * Runs the SDK's event sending against a local HTTP server and checks what arrives and which
 * callback fires. The server records the request line, content type and body for each request, and
 * answers with whatever status the current test set beforehand. Each test sets the status, calls
 * send, and then asserts on the recorded values.
 */
package mev.loggersdk.modules.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;

import mev.loggersdk.modules.Helper.LInfoHelper;
import mev.loggersdk.modules.LPropertyStorage;
import mev.loggersdk.modules.Models.LEvent;

/** Sends events through the SDK to a local JDK HTTP server that stands in for the events server. */
@RunWith(RobolectricTestRunner.class)
public class LLogServiceTest {
    /**
     * Static and volatile because the server writes these fields on its own thread and the test
     * reads them on the test thread.
     */
    private static volatile int status;
    private static volatile String request;
    private static volatile String body;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and the chosen port is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            request = exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath()
                    + " " + exchange.getRequestHeaders().getFirst("Content-Type");
            // The delimiter \A matches only at the start of input, so next() returns the whole
            // body as one token.
            body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        // All requests from the SDK go to this server for the rest of the run.
        LPropertyStorage.getInstance().setServerUrl("http://127.0.0.1:" + server.getAddress().getPort());
        // The space in this app id shows up as %20 in the request path that is asserted below.
        LPropertyStorage.getInstance().setAppId("my app");
    }

    /** Sends two events and returns which callbacks ran: "S" for success, "F" for fail. */
    private static String send() {
        HashMap<String, String> payload = new HashMap<>();
        payload.put("screen", "main");
        HashMap<String, Double> location = new HashMap<>();
        location.put("lat", 50.45);
        ArrayList<LEvent> events = new ArrayList<>();
        events.add(new LEvent(LEvent.START_SESSION_EVENT_NAME, location, "wifi", payload));
        events.add(new LEvent(LEvent.FINISH_SESSION_EVENT_NAME, null, null, null));
        StringBuffer ran = new StringBuffer();
        LLogService.getInstance().sendEventLogs(events, new LInfoHelper.LDeviceInfo(),
                new LInfoHelper.LApplicationInfo(RuntimeEnvironment.getApplication()),
                () -> ran.append("S"), () -> ran.append("F"));
        // The loop polls for up to ten seconds. Idling the main looper runs onPostExecute once the
        // background POST has finished.
        long end = System.currentTimeMillis() + 10000;
        while (ran.length() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // A final idle lets any second callback run too, so "SF" would fail the assertions that
        // expect exactly one callback.
        shadowOf(Looper.getMainLooper()).idle();
        return ran.toString();
    }

    @Test
    public void postsEventsWithInfosAndRunsSuccessCallBack() {
        status = 200;
        assertEquals("S", send());
        // The server must see a POST to the events path with a JSON content type.
        assertEquals("POST /api/events/my%20app application/json", request);
        String session = "\"session\":\"" + LPropertyStorage.getInstance().getSessionId() + "\"";
        // The pattern allows extra fields after each session id, but it fixes the field order, the
        // keys shown, and the values of the location, payload and connection.
        assertTrue(body, body.matches("\\{\"events\":\\[\\{\"name\":\"start_session\"," + session
                + ".*\"location\":\\{\"lat\":50.45},\"payload\":\\{\"screen\":\"main\"},"
                + "\"connection_state\":\"wifi\"},\\{\"name\":\"finish_session\"," + session + ".*}],"
                + "\"device_info\":\\{\"manufacturer\":.*\"model\":.*\"android_version\":\"15\"},"
                + "\"application_info\":\\{\"package_name\":\""
                + RuntimeEnvironment.getApplication().getPackageName() + "\".*}}"));
    }

    @Test
    public void serverErrorRunsOnlyFailCallBack() {
        // A 5xx answer falls outside 200 to 299, so only the fail callback should run.
        status = 500;
        assertEquals("F", send());
    }
}
