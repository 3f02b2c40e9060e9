import static org.junit.Assert.assertEquals;

import javax.microedition.rms.RecordStore;
import org.junit.Test;

public class ArkanoidTest {
    @Test
    public void breaksTheOneBrickForTenGetsANewWallThenMissesTheBall() throws Exception {
        Phone.startToMenu();
        // a wall draws one value a cell, columns 2..17 by rows 3..10: 1 lays a brick
        int[] walls = new int[2 * 128 + 1];
        walls[(11 - 2) * 8 + (10 - 3)] = 1;
        walls[128] = 1;
        Phone.steer(walls);
        Phone.open(0);
        Phone.waitText("< Level 1 >");
        Phone.press(Phone.fire);
        Phone.waitText("< Moving blocks off >");
        Phone.press(Phone.fire);
        Phone.waitText("Score 0");
        Phone.hold(Phone.left);
        Phone.waitText("Level 2");
        Phone.waitIn("confirmConnect");
        Phone.release();
        Phone.press(Phone.NO);
        Phone.waitText("< Arkanoid >");
        RecordStore store = RecordStore.openRecordStore("Arkanoid", false);
        assertEquals("10", new String(store.getRecord(1)));
    }
}
