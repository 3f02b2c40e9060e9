import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TetrisTest {
    @Test
    public void tenSquaresFillTheTwoBottomRowsForTwentyThenTheStackReachesTheTop() throws Exception {
        Phone.startToMenu();
        // draws: the first piece's shape, then for each landing the next column, then its shape;
        // 0 is the square: the first is moved right to the wall, the next nine land at columns 0, 2 .. 16
        int[] script = new int[19];
        for (int i = 0; i < 9; i++) {
            script[1 + 2 * i] = 2 * i;
        }
        Phone.steer(script);
        // Tetris has no title: the level screen takes the FIRE that opened it, level 1
        Phone.open(6);
        Phone.waitText("Score 0");
        Phone.press(Phone.right, 6200);
        Phone.hold(Phone.down);
        assertEquals("20", Phone.bestAfterGame("Tetris"));
    }
}
