import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Drives PinoyZ in MicroEmulator with no window, as its player does: keys in,
 * the screen painted into an image. The game's classes come from MicroEmulator's
 * MIDletClassLoader, so their state is reached by reflection.
 */
class Phone {

	/**
	 * Raw key codes handed straight to keyPressed and keyReleased; SOFT opens the main menu.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT = -6;

	static Object midlet;

	/** Starts the MIDlet and waits for the title screen, past the splash. */
	static void start() throws Exception {
		Headless.main(new String[] { "PinoyZ" });
		await("the MIDlet", new Check() {
			public boolean done() {
				return MIDletBridge.getCurrentMIDlet() != null;
			}
		});
		// Kept for every later lookup; the path to the game's objects starts here.
		midlet = MIDletBridge.getCurrentMIDlet();
		await("the game canvas", new Check() {
			public boolean done() throws Exception {
				return display().getCurrent() == canvas();
			}
		});
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static Object canvas() throws Exception {
		return get(get(midlet, "canvas"), "gameCanvas");
	}

	/** GameController, which draws the status bar and holds the rooms' GameScreen. */
	static Object controller() throws Exception {
		return get(canvas(), "gameScreen");
	}

	static Object game() throws Exception {
		return get(controller(), "game");
	}

	static Object player() throws Exception {
		return get(game(), "player");
	}

	static Object menus() throws Exception {
		return get(canvas(), "sceneManager");
	}

	/** Presses and releases a key, and waits until the game has taken both events. */
	static void press(int key) throws Exception {
		// Without the flush below, a check could read state before the game has handled the key.
		display().keyPressed(key);
		display().keyReleased(key);
		flush();
	}

	/** Waits until the events queued so far have been taken. */
	static void flush() throws Exception {
		// An empty task queued after the key events runs only once they have been taken.
		onEventThread(new Runnable() {
			public void run() {
			}
		});
	}

	static void press(int key, int times) throws Exception {
		for (int i = 0; i < times; i++)
			press(key);
	}

	/** Presses the key, a frame of the game after each press. */
	static void walk(int key, int times) throws Exception {
		for (int i = 0; i < times; i++) {
			press(key);
			frames(1);
		}
	}

	/** Paints the current screen, one frame of the game, and returns it. */
	static Image paint() throws Exception {
		// 176 by 220; the pixel coordinates in the tests assume this size.
		final Image image = Image.createImage(176, 220);
		onEventThread(new Runnable() {
			public void run() {
				display().paint(image.getGraphics());
			}
		});
		return image;
	}

	/** Runs the task among the key and paint events, in their order, and waits for it. */
	static void onEventThread(final Runnable task) throws Exception {
		// An array because the anonymous class can only reach a final local.
		final boolean[] done = new boolean[1];
		display().getDisplay().callSerially(new Runnable() {
			public void run() {
				task.run();
				done[0] = true;
			}
		});
		await("the event thread", new Check() {
			public boolean done() {
				return done[0];
			}
		});
	}

	/**
	 * Stops the game's timer, so that only the test's own paints move the game on.
	 * MicroEmulator's MIDletTimer only flags itself cancelled: a task already begun
	 * still runs, so this waits for the timer's thread to end.
	 */
	static void stopTimer() throws Exception {
		// The thread is read before stopTimer, so the wait is on the thread that was running.
		final Thread thread = (Thread) get(get(controller(), "timer"), "thread");
		call(controller(), "stopTimer");
		await("the timer's last frame", new Check() {
			public boolean done() {
				return !thread.isAlive();
			}
		});
		flush(); // a frame that the timer had already asked for is painted now
	}

	/** Enters a room as GameScreen.handleKey does, and paints its first frame. */
	static void enter(int room) throws Exception {
		set(game(), "level", new Integer(room));
		set(game(), "boolreset", Boolean.FALSE);
		frames(1);
	}

	/** The game's RecordStoreManager, which SaveState goes through. */
	static Object recordStore() throws Exception {
		return gameClass("framework.serialization.RecordStoreManager").getMethod("getInstance").invoke(null);
	}

	static void place(Object o, int x, int y) throws Exception {
		set(o, "x", new Integer(x));
		set(o, "y", new Integer(y));
	}

	/** A class of the game's, from the loader that runs it. */
	static Class gameClass(String name) throws Exception {
		// Loaded through the MIDlet's loader; the test's own loader would give a different class
		// with separate statics.
		return Class.forName(name, true, midlet.getClass().getClassLoader());
	}

	static void frames(int n) throws Exception {
		for (int i = 0; i < n; i++)
			paint();
	}

	static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Drops alpha so that pixels compare with plain 0xRRGGBB colours.
		return rgb[0] & 0xFFFFFF;
	}

	/** Opens the main menu with the soft key and takes its option. */
	static void choose(int option) throws Exception {
		press(SOFT);
		take(option);
	}

	/** Moves the open menu's selection to the option, and takes it. */
	static void take(int option) throws Exception {
		Object list = get(current(), "list");
		int n = ((java.util.Vector) get(list, "items")).size();
		// Adding n keeps the count non-negative, since Java's % keeps the sign. Example: 8 items,
		// selected 6, option 2 gives (2 - 6 + 8) % 8 = 4 presses: 7, 0, 1, 2. This assumes DOWN
		// wraps from last to first; an empty list divides by zero.
		press(DOWN, (option - getInt(list, "selected") + n) % n);
		press(FIRE);
	}

	/** Starts a new game and closes the Quest text: the player is on the beach. */
	static void newGame() throws Exception {
		// Option 1 of the main menu starts the game; FIRE closes the Quest text it shows.
		choose(1);
		press(FIRE);
		frames(1);
	}

	/** The text that a TextMenu or TimedMenu shows, line by line. */
	static String text(Object menu) throws Exception {
		Object list = get(menu, "textList");
		StringBuffer sb = new StringBuffer();
		java.util.Vector items = (java.util.Vector) get(list, "items");
		// Items are joined with no separator.
		for (int i = 0; i < items.size(); i++)
			sb.append(get(items.elementAt(i), "text"));
		return sb.toString();
	}

	static Object current() throws Exception {
		return get(menus(), "current");
	}

	static Object get(Object o, String name) throws Exception {
		return field(o.getClass(), name).get(o);
	}

	static int getInt(Object o, String name) throws Exception {
		// The field must hold an int, which reflection boxes as Integer; any other type throws
		// ClassCastException.
		return ((Integer) get(o, name)).intValue();
	}

	static boolean is(Object o, String name) throws Exception {
		return ((Boolean) get(o, name)).booleanValue();
	}

	static void set(Object o, String name, Object value) throws Exception {
		field(o.getClass(), name).set(o, value);
	}

	/** Calls the game's method of that name that takes as many arguments. */
	static Object call(Object o, String name, Object... args) throws Exception {
		// Takes the first name-and-count match, subclass first. Among overloads with equal counts,
		// getDeclaredMethods gives no set order.
		for (Class c = o.getClass(); c != null; c = c.getSuperclass()) {
			java.lang.reflect.Method[] methods = c.getDeclaredMethods();
			for (int i = 0; i < methods.length; i++) {
				if (methods[i].getName().equals(name) && methods[i].getParameterTypes().length == args.length) {
					methods[i].setAccessible(true);
					return methods[i].invoke(o, args);
				}
			}
		}
		throw new NoSuchMethodException(name);
	}

	static Object element(Object array, int i) {
		return java.lang.reflect.Array.get(array, i);
	}

	private static Field field(Class c, String name) throws NoSuchFieldException {
		// Searches the subclass first, so a field there hides one of the same name above it.
		for (; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
			}
		}
		throw new NoSuchFieldException(name);
	}

	interface Check {
		boolean done() throws Exception;
	}

	/** Polls until the check holds, for ten seconds at most. */
	static void await(String what, Check check) throws Exception {
		// Polls every 20 ms; an exception from the check ends the wait at once.
		long end = System.currentTimeMillis() + 10000;
		while (!check.done()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			Thread.sleep(20);
		}
	}
}
