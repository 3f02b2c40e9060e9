import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Random;
import javax.microedition.rms.RecordStore;
import org.junit.Test;

public class BestScoreTest {
    @Test
    public void theLevelScreenShowsTheStoredBestAndALowerScoreLeavesIt() throws Exception {
        Phone.startToMenu();
        Phone.random(new Random() {
            private int next;

            public int nextInt() {
                return next++ % 2;
            }
        });
        Phone.open(5);
        Phone.waitText("Best score: 0");
        Phone.press(Phone.fire);
        Phone.waitText("< Hardcore mode >");
        Phone.press(Phone.fire);
        Phone.waitIn("confirmConnect");
        Phone.press(Phone.NO);
        Phone.waitText("< Racing >");
        String best = new String(RecordStore.openRecordStore("Racing", false).getRecord(1));
        assertTrue(Integer.parseInt(best) > 4);

        Phone.press(Phone.fire);
        Phone.waitText("Best score: " + best);
        Phone.press(Phone.fire);
        Phone.waitText("< Hardcore mode >");
        Phone.press(Phone.fire);
        Phone.hold(Phone.NO);
        Phone.waitIn("confirmSure");
        Phone.release();
        Phone.press(Phone.YES);
        Phone.waitIn("confirmConnect");
        Phone.press(Phone.NO);
        Phone.waitText("< Racing >");
        assertEquals(best, new String(RecordStore.openRecordStore("Racing", false).getRecord(1)));
    }
}
