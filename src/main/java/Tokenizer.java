/*
 * Splits a string on a single-character delimiter into one shared list, which get reads by
 * zero-based index. Each split replaces the previous result.
 */
import java.util.Vector;

public final class Tokenizer
{
	private static Vector entries = new Vector();
	
	public static String get(int index)
	{
		return (String)Tokenizer.entries.elementAt(index);
	}
	
	public static void split(String source, String delimiter)
	{
		Tokenizer.entries.removeAllElements();
		
		char cDelimiter = delimiter.charAt(0);
		int length = source.length();
		String current = "";
		
		for (int i = 0; i < length; i++)
		{
			char ch = source.charAt(i);
			
			// Empty tokens are dropped, so "a||b|" yields only a and b.
			if (ch == cDelimiter)
			{
				if (current.length() > 0)
				{
					Tokenizer.entries.addElement(current);
					current = "";
				}
			}
			else
			{
				current = (new StringBuffer()).append(current).append(ch).toString();
			}
		}
		
		if (current.length() > 0)
		{
			Tokenizer.entries.addElement(current);
		}
	}
}
