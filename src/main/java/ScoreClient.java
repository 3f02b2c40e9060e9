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
		lastResponse = new String();
		names = new String[10];
		ArcadeCanvas.buffer[0] = 0;
		do {
			names[ArcadeCanvas.buffer[0]] = new String();
			ArcadeCanvas.buffer[0] = ArcadeCanvas.buffer[0] + 1;
		} while (ArcadeCanvas.buffer[0] <= 9);
		scores = new int[10];
		messages = new String[10];
		ArcadeCanvas.buffer[0] = 0;
		do {
			messages[ArcadeCanvas.buffer[0]] = new String();
			ArcadeCanvas.buffer[0] = ArcadeCanvas.buffer[0] + 1;
		} while (ArcadeCanvas.buffer[0] <= 9);
	}

	public static void init() {
		RecordStore recordStore;
		boolean bool = RecordStorage.nextRecordId(recordStore = RecordStorage.open("ieh12984d")) == 1;
		if (bool) {
			int now = (int) (System.currentTimeMillis() / 1000);
			index = RecordStorage.addRecord(recordStore, new StringBuffer().append("").append(now).toString());
		}
		RecordStorage.readRecord(recordStore, 1);
		RecordStorage.close(recordStore);
	}

	// Cyrillic letters are shifted down by 911; every code is written as 199 minus it, each followed by '+'.
	private static String encodeName(String name) {
		String name2 = new String();
		int codePoint = 0;
		for (int x = 1; name.length() >= x; x++) {
			int codePoint2;
			String str2 = new StringBuffer().append(name).append(' ').toString().substring(x - 1, x);
			if (new String(str2).compareTo("\u0451") == 0) {
				str2 = new String("\u0435");
			}
			if (str2.compareTo("\u0401") == 0) {
				str2 = new String("\u0415");
			}
			codePoint = Strings.charCodeAt(str2, 0);
			if (codePoint > 1039 & codePoint < 1104) {
				codePoint2 = codePoint - 911;
			} else {
				codePoint2 = codePoint;
			}
			name2 = new String(new StringBuffer().append(name2).append(199 - codePoint2).append('+').toString());
		}
		return new String(name2);
	}

	// Shifts single-byte codes 128..255 back up by 911 into the Cyrillic range.
	private static String encodeMessage(String msg) {
		String str = new String();
		int ucs = 0;
		for (int x = 1; msg.length() >= x; x++) {
			String str4 = new StringBuffer().append(msg).append(' ').toString().substring(x - 1, x);
			ucs = Strings.charCodeAt(new String(str4), 0);
			if (ucs > 127 & ucs < 256) {
				ucs += 911;
			}
			str = new String(new StringBuffer().append(str).append((char) ucs).toString());
		}
		return new String(str);
	}

	// A failed request shuts the application down and blocks the calling thread.
	public static void saveScore(String name, String tableName, String checksum, int value) throws InterruptedException {
		if (~client.open(new StringBuffer().append("http://scores.").append('s').append('r').append('v').append(".example/board.php?action=save&name=").append(name).append("&points=").append(encodeName(new StringBuffer().append("").append(value).toString())).append("&game=").append(tableName).append("&code=").append(checksum).toString()) != 0) {
			FW.instance.destroyApp(true);
			Thread.currentThread().join();
			Thread.sleep(1000L);
		}
		client.setMethod("GET");
		if ((client.connect() == 200 ? 0 : -1) != 0) {
			FW.instance.destroyApp(true);
			Thread.currentThread().join();
			Thread.sleep(1000L);
		}
	}

	public static void sendChat(String name, String tableName, String message, String checksum) throws InterruptedException {
		if (~client.open(new StringBuffer().append("http://scores.").append('s').append('r').append('v').append(".example/board.php?action=chat&name=").append(name).append("&msg=").append(encodeName(message)).append("&game=").append(tableName).append("&code=").append(checksum).toString()) != 0) {
			FW.instance.destroyApp(true);
			Thread.currentThread().join();
			Thread.sleep(1000L);
		}
		client.setMethod("GET");
		if ((client.connect() == 200 ? 0 : -1) != 0) {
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
		if ((client.connect() == 200 ? 0 : -1) != 0) {
			FW.instance.destroyApp(true);
			Thread.currentThread().join();
			Thread.sleep(1000L);
		}
		lastResponse = new String(client.readBody());
		return Strings.parseInt(lastResponse);
	}

	public static void fetchScores(String tableName) throws InterruptedException {
		if (~client.open(new StringBuffer().append("http://scores.").append('s').append('r').append('v').append(".example/board.php?action=get&game=").append(tableName).toString()) != 0) {
			FW.instance.destroyApp(true);
			Thread.currentThread().join();
			Thread.sleep(1000L);
		}
		client.setMethod("GET");
		if ((client.connect() == 200 ? 0 : -1) != 0) {
			FW.instance.destroyApp(true);
			Thread.currentThread().join();
			Thread.sleep(1000L);
		}
		lastResponse = new String(client.readBody());
		count = 1;
		Tokenizer.split(lastResponse, String.valueOf('|'));
		for (index = 0; 19 >= index; index++) {
			String str = Tokenizer.get(index);
			names[count - 1] = str;
			index++;
			int temp = Strings.parseInt(Tokenizer.get(index));
			scores[count - 1] = temp;
			count++;
		}
	}

	public static void fetchMessages(String str) throws InterruptedException {
		if (~client.open(new StringBuffer().append("http://scores.").append('s').append('r').append('v').append(".example/board.php?action=read&game=").append(str).toString()) != 0) {
			FW.instance.destroyApp(true);
			Thread.currentThread().join();
			Thread.sleep(1000L);
		}
		client.setMethod("GET");
		if ((client.connect() == 200 ? 0 : -1) != 0) {
			FW.instance.destroyApp(true);
			Thread.currentThread().join();
			Thread.sleep(1000L);
		}
		lastResponse = new String(client.readBody());
		count = 1;
		Tokenizer.split(lastResponse, String.valueOf('|'));
		for (index = 0; 19 >= index; index++) {
			String str3 = Tokenizer.get(index);
			names[count - 1] = str3;
			index++;
			String str4 = encodeMessage(Tokenizer.get(index));
			messages[count - 1] = str4;
			count++;
		}
	}

	public static String formatScore(int i) {
		int i2 = i - 1;
		return new String(new StringBuffer().append(names[i - 1]).append(" - ").toString() + scores[i2]);
	}

	public static String msg(int i) {
		int i2 = i;
		int i3 = i2 - 1;
		return new String(new StringBuffer().append(names[i2 - 1]).append(": ").toString() + messages[i3]);
	}
}
