/*
 * Exercises the game's rule methods one at a time on the live game and player, reached by
 * reflection. Each test places objects, sets fields, calls a method such as applyCollision, move,
 * pickUp, applyTo or takeDamage, and then reads positions and flags back. The game and player are
 * static and shared, so tests that change the level, health or the Badjao flag set them back
 * before returning.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules under the rooms, on the game's own objects, on the title screen where nothing runs. */
public class GameRulesTest {

	static Object game, player;

	@BeforeClass
	public static void startMidlet() throws Exception {
		Phone.start();
		game = Phone.game();
		player = Phone.player();
	}

	static Object element(String array, int i) throws Exception {
		return Phone.element(Phone.get(game, array), i);
	}

	static int get(Object o, String name) throws Exception {
		return Phone.getInt(o, name);
	}

	static Vector listOf(Object o) {
		Vector v = new Vector();
		v.addElement(o);
		return v;
	}

	@Test
	public void aWallStopsThePlayerAndTheEnemiesOnEachSide() throws Exception {
		Object wall = element("wall", 8), bat = element("bat", 0);
		Phone.place(wall, 50, 50); // 18 long, 6 thick; turned upright for the sides

		// down, up, right and left of it: the player and a bat pushed out, the bat's side flagged
		int[][] playerAt = { { 50, 50 }, { 50, 40 }, { 52, 45 }, { 35, 45 } };
		int[][] batAt = { { 55, 51 }, { 55, 45 }, { 53, 55 }, { 32, 55 } };
		String[] axis = { "y", "y", "x", "x" };
		// Expected coordinates after the push. Below the wall both reach y 56, that is 50 + 6.
		// Above it the player goes to 50 - 6 - 20 = 24 and the bat to 50 - 6 - 8 = 36. Right of it
		// both reach x 56. Left of it the player goes to 50 - 17 - 5 = 28 and the bat to 50 - 14 -
		// 5 = 31.
		int[] playerTo = { 56, 50 - 6 - 20, 56, 50 - 17 - 5 }, batTo = { 56, 50 - 6 - 8, 56, 50 - 14 - 5 };
		// The bat's flag names the way it can no longer go, toward the wall: a bat below the wall
		// gets stuckUp, one to its right gets stuckLeft.
		String[] flag = { "stuckUp", "stuckDown", "stuckLeft", "stuckRight" };
		for (int dir = 0; dir < 4; dir++) {
			Phone.place(player, playerAt[dir][0], playerAt[dir][1]);
			Phone.place(bat, batAt[dir][0], batAt[dir][1]);
			Phone.call(wall, "applyCollision", player, listOf(bat), new Integer(dir));
			assertEquals(flag[dir], playerTo[dir], get(player, axis[dir]));
			assertEquals(flag[dir], batTo[dir], get(bat, axis[dir]));
			assertTrue(flag[dir], Phone.is(bat, flag[dir]));
		}
	}

	@Test
	public void aCrateMovesWhenPushedUnlessItIsStuckThatWay() throws Exception {
		Object crate = element("crate", 0);
		String[] facing = { "up", "down", "left", "right" };
		String[] flag = { "stuckUp", "stuckDown", "stuckLeft", "stuckRight" };
		int[] dx = { 0, 0, -10, 10 }, dy = { -10, 10, 0, 0 };
		for (int i = 0; i < 4; i++) {
			// Only facing[i] is set true, so the crate is pushed that one way, by 10 px.
			for (int f = 0; f < 4; f++)
				Phone.set(player, facing[f], Boolean.valueOf(f == i));

			Phone.call(crate, "respawn", new Integer(50), new Integer(50));
			Phone.place(player, 50, 50);
			Phone.call(crate, "move");
			assertEquals(facing[i], 50 + dx[i], get(crate, "x"));
			assertEquals(facing[i], 50 + dy[i], get(crate, "y"));

			Phone.call(crate, "respawn", new Integer(50), new Integer(50));
			// With the crate stuck the way it is pushed, it stays at 50,50 and the player is moved
			// off instead.
			Phone.set(crate, flag[i], Boolean.TRUE);
			Phone.place(player, 50, 50);
			Phone.call(crate, "move");
			assertEquals(flag[i], 50, get(crate, "x"));
			assertEquals(flag[i], 50, get(crate, "y"));
			assertTrue(flag[i] + " pushes the player back", get(player, "x") != 50 || get(player, "y") != 50);
		}
	}

	@Test
	public void eachKindOfItemGrantsItsOwnThing() throws Exception {
		String[] grants = { "hasLightAgimat", "coins", "gems", "pearls", "invincible", "hasBadjaoAgimat" };
		// One item, lupa 3, serves for every kind; collected and kind are reset on each pass.
		Object item = element("lupa", 3);
		for (int kind = 0; kind < grants.length; kind++) {
			Phone.set(item, "collected", Boolean.FALSE);
			Phone.set(item, "kind", new Integer(kind));
			Phone.place(item, 100, 100);

			// At 10,10 the player is out of reach of the item at 100,100, so nothing is collected.
			Phone.place(player, 10, 10);
			Phone.call(item, "pickUp", player, new Vector(), new Integer(kind));
			assertFalse("out of reach", Phone.is(item, "collected"));

			Phone.place(player, 97, 95);
			Phone.call(item, "pickUp", player, new Vector(), new Integer(kind));
			assertTrue(Phone.is(item, "collected"));
			Object granted = Phone.get(player, grants[kind]);
			// A grant is either a flag set true or a count equal to 1, so the counts are expected
			// to start at 0.
			assertTrue(grants[kind], Boolean.TRUE.equals(granted) || new Integer(1).equals(granted));
		}
	}

	@Test
	public void waterCarriesThePlayerUnlessHeHoldsTheAgimatOfTheBadjao() throws Exception {
		Object water = element("water", 0);
		Phone.set(player, "hasBadjaoAgimat", Boolean.FALSE);
		Phone.place(player, 130, 50);
		// At x 130 the current moves the player from y 50 to 56; at x 100 it leaves him where he
		// is.
		Phone.call(water, "applyTo", player, new Vector(), new Integer(1));
		assertEquals("carried down", 56, get(player, "y"));

		Phone.place(player, 100, 50);
		Phone.call(water, "applyTo", player, new Vector(), new Integer(1));
		assertEquals("out of the current", 50, get(player, "y"));

		Phone.set(player, "hasBadjaoAgimat", Boolean.TRUE);
		Phone.place(player, 130, 50);
		Phone.call(water, "applyTo", player, new Vector(), new Integer(1));
		assertEquals(50, get(player, "y"));
		Phone.set(player, "hasBadjaoAgimat", Boolean.FALSE);
	}

	@Test
	public void thePlayerWrapsAtAnEdgeIntoTheNextRoom() throws Exception {
		// Canvas.LEFT, RIGHT, UP and DOWN, between rooms 12, 11 and 8
		int[] keys = { 2, 5, 1, 6 };
		// Room pairs for each key: left goes from 12 to 11 and right comes back, up goes from 12
		// to 8 and down comes back.
		int[] from = { 12, 11, 12, 8 }, to = { 11, 12, 8, 12 };
		int[][] at = { { -12, 100 }, { 171, 100 }, { 80, -6 }, { 80, 194 } };
		// The player comes in at the far edge: x 171 after going left, x 0 after right, y 193
		// after up, y 10 after down.
		int[][] after = { { 171, 100 }, { 0, 100 }, { 80, 193 }, { 80, 10 } };
		for (int i = 0; i < 4; i++) {
			Phone.set(game, "level", new Integer(from[i]));
			Phone.place(player, at[i][0], at[i][1]);
			Phone.call(player, "move", new Integer(keys[i]));
			assertEquals(to[i], get(game, "level"));
			assertEquals(after[i][0], get(player, "x"));
			assertEquals(after[i][1], get(player, "y"));
		}
		// Puts the level back to -1 so the shared game is not left in a room.
		Phone.set(game, "level", new Integer(-1));
	}

	@Test
	public void enemiesTakeTheirDamageAndDie() throws Exception {
		// bat, bat boss (2 a hit), snake (5 a hit), slime, crate (30 health), grass
		Object[] enemies = { element("bat", 0), element("bat", 15), element("snake", 0),
				element("slime", 0), element("crate", 0), element("bat", 10) };
		// hits[i] is how many 5-point hits enemy i takes to die: 3 for the snake is 15 damage, 6
		// for the crate is 30. Every hit but the last leaves it alive.
		int[] hits = { 2, 15, 3, 2, 6, 1 };
		for (int i = 0; i < enemies.length; i++) {
			Phone.call(enemies[i], "respawn", new Integer(50), new Integer(50));
			for (int h = 1; h < hits[i]; h++)
				Phone.call(enemies[i], "takeDamage", new Integer(5));
			assertFalse(i + " still alive", Phone.is(enemies[i], "dead"));
			Phone.call(enemies[i], "takeDamage", new Integer(5));
			assertTrue(i + " dead", Phone.is(enemies[i], "dead"));
		}
	}

	@Test
	public void theSnakeAndTheBatBossHurtThePlayerOnceATouch() throws Exception {
		Object[] enemies = { element("snake", 0), element("bat", 15) };
		for (int i = 0; i < enemies.length; i++) {
			Phone.call(enemies[i], "respawn", new Integer(50), new Integer(50));
			// Health 7 with hurt cleared, so losing exactly one point means a single hit, even
			// though the enemy ends up on the player.
			Phone.set(player, "health", new Integer(7));
			Phone.set(player, "hurt", Boolean.FALSE);
			Phone.place(player, 50, 45); // above it: it moves up onto him
			Phone.call(enemies[i], "move");
			assertEquals(i + " hurt once", 6, get(player, "health"));
		}
		Phone.set(player, "health", new Integer(7));
	}
}
