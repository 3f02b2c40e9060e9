/*
 * Drives the menu and a level screen with pointer presses on the canvas. The right and left edges
 * step entries, the centre opens one, and the right edge raises the level. The bottom right corner
 * asks to quit and the bottom left corner confirms, ending the MIDlet.
 */
import org.junit.Test;

public class TouchTest {
    @Test
    public void zonesOfTheScreenActAsKeysInTheMenuAndTheGames() throws Exception {
        Phone.startToMenu();
        int width = ArcadeCanvas.screenImage.getWidth();
        int height = ArcadeCanvas.screenImage.getHeight();
        touch(width - 5, height / 2);
        Phone.waitText("< Snake >");
        touch(5, height / 2);
        Phone.waitText("< Arkanoid >");
        touch(width - 5, height / 2);
        Phone.waitText("< Snake >");
        touch(width / 2, height / 2);
        Phone.waitText("< Level 1 >");
        touch(width - 5, height / 2);
        Phone.waitText("< Level 2 >");
        touch(width - 2, height - 2);
        Phone.waitIn("confirmSure");
        touch(2, height - 2);
        Phone.waitUntil("the MIDlet to end", () -> FW.instance == null);
    }

    private static void touch(int x, int y) throws InterruptedException {
        // These pauses match Phone.press, so each screen sees the press after it is drawn and the
        // release before the next touch.
        Thread.sleep(150);
        TouchCanvas canvas = (TouchCanvas) ArcadeCanvas.canvas;
        canvas.pointerPressed(x, y);
        Thread.sleep(100);
        canvas.pointerReleased(x, y);
        Thread.sleep(200);
    }
}
