/*
 * Plays Arkanoid on a scripted wall that holds a single brick and breaks it for 10 points. It
 * reaches level 2, loses the ball, and checks that 10 is stored as the best score.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ArkanoidTest {
    @Test
    public void breaksTheOneBrickForTenGetsANewWallThenMissesTheBall() throws Exception {
        Phone.startToMenu();
        // a wall draws one value a cell, columns 2..17 by rows 3..10: 1 lays a brick
        int[] walls = new int[2 * 128 + 1];
        // The index is (column - 2) * 8 + (row - 3), so the cell at column 11, row 10 is draw 9 *
        // 8 + 7 = 79.
        walls[(11 - 2) * 8 + (10 - 3)] = 1;
        // The second wall's draws start at 128 with one brick. Every later draw, including the
        // repeated last one, is 0.
        walls[128] = 1;
        Phone.steer(walls);
        Phone.play(0);
        Phone.waitText("< Moving blocks off >");
        Phone.press(Phone.fire);
        Phone.waitText("Score 0");
        Phone.hold(Phone.left);
        Phone.waitText("Level 2");
        assertEquals("10", Phone.bestAfterGame("Arkanoid"));
    }
}
