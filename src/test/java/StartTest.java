import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

	@Test
	public void splashThenTitleThenSoftKeyOpensMainMenu() throws Exception {
		long started = System.currentTimeMillis();
		Phone.start();
		assertTrue("the splash shows for about 2 s", System.currentTimeMillis() - started >= 1500);
		assertEquals(-1, Phone.getInt(Phone.game(), "level"));
		assertEquals("the title art", 0x1f4e79, Phone.pixel(Phone.paint(), 20, 20));

		Phone.press(Phone.SOFT);
		Object menu = Phone.current();
		assertEquals("Main Menu", Phone.get(menu, "title"));
		assertEquals(8, ((java.util.Vector) Phone.get(Phone.get(menu, "list"), "items")).size());
	}
}
