/*
 * Steps right through all nine menu entries from Arkanoid, recording each name and a hash of the
 * pixels above it. It checks the order and that the nine hashes differ. It then moves left,
 * wrapping from Arkanoid to Update, and NO ends the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;

public class MenuTest {
    @Test
    public void rightCyclesTheNineEntriesEachWithItsIconLeftWrapsAndExitEndsTheMidlet() throws Exception {
        Phone.startToMenu();
        List<String> entries = new ArrayList<String>();
        Set<Integer> icons = new HashSet<Integer>();
        String[] names = {"Snake", "Tennis", "Invaders", "Tanks", "Racing", "Tetris", "Chat", "Update", "Arkanoid"};
        for (String name : names) {
            Phone.press(Phone.right);
            Phone.waitText("< " + name + " >");
            entries.add(name);
            icons.add(Arrays.hashCode(iconArea()));
        }
        assertEquals(Arrays.asList(names), entries);
        // Equal hashes would mean that two entries share an icon.
        assertEquals("a different icon for each entry", 9, icons.size());
        Phone.press(Phone.left);
        Phone.waitText("< Update >");
        Phone.press(Phone.NO);
        Phone.waitUntil("the MIDlet to end", () -> FW.instance == null);
        // Once the MIDlet has ended, the emulator's current MIDlet is its launcher.
        assertTrue(org.microemu.MIDletBridge.getCurrentMIDlet() instanceof org.microemu.app.launcher.Launcher);
    }

    // The pixels above the entry's name, where its icon stands.
    private static int[] iconArea() {
        int width = ArcadeCanvas.screenImage.getWidth();
        // The band runs from scaled row 10 up to scaled row 17, using the same table the canvas
        // scales with.
        int top = ScreenScaleHelper.yScaleTable[10];
        int[] rgb = new int[width * (ScreenScaleHelper.yScaleTable[17] - top)];
        // The scan width equals the screen width, so rgb.length / width is the band's height in
        // rows.
        ArcadeCanvas.screenImage.getRGB(rgb, 0, width, 0, top, width, rgb.length / width);
        return rgb;
    }
}
