/**
 * Vibrates the device for the given number of milliseconds through the MIDlet's Display.
 */
final class VibrationHelper
{
	public static void vibrate(int duration)
	{
		FW.instance.display.vibrate(duration);
	}
}
