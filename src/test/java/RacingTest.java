import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Random;
import javax.microedition.rms.RecordStore;
import org.junit.Test;

public class RacingTest {
    @Test
    public void hardcoreScoresTwoAFrameUntilACarInThePlayersLaneCrashes() throws Exception {
        Phone.startToMenu();
        // draws of 0 and 1 in turn put the two cars in lanes 0 and 1: one of them comes down on the player
        Phone.random(new Random() {
            private int next;

            public int nextInt() {
                return next++ % 2;
            }
        });
        Phone.open(5);
        Phone.waitText("< Level 1 >");
        Phone.press(Phone.fire);
        Phone.waitText("< Hardcore mode >");
        Phone.press(Phone.fire);
        Phone.waitText("Score 2");
        Phone.waitIn("confirmConnect");
        Phone.press(Phone.NO);
        Phone.waitText("< Racing >");
        int score = Integer.parseInt(new String(RecordStore.openRecordStore("Racing", false).getRecord(1)));
        assertTrue("crashed after some frames: " + score, score > 10);
        assertEquals(0, score % 2);
    }
}
