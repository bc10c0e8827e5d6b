/*
 * Tests the save store and the menu framework's classes on their own, outside the running menus.
 * create builds each instance by reflection from the game's class loader, and the tests drive it
 * through Phone.call and read its private fields. The save test round-trips a SaveState through
 * RecordStoreManager, and the list tests check wrapping, selection and scrolling by line counts.
 * The timed menu test watches a proxied listener for close events.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules under the menus and saving, on the game's own classes. */
public class MenuRulesTest {

	static Font font;

	@BeforeClass
	public static void startMidlet() throws Exception {
		Phone.start();
		// The small bold proportional font, passed to the text classes and used to size lists in
		// whole lines.
		font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
	}

	static Object create(String className, Object... args) throws Exception {
		Constructor[] constructors = Phone.gameClass(className).getDeclaredConstructors();
		for (int i = 0; i < constructors.length; i++) {
			// Picks the first declared constructor with as many parameters as args, whatever their
			// types; a type mismatch fails in newInstance.
			if (constructors[i].getParameterTypes().length == args.length) {
				constructors[i].setAccessible(true);
				return constructors[i].newInstance(args);
			}
		}
		throw new NoSuchMethodException(className);
	}

	@Test
	public void aSaveStateGoesThroughTheRecordStore() throws Exception {
		Object store = Phone.recordStore();
		Object items = Phone.get(Phone.game(), "lupa");
		// state holds distinct non-zero values and true, and copy holds zeros and false, so every
		// field compared below shows whether load filled it.
		Object state = create("SaveState", 1, 2, 3, 4, 5, 6, 7, items, 8, Boolean.TRUE);
		Object copy = create("SaveState", 0, 0, 0, 0, 0, 0, 0, items, 0, Boolean.FALSE);

		Phone.call(store, "deleteStore", "RulesTest");
		assertEquals(Boolean.FALSE, Phone.call(store, "exists", "RulesTest"));
		Phone.call(store, "load", "RulesTest", copy);
		assertEquals("nothing to load", 0, Phone.getInt(copy, "kills"));

		// Item 4 is marked collected before the save and cleared after it, so only the load can
		// mark it again.
		Phone.set(Phone.element(items, 4), "collected", Boolean.TRUE);
		Phone.call(store, "save", "RulesTest", state);
		assertEquals(Boolean.TRUE, Phone.call(store, "exists", "RulesTest"));
		Phone.set(Phone.element(items, 4), "collected", Boolean.FALSE);
		Phone.call(store, "load", "RulesTest", copy);
		String[] fields = { "x", "y", "health", "coins", "gems", "pearls", "kills", "room" };
		for (int i = 0; i < fields.length; i++)
			assertEquals(fields[i], Phone.getInt(state, fields[i]), Phone.getInt(copy, fields[i]));
		assertTrue(Phone.is(copy, "tagalog"));
		assertTrue("the items taken", Phone.is(Phone.element(items, 4), "collected"));

		Phone.call(store, "deleteStore", "RulesTest");
		assertEquals(Boolean.FALSE, Phone.call(store, "exists", "RulesTest"));
		Phone.set(Phone.element(items, 4), "collected", Boolean.FALSE);

		// a store with no record, as a failed save leaves it: an error, and the store is closed
		RecordStore.openRecordStore("RulesTest", true).closeRecordStore();
		// load must fail with RecordStoreException. Because call goes through Method.invoke, the
		// exception arrives wrapped in InvocationTargetException.
		try {
			Phone.call(store, "load", "RulesTest", copy);
			fail("an empty store loads nothing");
		} catch (InvocationTargetException e) {
			assertTrue(e.getCause() instanceof RecordStoreException);
		}
		Phone.call(store, "deleteStore", "RulesTest");
		assertEquals(Boolean.FALSE, Phone.call(store, "exists", "RulesTest"));
	}

	@Test
	public void textWrapsAtSpacesWithinTheWidthAndKeepsItsLineBreaks() throws Exception {
		// The width fits "aaa bbb" only, so "ccc" goes on its own line, and the newline gives the
		// empty entry before "ddd".
		Object wrapper = create("framework.util.TextWrapper", "aaa bbb ccc\nddd", new Integer(font.stringWidth("aaa bbb")), font);
		Phone.call(wrapper, "wrap");
		Vector lines = (Vector) Phone.call(wrapper, "getLines");
		assertEquals("[aaa bbb, ccc, , ddd]", lines.toString());

		// Empty text yields no lines at all.
		Object empty = create("framework.util.TextWrapper", "", new Integer(50), font);
		Phone.call(empty, "wrap");
		assertEquals(0, ((Vector) Phone.call(empty, "getLines")).size());
	}

	@Test
	public void aSelectionWrapsAroundAtBothEnds() throws Exception {
		Object list = create("framework.menu.SelectionList");
		Phone.call(list, "setFont", font);
		for (int i = 0; i < 3; i++)
			Phone.call(list, "addOption", "option " + i);
		// From option 0, selectPrevious wraps to the last option, 2, and selectNext from 2 wraps
		// to 0.
		Phone.call(list, "selectPrevious");
		assertEquals(2, Phone.call(list, "getSelected"));
		Phone.call(list, "selectNext");
		assertEquals(0, Phone.call(list, "getSelected"));
		Phone.call(list, "selectNext");
		assertEquals(1, Phone.call(list, "getSelected"));
	}

	@Test
	public void theSelectionScrollsIntoViewWhenAnOptionWraps() throws Exception {
		Object list = create("framework.menu.SelectionList");
		Phone.call(list, "setFont", font);
		String[] options = { "one", "two two", "three", "four", "five", "six" };
		for (int i = 0; i < options.length; i++)
			Phone.call(list, "addOption", options[i]);
		// "two two" takes two lines; three lines in view
		Phone.call(list, "setSize", new Integer(font.stringWidth("two two") + 7), new Integer(3 * font.getHeight() + 9));
		Phone.call(list, "setScrollable", Boolean.TRUE);
		Phone.call(list, "layout");
		assertEquals(3, Phone.getInt(list, "visibleLines"));
		// Six options, one spread over two lines, make 7 lines.
		assertEquals(7, Phone.getInt(list, "totalLines"));

		// firstLineOf[k] is the line where option k starts and firstLineOf[k + 1] the line where
		// it ends; 7 is the end of the last option.
		int[] firstLineOf = { 0, 1, 3, 4, 5, 6, 7 };
		// Six steps down go from 1 to 5 and wrap to 0, and six steps up wrap to 5 and go back to
		// 0. After each step, the selection's lines must lie between firstLine and lastLine.
		for (int step = 0; step < 2 * options.length; step++) {
			boolean down = step < options.length;
			Phone.call(list, down ? "selectNext" : "selectPrevious");
			int selected = ((Integer) Phone.call(list, "getSelected")).intValue();
			assertTrue(selected + " from above", firstLineOf[selected] >= Phone.getInt(list, "firstLine"));
			assertTrue(selected + " from below", firstLineOf[selected + 1] <= Phone.getInt(list, "lastLine"));
		}
	}

	@Test
	public void aListScrollsWithinItsLines() throws Exception {
		Object list = create("framework.menu.ItemList");
		Phone.call(list, "setFont", font);
		Phone.call(list, "setText", "1\n2\n3\n4\n5\n6\n7\n8");
		// Eight one-digit lines against a height of four lines plus 8 px, so not all of them fit.
		Phone.call(list, "setSize", new Integer(100), new Integer(4 * font.getHeight() + 8));
		Phone.call(list, "setScrollable", Boolean.TRUE);
		Phone.call(list, "layout");
		int total = Phone.getInt(list, "totalLines"), visible = Phone.getInt(list, "visibleLines");
		assertTrue(total > visible);

		Phone.call(list, "scrollUp");
		assertEquals("stays at the top", 0, Phone.getInt(list, "firstLine"));
		for (int i = 0; i < total + 3; i++)
			Phone.call(list, "scrollDown");
		// After more scrollDowns than there are lines, lastLine equals total and firstLine is
		// total - visible. So lastLine is one past the last line shown, as scrollToTop confirms
		// with 0 and visible.
		assertEquals("stops at the bottom", total, Phone.getInt(list, "lastLine"));
		assertEquals(total - visible, Phone.getInt(list, "firstLine"));
		Phone.call(list, "scrollToTop");
		assertEquals(0, Phone.getInt(list, "firstLine"));
		assertEquals(visible, Phone.getInt(list, "lastLine"));
	}

	@Test
	public void aTimedMenuClosesAfterItsDelayUnlessItsTextOverflows() throws Exception {
		final Vector closed = new Vector();
		Class listenerClass = Phone.gameClass("framework.menu.MenuListener");
		// MenuListener comes from the game's class loader, so a dynamic proxy implements it; every
		// call records its first argument in closed.
		Object listener = Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class[] { listenerClass },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						closed.addElement(args[0]);
						return null;
					}
				});
		Object alert = create("framework.menu.TimedMenu", "short");
		Phone.call(alert, "setCanvas", Phone.canvas());
		Phone.call(alert, "setListener", listener);
		Phone.call(alert, "setDelay", new Long(50));
		Phone.call(alert, "update");
		Phone.call(alert, "startTimer");
		Phone.await("the alert to close", new Phone.Check() {
			public boolean done() {
				return closed.size() == 1;
			}
		});

		// 40 lines overflow the alert, so after restarting the timer and waiting 300 ms the
		// listener has still seen only the first close.
		StringBuffer longText = new StringBuffer();
		for (int i = 0; i < 40; i++)
			longText.append("line\n");
		Phone.call(alert, "setText", longText.toString());
		Phone.call(alert, "startTimer");
		Thread.sleep(300);
		assertEquals("an overflowing alert waits for FIRE", 1, closed.size());
	}
}
