/*
 * Talks to an HTTP score board. Each request builds a GET query URL and opens it with the shared
 * HttpClient; if opening fails or the status is not 200, the MIDlet is shut down. Scores and chat
 * are sent with their numbers or text encoded. Positions, and the name/score or name/message
 * pairs, are read back as '|'-separated text into the static arrays, which formatScore and
 * formatMessage read by 1-based position.
 */
import javax.microedition.rms.RecordStore;

public final class ScoreClient {
	private static HttpClient client;
	private static int index = 0;
	private static int count = 0;
	private static String[] messages;
	private static String lastResponse;
	private static int[] scores;
	private static String[] names;

	static {
		client = new HttpClient();
		lastResponse = "";
		names = new String[10];
		for (int i = 0; i <= 9; i++) {
			names[i] = "";
		}
		scores = new int[10];
		messages = new String[10];
		for (int i = 0; i <= 9; i++) {
			messages[i] = "";
		}
	}

	public static void init() {
		RecordStore recordStore;
		// When nextRecordId returns 1, the current time in whole seconds is added as a decimal
		// string, and the returned value is kept in index, which the fetch loops later reuse as a
		// counter.
		boolean bool = RecordStorage.nextRecordId(recordStore = RecordStorage.open("ieh12984d")) == 1;
		if (bool) {
			int now = (int) (System.currentTimeMillis() / 1000);
			index = RecordStorage.addRecord(recordStore, new StringBuffer().append("").append(now).toString());
		}
		RecordStorage.readRecord(recordStore, 1);
		RecordStorage.close(recordStore);
	}

	// Cyrillic letters are shifted down by 911; every code is written as 199 minus it, each followed by '+'.
	private static String encode(String text) {
		String encoded = "";
		int codePoint = 0;
		for (int x = 1; text.length() >= x; x++) {
			int shifted;
			String letter = new StringBuffer().append(text).append(' ').toString().substring(x - 1, x);
			if (letter.compareTo("\u0451") == 0) {
				letter = "\u0435";
			}
			if (letter.compareTo("\u0401") == 0) {
				letter = "\u0415";
			}
			// For example, the digit '4' (52) is written as "147+", so "42" becomes "147+149+".
			// Before that, ё and Ё are replaced by е and Е.
			codePoint = letter.charAt(0);
			if (codePoint > 1039 & codePoint < 1104) {
				shifted = codePoint - 911;
			} else {
				shifted = codePoint;
			}
			encoded = new StringBuffer().append(encoded).append(199 - shifted).append('+').toString();
		}
		return encoded;
	}

	// Shifts single-byte codes 128..255 back up by 911 into the Cyrillic range.
	private static String decodeMessage(String msg) {
		String decoded = "";
		int ucs = 0;
		for (int x = 1; msg.length() >= x; x++) {
			String letter = new StringBuffer().append(msg).append(' ').toString().substring(x - 1, x);
			ucs = letter.charAt(0);
			// For example, code 192 becomes 1103; all other codes pass through unchanged.
			if (ucs > 127 & ucs < 256) {
				ucs += 911;
			}
			decoded = new StringBuffer().append(decoded).append((char) ucs).toString();
		}
		return decoded;
	}

	// A failed request shuts the application down and blocks the calling thread.
	public static void saveScore(String name, String tableName, String checksum, int value) throws InterruptedException {
		// open returns -1 on success, so ~(-1) is 0 and the check passes, while ~0 is -1 and
		// triggers shutdown.
		if (~client.open(new StringBuffer().append("http://scores.").append('s').append('r').append('v').append(".example/board.php?action=save&name=").append(name).append("&points=").append(encode(new StringBuffer().append("").append(value).toString())).append("&game=").append(tableName).append("&code=").append(checksum).toString()) != 0) {
			FW.instance.destroyApp(true);
			Thread.currentThread().join();
			Thread.sleep(1000L);
		}
		client.setMethod("GET");
		// connect returns -1 on an error, which also counts as a failure here.
		if (client.connect() != 200) {
			FW.instance.destroyApp(true);
			Thread.currentThread().join();
			Thread.sleep(1000L);
		}
	}

	public static void sendChat(String name, String tableName, String message, String checksum) throws InterruptedException {
		if (~client.open(new StringBuffer().append("http://scores.").append('s').append('r').append('v').append(".example/board.php?action=chat&name=").append(name).append("&msg=").append(encode(message)).append("&game=").append(tableName).append("&code=").append(checksum).toString()) != 0) {
			FW.instance.destroyApp(true);
			Thread.currentThread().join();
			Thread.sleep(1000L);
		}
		client.setMethod("GET");
		if (client.connect() != 200) {
			FW.instance.destroyApp(true);
			Thread.currentThread().join();
			Thread.sleep(1000L);
		}
	}

	public static int queryPosition(String name, String tableName) throws InterruptedException {
		if (~client.open(new StringBuffer().append("http://scores.").append('s').append('r').append('v').append(".example/board.php?action=pos&name=").append(name).append("&game=").append(tableName).toString()) != 0) {
			FW.instance.destroyApp(true);
			Thread.currentThread().join();
			Thread.sleep(1000L);
		}
		client.setMethod("GET");
		if (client.connect() != 200) {
			FW.instance.destroyApp(true);
			Thread.currentThread().join();
			Thread.sleep(1000L);
		}
		lastResponse = client.readBody();
		return Strings.parseInt(lastResponse);
	}

	public static void fetchScores(String tableName) throws InterruptedException {
		if (~client.open(new StringBuffer().append("http://scores.").append('s').append('r').append('v').append(".example/board.php?action=get&game=").append(tableName).toString()) != 0) {
			FW.instance.destroyApp(true);
			Thread.currentThread().join();
			Thread.sleep(1000L);
		}
		client.setMethod("GET");
		if (client.connect() != 200) {
			FW.instance.destroyApp(true);
			Thread.currentThread().join();
			Thread.sleep(1000L);
		}
		lastResponse = client.readBody();
		count = 1;
		Tokenizer.split(lastResponse, String.valueOf('|'));
		// index steps by two on each pass and reads the pairs (0,1) up to (18,19) into slots 0 to
		// 9. The response therefore needs at least 20 non-empty fields, and fewer makes
		// Tokenizer.get throw.
		for (index = 0; 19 >= index; index++) {
			names[count - 1] = Tokenizer.get(index);
			index++;
			scores[count - 1] = Strings.parseInt(Tokenizer.get(index));
			count++;
		}
	}

	public static void fetchMessages(String tableName) throws InterruptedException {
		if (~client.open(new StringBuffer().append("http://scores.").append('s').append('r').append('v').append(".example/board.php?action=read&game=").append(tableName).toString()) != 0) {
			FW.instance.destroyApp(true);
			Thread.currentThread().join();
			Thread.sleep(1000L);
		}
		client.setMethod("GET");
		if (client.connect() != 200) {
			FW.instance.destroyApp(true);
			Thread.currentThread().join();
			Thread.sleep(1000L);
		}
		lastResponse = client.readBody();
		count = 1;
		Tokenizer.split(lastResponse, String.valueOf('|'));
		// Uses the same pairing as fetchScores, but decodes the message fields, and the names
		// overwrite those from the score table.
		for (index = 0; 19 >= index; index++) {
			names[count - 1] = Tokenizer.get(index);
			index++;
			messages[count - 1] = decodeMessage(Tokenizer.get(index));
			count++;
		}
	}

	public static String formatScore(int i) {
		// i runs from 1 to 10; 0 or anything above 10 throws.
		return new StringBuffer().append(names[i - 1]).append(" - ").append(scores[i - 1]).toString();
	}

	public static String formatMessage(int i) {
		return new StringBuffer().append(names[i - 1]).append(": ").append(messages[i - 1]).toString();
	}
}
