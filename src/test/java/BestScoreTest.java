/*
 * Crashes a Racing game to store a best score above 4 and checks that the level screen shows it.
 * It then quits a second game at once and checks that the stored best is unchanged.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BestScoreTest {
    @Test
    public void theLevelScreenShowsTheStoredBestAndALowerScoreLeavesIt() throws Exception {
        Phone.startToMenu();
        RacingTest.playToTheCrash();
        String best = Phone.bestAfterGame("Racing");
        assertTrue(Integer.parseInt(best) > 4);

        Phone.press(Phone.fire);
        Phone.waitText("Best score: " + best);
        Phone.press(Phone.fire);
        Phone.waitText("< Hardcore mode >");
        // Starts hardcore mode and quits straight away, so this game scores lower than the stored
        // best.
        Phone.press(Phone.fire);
        Phone.quitGame();
        assertEquals(best, Phone.bestAfterGame("Racing"));
    }
}
