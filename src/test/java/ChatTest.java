/*
 * Starts the local score board and posts two messages to it directly. It opens the chat as Bob,
 * checks both messages show, and posts one with Cyrillic letters. A third message posted from
 * outside must then appear without a key press before NO goes back to the menu.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChatTest {
    @Test
    public void postsAMessageShownNewestAtTheBottomRefreshesByItselfAndGoesBack() throws Exception {
        Phone.board();
        post("Ann", "Hello");
        // a letter that the font lacks is left out
        post("Dee", "Caf\u00e9");
        Phone.startToMenu();
        Phone.open(7);
        Phone.answer("Bob");
        Phone.waitText("Ann: Hello");
        Phone.waitText("Dee: Caf");
        Phone.press(Phone.YES);
        Phone.answer("Hi \u0414\u044f\u0434\u044f");
        Phone.waitText("Bob: Hi \u0414\u044f\u0434\u044f");
        String chat = Phone.screen();
        // Ann's earlier message must stand above Bob's later one, so the newest is lowest.
        assertTrue(chat, chat.indexOf("Ann: Hello") < chat.indexOf("Bob: Hi"));
        post("Cy", "Later");
        // The longer wait gives the chat time to read the list again by itself.
        Phone.waitUntil("the list read again", () -> Phone.screen().contains("Cy: Later"), 25000);
        Phone.press(Phone.NO);
        Phone.waitText("< Chat >");
    }

    private static void post(String name, String message) throws Exception {
        StringBuilder encoded = new StringBuilder();
        for (char c : message.toCharArray()) {
            // Each character is sent as 199 minus its code, then '+'. 'H' (72), for example, goes
            // as "127+".
            encoded.append(199 - c).append('+');
        }
        Phone.ask("action=chat&name=" + name + "&msg=" + encoded + "&game=snake&code=x");
    }
}
