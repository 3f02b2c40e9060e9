import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class InvadersTest {
    @Test
    public void oneShotDownsAnAlienForTenThenABombHitsTheCannon() throws Exception {
        Phone.startToMenu();
        // six draws a frame, one per alien: no bombs for ten frames, then every alien drops one
        int[] script = new int[60 + 1];
        script[60] = 3;
        Phone.steer(script);
        Phone.play(3);
        Phone.waitText("Score 0");
        Phone.press(Phone.fire, 400);
        Phone.waitText("Score 10");
        assertEquals("10", Phone.bestAfterGame("Invaders"));
    }
}
