/*
 * Checks the exit option: No keeps the MIDlet running with its display, and Yes, two options down,
 * ends it, after which destroyApp clears the display field.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class ExitTest {

	@Test
	public void exitAsksThenYesEndsTheMidlet() throws Exception {
		Phone.start();
		Phone.choose(7);
		assertEquals("Are you sure?", Phone.get(Phone.current(), "title"));
		Phone.take(1);
		assertEquals("No returns to the menu", "Main Menu", Phone.get(Phone.current(), "title"));
		assertNotNull(Phone.get(Phone.midlet, "display"));

		Phone.take(7);
		Phone.press(Phone.DOWN, 2);
		// Not Phone.press, whose flush would wait for a task on this same event thread.
		Phone.display().keyPressed(Phone.FIRE); // the MIDlet's event thread ends with it
		Phone.await("destroyApp", new Phone.Check() {
			public boolean done() throws Exception {
				return Phone.get(Phone.midlet, "display") == null;
			}
		});
	}
}
