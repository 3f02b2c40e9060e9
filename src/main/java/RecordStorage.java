/*
 * Wraps MIDP record store calls so that each one catches any exception and returns a plain value
 * instead: a store or null, an id or 0, text or an empty string. close and setRecord return -1 on
 * success and 0 when the call threw.
 */
import javax.microedition.rms.RecordStore;

final class RecordStorage
{
	// Opens the store, creating it when missing; null on failure.
	public static RecordStore open(String name)
	{
		try
		{
			return RecordStore.openRecordStore(name, true);
		}
		catch (Exception ex)
		{
			return null;
		}
	}
	
	public static int close(RecordStore store)
	{
		try
		{
			store.closeRecordStore();
			// -1 means the store closed; 0 from the catch means closeRecordStore threw.
			return -1;
		}
		catch (Exception ex)
		{
			return 0;
		}
	}
	
	public static int nextRecordId(RecordStore store)
	{
		try
		{
			return store.getNextRecordID();
		}
		catch (Exception ex)
		{
			return 0;
		}
	}
	
	public static String readRecord(RecordStore store, int id)
	{
		try
		{
			// The bytes are decoded with the platform default encoding, the same one that getBytes
			// uses in addRecord and setRecord.
			return new String(store.getRecord(id));
		}
		catch (Exception ex)
		{
			return "";
		}
	}
	
	public static int addRecord(RecordStore store, String text)
	{
		try
		{
			byte[] data = text.getBytes();
			// Returns the id the store gave the new record. Record ids start at 1, so 0 can only
			// mean failure.
			return store.addRecord(data, 0, data.length);
		}
		catch (Exception ex)
		{
			return 0;
		}
	}
	
	public static int setRecord(RecordStore store, String text, int id)
	{
		try
		{
			byte[] data = text.getBytes();
			store.setRecord(id, data, 0, data.length);
			return -1;
		}
		catch (Exception ex)
		{
			return 0;
		}
	}
}
