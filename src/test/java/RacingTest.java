import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Random;
import org.junit.Test;

public class RacingTest {
    @Test
    public void hardcoreScoresTwoAFrameUntilACarInThePlayersLaneCrashes() throws Exception {
        Phone.startToMenu();
        playToTheCrash();
        int score = Integer.parseInt(Phone.bestAfterGame("Racing"));
        assertTrue("crashed after some frames: " + score, score > 10);
        assertEquals(0, score % 2);
    }

    // Draws of 0 and 1 in turn put the two cars in lanes 0 and 1: one of them comes down on the
    // player, who keeps to the middle.
    static void playToTheCrash() throws Exception {
        Phone.random(new Random() {
            private int next;

            public int nextInt() {
                return next++ % 2;
            }
        });
        Phone.play(5);
        Phone.waitText("< Hardcore mode >");
        Phone.press(Phone.fire);
        Phone.waitText("Score 2");
        Phone.waitIn("confirmConnect");
    }
}
