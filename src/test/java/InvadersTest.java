import static org.junit.Assert.assertEquals;

import javax.microedition.rms.RecordStore;
import org.junit.Test;

public class InvadersTest {
    @Test
    public void oneShotDownsAnAlienForTenThenABombHitsTheCannon() throws Exception {
        Phone.startToMenu();
        // six draws a frame, one per alien: no bombs for ten frames, then every alien drops one
        int[] script = new int[60 + 1];
        script[60] = 3;
        Phone.steer(script);
        Phone.open(3);
        Phone.waitText("< Level 1 >");
        Phone.press(Phone.fire);
        Phone.waitText("Score 0");
        Phone.hold(Phone.fire);
        Thread.sleep(400);
        Phone.release();
        Phone.waitText("Score 10");
        Phone.waitIn("confirmConnect");
        Phone.press(Phone.NO);
        Phone.waitText("< Invaders >");
        RecordStore store = RecordStore.openRecordStore("Invaders", false);
        assertEquals("10", new String(store.getRecord(1)));
    }
}
