/*
 * Drives the main menu as a user would, through Phone.choose and Phone.take, and compares each
 * screen with the bundled text resources or the game's fields. Tests end by leaving their submenu,
 * and the English test switches back to Tagalog.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {

	/**
	 * Main menu option indexes; LOAD and SAVE are the data menu's first two options.
	 */
	static final int QUEST = 2, ABOUT = 3, LANGUAGE = 4, DATA = 5;
	static final int LOAD = 0, SAVE = 1;

	@BeforeClass
	public static void startMidlet() throws Exception {
		Phone.start();
	}

	static String resource(String name) throws Exception {
		InputStream in = MenuTest.class.getResourceAsStream(name);
		StringBuffer sb = new StringBuffer();
		int ch;
		// Each byte becomes one char, with no charset decoding.
		while ((ch = in.read()) != -1)
			sb.append((char) ch);
		in.close();
		return sb.toString();
	}

	/**
	 * Choice 0 shows the Tagalog texts and choice 1 the English ones, as the tests below check.
	 */
	static void language(int choice) throws Exception {
		Phone.choose(LANGUAGE);
		Phone.take(choice);
		Phone.press(Phone.SOFT);
		Phone.take(0);
	}

	@Test
	public void questShowsTheInstructionsAndScrolls() throws Exception {
		language(0);
		Phone.choose(QUEST);
		Object quest = Phone.current();
		assertEquals(resource("/instructions_Tagalog.txt"), Phone.text(quest));
		Object list = Phone.get(quest, "textList");
		Phone.press(Phone.DOWN, 2);
		assertEquals(2, Phone.getInt(list, "firstLine"));
		Phone.press(Phone.UP);
		assertEquals(1, Phone.getInt(list, "firstLine"));
		Phone.press(Phone.FIRE);
		assertEquals("Main Menu", Phone.get(Phone.current(), "title"));
		Phone.take(0);
	}

	@Test
	public void aboutShowsTheAboutText() throws Exception {
		language(0);
		Phone.choose(ABOUT);
		assertEquals("About Agimat", Phone.get(Phone.current(), "title"));
		assertEquals(resource("/aboutAgimat_Tagalog.txt"), Phone.text(Phone.current()));
		Object list = Phone.get(Phone.current(), "textList");
		assertTrue(Phone.getInt(list, "totalLines") < Phone.getInt(list, "visibleLines"));
		assertEquals("all of it fits: the thumb fills the bar", Phone.getInt(list, "listHeight"),
				Phone.getInt(list, "thumbLength"));
		Phone.press(Phone.FIRE);
		Phone.take(0);
	}

	@Test
	public void englishChangesTheTextsAndTheGamesMessages() throws Exception {
		Phone.newGame();
		Phone.stopTimer();
		Object player = Phone.player(), lighthouse = Phone.get(Phone.game(), "lighthouse");
		// One frame after the timer stops, the player stands 4 px left and 5 px above the
		// lighthouse, where its message is painted.
		Phone.frames(1);
		Phone.place(player, Phone.getInt(lighthouse, "x") - 4, Phone.getInt(lighthouse, "y") - 5);
		Image filipino = Phone.paint();

		language(1);
		assertFalse(Phone.is(Phone.game(), "tagalog"));
		Phone.stopTimer();
		Phone.place(player, Phone.getInt(lighthouse, "x") - 4, Phone.getInt(lighthouse, "y") - 5);
		Image english = Phone.paint();
		boolean differs = false;
		// Any differing pixel in x 10 to 169, y 125 to 149 counts as the message changing
		// language.
		for (int x = 10; x < 170 && !differs; x++)
			for (int y = 125; y < 150 && !differs; y++)
				differs = Phone.pixel(filipino, x, y) != Phone.pixel(english, x, y);
		assertTrue("the beacon's message is in English", differs);

		Phone.choose(QUEST);
		assertEquals(resource("/instructions_English.txt"), Phone.text(Phone.current()));
		Phone.press(Phone.FIRE);
		Phone.take(0);
		// Back to Tagalog for the other tests.
		language(0);
	}

	@Test
	public void saveThenLoadRestoresTheGame() throws Exception {
		Phone.newGame();
		Object player = Phone.player(), game = Phone.game();
		Object badjao = Phone.element(Phone.get(game, "lupa"), 0);
		// Non-default values and the Badjao item collected, so the load can be told apart from the
		// new game's state.
		Phone.set(player, "health", new Integer(5));
		Phone.set(player, "coins", new Integer(2));
		Phone.set(player, "pearls", new Integer(3));
		Phone.set(player, "kills", new Integer(4));
		Phone.set(badjao, "collected", Boolean.TRUE);
		Phone.choose(DATA);
		Phone.take(SAVE);
		assertEquals("Game saved.", Phone.text(Phone.current()));
		Phone.press(Phone.FIRE);
		// Option 2 leaves the data menu and option 0 resumes the game.
		Phone.take(2);
		Phone.take(0);

		Phone.newGame();
		assertFalse(Phone.is(badjao, "collected"));
		// Entering room 3 first shows that load moves the game back to level 0, the saved room.
		Phone.enter(3);
		Phone.choose(DATA);
		Phone.take(LOAD);
		assertNull(Phone.current());
		assertEquals(0, Phone.getInt(game, "level"));
		assertEquals(5, Phone.getInt(player, "health"));
		assertEquals(2, Phone.getInt(player, "coins"));
		assertEquals(3, Phone.getInt(player, "pearls"));
		assertEquals(4, Phone.getInt(player, "kills"));
		assertTrue(Phone.is(badjao, "collected"));
		assertTrue("the Agimat of the Badjao's grant", Phone.is(player, "hasBadjaoAgimat"));
	}

	@Test
	public void loadWithNothingSavedSaysSo() throws Exception {
		Object store = Phone.recordStore();
		// Deletes the Continue store, which the data menu's load reads, so nothing is saved.
		Phone.call(store, "deleteStore", "Continue");
		Phone.choose(DATA);
		Phone.take(LOAD);
		assertEquals("No saved data found.", Phone.text(Phone.current()));
		Phone.press(Phone.FIRE);
		// FIRE closes the message and returns to the data menu, not the main one.
		assertNotEquals("back in the data menu", "Main Menu", Phone.get(Phone.current(), "title"));
		Phone.take(2);
		assertEquals("cancel returns to the menu", "Main Menu", Phone.get(Phone.current(), "title"));
		Phone.take(0);
	}
}
