/*
 * Keeps one shared MIDP media player. load closes any earlier player, then creates, realizes and
 * prefetches a new one from a bundled resource, and start and loop then act on that player. Each
 * method returns -1 when the call went through and 0 otherwise, including when nothing is loaded.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class AudioPlayer
{
	private static Player player = null;
	
	public static int load(String resourcePath, String type)
	{
		try
		{
			if (null != AudioPlayer.player)
			{
				AudioPlayer.player.close();
			}
			
			AudioPlayer.player = Manager.createPlayer(FW.instance.getClass().getResourceAsStream(resourcePath), type);
			AudioPlayer.player.realize();
			AudioPlayer.player.prefetch();
			
			return -1;
		}
		catch (Exception ex)
		{
			return 0;
		}
	}
	
	public static int start()
	{
		try
		{
			if (null == AudioPlayer.player)
				return 0;
			
			AudioPlayer.player.start();
			return -1;
		}
		catch (Exception ex)
		{
			return 0;
		}
	}
	
	public static int loop(int start)
	{
		try
		{
			if (null != AudioPlayer.player)
			{
				// A player that is already started is left as it is and reported as 0.
				if (AudioPlayer.player.getState() == Player.STARTED)
					return 0;
				
				AudioPlayer.player.setLoopCount(-1);
			}
			else
				return 0;
			
			return -1;
		}
		catch (Exception ex)
		{
			return 0;
		}
	}
}
