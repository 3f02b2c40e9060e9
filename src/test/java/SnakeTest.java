import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SnakeTest {
    @Test
    public void eatsTheFoodForTenThenDiesOnTheWall() throws Exception {
        Phone.startToMenu();
        // the snake starts at (11,14) heading right: the first food lands two cells ahead
        Phone.steer(13, 13, 0);
        Phone.play(1);
        Phone.waitText("< Walls on >");
        Phone.press(Phone.fire);
        Phone.waitText("Score 10");
        assertEquals("10", Phone.bestAfterGame("Snake"));
    }
}
