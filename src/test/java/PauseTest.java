/*
 * Opens Tetris and pauses it twice, first by the YES key and then through pauseApp, resuming each
 * time with FIRE. NO at the quit question plays on, and quitGame then ends the game. Finally it
 * moves two entries left, opens that game's level screen, and exits the MIDlet with '#' and YES.
 */
import org.junit.Test;

public class PauseTest {
    @Test
    public void pauseByKeyAndByThePhoneSureNoPlaysOnSureYesEndsTheGameAndAtTheLevelScreenTheMidlet() throws Exception {
        Phone.startToMenu();
        Phone.open(6);
        Phone.waitText("Score 0");
        // a game reads the key held at each frame: hold it till it is seen
        Phone.hold(Phone.YES);
        Phone.waitText("Paused");
        Phone.release();
        Phone.press(Phone.fire);
        Phone.waitUntil("the game again", () -> !Phone.in("pause"));

        // Pausing through the MIDlet lifecycle, as the phone would, brings up the same Paused
        // screen.
        FW.instance.pauseApp();
        Phone.waitText("Paused");
        FW.instance.startApp();
        Phone.press(Phone.fire);
        Phone.waitUntil("the game again", () -> !Phone.in("pause"));

        Phone.hold(Phone.NO);
        Phone.waitIn("confirmSure");
        Phone.release();
        Phone.press(Phone.NO);
        Phone.waitUntil("the game again", () -> !Phone.in("confirmSure"));
        Phone.waitText("Score 0");

        Phone.quitGame();
        // Called only to wait for the board question and return to the menu; the stored best is
        // not checked here.
        Phone.bestAfterGame("Tetris");

        Phone.press(Phone.left);
        Phone.press(Phone.left);
        Phone.press(Phone.fire);
        Phone.waitText("< Level 1 >");
        // On the level screen '#' asks confirmSure, and YES then ends the MIDlet.
        Phone.press('#');
        Phone.waitIn("confirmSure");
        Phone.press(Phone.YES);
        Phone.waitUntil("the MIDlet to end", () -> FW.instance == null);
    }
}
