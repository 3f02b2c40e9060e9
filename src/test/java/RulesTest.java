/*
 * Starts the MIDlet once for the whole class, then checks rules directly without playing. It
 * covers how touch positions map to game actions and soft keys, how BitmapFont wraps and measures
 * text, and how Tokenizer splits.
 */
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.BeforeClass;
import org.junit.Test;

public class RulesTest {
    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    @Test
    public void touchZonesActAsGameActionsAndTheBottomCornersAsSoftKeys() {
        int w = ArcadeCanvas.screenImage.getWidth();
        int h = ArcadeCanvas.screenImage.getHeight();
        // These are Canvas game action codes: LEFT 2, RIGHT 5, FIRE 8, DOWN 6 and UP 1. The top
        // and bottom left corners give 0, no action.
        assertEquals(2, action(5, h / 2));
        assertEquals(5, action(w - 5, h / 2));
        assertEquals(8, action(w / 2, h / 2));
        assertEquals(6, action(w / 2, h - 5));
        assertEquals(1, action(w / 2, 5));
        assertEquals(0, action(5, 5));
        assertEquals(0, action(5, h - 5));
        // In the bottom corners the touch state equals the soft key codes -6 and -7 used as YES
        // and NO; in the middle it is 1.
        assertEquals(-6, touchState(5, h - 5));
        assertEquals(-7, touchState(w - 5, h - 5));
        assertEquals(1, touchState(w / 2, h / 2));
        ArcadeCanvas.canvas.keyPressed(Phone.left);
        // The pointer is still down in the middle, yet the held key's action LEFT is returned.
        assertEquals("a key comes before the touch", 2, ScreenScaleHelper.getActionCode(ScreenScaleHelper.getTouchState()));
        ArcadeCanvas.canvas.keyReleased(Phone.left);
        // With no key held and the pointer up, both the touch state and the action code are 0.
        TouchCanvas.pointerDown = 0;
        assertEquals(0, ScreenScaleHelper.getTouchState());
        assertEquals(0, ScreenScaleHelper.getActionCode(0));
    }

    private static int action(int x, int y) {
        touchState(x, y);
        // getActionCode(0) still reports the zone of the touch just set, so the action comes from
        // the pointer position.
        return ScreenScaleHelper.getActionCode(0);
    }

    private static int touchState(int x, int y) {
        TouchCanvas.pointerX = x;
        TouchCanvas.pointerY = y;
        TouchCanvas.pointerDown = 1;
        return ScreenScaleHelper.getTouchState();
    }

    @Test
    public void textWrapsAtSpacesBreaksLongWordsAndLineBreaksAndMeasuresCyrillic() throws Exception {
        // Glyphs here measure 5 px each ("Exit " gives 25), so a 50 px line holds ten characters:
        // "aaaa bbbb " fills one line and "cccc " starts the next.
        BitmapFont.setOrigin(10, 0, 50, 80);
        assertEquals(Arrays.asList("aaaa bbbb ", "cccc "), wrap("aaaa bbbb cccc"));
        // at the top of the screen there is no line above the box to keep
        BitmapFont.paint();
        // A word longer than a line is broken after ten characters.
        assertEquals(Arrays.asList("abcdefghij", "klmnop "), wrap("abcdefghijklmnop"));
        // '\r' forces a break and stays at the end of its line.
        assertEquals(Arrays.asList("a\r", "b "), wrap("a\rb"));
        // The two lines of "a\rb" give 16, that is 8 per line.
        assertEquals(16, BitmapFont.wrapText("a\rb", 0));
        assertEquals(25, BitmapFont.measureText("Exit "));
        // Four Cyrillic letters give 20, so they measure 5 px each like Latin ones.
        assertEquals(20, BitmapFont.measureText("\u0414\u044f\u0434\u044f"));
    }

    private static Object wrap(String text) throws Exception {
        // wrapText keeps its lines in a private static field, which is read here by reflection.
        BitmapFont.wrapText(text, 0);
        Field lines = BitmapFont.class.getDeclaredField("lines");
        lines.setAccessible(true);
        return lines.get(null);
    }

    /**
     * The empty fields between and after separators are dropped, leaving two tokens, so get(2)
     * throws.
     */
    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void tokenizerDropsEmptyFields() {
        Tokenizer.split("Ann||5|", "|");
        assertEquals("Ann", Tokenizer.get(0));
        assertEquals("5", Tokenizer.get(1));
        Tokenizer.get(2);
    }
}
