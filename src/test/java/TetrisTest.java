import static org.junit.Assert.assertEquals;

import java.util.Random;
import org.junit.Test;

public class TetrisTest {
    @Test
    public void tenSquaresFillTheTwoBottomRowsForTwentyThenThreeRowsAtOnceForThirty() throws Exception {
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

        // {shape, column}: 0 square, 1 S, 2 T, 3 L. Two squares go right to the wall, sixteen pieces
        // dropped where they spawn fill columns 1-16 three high and column 17 two high, and an L
        // turned twice fills column 18 and the gap on 17: three rows go at once
        final int[][] pieces = {{0, 0}, {0, 0}, {3, 0}, {0, 2}, {1, 1}, {3, 4}, {1, 3}, {0, 6}, {1, 5}, {3, 8},
            {1, 7}, {0, 10}, {1, 9}, {0, 15}, {2, 12}, {1, 12}, {1, 14}, {1, 11}, {3, 15}, {0, 0}};
        Phone.random(new Random() {
            private int draw;

            public int nextInt() {
                final int piece = Math.min((draw + 1) / 2, pieces.length - 1);
                if (draw++ % 2 == 1) {
                    return pieces[piece][1];
                }
                Phone.hold(piece < 2 ? Phone.right : piece == 18 ? Phone.fire : Phone.down);
                if (piece == 18) {
                    // a frame lasts 280 ms at level 1: FIRE is read at the end of the first two
                    new Thread(() -> {
                        try {
                            Thread.sleep(700);
                        } catch (InterruptedException e) {
                        }
                        Phone.hold(Phone.down);
                    }).start();
                }
                return pieces[piece][0];
            }
        });
        Phone.open(0);
        assertEquals("30", Phone.bestAfterGame("Tetris"));
    }
}
