import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TanksTest {
    @Test
    public void aShotDownTheColumnHitsTheEnemyForTenThenTheEnemyHitsThePlayer() throws Exception {
        Phone.startToMenu();
        // 7 turns the enemy left toward the player's column, where it turns up and fires
        Phone.steer(7);
        Phone.play(4);
        Phone.waitText("Score 0");
        Phone.press(Phone.fire, 300);
        Phone.waitText("Level 2");
        assertEquals("10", Phone.bestAfterGame("Tanks"));
    }
}
