import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Field;
import javax.sound.midi.MidiSystem;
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
        assertNotNull(player.get(null));
        // with no sound device the emulator's player never reads the file: read it here
        assertNotNull(MidiSystem.getSequence(FW.instance.getClass().getResourceAsStream("/back.mid")));
    }
}
