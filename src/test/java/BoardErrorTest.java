/*
 * Points the emulator's HTTP proxy at a local server that answers every request with status 500.
 * It then opens the chat entry as Bob and waits for the MIDlet to end.
 */
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import org.junit.Test;

public class BoardErrorTest {
    @Test
    public void aBoardThatAnswersWithAnErrorEndsTheMidlet() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the proxy setting.
        HttpServer board = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        board.createContext("/", exchange -> {
            // A length of -1 sends the status with no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        board.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(board.getAddress().getPort()));
        Phone.startToMenu();
        Phone.open(7);
        Phone.answer("Bob");
        Phone.waitUntil("the MIDlet to end", () -> FW.instance == null);
        board.stop(0);
    }
}
