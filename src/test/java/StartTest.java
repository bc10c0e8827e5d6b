/*
 * Runs one end-to-end pass through the game in the emulator: it times the start-up, checks a field
 * and a painted pixel, presses the soft key and inspects the menu that opens, then pauses and
 * resumes the app and checks that the same canvas and menu return.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class StartTest {

	@Test
	public void splashThenTitleThenSoftKeyOpensMainMenu() throws Exception {
		long started = System.currentTimeMillis();
		Phone.start();
		// The 1500 ms floor leaves slack below the splash's stated 2 s.
		assertTrue("the splash shows for about 2 s", System.currentTimeMillis() - started >= 1500);
		assertEquals(-1, Phone.getInt(Phone.game(), "level"));
		assertEquals("the title art", 0x1f4e79, Phone.pixel(Phone.paint(), 20, 20));

		Phone.press(Phone.SOFT);
		Object menu = Phone.current();
		assertEquals("Main Menu", Phone.get(menu, "title"));
		assertEquals(8, ((java.util.Vector) Phone.get(Phone.get(menu, "list"), "items")).size());

		// paused and resumed: the same game comes back, its menu still open
		final Object canvas = Phone.canvas();
		MIDletBridge.getMIDletAccess().pauseApp();
		MIDletBridge.getMIDletAccess().startApp();
		// Resuming need not restore the display at once, so this polls for the canvas taken before
		// the pause instead of asserting it straight away.
		Phone.await("the same game canvas", new Phone.Check() {
			public boolean done() {
				return Phone.display().getCurrent() == canvas;
			}
		});
		assertSame(menu, Phone.current());
	}
}
