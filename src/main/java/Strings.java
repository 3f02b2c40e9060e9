final class Strings
{
	// Reads a whole number from stored or received text; no number gives 0.
	public static int parseInt(String text)
	{
		try
		{
			return Integer.parseInt(text.trim());
		}
		catch (Exception ex)
		{
			return 0;
		}
	}
}
