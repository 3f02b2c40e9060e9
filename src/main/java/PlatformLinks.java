/**
 * Passes a URL to the platform and returns -1 when platformRequest returns true, else 0.
 */
final class PlatformLinks
{
	public static int openUrl(String uri)
	{
		try
		{
			if (FW.instance.platformRequest(uri))
				return -1;
			
			return 0;
		}
		catch (Exception ex)
		{
			return 0;
		}
	}
}
