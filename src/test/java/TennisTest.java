import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.Test;

public class TennisTest {
    @Test
    public void theAiBatMissesForTenThenThePlayerMissesTheReturn() throws Exception {
        Phone.startToMenu();
        // the AI bat draws twice a frame and stands still on a 5: it misses the first ball,
        // 27 frames in; from then on it follows the ball
        int[] script = new int[56 + 1];
        Arrays.fill(script, 0, 56, 5);
        Phone.steer(script);
        Phone.play(2);
        Phone.waitText("< AI 1 >");
        Phone.press(Phone.fire);
        Phone.waitText("Score 10");
        Phone.waitText("Level 2");
        Phone.hold(Phone.right);
        assertEquals("10", Phone.bestAfterGame("Tennis"));
    }
}
