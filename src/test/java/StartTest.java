import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Field;
import org.junit.Test;

public class StartTest {
    @Test
    public void splashThenVibrateAndMusicQuestionsThenMenuWithMusicLoaded() throws Exception {
        Phone.start();
        Phone.press(Phone.YES);
        Phone.waitText("Music?");
        Phone.press(Phone.YES);
        Phone.waitText("< Arkanoid >");
        Field player = AudioPlayer.class.getDeclaredField("player");
        player.setAccessible(true);
        assertNotNull("/back.mid loaded", player.get(null));
    }
}
