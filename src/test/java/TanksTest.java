import static org.junit.Assert.assertEquals;

import javax.microedition.rms.RecordStore;
import org.junit.Test;

public class TanksTest {
    @Test
    public void aShotDownTheColumnHitsTheEnemyForTenThenTheEnemyHitsThePlayer() throws Exception {
        Phone.startToMenu();
        // 7 turns the enemy left toward the player's column, where it turns up and fires
        Phone.steer(7);
        Phone.open(4);
        Phone.waitText("< Level 1 >");
        Phone.press(Phone.fire);
        Phone.waitText("Score 0");
        Phone.hold(Phone.fire);
        Thread.sleep(300);
        Phone.release();
        Phone.waitText("Score 10");
        Phone.waitText("Level 2");
        Phone.waitIn("confirmConnect");
        Phone.press(Phone.NO);
        Phone.waitText("< Tanks >");
        RecordStore store = RecordStore.openRecordStore("Tanks", false);
        assertEquals("10", new String(store.getRecord(1)));
    }
}
