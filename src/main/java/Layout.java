// 16.16 fixed-point values for the layout arithmetic.
final class Layout
{
	public static int toFixed(int value)
	{
		return value << 16;
	}
	
	public static int toInt(int fixed)
	{
		return fixed >> 16;
	}
}
