/*
 * Seeds the local score board, which reports version 151, with Zed's racing score. It then crashes
 * a Racing game and sends the score under a name full of odd characters. It checks that the
 * ranking lists Alice1 above Zed, that the board gives position 1, and that a link ending in .jad
 * reaches the phone.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import org.junit.Test;

public class OnlineScoresTest {
    @Test
    public void theFilteredNameAndScoreGoToTheBoardItsTopTenAndPositionShowThenTheNewVersionLink() throws Exception {
        Phone.board("151");
        // "146+" decodes to the code 199 - 146 = 53, the character '5', so Zed scores 5.
        assertEquals("", Phone.ask("action=save&name=Zed&points=146+&game=racing&code=x"));
        final Vector<String> messages = new Vector<String>();
        org.microemu.app.ui.Message.addListener((level, title, text, thrown) -> messages.add(text));
        Phone.startToMenu();
        RacingTest.playToTheCrash();
        Phone.press(Phone.YES);
        // Only "Alice1" is expected back, so the slash, @, underscore, brace and accented letter
        // are filtered out.
        Phone.answer("Al/ic@e_1{\u00e9");
        Phone.waitText("Zed - 5");
        String ranking = Phone.screen();
        // (?s) lets .* span lines, and Alice1's line must come before Zed's.
        assertTrue(ranking, ranking.matches("(?s).*Alice1 - (\\d+)\\n(.*\\n)*Zed - 5\\n.*"));
        Phone.press(Phone.NO);
        Phone.waitText("Your position is");
        assertEquals("1", Phone.ask("action=pos&name=Alice1&game=racing"));
        Phone.press(Phone.NO);
        Phone.waitText("New version available");
        Phone.waitUntil("the update link", () -> !messages.isEmpty(), 10000);
        assertTrue(messages.get(0), messages.get(0).matches(".* http://\\S+\\.jad"));
    }
}
