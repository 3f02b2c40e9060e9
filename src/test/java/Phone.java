import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.rms.RecordStore;

// Test helper: runs the MIDlet in MicroEmulator's headless mode in this JVM, presses keys on its
// canvas and reads the text that BitmapFont drew on its screen.
final class Phone {
    static final int YES = -6;
    static final int NO = -7;
    static int left, right, down, fire;
    private static Map<Long, Character> glyphs;
    private static int cell;

    // Starts the score board stand-in of stubs/ on a free port and points the emulator's HTTP at it.
    static void board(String... args) throws Exception {
        ServerSocket socket = new ServerSocket(0);
        String port = String.valueOf(socket.getLocalPort());
        socket.close();
        List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "stubs/ScoreBoard.java", port));
        command.addAll(Arrays.asList(args));
        final Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        final BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        out.readLine();
        new Thread(() -> {
            try {
                while (out.readLine() != null) {
                }
            } catch (Exception e) {
            }
        }).start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
    }

    // Asks the board, as the MIDlet does, and gives its answer.
    static String ask(String query) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://board.test/board.php?" + query).openConnection();
        byte[] body = new byte[4096];
        int length = connection.getInputStream().read(body);
        return new String(body, 0, Math.max(length, 0), "ISO-8859-1");
    }

    // Starts the MIDlet and waits for its first question, after the splash.
    static void start() throws Exception {
        System.setProperty("java.awt.headless", "true");
        org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "FW"});
        waitUntil("the canvas", () -> ArcadeCanvas.canvas instanceof TouchCanvas);
        left = ArcadeCanvas.canvas.getKeyCode(Canvas.LEFT);
        right = ArcadeCanvas.canvas.getKeyCode(Canvas.RIGHT);
        down = ArcadeCanvas.canvas.getKeyCode(Canvas.DOWN);
        fire = ArcadeCanvas.canvas.getKeyCode(Canvas.FIRE);
        waitText("Vibrate?");
    }

    // Starts the MIDlet and answers No to vibration and music, up to the main menu.
    static void startToMenu() throws Exception {
        start();
        press(NO);
        waitText("Music?");
        press(NO);
        waitText("< Arkanoid >");
    }

    // From the menu: moves right the given number of entries, then opens that one. FIRE is held
    // long enough that a level screen drawn at once (Tetris has no title) takes it too.
    static void open(int entries) throws Exception {
        for (int i = 0; i < entries; i++) {
            press(right);
        }
        press(fire, 300);
    }

    // From the menu: opens the entry and takes the level screen's level 1.
    static void play(int entries) throws Exception {
        open(entries);
        waitText("< Level 1 >");
        press(fire);
    }

    // In a game: Menu, then Yes to "Sure?", which ends it.
    static void quitGame() throws InterruptedException {
        hold(NO);
        waitIn("confirmSure");
        release();
        press(YES);
    }

    // After a game: No to the board, back to the menu, and the best score that the game stored.
    static String bestAfterGame(String game) throws Exception {
        waitIn("confirmConnect");
        release();
        press(NO);
        waitText("< " + game + " >");
        return new String(RecordStore.openRecordStore(game, false).getRecord(1));
    }

    // A screen that asks first waits for the last key to be let go: the press comes a little after it is drawn.
    static void press(int key) throws InterruptedException {
        press(key, 100);
    }

    static void press(int key, int millis) throws InterruptedException {
        Thread.sleep(150);
        hold(key);
        Thread.sleep(millis);
        release();
        Thread.sleep(200);
    }

    static void hold(int key) {
        ArcadeCanvas.canvas.keyPressed(key);
    }

    static void release() {
        ArcadeCanvas.canvas.keyReleased(ArcadeCanvas.heldKey);
    }

    // The game thread draws from ArcadeCanvas.random: nextInt() gives these values in turn, then the last one on and on.
    static void steer(final int... values) throws Exception {
        random(new Random() {
            private int next;

            public int nextInt() {
                return values[Math.min(next++, values.length - 1)];
            }
        });
    }

    static void random(Random random) throws Exception {
        Field field = ArcadeCanvas.class.getDeclaredField("random");
        field.setAccessible(true);
        field.set(null, random);
    }

    // Types into the text box that the MIDlet shows and presses its OK.
    static void answer(String text) throws Exception {
        waitUntil("a text box", () -> FW.currentDisplayable == FW.textBox && FW.textBox != null);
        FW.textBox.setString(text);
        FW.instance.commandAction(new Command("OK", Command.OK, 1), FW.textBox);
    }

    // True while the game thread is inside the named method of ArcadeCanvas.
    static boolean in(String method) {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().equals("ArcadeCanvas") && frame.getMethodName().equals(method)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void waitIn(final String method) throws InterruptedException {
        waitUntil(method, () -> in(method));
    }

    static void waitText(final String text) throws Exception {
        waitUntil("\"" + text + "\" on the screen", () -> screen().contains(text));
    }

    static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        waitUntil(what, condition, 30000);
    }

    static void waitUntil(String what, BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("waited in vain for " + what + "; the screen shows:\n" + screen());
            }
            Thread.sleep(20);
        }
    }

    // Every run of glyphs of the 8 px font that stands on the screen, a line each. Lines may stand
    // 7 px apart, so a glyph is known by its rows 0 to 6.
    static String screen() {
        if (ArcadeCanvas.screenImage == null) {
            return "";
        }
        if (glyphs == null) {
            loadGlyphs();
        }
        int width = ArcadeCanvas.screenImage.getWidth();
        int height = ArcadeCanvas.screenImage.getHeight();
        int[] rgb = new int[width * height];
        ArcadeCanvas.screenImage.getRGB(rgb, 0, width, 0, 0, width, height);
        StringBuilder text = new StringBuilder();
        for (int y = 0; y + 8 <= height; y++) {
            for (int offset = 0; offset < cell; offset++) {
                StringBuilder run = new StringBuilder();
                for (int x = offset; x + cell <= width; x += cell) {
                    long mask = 0;
                    for (int dy = 0; dy < 7; dy++) {
                        for (int dx = 0; dx < cell; dx++) {
                            mask = mask << 1 | ((rgb[(y + dy) * width + x + dx] & 0xFFFFFF) == 0x001F00 ? 1 : 0);
                        }
                    }
                    Character c = glyphs.get(mask);
                    if (c != null) {
                        run.append(c.charValue());
                    }
                    if (c == null || x + 2 * cell > width) {
                        if (run.toString().trim().length() > 1) {
                            text.append(run.toString().trim()).append('\n');
                        }
                        run.setLength(0);
                    }
                }
            }
        }
        return text.toString();
    }

    private static void loadGlyphs() {
        try {
            BufferedImage strip = ImageIO.read(Phone.class.getResourceAsStream("/Visitor_Rus_8.png"));
            BufferedReader ends = new BufferedReader(new InputStreamReader(Phone.class.getResourceAsStream("/Visitor_Rus_8.dat")));
            glyphs = new HashMap<Long, Character>();
            int start = 0;
            for (int code = 32; code < 256; code++) {
                int end = Integer.parseInt(ends.readLine().trim());
                cell = end - start;
                long mask = 0;
                for (int dy = 0; dy < 7; dy++) {
                    for (int dx = 0; dx < cell; dx++) {
                        mask = mask << 1 | ((strip.getRGB(start + dx, dy) >>> 24) > 0 ? 1 : 0);
                    }
                }
                glyphs.putIfAbsent(mask, new String(new byte[] {(byte) code}, "windows-1251").charAt(0));
                start = end;
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
