// Stand-in for the online score board that the MIDlet talks to (a game's server that can't be had
// here). It keeps the scores and chat messages that it is sent in memory while it runs and answers
// from them. The emulator reaches it as an HTTP proxy (-Dhttp.proxyHost=127.0.0.1
// -Dhttp.proxyPort=<port>), so requests are routed by path whatever host they name.
// Run: java stubs/ScoreBoard.java <port> [<version>]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreBoard {
    private static final int ROWS = 10;
    private static final Map<String, List<String[]>> scores = new HashMap<>();
    private static final Map<String, List<String[]>> messages = new HashMap<>();
    private static int version = 150;

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        if (args.length > 1) {
            version = Integer.parseInt(args[1]);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/board.php", ScoreBoard::board);
        server.createContext("/version.php", exchange -> reply(exchange, 200, String.valueOf(version)));
        server.start();
        System.out.println("score board on 127.0.0.1:" + port + ", version " + version);
    }

    private static synchronized void board(HttpExchange exchange) throws java.io.IOException {
        exchange.getRequestBody().readAllBytes();
        // The raw query: in the encoded fields '+' separates codes, it is no space.
        Map<String, String> q = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : (query == null ? "" : query).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        String action = q.getOrDefault("action", "");
        String game = q.getOrDefault("game", "");
        String name = q.getOrDefault("name", "");
        List<String[]> table = scores.computeIfAbsent(game, g -> new ArrayList<>());
        List<String[]> chat = messages.computeIfAbsent(game, g -> new ArrayList<>());
        StringBuilder body = new StringBuilder();
        if (action.equals("save") && q.containsKey("points")) {
            int points = Integer.parseInt(decode(q.get("points")).trim());
            String[] row = find(table, name);
            if (row == null) {
                table.add(new String[] {name, String.valueOf(points)});
            } else if (points > Integer.parseInt(row[1])) {
                row[1] = String.valueOf(points);
            }
            // best first; a stable sort keeps the earlier of equal scores ahead
            table.sort((a, b) -> Integer.parseInt(b[1]) - Integer.parseInt(a[1]));
        } else if (action.equals("get")) {
            for (int i = 0; i < ROWS; i++) {
                String[] row = i < table.size() ? table.get(i) : new String[] {"-", "0"};
                body.append(field(row[0])).append('|').append(row[1]).append('|');
            }
        } else if (action.equals("pos")) {
            body.append(table.indexOf(find(table, name)) + 1);
        } else if (action.equals("chat") && q.containsKey("msg")) {
            chat.add(new String[] {name, decode(q.get("msg"))});
        } else if (action.equals("read")) {
            for (int i = 0; i < ROWS; i++) {
                String[] row = i < chat.size() ? chat.get(chat.size() - 1 - i) : new String[] {"-", "-"};
                body.append(field(row[0])).append('|').append(field(row[1])).append('|');
            }
        } else {
            reply(exchange, 400, "bad request");
            return;
        }
        reply(exchange, 200, body.toString());
    }

    private static String[] find(List<String[]> table, String name) {
        for (String[] row : table) {
            if (row[0].equals(name)) {
                return row;
            }
        }
        return null;
    }

    // Each code is written as 199 minus it, then '+'; Cyrillic letters come shifted down by 911.
    private static String decode(String encoded) {
        StringBuilder text = new StringBuilder();
        for (String part : encoded.split("\\+")) {
            if (!part.isEmpty()) {
                int code = 199 - Integer.parseInt(part);
                text.append((char) (code >= 129 && code <= 192 ? code + 911 : code));
            }
        }
        return text.toString();
    }

    // The client drops empty fields, and reads one byte a character: Cyrillic goes out shifted down by 911.
    private static String field(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            out.append(c >= 1040 && c <= 1103 ? (char) (c - 911) : c < 256 ? c : '?');
        }
        return out.length() == 0 ? "-" : out.toString();
    }

    private static void reply(HttpExchange exchange, int status, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes("ISO-8859-1");
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status + " " + body);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
