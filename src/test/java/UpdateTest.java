/*
 * Collects the emulator's messages, selects the Update entry, and checks that the MIDlet asks the
 * phone to open a link ending in .jad.
 */
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import org.junit.Test;

public class UpdateTest {
    @Test
    public void theUpdateEntryHandsTheDownloadLinkToThePhone() throws Exception {
        final Vector<String> messages = new Vector<String>();
        // The emulator reports the MIDlet's platform request as a message, which this listener
        // collects.
        org.microemu.app.ui.Message.addListener((level, title, text, thrown) -> messages.add(text));
        Phone.startToMenu();
        Phone.press(Phone.left);
        Phone.waitText("< Update >");
        Phone.press(Phone.fire);
        Phone.waitUntil("the link", () -> !messages.isEmpty(), 10000);
        assertTrue(messages.get(0), messages.get(0).matches("MIDlet requests that the device handle the following URL: http://\\S+\\.jad"));
    }
}
