import static org.junit.Assert.assertEquals;

import javax.microedition.rms.RecordStore;
import org.junit.Test;

public class SnakeTest {
    @Test
    public void eatsTheFoodForTenThenDiesOnTheWall() throws Exception {
        Phone.startToMenu();
        // the snake starts at (11,14) heading right: the first food lands two cells ahead
        Phone.steer(13, 13, 0);
        Phone.open(1);
        Phone.waitText("< Level 1 >");
        Phone.press(Phone.fire);
        Phone.waitText("< Walls on >");
        Phone.press(Phone.fire);
        Phone.waitText("Score 10");
        Phone.waitIn("confirmConnect");
        Phone.press(Phone.NO);
        Phone.waitText("< Snake >");
        RecordStore store = RecordStore.openRecordStore("Snake", false);
        assertEquals("10", new String(store.getRecord(1)));
    }
}
