/*
 * Plays the game through keys and paints in MicroEmulator. Each test starts a new game on the
 * beach, and most stop the timer so only Phone.frames moves the game on, one paint per frame.
 * Rooms are entered by setting the level, and enemies and items are placed or damaged by
 * reflection. Results come from fields or from pixels of the painted screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class GameplayTest {

	static final int TILE = 0x8b5a2b, STATUS_BAR = 0xffff99, ITEM = 0xffd700, LIFE = 0x068bdb;

	Object game, player;

	@BeforeClass
	public static void startMidlet() throws Exception {
		Phone.start();
	}

	@Before
	public void newGame() throws Exception {
		Phone.newGame();
		game = Phone.game();
		player = Phone.player();
	}

	Object element(String array, int i) throws Exception {
		return Phone.element(Phone.get(game, array), i);
	}

	int x(Object o) throws Exception {
		return Phone.getInt(o, "x");
	}

	int y(Object o) throws Exception {
		return Phone.getInt(o, "y");
	}

	@Test
	public void newGameOpensTheQuestThenTheBeachAndResumeReturnsThere() throws Exception {
		Phone.choose(1);
		assertEquals("           Quest", Phone.get(Phone.current(), "title"));
		Phone.press(Phone.FIRE);
		// No current menu means the game itself is showing, at level 0, the beach.
		assertNull(Phone.current());
		assertEquals(0, Phone.getInt(game, "level"));

		Image screen = Phone.paint();
		int barX = 4 + Phone.getInt(Phone.controller(), "lifeLabelWidth");
		// barX is where the bar starts, past the LIFE label. barX + 26 lies in the bar's seventh
		// part, which keeps the LIFE colour only at full health.
		assertEquals("full LIFE bar", LIFE, Phone.pixel(screen, barX + 26, 6));

		Phone.press(Phone.SOFT);
		// While the menu is open the level is -5; option 0 brings level 0 back.
		assertEquals(-5, Phone.getInt(game, "level"));
		Phone.take(0);
		assertNull(Phone.current());
		assertEquals(0, Phone.getInt(game, "level"));
	}

	@Test
	public void arrowsMoveHeldArrowsKeepMovingAndAnEdgeLeadsOn() throws Exception {
		Phone.stopTimer(); // no timer frame while the key is down
		int x = x(player);
		Phone.press(Phone.RIGHT);
		assertEquals(x + 5, x(player));
		Phone.call(Phone.controller(), "startTimer");

		// LEFT is held without a release, so only the restarted timer can keep moving the player
		// until x is 80 or less.
		Phone.display().keyPressed(Phone.LEFT);
		Phone.await("the timer to move the player", new Phone.Check() {
			public boolean done() throws Exception {
				return x(player) <= 80;
			}
		});
		Phone.display().keyReleased(Phone.LEFT);

		// off the beach's open top edge, into room 12
		Phone.walk(Phone.LEFT, 8);
		Phone.press(Phone.UP, 30);
		assertEquals(12, Phone.getInt(game, "level"));
	}

	/** Throws the spear right at the enemy from beside it until it dies. */
	void spear(Object enemy) throws Exception {
		Phone.press(Phone.RIGHT);
		// Up to 20 throws, each from 16 px left of and 5 px above the enemy, facing right after
		// the first press. A frame moves the spear between throws.
		for (int i = 0; i < 20 && !Phone.is(enemy, "dead"); i++) {
			Phone.place(player, x(enemy) - 16, y(enemy) - 5);
			Phone.press(Phone.FIRE);
			Phone.frames(1);
		}
		assertTrue(Phone.is(enemy, "dead"));
	}

	@Test
	public void theSpearKillsABatAndTheKillCounts() throws Exception {
		Phone.stopTimer();
		Phone.enter(3);
		Object bat = element("bat", 4);
		spear(bat);
		Phone.frames(3);
		assertTrue("the death has played", Phone.is(bat, "deathDone"));
		int killed = 0;
		// Any bat of 4 to 7 whose death has played counts, not only the one speared, so the count
		// matches kills either way.
		for (int i = 4; i < 8; i++)
			if (Phone.is(element("bat", i), "deathDone"))
				killed++;
		assertEquals("a kill for each death played", killed, Phone.getInt(player, "kills"));
	}

	@Test
	public void aSlimeSplitsWhereItDied() throws Exception {
		Phone.stopTimer();
		Phone.enter(1);
		Object slime = element("slime", 0), bit = element("slime", 1);
		spear(slime);
		for (int i = 0; i < 10 && !Phone.is(game, "bulletsOut"); i++)
			Phone.frames(1);
		// thrown to the right, it splits up and down, 5 px from where it died, then takes one 2 px step
		assertTrue(Math.abs(x(bit) - Phone.getInt(slime, "savedX")) <= 2);
		// The bit is expected 5 px below savedY, give or take its 2 px step.
		assertTrue(Math.abs(y(bit) - Phone.getInt(slime, "savedY") - 5) <= 2);
	}

	@Test
	public void theBatBossJumpsToACornerWhenHit() throws Exception {
		Phone.stopTimer();
		Phone.enter(5);
		Object boss = element("bat", 15);
		Phone.call(boss, "takeDamage", new Integer(5));
		Phone.frames(1);
		// Corners lie at 13 and 176 - 26 = 150 across, and at 13 and 208 - 26 = 182 down. The boss
		// must be within 3 px of the nearer one on each axis.
		int fromCornerX = Math.min(Math.abs(x(boss) - 13), Math.abs(x(boss) - (176 - 26)));
		int fromCornerY = Math.min(Math.abs(y(boss) - 13), Math.abs(y(boss) - (208 - 26)));
		assertTrue("one step at most from a corner", fromCornerX <= 3 && fromCornerY <= 3);
	}

	@Test
	public void aBatHurtsThePlayerPushesHimBackAndTheLifeBarShowsIt() throws Exception {
		Phone.stopTimer();
		Phone.enter(3);
		Object bat = element("bat", 4);
		// Puts the player on the bat and lets it move, at most 50 times, until a hit takes health
		// below 7.
		for (int i = 0; i < 50 && Phone.getInt(player, "health") == 7; i++) {
			Phone.place(player, x(bat), y(bat));
			Phone.call(bat, "move");
		}
		assertEquals(6, Phone.getInt(player, "health"));
		assertTrue("pushed back", Math.abs(x(player) - x(bat)) + Math.abs(y(player) - y(bat)) >= 8);

		Image screen = Phone.paint();
		int barX = 4 + Phone.getInt(Phone.controller(), "lifeLabelWidth");
		assertEquals(LIFE, Phone.pixel(screen, barX + 22, 6));
		assertNotEquals("the seventh part is gone", LIFE, Phone.pixel(screen, barX + 26, 6));
	}

	@Test
	public void cratesPushedInPlaceReleaseTheMasterKeyWhichOpensRoomSixsDoor() throws Exception {
		Phone.stopTimer();
		Phone.set(player, "health", new Integer(99));

		// the door stays shut, with its message, without the master key
		Phone.enter(6);
		Phone.place(player, 20, 70);
		Phone.walk(Phone.LEFT, 8);
		assertEquals(6, Phone.getInt(game, "level"));
		assertEquals(9, x(player));
		assertEquals("the message's band", 0x000000, Phone.pixel(Phone.paint(), 2, 40) & 0xF0F0F0);

		Phone.enter(7);
		Object down = element("crate", 1), right = element("crate", 2);
		// Pushes crate 1 down from 25 px above it until crateFlag is set, then crate 2 right from
		// 22 px to its left until crateFlag2 is set, ten tries each.
		for (int i = 0; i < 10 && !Phone.is(game, "crateFlag"); i++) {
			Phone.place(player, x(down), y(down) - 25);
			Phone.press(Phone.DOWN);
			Phone.frames(1);
		}
		for (int i = 0; i < 10 && !Phone.is(game, "crateFlag2"); i++) {
			Phone.place(player, x(right) - 22, y(right));
			Phone.press(Phone.RIGHT);
			Phone.frames(1);
		}
		assertEquals(0, Phone.getInt(player, "gems"));
		Object masterKey = element("lupa", 2);
		// Standing 3 px left and 5 px above an item picks it up on the next frame, as it does for
		// the light below.
		Phone.place(player, x(masterKey) - 3, y(masterKey) - 5);
		Phone.frames(1);
		assertEquals(1, Phone.getInt(player, "gems"));

		// gemX is 2 + lifeLabelWidth + 32 + barTextWidth + 2 × (11 + 12 + 4) + 5, that is 93 plus
		// the two widths.
		int gemX = 2 + Phone.getInt(Phone.controller(), "lifeLabelWidth") + 32
				+ Phone.getInt(Phone.controller(), "barTextWidth") + 2 * (11 + 12 + 4) + 5;
		assertEquals("the master key's gem in the status bar", ITEM, Phone.pixel(Phone.paint(), gemX, 7));

		Phone.enter(6);
		Phone.place(player, 20, 70);
		Phone.walk(Phone.LEFT, 8);
		// With the gem, the same walk now leaves room 6 for room 5.
		assertEquals(5, Phone.getInt(game, "level"));
	}

	@Test
	public void theCaveIsDarkUntilTheAgimatOfLight() throws Exception {
		Phone.stopTimer();
		Phone.enter(12);
		assertNotEquals("darkened", TILE, Phone.pixel(Phone.paint(), 150, 180));

		Object crate = element("crate", 0);
		assertFalse("nothing is released before a push", Phone.is(game, "crateFlag"));
		for (int i = 0; i < 10 && !Phone.is(game, "crateFlag"); i++) {
			// Pushes the crate up from 22 px below it until it lands on the button and crateFlag
			// is set.
			Phone.place(player, x(crate), y(crate) + 22);
			Phone.press(Phone.UP);
			Phone.frames(1);
		}
		assertTrue("the crate is on the button", Phone.is(game, "crateFlag"));
		Object light = element("lupa", 7);
		Phone.place(player, x(light) - 3, y(light) - 5);
		Phone.frames(1);
		assertTrue(Phone.is(player, "hasLightAgimat"));
		assertEquals("lit", TILE, Phone.pixel(Phone.paint(), 150, 180));
	}

	@Test
	public void theBatBossRoomGivesTheAgimatOfTheBadjaoBackOnTheBeach() throws Exception {
		Phone.stopTimer();
		Phone.enter(5);
		Object boss = element("bat", 15);
		for (int i = 0; i < 20 && !Phone.is(boss, "dead"); i++)
			Phone.call(boss, "takeDamage", new Integer(5));
		// Four frames after the kill, the player placed at 40,85 is taken to the beach on the next
		// frame. The agimat comes only 21 frames later, when lupa 0 is collected.
		Phone.frames(4);
		Phone.place(player, 40, 85);
		Phone.frames(1);
		assertEquals(0, Phone.getInt(game, "level"));
		assertFalse(Phone.is(player, "hasBadjaoAgimat"));
		Phone.frames(21);
		assertTrue(Phone.is(element("lupa", 0), "collected"));
		assertTrue(Phone.is(player, "hasBadjaoAgimat"));
	}

	int blackPixels(Image screen) {
		int n = 0;
		for (int x = 30; x < 146; x++)
			for (int y = 95; y < 125; y++)
				if (Phone.pixel(screen, x, y) == 0)
					n++;
		return n;
	}

	@Test
	public void lifeAtZeroShowsGameOverAndStopsTheControls() throws Exception {
		int before = blackPixels(Phone.paint());
		Phone.call(player, "takeDamage", new Integer(7));
		// More than 50 extra black pixels in that box are taken as the Game Over text.
		assertTrue("Game Over is written", blackPixels(Phone.paint()) > before + 50);
		assertFalse(Phone.is(player, "controlsEnabled"));
		int x = x(player);
		Phone.press(Phone.RIGHT);
		assertEquals(x, x(player));
	}

	@Test
	public void sixPearlsEndTheGameAsTheKillCountChooses() throws Exception {
		Phone.stopTimer();
		// With six pearls the kill count picks the ending. 15 kills lead to level -28, the
		// credits; 16 lead to level -2, whose count drops below 100 within three frames.
		Phone.set(player, "pearls", new Integer(6));
		Phone.set(player, "kills", new Integer(15));
		Phone.frames(1);
		assertEquals("the credits", -28, Phone.getInt(game, "level"));

		Phone.newGame();
		Phone.stopTimer();
		Phone.set(player, "pearls", new Integer(6));
		Phone.set(player, "kills", new Integer(16));
		Phone.frames(3);
		assertEquals("the ending", -2, Phone.getInt(game, "level"));
		assertTrue("its countdown runs", Phone.getInt(game, "count") < 100);
	}
}
