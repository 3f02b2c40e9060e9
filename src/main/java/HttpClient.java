/*
 * Handles one HTTP connection at a time. open closes any earlier stream and connection before
 * opening a new one. connect returns the status code, or -1 on error, and opens the body stream.
 * readBody collects the body and then closes everything.
 */
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class HttpClient
{
	private HttpConnection connection = null;
	private InputStream stream = null;

	public final int open(String uri)
	{
		try
		{
			this.close();
			this.connection = (HttpConnection)Connector.open(uri);
			this.connection.openOutputStream().close();
			
			return -1;
		}
		catch (Exception ex)
		{
			this.connection = null;
			return 0;
		}
	}

	public final void setMethod(String method)
	{
		try
		{
			this.connection.setRequestMethod(method);
		}
		catch (Exception ex) { }
	}
		
	public final int connect()
	{
		try
		{
			int code = this.connection.getResponseCode();
			this.stream = this.connection.openInputStream();

			return code;
		}
		catch (Exception ex)
		{
			return -1;
		}
	}
	
	public final String readBody()
	{
		try
		{
			StringBuffer buffer = new StringBuffer();
			int ch;
			
			while ((ch = this.stream.read()) != -1)
			{
				buffer.append((char)ch);
			}
			this.close();
			
			return buffer.toString();
		}
		catch (Exception ex)
		{
			return "";
		}
	}
	
	/**
	 * Each close is tried separately, so a missing or failing stream still lets the connection
	 * close.
	 */
	private void close()
	{
		try
		{
			this.stream.close();
		}
		catch (Exception ex) { }
		try
		{
			this.connection.close();
		}
		catch (Exception ex) { }
	}
}
