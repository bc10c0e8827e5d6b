/*
 * Checks the bonus menu against a local content server. One test serves stubs/content on a free
 * port and expects the menu to show the bytes of bonus/SampleContent. The other points the proxy
 * at a free port with nothing listening and expects the connection error text.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.net.ServerSocket;

import org.junit.BeforeClass;
import org.junit.Test;

public class BonusTest {

	static final int BONUS = 6;

	@BeforeClass
	public static void startMidlet() throws Exception {
		Phone.start();
	}

	static int freePort() throws Exception {
		// Port 0 asks the system for any unused port. Closing the socket leaves that port free for
		// ContentServer, or unanswered when no server is started.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		return port;
	}

	/** Points content.example at this port, as start.sh does. */
	static void proxy(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
	}

	static String openBonus() throws Exception {
		Phone.choose(BONUS);
		Object menu = Phone.current();
		assertEquals("Bonus Goodies", Phone.get(menu, "title"));
		String text = Phone.text(menu);
		Phone.press(Phone.FIRE);
		Phone.take(0);
		return text;
	}

	@Test
	public void bonusGoodiesShowsTheServedText() throws Exception {
		int port = freePort();
		ContentServer.main(new String[] { "" + port, "stubs/content" });
		proxy(port);

		File served = new File("stubs/content/bonus/SampleContent");
		byte[] expected = new byte[(int) served.length()];
		FileInputStream in = new FileInputStream(served);
		in.read(expected);
		in.close();
		assertEquals(new String(expected), openBonus());
	}

	@Test
	public void withNoServerTheMenuShowsTheError() throws Exception {
		proxy(freePort());
		assertEquals("Unable to connect to server.  Please try again later.", openBonus());
	}
}
