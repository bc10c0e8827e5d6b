/*
 * Runs the rooms of a tile-based action game. Each call to paint both draws and advances the room
 * or screen selected by level, and handleKey moves level between rooms. Every room case follows
 * the same order. First comes a one-time setup, guarded by boolreset, that clears objectlist and
 * respawns the room's enemies and crates. Then the background is redrawn on a 10 by 10 grid taken
 * from cumx and cumy, and walls and water are drawn from fixed pools and checked against the
 * player. Pickups appear once a puzzle or kill condition holds, and the player and enemies are
 * painted and moved last. Fields such as boolreset, crateLevel, the bulletsOut flags, count and
 * pearl carry room state from one paint to the next, so every room change must clear boolreset for
 * the next room to set itself up.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * All rooms share one set of enemies, crates, walls and pickups, built once in the constructor;
 * rooms reposition them with respawn instead of creating new objects.
 */
class GameScreen
{
	/**
	 * Screen size in pixels; every room layout is written in terms of cumx and cumy, which are
	 * derived from these two values.
	 */
	private int SCREEN_W;
	private int SCREEN_H;

	/**
	 * Play-area bounds, handed only to the Player constructor; no drawing in this class reads
	 * them.
	 */
	private int AREA_X;
	private int AREA_Y;
	private int AREA_W;
	private int AREA_H;

	/**
	 * The grid is 10 columns by 10 rows. cumx and cumy are sized w + 1 and h + 1 from these
	 * initial values, and the constructor loop always runs to index 10.
	 */
	private int w = 10;
	private int h = 10;
	/**
	 * cumx[c] and cumy[c] hold the left and top pixel edges of grid column and row c; index 10
	 * equals the full screen width or height, so rooms place things with expressions like SCREEN_H
	 * - cumy[1] for the last row.
	 */
	private int cumx[] = new int[w + 1];
	private int cumy[] = new int[h + 1];
	
	/**
	 * Direction codes passed to drawWall, drawDoor and applyCollision. The water codes below are a
	 * separate set for drawHazard, so water_DOWN having the same value as wall_UP does not tie the
	 * two together.
	 */
	private int wall_DOWN = 0;
	private int wall_UP = 1;
	private int wall_RIGHT = 2;
	private int wall_LEFT = 3;
	private int water_DOWN = 1;
	private int water_LEFT = 2;
	
	/**
	 * Wall pool shared by all rooms: indices 0 to 7 hold LongWall and 8 to 11 plain Wall. Each
	 * room walks the pool with wallIndex, so the index a room has reached decides which kind of
	 * wall it draws, and no room may go past index 11.
	 */
	private Wall wall[];
	/**
	 * Two water hazards; water[1] is used only in rooms 3 and -3, with water_LEFT.
	 */
	private Hazard water[];
	/**
	 * One door, shared by rooms 6 and 8; each room passes its own key item to decide whether it
	 * blocks.
	 */
	private DoorObstacle door;
	
	/**
	 * Frame codes for drawFrame and pickUp. They are separate from the lupa index: for example,
	 * lupa[9] is drawn with pickup_PEARL and lupa[0] with pickup_BADJAO_AGIMAT.
	 */
	private int pickup_COIN = 1;
	private int pickup_GEM = 2;
	private int pickup_LIGHT_AGIMAT = 0;
	private int pickup_PEARL = 3;
	private int pickup_POTION = 4;
	private int pickup_BADJAO_AGIMAT = 5;
	
	/**
	 * The enemy pools are reused from room to room; a room's setup respawns only the members it
	 * uses, and members it leaves out keep whatever state they last had.
	 */
	private Bat bat[];
	private SnakeEnemy snake[];
 	private SlimeEnemy slime[];
	private Crate crate[];
	
	/**
	 * Player, built with a reference to this screen and passed to every wall, water, door, pickup
	 * and enemy that needs to test against it.
	 */
	protected Player player;

	/**
	 * Collision list for the current room. Each setup clears it and adds that room's enemies and
	 * crates, and the same Vector is handed to player.checkCollisions and to every wall, water,
	 * door and pickup call.
	 */
	private Vector objectlist = new Vector();

	/**
	 * False means the current room has not yet run its setup. handleKey clears it on every room
	 * change, the boss room clears it when it sends the player to the beach, and every setup block
	 * sets it back to true, so setup runs on the first paint after entering a room.
	 */
	protected boolean boolreset = false;
	/**
	 * Used only by the boss room: set when a group of three bats is dead while the boss lives, and
	 * cleared on the next frame once that group has been respawned.
	 */
	protected boolean boolLevelOneClear = false;
	protected boolean boolLevelTwoClear = false;
	
	/**
	 * One SoundPlayer loads every tune; sound holds the single reward jingle that every reward
	 * branch replays.
	 */
	private SoundPlayer sounds;
	private Sound sound;
	private Sound titleSound;
	
	/**
	 * In practice this is a play-once guard for sounds. The title and every reward branch play a
	 * tune only while it is false and then set it true, and most room setups reset it to false.
	 * handleKey also sets it to choose whether room -4 plays its tune.
	 */
	protected boolean crateLevel = false;
	/**
	 * Second play-once guard, for room 12, where two rewards can each trigger the jingle.
	 */
	protected boolean endCrateLevel = false;
	
	private boolean Top = false;
	/**
	 * Each flag records that one slime split has already run during this room visit, so that split
	 * happens at most once until the room's setup clears the flags.
	 */
	private boolean bulletsOut = false;
	private boolean bulletsOutA = false;
	private boolean bulletsOutB = false;
	/**
	 * Set when a pushed crate reaches its target position. Room 7 needs both flags; rooms 1 and 12
	 * use only crateFlag.
	 */
	private boolean crateFlag = false;
	private boolean crateFlag2 = false;

	/**
	 * Static, so the value is shared by all GameScreen instances. The boss room sets it while the
	 * player stands on the reward, and the beach room reads it to finish granting the item.
	 */
	protected static boolean pearl = false;
	protected static boolean bonusFlag = false;
	/**
	 * Chooses between the two text sets on every screen that prints messages.
	 */
	protected boolean tagalog = true;
	
	/**
	 * Eleven pickups reused across rooms. Their collected flags record progress, and the title and
	 * ending screens reuse indices 4 to 6 and 8 to 10 as decoration.
	 */
	protected Item lupa[];
	protected LoadPointSprite lighthouse;
	protected Image titleScreen;
	protected Image portrait;
	protected Image stones;
	protected Image tile;
	protected Image sand;
	protected Image cave;
	protected Image button;
	
	protected Font font;
	/**
	 * Measured once in the constructor with the large font; only the title menu box uses these
	 * sizes, even though the label itself is drawn in a small bold font.
	 */
	protected String mlabel;
	protected int mwidth;
	protected int mheight;
	/**
	 * Selects the branch of paint: negative values are menus, story screens and two extra rooms; 0
	 * to 12 are game rooms. Starts at -1, the title screen.
	 */
	protected int level;
	protected int waterIndex;
	/**
	 * Cursor into the wall pool, reset to 0 at the start of each room's wall block and advanced
	 * after each wall is used.
	 */
	protected int wallIndex;
	protected int finish;
	/**
	 * Frame countdown shared by the beach room, room 12 and the ending screen; each of these
	 * decrements it once per paint to time a message.
	 */
	protected int count;
	
	private GameCanvas root;

	/**
	 * Builds every pool once. The player has to exist before crates, snakes, slimes and bats are
	 * built, because each of them is given the player reference.
	 */
	public GameScreen(int SW, int SH, int areaX, int areaY, int areaW, int areaH, GameCanvas root)
	{
		this.SCREEN_W = SW;
		this.SCREEN_H = SH;
		
		this.AREA_X = areaX;
		this.AREA_Y = areaY;
		this.AREA_W = areaW;
		this.AREA_H = areaH;
		
		this.w = 10;
		this.h = 10;
		
		// Multiplication happens before division, so each edge is rounded down only once. For a
		// width of 176, cumx[3] is 528 / 10 = 52, and cumx[10] is exactly 176.
		for ( int c = 0; c <= 10; c++)
		{
			cumx[c] = c * SCREEN_W/w;
			cumy[c] = c * SCREEN_H/h;
		}
		
		this.root = root;
		
		// All images load inside one try block. If one fails, that image and every image after it
		// stay null, and only a message is printed. In paint, only the title branch checks for
		// null, and it checks only titleScreen.
		try
		{
			titleScreen = Image.createImage("/title_2_60.png");
			portrait = Image.createImage("/Juno_60.png");
			tile = Image.createImage("/lupa_sample.png");
			stones = Image.createImage("/Stones.png");
			sand = Image.createImage("/sand.png");
			cave = Image.createImage("/cave.png");
			button = Image.createImage("/button.png");
		}
		catch(Exception ex)
		{
			System.out.println("Error: " + ex.getMessage());
		}
		
		// Room rewards by index: 0 boss room, 1 room 1, 2 room 7, 4 room 11, 5 room 10, 6 room -3,
		// 7 and 8 room 12, 9 room 3, 10 room 4.
		lupa = new Item[11];
		for( int i = 0; i < 11; i++)
		{
			lupa[i] = new Item(SCREEN_W, SCREEN_H, w, h);
		}
		
		// The first eight walls are LongWall and the last four plain Wall; the index skips in
		// paint rely on this split.
		wall = new Wall[12];
		for( int n = 0; n < 8; n++)
		{
			wall[n] = new LongWall(SCREEN_W, SCREEN_H, w, h);
		}
		for( int n = 8; n < 12; n++)
		{
			wall[n] = new Wall(SCREEN_W, SCREEN_H, w, h);
		}
		
		water = new Hazard[2];
		for( int l = 0; l < water.length; l++)
		{
			water[l] = new Water(SCREEN_W, SCREEN_H, w, h);
			// Each water gets a reference back to this screen.
			water[l].setLevel(this);
		}
		
		door = new DoorObstacle(SCREEN_W, SCREEN_H, w, h);
		
		player = new Player(SCREEN_W, SCREEN_H, AREA_X, AREA_Y, AREA_W, AREA_H, this);
		
		crate = new Crate[6];
		for( int i = 0; i < 6; i++)
		{
			// The 25, 25 positions are placeholders; every room that uses a crate respawns it
			// first.
			crate[i] = new Crate(SCREEN_W, SCREEN_H, 25, 25, player, root);
		}
		
		snake = new SnakeEnemy[3];
		for( int x = 0; x < snake.length; x++)
		{
			snake[x] = new SnakeEnemy(SCREEN_W, SCREEN_H, 40, 40, player, root);
		}
		
		slime = new SlimeEnemy[6];
		for( int i = 0; i < slime.length; i++)
		{
			// Slimes start far off screen, and room setups park the unused split slimes at the
			// same spot until a split respawns them.
			slime[i] = new SlimeEnemy(SCREEN_W, SCREEN_H, -1000, -1000, player, root);
		}
		
		// Slot layout: 0 to 3 are single Bats, 4 to 9 a grid of Bats from the loop below, 10 to 13
		// Grass, and 15 the BatBoss. Slot 14 is never filled and no room refers to it.
		bat = new Bat[16];
		bat[0] = new Bat(SCREEN_W, SCREEN_H, 15, 15, player, root);
		bat[1] = new Bat(SCREEN_W, SCREEN_H, 30, 30, player, root);
		bat[2] = new Bat(SCREEN_W, SCREEN_H, 15, 45, player, root);
		bat[3] = new Bat(SCREEN_W, SCREEN_H, 15, 15, player, root);
		// i runs 2 to 4 and j runs 3 to 4, so the loop makes 3 × 2 = 6 bats in slots 4 to 9, and l
		// ends at 10. cumx and cumy must already be filled, which is why this comes after the edge
		// loop.
		for( int i = 2, l = 4; i <= 4; i++)
		{
			for( int j = 3; j <= 4; j++)
			{
				bat[l] = new Bat(SCREEN_W, SCREEN_H, cumx[i], cumy[j], player, root);
				l++;
			}
		}
		for( int l = 10; l < 14; l++)
		{
			// The Grass objects live in the Bat array, so rooms respawn, paint and test them for
			// death like bats. All four start on cell (1, 1) until a room places them.
			bat[l] = new Grass (SCREEN_W, SCREEN_H, cumx[1], cumy[1], player, root);
		}
		// The boss takes slot 15 so that rooms can loop over slots 0 to 13 without touching it.
		bat[15] = new BatBoss(SCREEN_W, SCREEN_H, SCREEN_W/2, SCREEN_H/2, player, root);
		
		lighthouse = new LoadPointSprite(SCREEN_W, SCREEN_H, w, h);
		
		sounds = new SoundPlayer();
		// Loaded once here and replayed by every reward branch; the title tune is instead loaded
		// on demand and dropped after use.
		sound = sounds.loadSound("/agimatPuzzle.ott");
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE);
		mlabel = "menu";
		mwidth = font.stringWidth(mlabel);
		mheight = font.getHeight();
		// count starts at 0 so no countdown is running. level -1 makes the first paint draw the
		// title screen.
		count = 0;
		level = -1;
		finish = -1;
	}
	
	/**
	 * Called once per frame. Movement, collision and reward checks all run inside it, so the game
	 * advances only as often as the screen is painted. Within a room, things drawn later appear on
	 * top, which is why the player and enemies come after the background, walls and pickups.
	 */
	public void paint(Graphics g, DirectGraphics dg)
	{
		// Any level without a case, such as 9, draws nothing; only the clip reset after the switch
		// runs.
		switch(level)
		{
			// Credits screen
			case -28:
			// The list is cleared every frame, so the player below still paints but
			// checkCollisions has nothing to hit; together with controls being off, the screen is
			// static.
			objectlist.removeAllElements();
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, SCREEN_W, SCREEN_H);
			g.drawImage(portrait, SCREEN_W/2, 0 + cumy[5] + 4, Graphics.HCENTER | Graphics.TOP);
			g.setColor(0, 0, 0);
			// Each text screen replaces the shared font field with a small font, so font no longer
			// holds the large font used to measure mwidth.
			font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			g.setFont(font);
			if(tagalog)
			{
				g.drawString("Galing ah! Ako si Juno,", SCREEN_W/2, 0 + cumy[1], Graphics.HCENTER | Graphics.BASELINE);
				g.drawString("ang game designer", SCREEN_W/2, 0 + cumy[2], Graphics.HCENTER | Graphics.BASELINE);
				g.drawString("nitong AGIMAT! yawn..", SCREEN_W/2, 0 + cumy[3], Graphics.HCENTER | Graphics.BASELINE);
				g.drawString("kulang na yata ako", SCREEN_W/2, 0 + cumy[4], Graphics.HCENTER | Graphics.BASELINE);
				g.drawString("sa tulog!", SCREEN_W/2, 0 + cumy[5], Graphics.HCENTER | Graphics.BASELINE);
				g.drawString("Maraming salamat!", SCREEN_W/2, 0 + cumy[7], Graphics.HCENTER | Graphics.BASELINE);
				g.drawString("Wakas.", SCREEN_W, SCREEN_H - cumy[2], Graphics.RIGHT | Graphics.BASELINE);
			}
			else
			{
				g.drawString("Great! My name is Juno,", SCREEN_W/2, 0 + cumy[1], Graphics.HCENTER | Graphics.BASELINE);
				g.drawString("the game designer", SCREEN_W/2, 0 + cumy[2], Graphics.HCENTER | Graphics.BASELINE);
				g.drawString("of AGIMAT! yawn..", SCREEN_W/2, 0 + cumy[3], Graphics.HCENTER | Graphics.BASELINE);
				g.drawString("I need sleep!", SCREEN_W/2, 0 + cumy[4], Graphics.HCENTER | Graphics.BASELINE);
				g.drawString("*Mr. Sleepy-Head*", SCREEN_W/2, 0 + cumy[5], Graphics.HCENTER | Graphics.BASELINE);
				g.drawString("Thanks a lot!", SCREEN_W/2, 0 + cumy[7], Graphics.HCENTER | Graphics.BASELINE);
				g.drawString("End.", SCREEN_W, SCREEN_H - cumy[2], Graphics.RIGHT | Graphics.BASELINE);
			}
			// The kill total is read directly from the player; nothing on this screen changes it.
			g.drawString("Killed: " + player.kills, 0, SCREEN_H - cumy[2], Graphics.LEFT | Graphics.BASELINE);
			player.controlsEnabled = false;
			player.paint(g, dg);
			player.checkCollisions(objectlist);
			break;

			case -1:

			// Draw title screen
			g.setClip(0,0,SCREEN_W,SCREEN_H);
			// The clip is reset to the full screen because the previous frame may have left a
			// narrower clip from a room.
			g.clipRect(0,0,SCREEN_W,SCREEN_H);
			g.setColor(255,255,255);
			g.fillRect(0,0,SCREEN_W,SCREEN_H);
			
			g.setColor(0,0,0);
			// titleScreen is null if its image failed to load, and also once the beach room has
			// run its setup, which drops it. In either case only the menu box below is drawn.
			if(titleScreen != null)
				{
					g.drawImage(titleScreen, 0, 0, Graphics.LEFT | Graphics.TOP);
					// Plays the title tune once. crateLevel serves as the played flag, and
					// titleSound is loaded fresh and set back to null at once, so this class keeps
					// no reference to it.
					if(!crateLevel)
					{
						titleSound = sounds.loadSound("/agimatTitle3.ott");
						sounds.playSound(titleSound, false);
						crateLevel = true;
						titleSound = null;
					}
					// The collected flag is cleared on six pearl items before they are drawn as
					// decoration. These are the same objects that rooms 11, 10, -3, 12, 3 and 4
					// hand out, so any earlier pickup of them is undone.
					for(int i = 4; i < 7; i++)
					{
						lupa[i].collected = false;
					}
					// The six pearls form a cross around cell (5, 6): (5, 5), (4, 6), (6, 6), (5,
					// 7), (3, 6) and (7, 6), each nudged 2 right and 3 down inside its cell.
					lupa[4].drawFrame(g, dg, cumx[5] + 2, cumy[5] + 3, pickup_PEARL);
					lupa[5].drawFrame(g, dg, cumx[4] + 2, cumy[6] + 3, pickup_PEARL);
					lupa[6].drawFrame(g, dg, cumx[6] + 2, cumy[6] + 3, pickup_PEARL);
					for(int i = 8; i < 11; i++)
					{
						lupa[i].collected = false;
					}
					lupa[8].drawFrame(g, dg, cumx[5] + 2, cumy[7] + 3, pickup_PEARL);
					lupa[9].drawFrame(g, dg, cumx[3] + 2, cumy[6] + 3, pickup_PEARL);
					lupa[10].drawFrame(g, dg, cumx[7] + 2, cumy[6] + 3, pickup_PEARL);
					font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
					g.setFont(font);
					g.drawString("\u00a9 2004 Example Studio", SCREEN_W/2, SCREEN_H - cumx[1], Graphics.HCENTER | Graphics.BASELINE);
				}
			// The menu box starts 15 pixels above the bottom and takes its size from the mwidth
			// and mheight measured in the constructor.
			g.setColor(0xFFFFFF99);
			g.fillRect(0,SCREEN_H - 3 - 6 - 6, mwidth + 3, mheight);
			g.setColor(0,0,0);
			g.drawRect(0,SCREEN_H - 3 - 6 - 6, mwidth + 3 - 1, mheight - 1);
			font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
			g.setFont(font);
			// The label's baseline sits 3 pixels above the bottom, inside the box drawn just
			// above.
			g.drawString("menu", 3 - 1, SCREEN_H - 3, Graphics.LEFT | Graphics.BASELINE);

			//Clear Clip
			g.setClip(0,0,SCREEN_W,SCREEN_H);
			g.clipRect(0,0,SCREEN_W,SCREEN_H);
			break;

			// Ending screen
			case -2:
			// As on the credits screen, the list is cleared so checkCollisions has nothing to hit
			// while the player is still painted.
			objectlist.removeAllElements();
			
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, SCREEN_W, SCREEN_H);
			// The countdown runs before the checks, so the first message shows while count is 1 to
			// 99. If count arrives at 100, frames 1 to 99 show the congratulations and the
			// challenge text appears from frame 100 on. If it arrives at 0 or less, only the
			// challenge text is drawn.
			if(count > 0)
			{
				count--;
			}
			// The same decorative pearl cross as on the title screen, moved to the top rows and
			// nudged 2 left; the collected flags are cleared here too.
			if(count >= 1 && count <= 99)
			{
				for(int i = 4; i < 7; i++)
				{
					lupa[i].collected = false;
				}
				lupa[4].drawFrame(g, dg, cumx[5] - 2, cumy[1] + 3 + 3, pickup_PEARL);
				lupa[5].drawFrame(g, dg, cumx[4] - 2, cumy[2] + 3 + 3, pickup_PEARL);
				lupa[6].drawFrame(g, dg, cumx[6] - 2, cumy[2] + 3 + 3, pickup_PEARL);
				for(int i = 8; i < 11; i++)
				{
					lupa[i].collected = false;
				}
				lupa[8].drawFrame(g, dg, cumx[5] - 2, cumy[3] + 3 + 3, pickup_PEARL);
				lupa[9].drawFrame(g, dg, cumx[3] - 2, cumy[2] + 3 + 3, pickup_PEARL);
				lupa[10].drawFrame(g, dg, cumx[7] - 2, cumy[2] + 3 + 3, pickup_PEARL);
				g.setColor(0, 0, 0);
				font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
				g.setFont(font);
				if(tagalog)
				{
					g.drawString("M A G A L I N G!", SCREEN_W/2, 0 + cumy[1], Graphics.HCENTER | Graphics.BASELINE);
					g.drawString("Dahil sa iyo, payapa na", SCREEN_W/2, 0 + cumy[5], Graphics.HCENTER | Graphics.BASELINE);
					g.drawString("muli ang baranggay", SCREEN_W/2, 0 + cumy[6], Graphics.HCENTER | Graphics.BASELINE);
					g.drawString("Antukin! Salamat!", SCREEN_W/2, 0 + cumy[7], Graphics.HCENTER | Graphics.BASELINE);
					g.drawString("Wakas?", SCREEN_W, SCREEN_H - cumy[2], Graphics.RIGHT | Graphics.BASELINE);
					g.drawString("Kills: " + player.kills, 0, SCREEN_H - cumy[2], Graphics.LEFT | Graphics.BASELINE);
				}
				else
				{
					g.drawString("Congratulations!", SCREEN_W/2, 0 + cumy[1], Graphics.HCENTER | Graphics.BASELINE);
					g.drawString("Peace has returned", SCREEN_W/2, 0 + cumy[5], Graphics.HCENTER | Graphics.BASELINE);
					g.drawString("to baranggay Antukin!", SCREEN_W/2, 0 + cumy[6], Graphics.HCENTER | Graphics.BASELINE);
					g.drawString("Thank you!", SCREEN_W/2, 0 + cumy[7], Graphics.HCENTER | Graphics.BASELINE);
					g.drawString("End?", SCREEN_W, SCREEN_H - cumy[2], Graphics.RIGHT | Graphics.BASELINE);
					g.drawString("Kills: " + player.kills, 0, SCREEN_H - cumy[2], Graphics.LEFT | Graphics.BASELINE);
				}
			}
			// Once count reaches 0 it stays there, because it is only decremented while positive,
			// so this text stays up for good.
			if(count <= 0)
			{
				g.setColor(0, 0, 0);
				font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
				g.setFont(font);
				if(tagalog)
				{
					g.drawString("Subukan mo namang", SCREEN_W/2, 0 + cumy[2], Graphics.HCENTER | Graphics.BASELINE);
					g.drawString("tapusin ang Agimat ng", SCREEN_W/2, 0 + cumy[3], Graphics.HCENTER | Graphics.BASELINE);
					g.drawString("hindi hihigit sa 15 kills!", SCREEN_W/2, 0 + cumy[4], Graphics.HCENTER | Graphics.BASELINE);
					g.drawString("Galingan mo!", SCREEN_W/2, 0 + cumy[5], Graphics.HCENTER | Graphics.BASELINE);
					g.drawString("Wakas?", SCREEN_W, SCREEN_H - cumy[2], Graphics.RIGHT | Graphics.BASELINE);
					g.drawString("Kills: " + player.kills, 0, SCREEN_H - cumy[2], Graphics.LEFT | Graphics.BASELINE);
				}
				else
				{
					g.drawString("Try finishing the", SCREEN_W/2, 0 + cumy[2], Graphics.HCENTER | Graphics.BASELINE);
					g.drawString("game with under", SCREEN_W/2, 0 + cumy[3], Graphics.HCENTER | Graphics.BASELINE);
					g.drawString("15 enemy kills!", SCREEN_W/2, 0 + cumy[4], Graphics.HCENTER | Graphics.BASELINE);
					g.drawString("Good luck!", SCREEN_W/2, 0 + cumy[5], Graphics.HCENTER | Graphics.BASELINE);
					g.drawString("End?", SCREEN_W, SCREEN_H - cumy[2], Graphics.RIGHT | Graphics.BASELINE);
					g.drawString("Kills: " + player.kills, 0, SCREEN_H - cumy[2], Graphics.LEFT | Graphics.BASELINE);
				}
			}
			player.controlsEnabled = false;
			player.paint(g, dg);
			player.checkCollisions(objectlist);
			break;
			
			// Beach in front of the cave
			case 0:
				// One-time beach setup: drops the title image and title sound, then places two
				// Grass at cells (2, 3) and (1, 7) as the only collidable objects.
				if(!boolreset)
				{
					objectlist.removeAllElements();
					titleScreen = null;
					titleSound = null;
					bat[10].respawn(cumx[2], cumy[3]);
					bat[11].respawn(cumx[1], cumy[7]);
					objectlist.addElement(bat[10]);
					objectlist.addElement(bat[11]);
					boolreset = true;
				}

			// Draw sand background	
			g.setColor(247,208,53);
			g.fillRect(0,0,SCREEN_W,SCREEN_H);
			g.setColor(0,0,0);
			
			// Sand is tiled over columns 0 to 9 and rows 0 to 10; row 10 starts at the bottom
			// edge, so it covers any remainder left by rounding in cumy.
			for(int i = 0; i < 9 + 1; i++)
			{
				for(int j = 0; j < 10 + 1; j++)
				{
					g.drawImage(sand, cumx[i], cumy[j], Graphics.TOP | Graphics.LEFT);
				}
			}
			
			// With j at 1, 4, 7 and 10, pairs of outlined ovals are drawn in column 1. The second
			// oval's y is cumy[1] + 2 * cumy[j] / 3, so it drifts down faster than the first as j
			// grows.
			for(int j = 1; j <= 9 + 1; j+=3)
			{
				g.setColor(255,255,255);
				g.fillArc(cumx[1] + 2 * cumx[1]/3, cumy[j] + cumy[1]/3, cumx[1]/5, cumy[1]/5, 0, 360);
				g.setColor(0,0,0);
				g.drawArc(cumx[1] + 2 * cumx[1]/3, cumy[j] + cumy[1]/3, cumx[1]/5, cumy[1]/5, 0, 360);
				
				g.setColor(255,255,255);
				// Here j scales the y offset rather than picking the row directly: for a height of
				// 208, j = 4 gives 20 + 2 * 83 / 3 = 75.
				g.fillArc(cumx[1], cumy[1] + 2 * cumy[j]/3, cumx[1]/3, cumy[1]/5, 0, 360);
				g.setColor(0,0,0);
				g.drawArc(cumx[1], cumy[1] + 2 * cumy[j]/3, cumx[1]/3, cumy[1]/5, 0, 360);
			}
			
			for(int j = 2; j <= 9 + 1; j+=3)
			{
				g.setColor(255,255,255);
				g.fillArc(cumx[4] + 2 * cumx[1]/3, cumy[j] + cumy[1]/3, cumx[1]/5, cumy[1]/5, 0, 360);
				g.setColor(0,0,0);
				g.drawArc(cumx[4] + 2 * cumx[1]/3, cumy[j] + cumy[1]/3, cumx[1]/5, cumy[1]/5, 0, 360);
				
				g.setColor(255,255,255);
				g.fillArc(cumx[4], cumy[1] + 2 * cumy[j]/3, cumx[1]/3, cumy[1]/5, 0, 360);
				g.setColor(0,0,0);
				g.drawArc(cumx[4], cumy[1] + 2 * cumy[j]/3, cumx[1]/3, cumy[1]/5, 0, 360);
			}
			
			// check for water hitbox
			waterIndex = 0;
			// The third argument to applyTo differs from room to room (1 here, and also 3, 4, 6, 2
			// or 5 elsewhere); it is passed through unchanged.
			water[0].drawHazard(g, dg, cumx[7] - 1, cumy[0], water_DOWN);
			water[0].applyTo(player, objectlist, 1);

			// check for wall hitbox
			wallIndex = 0;
			// Four walls bound the beach. The negative x values on some walls start the sprite
			// left of the screen, so only part of it shows.
			wall[wallIndex].drawWall(g, dg, 0, 0, wall_RIGHT);
			wall[wallIndex].applyCollision(player, objectlist, wall_RIGHT);
			wallIndex++;
			
			wall[wallIndex].drawWall(g, dg, -cumx[4] - 1 - 14, SCREEN_H - cumy[1], wall_UP);
			wall[wallIndex].applyCollision(player, objectlist, wall_UP);
			wallIndex++;
			
			wall[wallIndex].drawWall(g, dg, -cumx[8] - 10, 0, wall_DOWN);
			wall[wallIndex].applyCollision(player, objectlist, wall_DOWN);
			wallIndex++;

			wall[wallIndex].drawWall(g, dg, cumx[7] - 1, cumy[0], wall_LEFT);
			wall[wallIndex].applyCollision(player, objectlist, wall_LEFT);
			// These extra steps skip the index from 4 to 7, so the loop below uses wall[7], a
			// LongWall, and wall[8], a plain Wall.
			wallIndex++;
			wallIndex++;
			wallIndex++;
			wallIndex++;

			for(int m = 5; m <= 6; m++)
			{
				wall[wallIndex].drawWall(g, dg, cumx[m] - 1, 0, wall_DOWN);
				wall[wallIndex].applyCollision(player, objectlist, wall_DOWN);
				wallIndex++;
			}

			// Redraws sand in a 9-pixel strip on the left edge from row 2 down, covering what the
			// walls drew there.
			g.setClip(0,cumy[2],9,cumy[9 + 1]);
				for(int j = 2; j < 9 + 2; j++)
				{
					g.drawImage(sand, cumx[0], cumy[j], Graphics.TOP | Graphics.LEFT);
				}
			
			g.setClip(0,0,SCREEN_W,SCREEN_H);
			g.clipRect(0,0,SCREEN_W,SCREEN_H);
			
			// The bottom-row sand covers columns 0 to 5, and column 6 is clipped to 8 pixels wide
			// so the sand stops just short of the water.
			for(int i = 0; i < 9 - 3; i++)
			{
				g.drawImage(sand, cumx[i], SCREEN_H - cumy[2], Graphics.TOP | Graphics.LEFT);
			}
			
			g.setClip(cumx[3*2],SCREEN_H - cumy[2], 8, SCREEN_H);
				g.drawImage(sand, cumx[2*3], SCREEN_H - cumy[2], Graphics.TOP | Graphics.LEFT);
			g.setClip(0,0,SCREEN_W,SCREEN_H);
			g.clipRect(0,0,SCREEN_W,SCREEN_H);

			// The cave is drawn over the water, so it appears on top at column 7.
			g.drawImage(cave, cumx[7] - 2, cumy[0], Graphics.TOP | Graphics.LEFT);
			
			bat[10].paint(g);
			bat[11].paint(g);

			// lighthouse.touching is read further down, after checkPlayerContact has updated it
			// for this frame.
			lighthouse.drawFrame(g, dg, cumx[0] + 6 + 10, cumy[0] + 6 + 10, 0);
			lighthouse.checkPlayerContact(player, objectlist, 0);
			
			player.paint(g, dg);
			player.checkCollisions(objectlist);
			
			// The hint shows only while the player touches the marker and has health left; at 0
			// health it is hidden.
			if(lighthouse.touching && player.health != 0)
			{
				g.setColor(255, 255, 255);
				font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
				g.setFont(font);
				if(tagalog)
				{
					// A full-width banner polygon from just above row 5 to row 8 sits behind the
					// text drawn after it.
					int xPoints[] = {0, SCREEN_W, SCREEN_W, 0};
				 	int yPoints[] = {cumy[5] - 2, cumy[5] - 2, cumy[8], cumy[8]};
					dg.fillPolygon(xPoints, 0, yPoints, 0, 4, 0xB4000000);
					g.drawString("Dito ka babalik tuwing", 15, cumy[5] + 10, Graphics.TOP | Graphics.LEFT);
					g.setColor(255, 255, 255);
					g.drawString("gagamitin ang", 15, cumy[6] + 10, Graphics.TOP | Graphics.LEFT);
					g.setColor(6, 139, 219);
					g.drawString("load", 15 + 74, cumy[6] + 10, Graphics.TOP | Graphics.LEFT);
					g.setColor(255, 255, 255);
					g.drawString("data.", 15 + 74 + 25, cumy[6] + 10, Graphics.TOP | Graphics.LEFT);
				}
				else
				{
					int xPoints[] = {0, SCREEN_W, SCREEN_W, 0};
				 	int yPoints[] = {cumy[5] - 2, cumy[5] - 2, cumy[8], cumy[8]};
					dg.fillPolygon(xPoints, 0, yPoints, 0, 4, 0xB4000000);
					g.drawString("You will return here whenever", 10, cumy[5] + 10, Graphics.TOP | Graphics.LEFT);
					g.drawString("you", 10, cumy[6] + 10, Graphics.TOP | Graphics.LEFT);
					g.setColor(6, 139, 219);
					g.drawString("load", 32, cumy[6] + 10, Graphics.TOP | Graphics.LEFT);
					g.setColor(255, 255, 255);
					g.drawString("your", 32 + 25, cumy[6] + 10, Graphics.TOP | Graphics.LEFT);
					g.drawString("data.", 32 + 25 + 25, cumy[6] + 10, Graphics.TOP | Graphics.LEFT);
				}
			}
			// wallIndex is 9 after the loop above, so the threshold uses wall[9].spriteHeight. The
			// cave hint appears when the player is at the left edge below row 2, or when the
			// player's bottom edge plus 5 reaches the last row less that height.
			if(player.x <= 0 + wall[wallIndex].spriteHeight && player.y >= cumy[2]
				|| player.y + player.height + 5 >= SCREEN_H - cumx[1] - wall[wallIndex].spriteHeight)
			{
				int xPoints[] = {0, SCREEN_W, SCREEN_W, 0};
			 	int yPoints[] = {cumy[1] - 2, cumy[1] - 2, cumy[4], cumy[4]};
				dg.fillPolygon(xPoints, 0, yPoints, 0, 4, 0xB4000000);
				g.setColor(255, 255, 255);
				font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
				g.setFont(font);
				if(tagalog)
				{
					g.drawString("Nasa loob ng kuweba", 14, cumy[1] + 5, Graphics.TOP | Graphics.LEFT);
					g.setColor(255, 255, 255);
					g.drawString("ang", 14, cumy[2] + 5, Graphics.TOP | Graphics.LEFT);
					g.setColor(6, 139, 219);
					g.drawString("Agimat ng Badjao", 36, cumy[2] + 5, Graphics.TOP | Graphics.LEFT);
					g.setColor(255, 255, 255);
					g.drawString("at", 126, cumy[2] + 5, Graphics.TOP | Graphics.LEFT);
					g.drawString("ang", 14, cumy[3] + 5, Graphics.TOP | Graphics.LEFT);
					g.setColor(6, 139, 219);
					g.drawString("ANIM NA PERLAS", 36, cumy[3] + 5, Graphics.TOP | Graphics.LEFT);	
					g.setColor(255, 255, 255);
				g.drawString(".", 36 + 78, cumy[3] + 5, Graphics.TOP | Graphics.LEFT);	
				}
				else
				{
					g.setColor(255, 255, 255);
					g.drawString("The", 14, cumy[1] + 5, Graphics.TOP | Graphics.LEFT);
					g.setColor(6, 139, 219);
					g.drawString("Agimat of the Badjao", 36, cumy[1] + 5, Graphics.TOP | Graphics.LEFT);
					g.setColor(255, 255, 255);
					g.drawString("and the", 14, cumy[2] + 5, Graphics.TOP | Graphics.LEFT);
					g.setColor(6, 139, 219);
					g.drawString("SIX PEARLS", 58, cumy[2] + 5, Graphics.TOP | Graphics.LEFT);
					g.setColor(255, 255, 255);
					g.drawString("are inside the cave.", 14, cumy[3] + 5, Graphics.TOP | Graphics.LEFT);
				}
			}
			// This finishes the reward handover started in the boss room, which arrives here with
			// count 20.
			if(pearl && !lupa[0].collected)
			{
				// Trace from 20: the first frame leaves 19 and shows the banner, and it keeps
				// showing down to 1, so it is visible for 19 frames. On the 20th frame count
				// becomes 0 and the item is granted.
				if(count >= 0)
				{
					count--;
				}
				if(count >= 1 && count <= 19)
				{
					int xPoints[] = {0, SCREEN_W, SCREEN_W, 0};
				 	int yPoints[] = {cumy[1] - 2, cumy[1] - 2, cumy[3], cumy[3]};
					dg.fillPolygon(xPoints, 0, yPoints, 0, 4, 0xB4000000);
					g.setColor(255, 255, 255);
					font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
					g.setFont(font);
					if(tagalog)
					{
						g.drawString("Nakuha mo ang", 2, cumy[1] + 10, Graphics.TOP | Graphics.LEFT);
						g.setColor(6, 139, 219);
						g.drawString("Agimat ng Badjao", 2 + 80, cumy[1] + 10, Graphics.TOP | Graphics.LEFT);
						g.setColor(255, 255, 255);
						g.drawString("!", 2 + 80 + 88, cumy[1] + 10, Graphics.TOP | Graphics.LEFT);	
					}
					else
					{
						g.drawString("You got the", 2, cumy[1] + 10, Graphics.TOP | Graphics.LEFT);
						g.setColor(6, 139, 219);
						g.drawString("Agimat of the Badjao", 2 + 64, cumy[1] + 10, Graphics.TOP | Graphics.LEFT);
						g.setColor(255, 255, 255);
						g.drawString("!", 2 + 64 + 106, cumy[1] + 10, Graphics.TOP | Graphics.LEFT);	
					}
				}
				// Granting clears pearl and marks lupa[0] collected, so the condition above fails
				// from the next frame on.
				if(count == 0)
				{
					pearl = false;
					lupa[0].collected = true;
					player.hasBadjaoAgimat = true;
				}
			}
			else
			{
				// When no handover is running, count is forced to 0, so a countdown left over from
				// another room cannot carry into the next handover.
				count = 0;
			}
			break;

			case 1:
				// Reset enemies and crates
				if(!boolreset)
				{
				// Room 1 setup: one slime on the reward tile, its five split slimes parked off
				// screen, four corner bats and six crates, all added to the collision list.
				objectlist.removeAllElements();
				
				// slime[0] starts on the white tile at cell (4, 4), the same spot where the coin
				// appears later.
				slime[0].respawn(cumx[4] + 5, cumy[4] + 5 + 2);
				slime[1].respawn(-1000, -1000);
				slime[2].respawn(-1000, -1000);
				slime[3].respawn(-1000, -1000);
				slime[4].respawn(-1000, -1000);
				slime[5].respawn(-1000, -1000);
				// Clearing the three split flags lets each split happen again on this visit.
				bulletsOut = false;
				bulletsOutA = false;
				bulletsOutB = false;
				for(int i = 0; i < 6; i++)
				{
					objectlist.addElement(slime[i]);
				}
				
				bat[0].respawn(cumx[2], cumy[3]);
				bat[1].respawn(cumx[2], SCREEN_H - cumy[3] - 3);
				bat[2].respawn(SCREEN_W - cumx[3], cumy[3]);
				bat[3].respawn(SCREEN_W - cumx[3], SCREEN_H - cumy[3] - 3);
				for(int i = 0; i < 4; i++)
				{
					objectlist.addElement(bat[i]);
				}
				
					// Crates 0 to 4 get all four stuck flags; crate[5] is the only one without
					// stuckLeft.
					crate[0].respawn(cumx[2], cumy[2]);
						crate[0].stuckUp = true;
						crate[0].stuckRight = true;
						crate[0].stuckLeft = true;
						crate[0].stuckDown = true;
					crate[1].respawn(cumx[2], SCREEN_H - cumy[3]);
						crate[1].stuckUp = true;
						crate[1].stuckRight = true;
						crate[1].stuckLeft = true;
						crate[1].stuckDown = true;
					crate[2].respawn(SCREEN_W - cumx[3], cumy[2]);
						crate[2].stuckUp = true;
						crate[2].stuckRight = true;
						crate[2].stuckLeft = true;
						crate[2].stuckDown = true;
					crate[3].respawn(SCREEN_W - cumx[3], SCREEN_H - cumy[3]);
						crate[3].stuckUp = true;
						crate[3].stuckRight = true;
						crate[3].stuckLeft = true;
						crate[3].stuckDown = true;
					crate[4].respawn(SCREEN_W - cumx[1] - 8, cumy[4] + 5);
						crate[4].stuckUp = true;
						crate[4].stuckRight = true;
						crate[4].stuckLeft = true;
						crate[4].stuckDown = true;
					crate[5].respawn(cumx[2], cumy[4] + 5);
						crate[5].stuckUp = true;
						crate[5].stuckRight = true;
						crate[5].stuckDown = true;

				for(int i = 0; i < 6; i++)
				{
					objectlist.addElement(crate[i]);
				}
				
				// Both puzzle flags and the sound guard are reset on every entry, so the coin
				// jingle can play again if the coin was not taken.
				crateFlag = false;
				crateFlag2 = false;
				crateLevel = false;
				boolreset = true;
				}
				
			g.setColor(128, 64, 0);
			g.fillRect(0,0,SCREEN_W,SCREEN_H);
			g.setColor(0,0,0);
			
			for(int i = 0; i < 9 + 1; i++)
			{
				for(int j = 0; j < 10 + 1; j++)
				{
					g.drawImage(tile, cumx[i], cumy[j], Graphics.TOP | Graphics.LEFT);
				}
			}
			
			// check for wall hitbox
			wallIndex = 0;
			// The four walls of this room use pool indices 0 to 3.
			wall[wallIndex].drawWall(g, dg, 0, 0, wall_RIGHT);
			wall[wallIndex].applyCollision(player, objectlist, wall_RIGHT);
			wallIndex++;
			
			wall[wallIndex].drawWall(g, dg, SCREEN_W, cumy[1] + 6 + 3, wall_LEFT);
			wall[wallIndex].applyCollision(player, objectlist, wall_LEFT);
			wallIndex++;
			
			wall[wallIndex].drawWall(g, dg, 0, SCREEN_H - cumy[1], wall_UP);
			wall[wallIndex].applyCollision(player, objectlist, wall_UP);
			wallIndex++;
			
			wall[wallIndex].drawWall(g, dg, 0, 0, wall_DOWN);
			wall[wallIndex].applyCollision(player, objectlist, wall_DOWN);
			wallIndex++;
			
			g.setColor(255,255,255);
			// The white tile marks the reward spot where the coin is drawn.
			g.fillRect(cumx[4] + 5 + 3,cumy[4] + 5,cumx[1],cumy[1]);

			// Once crate[5]'s x is 11 or less it also gets stuckLeft and crateFlag is set, and
			// crateFlag stays true for the rest of the visit even if the crate moves again.
			if(crate[5].x <= 11)
			{
				crate[5].stuckLeft = true;
				crateFlag = true;
			}
			// Every crate is painted and moved each frame, including the ones with all four stuck
			// flags.
			for(int i = 0; i < 6; i++)
			{
				crate[i].paint(g);
				crate[i].move();
			}
		
			// lupa[1] is the coin; once collected it stops being drawn here, and room 8 checks it
			// to decide whether its door blocks.
			if(crateFlag && !lupa[1].collected)
			{
				if(!crateLevel)
				{
					sounds.playSound(sound, false);
					crateLevel = true;
				}
				lupa[1].drawFrame(g, dg, cumx[4] + 5 + 2 + 3, cumy[4] + 5 + 2 + 2, pickup_COIN);
				lupa[1].pickUp(player, objectlist, pickup_COIN);
			}

			player.paint(g, dg);
			player.checkCollisions(objectlist);
			
			// check for bullet hitbox
				slime[0].paint(g);
				// slime[0] is painted and moved every frame whether or not it has been split or
				// respawned.
				slime[0].move();
			
		// First split: when slime[0] finishes dying, slime[1] and slime[2] appear 5 pixels to
		// either side of where it died. With left or right held, they go above and below: a death
		// at (60, 80) gives (60, 85) and (60, 75). With up or down held, they go beside it at (65,
		// 80) and (55, 80). With no direction held, neither respawns, but bulletsOut is still set,
		// so this split is not tried again.
		if(slime[0].deathDone == true && !bulletsOut)
		{
			if(!player.up && !player.down)
			{
				if(player.left || player.right)
				{
					slime[1].respawn(slime[0].savedX, slime[0].savedY + 5);
					slime[2].respawn(slime[0].savedX, slime[0].savedY - 5);
				}
			}
			else
			{
				// With up or down held, the children spread sideways instead of vertically.
				slime[1].respawn(slime[0].savedX + 5, slime[0].savedY);
				slime[2].respawn(slime[0].savedX - 5, slime[0].savedY);
			}
			bulletsOut = true;
		}
		// slime[1] and slime[2] are moved only after the first split; until then they stay parked
		// off screen.
		if(bulletsOut)
		{
			for(int i = 1; i < 3; i++)
			{
				slime[i].paint(g);
				slime[i].move();
			}
		}
		
		// Second split: when slime[1] finishes dying, it brings back slime[0] and adds slime[3],
		// using the same direction rule. slime[0] is already painted each frame at the top of this
		// block.
		if(slime[1].deathDone == true && !bulletsOutA)
		{
			if(!player.up && !player.down)
			{
				if(player.left || player.right)
				{
					slime[0].respawn(slime[1].savedX, slime[1].savedY + 5);
					slime[3].respawn(slime[1].savedX, slime[1].savedY - 5);
				}
			}
			else
			{
				slime[0].respawn(slime[1].savedX + 5, slime[1].savedY);
				slime[3].respawn(slime[1].savedX - 5, slime[1].savedY);
			}
			bulletsOutA = true;
		}
		if(bulletsOutA)
		{
			slime[3].paint(g);
			slime[3].move();
		}
		// Third split: slime[2]'s death brings in slime[4] and slime[5].
		if(slime[2].deathDone == true && !bulletsOutB)
		{
			if(!player.up && !player.down)
			{
				if(player.left || player.right)
				{
					slime[4].respawn(slime[2].savedX, slime[2].savedY + 5);
					slime[5].respawn(slime[2].savedX, slime[2].savedY - 5);
				}
			}
			else
			{
				slime[4].respawn(slime[2].savedX + 5, slime[2].savedY);
				slime[5].respawn(slime[2].savedX - 5, slime[2].savedY);
			}
			bulletsOutB = true;
		}
		
		if(bulletsOutB)
		{
			slime[4].paint(g);
			slime[4].move();
			slime[5].paint(g);
			slime[5].move();
		}
			
			// The four corner bats move last, so they are drawn over the player.
			for(int i = 0; i < 4; i++)
			{
				bat[i].paint(g);
				bat[i].move();
			}
			
			break;
			
			case 2:
				// Reset enemies
				if(!boolreset)
				{
					// Room 2 setup: a Grass half off the left edge, three snakes, and one slime at
					// cell (7, 4) with its split slimes parked.
					objectlist.removeAllElements();
					bat[10].respawn(0 - cumx[1]/2, cumy[0] + 3 + 2 + 4);
					objectlist.addElement(bat[10]);
					snake[0].respawn(cumx[2], cumy[1]);
					snake[1].respawn(cumx[4], cumy[1]);
					snake[2].respawn(cumx[3], cumy[2]);
					for(int i = 0; i < 3; i++)
					{
						objectlist.addElement(snake[i]);
					}
					
					slime[0].respawn(cumx[7], cumy[4]);
					slime[1].respawn(-1000, -1000);
					slime[2].respawn(-1000, -1000);
					slime[3].respawn(-1000, -1000);
					slime[4].respawn(-1000, -1000);
					slime[5].respawn(-1000, -1000);
					bulletsOut = false;
					bulletsOutA = false;
					bulletsOutB = false;
					for(int i = 0; i < 6; i++)
					{
						objectlist.addElement(slime[i]);
					}
					boolreset = true;
				}
				
			g.setColor(128, 64, 0);
			g.fillRect(0,0,SCREEN_W,SCREEN_H);
			g.setColor(0,0,0);

			for(int i = 0; i < 9 + 1; i++)
			{
				for(int j = 0; j < 10 + 1; j++)
				{
					g.drawImage(tile, cumx[i], cumy[j], Graphics.TOP | Graphics.LEFT);
				}
			}
			
			// The stone sprites are decoration only; nothing is tested against them.
			g.setColor(0, 0, 0);
			g.drawImage(stones, cumx[2], cumy[8], Graphics.TOP | Graphics.LEFT);
			g.drawImage(stones, SCREEN_W - cumx[1], cumy[4], Graphics.TOP | Graphics.LEFT);
			g.drawImage(stones, cumx[5], SCREEN_H - cumy[2], Graphics.TOP | Graphics.LEFT);
			g.drawImage(stones, cumx[0], cumy[1], Graphics.TOP | Graphics.LEFT);
			g.drawImage(stones, cumx[0], cumy[0], Graphics.TOP | Graphics.LEFT);
			g.drawImage(stones, cumx[4], cumy[3], Graphics.TOP | Graphics.LEFT);
			g.drawImage(stones, cumx[4], cumy[4], Graphics.TOP | Graphics.LEFT);
			g.drawImage(stones, cumx[4], cumy[5], Graphics.TOP | Graphics.LEFT);
			g.drawImage(stones, cumx[5], cumy[4], Graphics.TOP | Graphics.LEFT);
			g.drawImage(stones, cumx[2], cumy[4], Graphics.TOP | Graphics.LEFT);
			g.drawImage(stones, cumx[4], cumy[5], Graphics.TOP | Graphics.LEFT);
			g.drawImage(stones, cumx[3], cumy[4], Graphics.TOP | Graphics.LEFT);
			
			// check for water hitbox
			waterIndex = 0;
			// The clip starts at column 1, so nothing in the water sprite left of column 1 is
			// drawn.
			g.setClip(cumx[1], 0, SCREEN_W, SCREEN_H);
			water[0].drawHazard(g, dg, cumx[7] - 1, cumy[6] - 2, water_DOWN);
			water[0].applyTo(player, objectlist, 3);
			g.setClip(0, 0, SCREEN_W, SCREEN_H);

			g.setColor(48, 48, 48);
			// A dark strip, 6 pixels wide and two rows tall, along the left edge.
			g.fillRect(0, 0, 6, cumy[2]);

			// check for wall hitbox
			wallIndex = 0;
			// The walls of this room use pool indices 0 to 9.
			wall[wallIndex].drawWall(g, dg, 0, cumy[1] + 6 + 1, wall_RIGHT);
			wall[wallIndex].applyCollision(player, objectlist, wall_RIGHT);
			wallIndex++;
			
			wall[wallIndex].drawWall(g, dg, SCREEN_W, 0 - cumy[7] + 10, wall_LEFT);
			wall[wallIndex].applyCollision(player, objectlist, wall_LEFT);
			wallIndex++;
			
			wall[wallIndex].drawWall(g, dg, cumx[7], cumy[5] + 3, wall_LEFT);
			wall[wallIndex].applyCollision(player, objectlist, wall_LEFT);
			wallIndex++;
			
			wall[wallIndex].drawWall(g, dg, cumx[7], cumy[5] + 3, wall_RIGHT);
			wall[wallIndex].applyCollision(player, objectlist, wall_RIGHT);
			wallIndex++;
			
			wall[wallIndex].drawWall(g, dg, -cumx[8] - 1 - 10, SCREEN_H - cumy[1], wall_UP);
			wall[wallIndex].applyCollision(player, objectlist, wall_UP);
			wallIndex++;
			
			wall[wallIndex].drawWall(g, dg, 0, 0, wall_DOWN);
			wall[wallIndex].applyCollision(player, objectlist, wall_DOWN);
			wallIndex++;
			
			// wall[6] and wall[7] are drawn at the same spot facing opposite ways. wall[6] blocks
			// only while the player moves up or left and wall[7] only while the player moves down,
			// so each side blocks only one direction of movement. Each reads spriteHeight from the
			// wall being drawn.
			wall[wallIndex].drawWall(g, dg, cumx[6] + wall[wallIndex].spriteHeight + 1, cumy[6] - wall[wallIndex].spriteHeight, wall_DOWN);
			if(player.up || player.left)
			{
				wall[wallIndex].applyCollision(player, objectlist, wall_DOWN);
			}
			wallIndex++;
			
			wall[wallIndex].drawWall(g, dg, cumx[6] + wall[wallIndex].spriteHeight + 1, cumy[6] - wall[wallIndex].spriteHeight, wall_UP);
			if(player.down)
			{
				wall[wallIndex].applyCollision(player, objectlist, wall_UP);
			}
			wallIndex++;

			// This loop uses wall[8] and wall[9].
			for(int m = 5; m <= 6; m++)
			{
				wall[wallIndex].drawWall(g, dg, cumx[m] - 1, SCREEN_H - cumy[1], wall_UP);
				wall[wallIndex].applyCollision(player, objectlist, wall_UP);
				wallIndex++;
			}
			
			// check for bullet hitbox
				slime[0].paint(g);
				// Same split chain as in room 1, with the same flags reset by this room's setup.
				slime[0].move();
			
		if(slime[0].deathDone == true && !bulletsOut)
		{
			if(!player.up && !player.down)
			{
				if(player.left || player.right)
				{
					slime[1].respawn(slime[0].savedX, slime[0].savedY + 5);
					slime[2].respawn(slime[0].savedX, slime[0].savedY - 5);
				}
			}
			else
			{
				slime[1].respawn(slime[0].savedX + 5, slime[0].savedY);
				slime[2].respawn(slime[0].savedX - 5, slime[0].savedY);
			}
			bulletsOut = true;
		}
		if(bulletsOut)
		{
			for(int i = 1; i < 3; i++)
			{
				slime[i].paint(g);
				slime[i].move();
			}
		}
		
		if(slime[1].deathDone == true && !bulletsOutA)
		{
			if(!player.up && !player.down)
			{
				if(player.left || player.right)
				{
					slime[0].respawn(slime[1].savedX, slime[1].savedY + 5);
					slime[3].respawn(slime[1].savedX, slime[1].savedY - 5);
				}
			}
			else
			{
				slime[0].respawn(slime[1].savedX + 5, slime[1].savedY);
				slime[3].respawn(slime[1].savedX - 5, slime[1].savedY);
			}
			bulletsOutA = true;
		}
		if(bulletsOutA)
		{
			slime[3].paint(g);
			slime[3].move();
		}
		if(slime[2].deathDone == true && !bulletsOutB)
		{
			if(!player.up && !player.down)
			{
				if(player.left || player.right)
				{
					slime[4].respawn(slime[2].savedX, slime[2].savedY + 5);
					slime[5].respawn(slime[2].savedX, slime[2].savedY - 5);
				}
			}
			else
			{
				slime[4].respawn(slime[2].savedX + 5, slime[2].savedY);
				slime[5].respawn(slime[2].savedX - 5, slime[2].savedY);
			}
			bulletsOutB = true;
		}
		
		if(bulletsOutB)
		{
			slime[4].paint(g);
			slime[4].move();
			slime[5].paint(g);
			slime[5].move();
		}	
		
		// Here the player is painted after the slimes but before the Grass and snakes.
		player.paint(g, dg);
		player.checkCollisions(objectlist);

			// The Grass is painted but never moved.
			bat[10].paint(g);
	
			for( int i = 0; i < 3; i++)
			{
				snake[i].paint(g);
				snake[i].move();
			}
			break;
			
			case 3:
			if(!boolreset)
			{
				objectlist.removeAllElements();
				// l starts at 4, and two columns times two rows respawn bat[4] to bat[7], the same
				// bats that must all die below.
				int l = 4;
				for(int i = 2; i <= 3; i++)
				{
					for(int j = 3; j <= 4; j++)
					{
						bat[l].respawn(cumx[i], cumy[j]);
						objectlist.addElement(bat[l]);
						l++;
					}
				}
				
				crateLevel = false;
				boolreset = true;
			}
			
			g.setColor(128, 64, 0);
			g.fillRect(0,0,SCREEN_W,SCREEN_H);
			g.setColor(0,0,0);
			
			for(int i = 0; i < 9 + 1; i++)
			{
				for(int j = 0; j < 10 + 1; j++)
				{
					g.drawImage(tile, cumx[i], cumy[j], Graphics.TOP | Graphics.LEFT);
				}
			}

			// Draw debris
			g.setColor(0,0,0);
			g.drawImage(stones, cumx[0], cumy[4], Graphics.TOP | Graphics.LEFT);
			g.drawImage(stones, SCREEN_W - cumx[2], cumy[0], Graphics.TOP | Graphics.LEFT);
			g.drawImage(stones, cumx[5], cumy[5], Graphics.TOP | Graphics.LEFT);
			g.drawImage(stones, cumx[3], cumy[5], Graphics.TOP | Graphics.LEFT);

			// check for water hitbox
			waterIndex = 0;
			// Both water sprites are drawn, but only water[1] is checked against the player.
			water[0].drawHazard(g, dg, cumx[9] - 1, 0, water_DOWN);
			water[1].drawHazard(g, dg, 0, cumy[6] - 2, water_LEFT);
			water[1].applyTo(player, objectlist, 4);

			// check for wall hitbox
			wallIndex = 0;
			// The walls of this room use pool indices 0 to 3, then 7 to 10.
			wall[wallIndex].drawWall(g, dg, 0, 0 - cumy[7], wall_RIGHT);
			wall[wallIndex].applyCollision(player, objectlist, wall_RIGHT);
			wallIndex++;
			
			wall[wallIndex].drawWall(g, dg, SCREEN_W, cumy[0], wall_LEFT);
			wall[wallIndex].applyCollision(player, objectlist, wall_LEFT);
			wallIndex++;
			
			wall[wallIndex].drawWall(g, dg, 0, SCREEN_H - cumy[1], wall_UP);
			wall[wallIndex].applyCollision(player, objectlist, wall_UP);
			wallIndex++;
			
			wall[wallIndex].drawWall(g, dg, -cumx[2] - 1 - 3, 0, wall_DOWN);
			wall[wallIndex].applyCollision(player, objectlist, wall_DOWN);
			wallIndex++;
			wallIndex++;
			wallIndex++;
			// The extra steps move the index from 4 to 7, so wall[7] below is the last LongWall
			// and the loop uses the plain walls 8 and 9.
			wallIndex++;
			
			// wall[7] blocks only while the player moves down.
			wall[wallIndex].drawWall(g, dg, -cumx[9] + 1 - wall[wallIndex].spriteHeight, cumy[5] + wall[wallIndex].spriteHeight + 2, wall_UP);
			if(player.down)
			{
				wall[wallIndex].applyCollision(player, objectlist, wall_UP);
			}
			wallIndex++;

			// wall[8] and wall[9] block only while the player moves up, left or right.
			for(int m = 0; m <= 1; m++)
			{
				wall[wallIndex].drawWall(g, dg, cumx[m] - 1, cumy[6] - wall[wallIndex].spriteHeight + 2, wall_DOWN);
				if(player.up || player.left || player.right)
				{
					wall[wallIndex].applyCollision(player, objectlist, wall_DOWN);
				}
				wallIndex++;
			}
			
			wall[wallIndex].drawWall(g, dg, cumx[1] - 1 + wall[wallIndex].spriteHeight + 4, cumy[5] + 2, wall_RIGHT);
			wall[wallIndex].applyCollision(player, objectlist, wall_RIGHT);
			wallIndex++;
		
			g.setColor(89,45,0);
			// The cabinet tile at cell (7, 2) holds the pearl.
			g.fillRect(cumx[7], cumy[2], cumx[1], cumy[1] + 1);

			// The pearl appears once bat[4] to bat[7] are all dead, and stops being drawn after
			// pickup.
			if(bat[4].dead && bat[5].dead && bat[6].dead && bat[7].dead && !lupa[9].collected)
			{
				if(!crateLevel)
				{
					sounds.playSound(sound, false);
					crateLevel = true;
				}
				lupa[9].drawFrame(g, dg, cumx[7] + 2 + 1, cumy[2] + 2 + 2, pickup_PEARL);
				lupa[9].pickUp(player, objectlist, pickup_PEARL);
			}
			
			player.paint(g, dg);
			player.checkCollisions(objectlist);
			for(int i = 4; i < 8; i++)
			{
				bat[i].paint(g);
				bat[i].move();
			}
			
			break;
			
			case 4:
				if(!boolreset)
				{
					objectlist.removeAllElements();
					// Room 4 setup: the three snakes, which must all die for the reward, and a
					// reset sound guard.
					snake[0].respawn(cumx[2], cumy[1]);
					snake[1].respawn(cumx[4], cumy[1]);
					snake[2].respawn(cumx[3], cumy[2]);
					for(int i = 0; i < 3; i++)
					{
						objectlist.addElement(snake[i]);
					}
					crateLevel = false;
					boolreset = true;
				}

				g.setColor(128, 64, 0);
				g.fillRect(0,0,SCREEN_W,SCREEN_H);
				g.setColor(0,0,0);
			
				for(int i = 0; i < 9 + 1; i++)
				{
					for(int j = 0; j < 10 + 1; j++)
					{
						g.drawImage(tile, cumx[i], cumy[j], Graphics.TOP | Graphics.LEFT);
					}
				}

				// draw debris
				g.setColor(0,0,0);
				g.drawImage(stones, cumx[0], cumy[0], Graphics.TOP | Graphics.LEFT);
				g.drawImage(stones, cumx[2], cumy[6], Graphics.TOP | Graphics.LEFT);
				g.drawImage(stones, cumx[4], cumy[2], Graphics.TOP | Graphics.LEFT);
				g.drawImage(stones, cumx[0], SCREEN_H - cumy[3], Graphics.TOP | Graphics.LEFT);
				
				// check for water hitbox
				waterIndex = 0;
				// Water in column 7, with 6 as its third argument.
				water[0].drawHazard(g, dg, cumx[7] - 1, cumy[0], water_DOWN);
				water[0].applyTo(player, objectlist, 6);
				
				// check for wall hitbox
				wallIndex = 0;
				wall[wallIndex].drawWall(g, dg, 0, 0, wall_RIGHT);
				wall[wallIndex].applyCollision(player, objectlist, wall_RIGHT);
				wallIndex++;
			
				wall[wallIndex].drawWall(g, dg, SCREEN_W, cumy[0], wall_LEFT);
				wall[wallIndex].applyCollision(player, objectlist, wall_LEFT);
				wallIndex++;
			
				// A pair of walls on either side of column 7, facing each other.
				wall[wallIndex].drawWall(g, dg, cumx[7] - 2, cumy[0], wall_LEFT);
				wall[wallIndex].applyCollision(player, objectlist, wall_LEFT);
				wallIndex++;
			
				// The second wall of the pair is shifted left by its own spriteHeight, so it lines
				// up against the first.
				wall[wallIndex].drawWall(g, dg, cumx[7] + 2 - wall[wallIndex].spriteHeight, cumy[0], wall_RIGHT);
				wall[wallIndex].applyCollision(player, objectlist, wall_RIGHT);
				wallIndex++;
			
				wall[wallIndex].drawWall(g, dg, -cumx[8] - 10, SCREEN_H - cumy[1], wall_UP);
				wall[wallIndex].applyCollision(player, objectlist, wall_UP);
				wallIndex++;
			
				wall[wallIndex].drawWall(g, dg, -cumx[3] - 1 - 5 - 20, 0, wall_DOWN);
				wall[wallIndex].applyCollision(player, objectlist, wall_DOWN);
				wallIndex++;
				wallIndex++;
				// After the six walls, the extra steps move the index from 6 to 8, so the loop
				// uses the plain walls 8 and 9.
				wallIndex++;

				for( int m = 5; m <= 6; m++)
				{
					wall[wallIndex].drawWall(g, dg, cumx[m] - 1, SCREEN_H - cumy[1], wall_UP);
					wall[wallIndex].applyCollision(player, objectlist, wall_UP);
					wallIndex++;
				}
				
				g.setColor(89,45,0); //Store Cabinet color
				g.fillRect(cumx[3], cumy[1], cumx[1], cumy[1] + 1); //Store Cabinet
				g.setColor(128,64,0); //Store Cabinet inner
				g.fillRect(cumx[3] + 2, cumy[1] + 2, cumx[1] - 4, cumy[1] - 4); //Store Cabinet
			
				// lupa[10] appears on the cabinet once all three snakes are dead.
				if(snake[0].dead && snake[1].dead && snake[2].dead && !lupa[10].collected)
				{
					if(!crateLevel)
					{
						sounds.playSound(sound, false);
						crateLevel = true;
					}
					lupa[10].drawFrame(g, dg, cumx[3] + 2 + 1, cumy[1] + 2 + 2, pickup_PEARL);	
					lupa[10].pickUp(player, objectlist, pickup_PEARL);
				}
				
				player.paint(g, dg);
				player.checkCollisions(objectlist);

				for(int i = 0; i < 3; i++)
				{
					snake[i].paint(g);
					snake[i].move();
				}
			
			break;
			
			// Bat boss room
			case 5:
				// A group flagged as cleared on an earlier frame is respawned at the top of this
				// one. The flags are set further down, so a group comes back on the frame after
				// its last bat dies.
				if(boolLevelOneClear)
				{
					bat[0].respawn(cumx[5], cumy[4]);
					bat[1].respawn(cumx[5], cumy[4]);
					bat[2].respawn(cumx[5], cumy[4]);
					boolLevelOneClear = false;
				}
				// The second group reappears split up: top, bottom and left of the room.
				if(boolLevelTwoClear)
				{
					bat[3].respawn(cumx[5], 0 + cumy[1]);
					bat[4].respawn(cumx[5], SCREEN_H - cumy[1]);
					bat[5].respawn(cumx[1], cumy[4]);
					boolLevelTwoClear = false;
				}
				// Boss room setup: bats 0 to 5 and the boss are placed and listed; pearl is
				// cleared so a stale handover cannot start.
				if(!boolreset)
				{
					objectlist.removeAllElements();
					
					// The first three bats start stacked on the same cell (5, 4).
					bat[0].respawn(cumx[5], cumy[4]);
					bat[1].respawn(cumx[5], cumy[4]);
					bat[2].respawn(cumx[5], cumy[4]);
					bat[3].respawn(cumx[5], 0 + cumy[1]);
					bat[4].respawn(cumx[5], SCREEN_H - cumy[1]);
					bat[5].respawn(cumx[1], cumy[4]);
					bat[15].respawn(cumx[4], cumy[4]);
					
					for(int i = 0; i < 6; i++)
					{
						objectlist.addElement(bat[i]);
					}
					objectlist.addElement(bat[15]);
					
					crateLevel = false;
					boolreset = true;
					pearl = false;
				}

				// respawn each bat group once it is cleared while the boss lives
				if(bat[0].dead && bat[1].dead && bat[2].dead && !bat[15].dead)
				{
					// Both group flags require the boss alive, so after the boss dies, dead bats
					// stay dead.
					boolLevelOneClear = true;
				}
				
				if(bat[3].dead && bat[4].dead && bat[5].dead && !bat[15].dead)
				{
					boolLevelTwoClear = true;
				}

				g.setColor(128, 64, 0);
				g.fillRect(0,0,SCREEN_W,SCREEN_H);

				g.setColor(0,0,0);
				for(int i = 0; i < 9 + 1; i++)
				{
					for(int j = 0; j < 10 + 1; j++)
					{
						g.drawImage(tile, cumx[i], cumy[j], Graphics.TOP | Graphics.LEFT);
					}
				}
				
				g.setColor(255, 255, 255);
				// The white tile at cell (2, 4) is where the boss reward is drawn and where the
				// player must stand to claim it.
				g.fillRect(cumx[2], cumy[4], cumx[1], cumy[1] + 1);
				
				// check for wall hitbox
				wallIndex = 0;
				wall[wallIndex].drawWall(g, dg, 0, 0, wall_RIGHT);
				wall[wallIndex].applyCollision(player, objectlist, wall_RIGHT);
				wallIndex++;
			
				wall[wallIndex].drawWall(g, dg, SCREEN_W, 0 - cumy[7] + 10, wall_LEFT);
				wall[wallIndex].applyCollision(player, objectlist, wall_LEFT);
				wallIndex++;
			
				wall[wallIndex].drawWall(g, dg, SCREEN_W, cumy[5], wall_LEFT);
				wall[wallIndex].applyCollision(player, objectlist, wall_LEFT);
				wallIndex++;
			
				wall[wallIndex].drawWall(g, dg, 0, SCREEN_H - cumy[1], wall_UP);
				wall[wallIndex].applyCollision(player, objectlist, wall_UP);
				wallIndex++;
			
				wall[wallIndex].drawWall(g, dg, 0, 0, wall_DOWN);
				wall[wallIndex].applyCollision(player, objectlist, wall_DOWN);
				wallIndex++;
				
				// The reward is drawn only after the boss dies and until lupa[0] is collected in
				// the beach room.
				if(bat[15].dead && !lupa[0].collected)
				{
					if(!crateLevel)
					{
						sounds.playSound(sound, false);
						crateLevel = true;
					}
					lupa[0].drawFrame(g, dg, cumx[2] + 2 + 2, cumy[4] + 2 + 2, pickup_BADJAO_AGIMAT);
				}
				
				// A rectangle overlap test between the player and the reward tile, valid only once
				// the boss is dead; pearl is recomputed each frame.
				if(player.x + player.width >= cumx[2] && player.x <= cumx[2] + cumx[1]
					&& player.y + player.height >= cumy[4] && player.y <= cumy[4] + cumy[1] && bat[15].dead)
				{
					pearl = true;
				}
				else
				{
					pearl = false;
				}
				
				// Starting the handover moves the player to the tile's position and sets level to
				// 0 directly, without handleKey. boolreset is cleared by hand so the beach setup
				// runs, and count is set to 20 for the banner. The rest of this frame still draws
				// the boss room.
				if(pearl)
				{
					player.x = cumx[2];
					player.y = cumy[4];
					boolreset = false;
					count = 20;
					level = 0;
				}
				
				player.paint(g, dg);
				player.checkCollisions(objectlist);

				// Bats 0 to 5 and the boss move every frame, including dead ones.
				for(int i = 0; i < 6; i++)
				{
					bat[i].paint(g);
					bat[i].move();
				}
				bat[15].paint(g);
				bat[15].move();
				break;

			case 6:
				if(!boolreset)
				{
					objectlist.removeAllElements();

					// Room 6 setup: two Grass along the left edge near the door, added to the
					// collision list.
					bat[10].respawn(cumx[1] - 6 - 2, cumy[2] + 8);
					bat[11].respawn(cumx[1] - 6 - 2, cumy[5]);
					objectlist.addElement(bat[1]);
					objectlist.addElement(bat[10]);
					objectlist.addElement(bat[11]);
					boolreset = true;
				}

				g.setColor(128, 64, 0);
				g.fillRect(0,0,SCREEN_W,SCREEN_H);

				g.setColor(0,0,0);
				for(int i = 0; i < 9 + 1; i++)
				{
					for(int j = 0; j < 10 + 1; j++)
					{
						g.drawImage(tile, cumx[i], cumy[j], Graphics.TOP | Graphics.LEFT);
					}
				}
				g.setColor(0,0,0);
				g.drawImage(stones, cumx[3], cumy[4], Graphics.TOP | Graphics.LEFT);
				g.drawImage(stones, cumx[5], cumy[1], Graphics.TOP | Graphics.LEFT);
				g.drawImage(stones, cumx[6], SCREEN_H - cumy[2], Graphics.TOP | Graphics.LEFT);
				g.drawImage(stones, cumx[0], cumy[6], Graphics.TOP | Graphics.LEFT);
				g.drawImage(stones, cumx[1], cumy[1], Graphics.TOP | Graphics.LEFT);

				// the door stays closed until the master key is collected
				if(!lupa[2].collected || (player.x > door.x + door.spriteHeight ||
					player.y < door.y || player.y + player.height > door.y + door.spriteWidth))
				{
					// The door is drawn and blocks while lupa[2] is uncollected, or while the
					// player is outside its span. The x extent uses door.spriteHeight and the y
					// span uses door.spriteWidth. Once the item is taken and the player is inside
					// the span, the door is skipped, so the player can pass.
					door.drawDoor(g, dg, -1, cumy[3] + 4, wall_RIGHT, door.stateClosed);
					door.applyCollision(player, objectlist, wall_RIGHT);
				}

				// check for water hitbox
				waterIndex = 0;
				// Water in column 7, with 1 as its third argument, as on the beach.
				water[0].drawHazard(g, dg, cumx[7] - 1, cumy[0], water_DOWN);
				water[0].applyTo(player, objectlist, 1);

				// check for wall hitbox
				wallIndex = 0;
				wall[wallIndex].drawWall(g, dg, 0, 0 - cumy[7] + 10 + 2, wall_RIGHT);
				wall[wallIndex].applyCollision(player, objectlist, wall_RIGHT);
				wallIndex++;
			
				wall[wallIndex].drawWall(g, dg, 0, cumy[5], wall_RIGHT);
				wall[wallIndex].applyCollision(player, objectlist, wall_RIGHT);
				wallIndex++;
			
				wall[wallIndex].drawWall(g, dg, SCREEN_W, cumy[0], wall_LEFT);
				wall[wallIndex].applyCollision(player, objectlist, wall_LEFT);
				wallIndex++;
							
				wall[wallIndex].drawWall(g, dg, -cumx[8] - 10, SCREEN_H - cumy[1], wall_UP);
				wall[wallIndex].applyCollision(player, objectlist, wall_UP);
				wallIndex++;
			
				wall[wallIndex].drawWall(g, dg, -cumx[8] - 10, 0, wall_DOWN);
				wall[wallIndex].applyCollision(player, objectlist, wall_DOWN);
				wallIndex++;
				wallIndex++;
				wallIndex++;
				// The extra steps move the index from 5 to 8, so the loop uses plain walls 8 to
				// 11, one at the top and one at the bottom of each of columns 5 and 6.
				wallIndex++;
			
				for( int m = 5; m <= 6; m++)
				{
					wall[wallIndex].drawWall(g, dg, cumx[m] - 1, 0, wall_DOWN);
					wall[wallIndex].applyCollision(player, objectlist, wall_DOWN);
					wallIndex++;
					wall[wallIndex].drawWall(g, dg, cumx[m] - 1, SCREEN_H - cumy[1], wall_UP);
					wall[wallIndex].applyCollision(player, objectlist, wall_UP);
					wallIndex++;
				}
				
				// The two Grass are painted but not moved.
				for(int i = 10; i < 10 + 2; i++)
				{
					bat[i].paint(g);
				}

				// The message shows exactly while the door blocks because the item is missing and
				// the player stands inside its span.
				if(!lupa[2].collected && (player.x <= door.x + door.spriteHeight &&
					player.y >= door.y && player.y + player.height <= door.y + door.spriteWidth))
				{
					int xPoints[] = {0, SCREEN_W, SCREEN_W, 0};
				 	int yPoints[] = {cumy[1] - 2, cumy[1] - 2, cumy[3], cumy[3]};
					dg.fillPolygon(xPoints, 0, yPoints, 0, 4, 0xB4000000);

					g.setColor(255, 255, 255);
					font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
					g.setFont(font);
					if(tagalog)
					{
						g.drawString("Sarado. Nasaan kaya", 15, cumy[1], Graphics.TOP | Graphics.LEFT);
						g.setColor(255, 255, 255);
						g.drawString("ang ", 15, cumy[2], Graphics.TOP | Graphics.LEFT);
						g.setColor(6, 139, 219);
						g.drawString("punong-susi ", 15 + 22, cumy[2], Graphics.TOP | Graphics.LEFT);
						g.setColor(255, 255, 255);
						g.drawString("?", 15 + 22 + 62, cumy[2], Graphics.TOP | Graphics.LEFT);
					}
					else
					{
						g.drawString("Door locked. I need a", 15, cumy[1], Graphics.TOP | Graphics.LEFT);
						g.setColor(6, 139, 219);
						g.drawString("master key ", 15, cumy[2], Graphics.TOP | Graphics.LEFT);
						g.setColor(255, 255, 255);
						g.drawString("to get in.", 15 + 60, cumy[2], Graphics.TOP | Graphics.LEFT);
					}
				}
				
				player.paint(g, dg);
				player.checkCollisions(objectlist);
			break;
			
			case 7:
				if(!boolreset)
				{
					objectlist.removeAllElements();
					
					// Room 7 setup: four corner bats, one slime with parked split slimes, four
					// Grass and four crates.
					bat[0].respawn(cumx[1], cumy[1]);
					bat[1].respawn(cumx[1], SCREEN_H - cumy[2]);
					bat[2].respawn(SCREEN_W - cumx[1], cumy[1]);
					bat[3].respawn(SCREEN_W - cumx[1], SCREEN_H - cumy[2]);
					for(int i = 0; i < 4; i++)
					{
						objectlist.addElement(bat[i]);
					}

					// slime[0] starts on the red tile at cell (4, 4), the spot where the gem
					// appears later.
					slime[0].respawn(cumx[4] + 3, cumy[4] + 2);
					slime[1].respawn(-1000, -1000);
					slime[2].respawn(-1000, -1000);
					slime[3].respawn(-1000, -1000);
					slime[4].respawn(-1000, -1000);
					slime[5].respawn(-1000, -1000);
					bulletsOut = false;
					bulletsOutA = false;
					bulletsOutB = false;
					for(int i = 0; i < 6; i++)
					{
						objectlist.addElement(slime[i]);
					}

					bat[10].respawn(cumx[1] + 5, cumy[1] + 1);
					bat[11].respawn(cumx[1] + 5, SCREEN_H - cumy[2] - 2);
					bat[12].respawn(SCREEN_W - cumx[2] - 3, cumy[1] + 1);
					bat[13].respawn(SCREEN_W - cumx[3], SCREEN_H - cumy[3]);
					for(int i = 10; i < 10 + 4; i++)
					{
						objectlist.addElement(bat[i]);
					}

						crate[0].respawn(cumx[2] + 5, cumy[2]);
							crate[0].stuckUp = true;
							crate[0].stuckRight = true;
							crate[0].stuckLeft = true;
							crate[0].stuckDown = true;
						// crate[1] is the only crate without stuckDown, and crate[2] the only one
						// without stuckRight; these two are the puzzle crates.
						crate[1].respawn(cumx[2] + 5, SCREEN_H - cumy[4]);
							crate[1].stuckUp = true;
							crate[1].stuckLeft = true;
							crate[1].stuckRight = true;
						crate[2].respawn(SCREEN_W - cumx[4], cumy[2]);
							crate[2].stuckUp = true;
							crate[2].stuckDown = true;
							crate[2].stuckLeft = true;
						crate[3].respawn(SCREEN_W - cumx[4], SCREEN_H - cumy[4]);
							crate[3].stuckUp = true;
							crate[3].stuckRight = true;
							crate[3].stuckLeft = true;
							crate[3].stuckDown = true;

					for(int i = 0; i < 4; i++)
					{
						objectlist.addElement(crate[i]);
					}
					crateFlag = false;
					crateFlag2 = false;
					crateLevel = false;
					boolreset = true;
				}

				g.setColor(128, 64, 0);
				g.fillRect(0,0,SCREEN_W,SCREEN_H);

				g.setColor(0,0,0);
				for(int i = 0; i < 9 + 1; i++)
				{
					for(int j = 0; j < 10 + 1; j++)
					{
						g.drawImage(tile, cumx[i], cumy[j], Graphics.TOP | Graphics.LEFT);
					}
				}
				
				g.setColor(255, 0, 0);
				// The red tile marks where the gem is drawn.
				g.fillRect(cumx[4] + 3, cumy[4], cumx[1], cumy[1] + 1);
				
				// check for wall hitbox
				wallIndex = 0;
				wall[wallIndex].drawWall(g, dg, 0, 0, wall_RIGHT);
				wall[wallIndex].applyCollision(player, objectlist, wall_RIGHT);
				wallIndex++;
			
				wall[wallIndex].drawWall(g, dg, SCREEN_W, 0 - cumy[7], wall_LEFT);
				wall[wallIndex].applyCollision(player, objectlist, wall_LEFT);
				wallIndex++;
			
				wall[wallIndex].drawWall(g, dg, SCREEN_W, cumy[5], wall_LEFT);
				wall[wallIndex].applyCollision(player, objectlist, wall_LEFT);
				wallIndex++;
				
				wall[wallIndex].drawWall(g, dg, 0, SCREEN_H - cumy[1], wall_UP);
				wall[wallIndex].applyCollision(player, objectlist, wall_UP);
				wallIndex++;
			
				wall[wallIndex].drawWall(g, dg, 0, 0, wall_DOWN);
				wall[wallIndex].applyCollision(player, objectlist, wall_DOWN);
				wallIndex++;

			// The four Grass are painted but not moved.
			for(int i = 10; i < 10 + 4; i++)
			{
				bat[i].paint(g);
			}

			// crate[1] counts as in place once its bottom edge reaches SCREEN_H - cumy[2] - 12.
			// For a height of 208, cumy[2] is 41, so the threshold is 155.
			if(crate[1].y + crate[1].spriteHeight >= SCREEN_H - cumy[2] - 2 - 4 - 6)
			{
				crate[1].stuckDown = true;
				crateFlag = true;
			}
			
			// crate[2] counts as in place once its right edge reaches SCREEN_W - cumx[2] - 5. For
			// a width of 176, cumx[2] is 35, so the threshold is 136.
			if(crate[2].x + crate[2].spriteWidth >= SCREEN_W - cumx[2] - 3 - 2)
			{
				crate[2].stuckRight = true;
				crateFlag2 = true;
			}
				
			for(int i = 0; i < 4; i++)
			{
				crate[i].paint(g);
				crate[i].move();
			}
		
			// Both crates must be in place. lupa[2] is the gem that room 6's door checks.
			if(crateFlag && crateFlag2 && !lupa[2].collected)
			{
				if(!crateLevel)
				{
					sounds.playSound(sound, false);
					crateLevel = true;
				}
				lupa[2].drawFrame(g, dg, cumx[4] + 3 + 1 + 2, cumy[4] + 2 + 2, pickup_GEM);
				lupa[2].pickUp(player, objectlist, pickup_GEM);
			}
			
			// check for bullet hitbox
				slime[0].paint(g);
				slime[0].move();
			
		// Same split chain as in room 1.
		if(slime[0].deathDone == true && !bulletsOut)
		{
			if(!player.up && !player.down)
			{
				if(player.left || player.right)
				{
					slime[1].respawn(slime[0].savedX, slime[0].savedY + 5);
					slime[2].respawn(slime[0].savedX, slime[0].savedY - 5);
				}
			}
			else
			{
				slime[1].respawn(slime[0].savedX + 5, slime[0].savedY);
				slime[2].respawn(slime[0].savedX - 5, slime[0].savedY);
			}
			bulletsOut = true;
		}
		if(bulletsOut)
		{
			for(int i = 1; i < 3; i++)
			{
				slime[i].paint(g);
				slime[i].move();
			}
		}
		
		if(slime[1].deathDone == true && !bulletsOutA)
		{
			if(!player.up && !player.down)
			{
				if(player.left || player.right)
				{
					slime[0].respawn(slime[1].savedX, slime[1].savedY + 5);
					slime[3].respawn(slime[1].savedX, slime[1].savedY - 5);
				}
			}
			else
			{
				slime[0].respawn(slime[1].savedX + 5, slime[1].savedY);
				slime[3].respawn(slime[1].savedX - 5, slime[1].savedY);
			}
			bulletsOutA = true;
		}
		if(bulletsOutA)
		{
			slime[3].paint(g);
			slime[3].move();
		}
		if(slime[2].deathDone == true && !bulletsOutB)
		{
			if(!player.up && !player.down)
			{
				if(player.left || player.right)
				{
					slime[4].respawn(slime[2].savedX, slime[2].savedY + 5);
					slime[5].respawn(slime[2].savedX, slime[2].savedY - 5);
				}
			}
			else
			{
				slime[4].respawn(slime[2].savedX + 5, slime[2].savedY);
				slime[5].respawn(slime[2].savedX - 5, slime[2].savedY);
			}
			bulletsOutB = true;
		}
	
		if(bulletsOutB)
		{
			slime[4].paint(g);
			slime[4].move();
			slime[5].paint(g);
			slime[5].move();
		}
		
			player.paint(g, dg);
			player.checkCollisions(objectlist);

			for(int i = 0; i < 4; i++)
			{
				bat[i].paint(g);
				bat[i].move();
			}
			break;
			
			case 8:
				// This room draws its background before its setup block; the setup draws nothing,
				// so the order makes no visible difference.
				g.setColor(128, 64, 0);
				g.fillRect(0,0,SCREEN_W,SCREEN_H);

				g.setColor(0,0,0);
				for(int i = 0; i < 9 + 1; i++)
				{
					for(int j = 0; j < 10 + 1; j++)
					{
						g.drawImage(tile, cumx[i], cumy[j], Graphics.TOP | Graphics.LEFT);
					}
				}

				g.setColor(0,0,0);
				g.drawImage(stones, cumx[4], cumy[8], Graphics.TOP | Graphics.LEFT);
				g.drawImage(stones, cumx[2], cumy[0], Graphics.TOP | Graphics.LEFT);
				g.drawImage(stones, cumx[5], cumy[8], Graphics.TOP | Graphics.LEFT);
				g.drawImage(stones, cumx[0], SCREEN_H - cumy[3], Graphics.TOP | Graphics.LEFT);
				if(!boolreset)
				{
					objectlist.removeAllElements();
					// Three columns by two rows respawn bat[4] to bat[9], the full grid group.
					int l = 4;
					for(int i = 2; i <= 4; i++)
					{
						for(int j = 3; j <= 4; j++)
						{
							bat[l].respawn(cumx[i], cumy[j]);
							objectlist.addElement(bat[l]);
							l++;
						}
					}
					boolreset = true;
				}
				// the door stays closed until the key is collected
				if(!lupa[1].collected || (player.x > door.x + door.spriteHeight ||
					player.y < door.y || player.y + player.height > door.y + door.spriteWidth))
				{
					// This door is drawn with door.stateOpen, but it blocks by the same rule as
					// room 6, keyed to lupa[1], the coin from room 1.
					door.drawDoor(g, dg, -1, cumy[3] + 4, wall_RIGHT, door.stateOpen);
					door.applyCollision(player, objectlist, wall_RIGHT);
				}

				// check for water hitbox
				waterIndex = 0;
				water[0].drawHazard(g, dg, cumx[7] - 1, cumy[0], water_DOWN);
				water[0].applyTo(player, objectlist, 1);

				// check for wall hitbox
				wallIndex = 0;
				wall[wallIndex].drawWall(g, dg, 0, 0 - cumy[7] + 10 + 2, wall_RIGHT);
				wall[wallIndex].applyCollision(player, objectlist, wall_RIGHT);
				wallIndex++;
			
				wall[wallIndex].drawWall(g, dg, 0, cumy[5], wall_RIGHT);
				wall[wallIndex].applyCollision(player, objectlist, wall_RIGHT);
				wallIndex++;
			
				wall[wallIndex].drawWall(g, dg, SCREEN_W, cumy[0], wall_LEFT);
				wall[wallIndex].applyCollision(player, objectlist, wall_LEFT);
				wallIndex++;
							
				wall[wallIndex].drawWall(g, dg, -cumx[8] - 10, SCREEN_H - cumy[1], wall_UP);
				wall[wallIndex].applyCollision(player, objectlist, wall_UP);
				wallIndex++;
			
				wall[wallIndex].drawWall(g, dg, -cumx[8] - 10, 0, wall_DOWN);
				wall[wallIndex].applyCollision(player, objectlist, wall_DOWN);
				wallIndex++;
				wallIndex++;
				wallIndex++;
				wallIndex++;
			
				for( int m = 5; m <= 6; m++)
				{
					wall[wallIndex].drawWall(g, dg, cumx[m] - 1, 0, wall_DOWN);
					wall[wallIndex].applyCollision(player, objectlist, wall_DOWN);
					wallIndex++;
					wall[wallIndex].drawWall(g, dg, cumx[m] - 1, SCREEN_H - cumy[1], wall_UP);
					wall[wallIndex].applyCollision(player, objectlist, wall_UP);
					wallIndex++;
				}
				
				// The message shows while the coin is missing and the player stands inside the
				// door's span.
				if(!lupa[1].collected && (player.x <= door.x + door.spriteHeight &&
					player.y >= door.y && player.y + player.height <= door.y + door.spriteWidth))
				{
					int xPoints[] = {0, SCREEN_W, SCREEN_W, 0};
				 	int yPoints[] = {cumy[1] - 2, cumy[1] - 2, cumy[3], cumy[3]};
					dg.fillPolygon(xPoints, 0, yPoints, 0, 4, 0xB4000000);

					g.setColor(255, 255, 255);
					font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
					g.setFont(font);
					if(tagalog)
					{
						g.drawString("Sarado. Nasaan kaya ang", 10, cumy[1] + 10, Graphics.TOP | Graphics.LEFT);
						g.setColor(6, 139, 219);
						g.drawString("susi ", 10 + 25 + 103, cumy[1] + 10, Graphics.TOP | Graphics.LEFT);
						g.setColor(255, 255, 255);
						g.drawString("?", 10 + 25 + 103 + 20, cumy[1] + 10, Graphics.TOP | Graphics.LEFT);
					}
					else
					{
						g.drawString("Door locked. I need a", 15, cumy[1] + 5, Graphics.TOP | Graphics.LEFT);
						g.setColor(6, 139, 219);
						g.drawString("key ", 15 + 60 + 48, cumy[1] + 5, Graphics.TOP | Graphics.LEFT);
						g.setColor(255, 255, 255);
						g.drawString("to get in.", 15, cumy[2] + 5, Graphics.TOP | Graphics.LEFT);
					}
				}
			
				player.paint(g, dg);
				player.checkCollisions(objectlist);

			// All six grid bats move here.
			for(int i = 4; i < 4 + 6; i++)
			{
				bat[i].paint(g);
				bat[i].move();
			}
			break;

			case 10:
				if(!boolreset)
				{
					objectlist.removeAllElements();
					// Room 10 setup: two bats at the top corners, one snake, and four Grass around
					// cell (2, 6).
					bat[0].respawn(cumx[1], cumy[1]);
					bat[1].respawn(SCREEN_W - cumx[1], cumy[1]);
					for(int i = 0; i < 2; i++)
					{
						objectlist.addElement(bat[i]);
					}
					snake[0].respawn(cumx[2], cumy[6]);
					objectlist.addElement(snake[0]);
					bat[10].respawn(cumx[1], cumy[6]);
					bat[11].respawn(cumx[2], cumy[5]);
					bat[12].respawn(cumx[2], cumy[7]);
					bat[13].respawn(cumx[3], cumy[6]);
					for(int i = 10; i < 14; i++)
					{
						objectlist.addElement(bat[i]);
					}
					crateLevel = false;
					boolreset = true;
				}

				g.setColor(128, 64, 0);
				g.fillRect(0,0,SCREEN_W,SCREEN_H);
				g.setColor(0,0,0);
				for(int i = 0; i < 9 + 1; i++)
				{
					for(int j = 0; j < 10 + 1; j++)
					{
						g.drawImage(tile, cumx[i], cumy[j], Graphics.TOP | Graphics.LEFT);
					}
				}
				g.setColor(0,0,0);
				g.drawImage(stones, cumx[3], cumy[7], Graphics.TOP | Graphics.LEFT);
				g.drawImage(stones, SCREEN_W - cumx[2], cumy[3], Graphics.TOP | Graphics.LEFT);
				g.drawImage(stones, SCREEN_W - cumx[1], SCREEN_H - cumy[3], Graphics.TOP | Graphics.LEFT);
				g.drawImage(stones, cumx[1], cumy[5], Graphics.TOP | Graphics.LEFT);
				g.drawImage(stones, cumx[1], cumy[1], Graphics.TOP | Graphics.LEFT);

				// check for water hitbox
				waterIndex = 0;
				// As in room 2, the clip from column 1 cuts off the water sprite to the left of
				// that column; the third argument is 2 here.
				g.setClip(cumx[1], 0, SCREEN_W, SCREEN_H);
				water[0].drawHazard(g, dg, cumx[7] - 1, -cumy[7], water_DOWN);
				water[0].applyTo(player, objectlist, 2);
				g.setClip(0, 0, SCREEN_W, SCREEN_H);

				// check for wall hitbox
				wallIndex = 0;
				wall[wallIndex].drawWall(g, dg, 0, 0, wall_RIGHT);
				wall[wallIndex].applyCollision(player, objectlist, wall_RIGHT);
				wallIndex++;

				wall[wallIndex].drawWall(g, dg, SCREEN_W, 0 - cumy[7] + 10, wall_LEFT);
				wall[wallIndex].applyCollision(player, objectlist, wall_LEFT);
				wallIndex++;

				wall[wallIndex].drawWall(g, dg, SCREEN_W, cumy[5], wall_LEFT);
				wall[wallIndex].applyCollision(player, objectlist, wall_LEFT);
				wallIndex++;

				wall[wallIndex].drawWall(g, dg, 0, SCREEN_H - cumy[1], wall_UP);
				wall[wallIndex].applyCollision(player, objectlist, wall_UP);
				wallIndex++;

				wall[wallIndex].drawWall(g, dg, -cumx[8] - 10, 0, wall_DOWN);
				wall[wallIndex].applyCollision(player, objectlist, wall_DOWN);
				wallIndex++;
				wallIndex++;
				wallIndex++;
				wallIndex++;

				for( int m = 5; m <= 6; m++)
				{
					wall[wallIndex].drawWall(g, dg, cumx[m] - 1, 0, wall_DOWN);
					wall[wallIndex].applyCollision(player, objectlist, wall_DOWN);
					wallIndex++;
					wall[wallIndex].drawWall(g, dg, cumx[m] - 1, SCREEN_H - cumy[1], wall_UP);
					wall[wallIndex].applyCollision(player, objectlist, wall_UP);
					wallIndex++;
				}

				// lupa[5] appears at cell (2, 6) once both top bats are dead.
				if(bat[0].dead && bat[1].dead && !lupa[5].collected)
				{
					if(!crateLevel)
					{
						sounds.playSound(sound, false);
						crateLevel = true;
					}
					lupa[5].drawFrame(g, dg, cumx[2] + 2 + 1, cumy[6] + 2 + 2, pickup_PEARL);
					lupa[5].pickUp(player, objectlist, pickup_PEARL);
				}

				// The Grass are painted but not moved.
				for(int i = 10; i < 14; i++)
				{
					bat[i].paint(g);
				}

				player.paint(g, dg);
				player.checkCollisions(objectlist);

				snake[0].paint(g);
				snake[0].move();

				for(int i = 0; i < 2; i++)
				{
					bat[i].paint(g);
					bat[i].move();
				}
				break;

			case 11:
				if(!boolreset)
				{
					objectlist.removeAllElements();
					// Room 11 setup: two bats, four Grass near the corners, and a slime at cell
					// (5, 4) with its split slimes parked.
					bat[0].respawn(cumx[5], cumy[3]);
					bat[1].respawn(cumx[5], cumy[5]);
					for(int i = 0; i < 2; i++)
					{
						objectlist.addElement(bat[i]);
					}
					bat[10].respawn(cumx[1], cumy[1]);
					bat[11].respawn(cumx[1], SCREEN_H - cumy[3]);
					bat[12].respawn(SCREEN_W - cumx[2], cumy[1]);
					bat[13].respawn(SCREEN_W - cumx[2], SCREEN_H - cumy[3]);
					for(int i = 10; i < 14; i++)
					{
						objectlist.addElement(bat[i]);
					}
					slime[0].respawn(cumx[5], cumy[4]);
					slime[1].respawn(-1000, -1000);
					slime[2].respawn(-1000, -1000);
					slime[3].respawn(-1000, -1000);
					slime[4].respawn(-1000, -1000);
					slime[5].respawn(-1000, -1000);
					bulletsOut = false;
					bulletsOutA = false;
					bulletsOutB = false;
					for(int i = 0; i < 6; i++)
					{
						objectlist.addElement(slime[i]);
					}
					crateLevel = false;
					boolreset = true;
				}

				g.setColor(128, 64, 0);
				g.fillRect(0,0,SCREEN_W,SCREEN_H);
				g.setColor(0,0,0);
				for(int i = 0; i < 9 + 1; i++)
				{
					for(int j = 0; j < 10 + 1; j++)
					{
						g.drawImage(tile, cumx[i], cumy[j], Graphics.TOP | Graphics.LEFT);
					}
				}
				g.setColor(0,0,0);
				g.drawImage(stones, cumx[2], cumy[6], Graphics.TOP | Graphics.LEFT);
				g.drawImage(stones, SCREEN_W - cumx[2], cumy[3], Graphics.TOP | Graphics.LEFT);
				g.drawImage(stones, SCREEN_W - cumx[4], SCREEN_H - cumy[2], Graphics.TOP | Graphics.LEFT);
				g.drawImage(stones, cumx[3], cumy[3], Graphics.TOP | Graphics.LEFT);
				g.drawImage(stones, cumx[1], cumy[2], Graphics.TOP | Graphics.LEFT);

				// check for wall hitbox
				wallIndex = 0;
				wall[wallIndex].drawWall(g, dg, 0, 0 - cumy[7] + 10, wall_RIGHT);
				wall[wallIndex].applyCollision(player, objectlist, wall_RIGHT);
				wallIndex++;

				wall[wallIndex].drawWall(g, dg, 0, cumy[5], wall_RIGHT);
				wall[wallIndex].applyCollision(player, objectlist, wall_RIGHT);
				wallIndex++;

				wall[wallIndex].drawWall(g, dg, SCREEN_W, 0 - cumy[7] + 10, wall_LEFT);
				wall[wallIndex].applyCollision(player, objectlist, wall_LEFT);
				wallIndex++;

				wall[wallIndex].drawWall(g, dg, SCREEN_W, cumy[5], wall_LEFT);
				wall[wallIndex].applyCollision(player, objectlist, wall_LEFT);
				wallIndex++;

				wall[wallIndex].drawWall(g, dg, 0, SCREEN_H - cumy[1], wall_UP);
				wall[wallIndex].applyCollision(player, objectlist, wall_UP);
				wallIndex++;

				wall[wallIndex].drawWall(g, dg, 0, 0, wall_DOWN);
				wall[wallIndex].applyCollision(player, objectlist, wall_DOWN);
				wallIndex++;

				// lupa[4] appears at cell (1, 1) once bat[10] is dead; bat[10] is a Grass and is
				// never moved in this room.
				if(bat[10].dead && !lupa[4].collected)
				{
					if(!crateLevel)
					{
						sounds.playSound(sound, false);
						crateLevel = true;
					}
					lupa[4].drawFrame(g, dg, cumx[1] + 2, cumy[1] + 2, pickup_PEARL);
					lupa[4].pickUp(player, objectlist, pickup_PEARL);
				}

				for(int i = 10; i < 14; i++)
				{
					bat[i].paint(g);
				}

			// check for bullet hitbox
				slime[0].paint(g);
				slime[0].move();
			
		// Same split chain as in room 1.
		if(slime[0].deathDone == true && !bulletsOut)
		{
			if(!player.up && !player.down)
			{
				if(player.left || player.right)
				{
					slime[1].respawn(slime[0].savedX, slime[0].savedY + 5);
					slime[2].respawn(slime[0].savedX, slime[0].savedY - 5);
				}
			}
			else
			{
				slime[1].respawn(slime[0].savedX + 5, slime[0].savedY);
				slime[2].respawn(slime[0].savedX - 5, slime[0].savedY);
			}
			bulletsOut = true;
		}
		if(bulletsOut)
		{
			for(int i = 1; i < 3; i++)
			{
				slime[i].paint(g);
				slime[i].move();
			}
		}
		
		if(slime[1].deathDone == true && !bulletsOutA)
		{
			if(!player.up && !player.down)
			{
				if(player.left || player.right)
				{
					slime[0].respawn(slime[1].savedX, slime[1].savedY + 5);
					slime[3].respawn(slime[1].savedX, slime[1].savedY - 5);
				}
			}
			else
			{
				slime[0].respawn(slime[1].savedX + 5, slime[1].savedY);
				slime[3].respawn(slime[1].savedX - 5, slime[1].savedY);
			}
			bulletsOutA = true;
		}
		if(bulletsOutA)
		{
			slime[3].paint(g);
			slime[3].move();
		}
		if(slime[2].deathDone == true && !bulletsOutB)
		{
			if(!player.up && !player.down)
			{
				if(player.left || player.right)
				{
					slime[4].respawn(slime[2].savedX, slime[2].savedY + 5);
					slime[5].respawn(slime[2].savedX, slime[2].savedY - 5);
				}
			}
			else
			{
				slime[4].respawn(slime[2].savedX + 5, slime[2].savedY);
				slime[5].respawn(slime[2].savedX - 5, slime[2].savedY);
			}
			bulletsOutB = true;
		}
		
		if(bulletsOutB)
		{
			slime[4].paint(g);
			slime[4].move();
			slime[5].paint(g);
			slime[5].move();
		}

				player.paint(g, dg);
				player.checkCollisions(objectlist);

				for(int i = 0; i < 2; i++)
				{
					bat[i].paint(g);
					bat[i].move();
				}
				break;

			case 12:
				if(!boolreset)
				{
					objectlist.removeAllElements();
					// crate[0] starts near the left edge at row 2 and is the only crate here; it
					// lacks stuckUp, so the puzzle is to push it up onto the button.
					crate[0].respawn(cumx[0] + 5, cumy[2]);
						crate[0].stuckRight = true;
						crate[0].stuckLeft = true;
						crate[0].stuckDown = true;
					objectlist.addElement(crate[0]);
					bat[0].respawn(cumx[4], cumy[4]);
					bat[1].respawn(cumx[3], cumy[4]);
					for(int i = 0; i < 2; i++)
					{
						objectlist.addElement(bat[i]);
					}
					crateFlag = false;
					crateLevel = false;
					endCrateLevel = false;
					boolreset = true;
					// The banner countdown is armed only while the light agimat is still
					// uncollected; on later visits count keeps its old value.
					if(!lupa[7].collected)
					{
						count = 20;
					}
				}

				g.setColor(128, 64, 0);
				g.fillRect(0,0,SCREEN_W,SCREEN_H);
				g.setColor(0,0,0);
				for(int i = 0; i < 9 + 1; i++)
				{
					for(int j = 0; j < 10 + 1; j++)
					{
						g.drawImage(tile, cumx[i], cumy[j], Graphics.TOP | Graphics.LEFT);
					}
				}
				g.setColor(0,0,0);
				g.drawImage(stones, cumx[1], cumy[6], Graphics.TOP | Graphics.LEFT);
				g.drawImage(stones, cumx[6], cumy[5], Graphics.TOP | Graphics.LEFT);
				g.drawImage(stones, cumx[2], cumy[1], Graphics.TOP | Graphics.LEFT);
				g.drawImage(stones, cumx[4], cumy[4], Graphics.TOP | Graphics.LEFT);
				g.drawImage(stones, cumx[2], SCREEN_H - cumy[3], Graphics.TOP | Graphics.LEFT);

				wallIndex = 0;
				// wall[0] sits at the bottom of column 7, next to the cave sprite drawn below.
				wall[wallIndex].drawWall(g, dg, cumx[7] - 1, SCREEN_H - cumy[1], wall_UP);
				wall[wallIndex].applyCollision(player, objectlist, wall_UP);
				wallIndex++;

				// check for water hitbox
				waterIndex = 0;
				// The walls that follow continue from index 1, because wall[0] was already used
				// above.
				water[0].drawHazard(g, dg, cumx[7] - 1, cumy[0], water_DOWN);
				water[0].applyTo(player, objectlist, 1);

				// check for wall hitbox
				wall[wallIndex].drawWall(g, dg, 0, 0 - cumy[7] + 10, wall_RIGHT);
				wall[wallIndex].applyCollision(player, objectlist, wall_RIGHT);
				wallIndex++;

				wall[wallIndex].drawWall(g, dg, 0, cumy[5], wall_RIGHT);
				wall[wallIndex].applyCollision(player, objectlist, wall_RIGHT);
				wallIndex++;

				wall[wallIndex].drawWall(g, dg, SCREEN_W, cumy[0], wall_LEFT);
				wall[wallIndex].applyCollision(player, objectlist, wall_LEFT);
				wallIndex++;

				wall[wallIndex].drawWall(g, dg, -cumx[8] - 10, SCREEN_H - cumy[1], wall_UP);
				wall[wallIndex].applyCollision(player, objectlist, wall_UP);
				wallIndex++;

				wall[wallIndex].drawWall(g, dg, -cumx[8] - 10, 0, wall_DOWN);
				wall[wallIndex].applyCollision(player, objectlist, wall_DOWN);
				wallIndex++;
				wallIndex++;
				// The extra steps move the index from 6 to 8, so the loop uses plain walls 8 to
				// 11.
				wallIndex++;

				for( int m = 5; m <= 6; m++)
				{
					wall[wallIndex].drawWall(g, dg, cumx[m] - 1, 0, wall_DOWN);
					wall[wallIndex].applyCollision(player, objectlist, wall_DOWN);
					wallIndex++;
					wall[wallIndex].drawWall(g, dg, cumx[m] - 1, SCREEN_H - cumy[1], wall_UP);
					wall[wallIndex].applyCollision(player, objectlist, wall_UP);
					wallIndex++;
				}

				// The button sprite at the top left is the crate target; the cave sprite sits at
				// the bottom of column 7.
				g.drawImage(button, cumx[0] + 8, cumy[0] + 8, Graphics.TOP | Graphics.LEFT);
				g.drawImage(cave, cumx[7], SCREEN_H - cumy[1] - 6, Graphics.TOP | Graphics.LEFT);

				// the crate pushed onto the button releases the item
				if(crate[0].y <= cumy[1]/2)
				{
					// The crate counts as on the button once its top reaches half a row from the
					// top edge. For a height of 208, that is 20 / 2 = 10.
					crateFlag = true;
				}
				// lupa[7], the light agimat, is drawn near the bottom left once the crate has
				// reached the button.
				if(crateFlag && !lupa[7].collected)
				{
					if(!crateLevel)
					{
						sounds.playSound(sound, false);
						crateLevel = true;
					}
					lupa[7].drawFrame(g, dg, cumx[0] + 6 + 2 + 4, cumy[8] - 6, pickup_LIGHT_AGIMAT);
					lupa[7].pickUp(player, objectlist, pickup_LIGHT_AGIMAT);
				}
				// After crate[0] finishes dying, a pearl is drawn where it was saved.
				// endCrateLevel guards this jingle separately from crateLevel, so both rewards can
				// sound.
				if(crate[0].deathDone && !lupa[8].collected)
				{
					lupa[8].drawFrame(g, dg, crate[0].savedX + 2, crate[0].savedY + 2, pickup_PEARL);
					lupa[8].pickUp(player, objectlist, pickup_PEARL);
					if(!endCrateLevel)
					{
						sounds.playSound(sound, false);
						endCrateLevel = true;
					}
				}

				crate[0].paint(g);
				crate[0].move();

				player.paint(g, dg);
				player.checkCollisions(objectlist);

				for(int i = 0; i < 2; i++)
				{
					bat[i].paint(g);
					bat[i].move();
				}

				// The countdown runs only after pickup. Starting from 20, the banner is visible
				// while count is 1 to 19, then count reaches -1 and stops there.
				if(lupa[7].collected)
				{
					if(count >= 0)
					{
						count--;
					}
					if(count >= 1 && count <= 19)
					{
						int xPoints[] = {0, SCREEN_W, SCREEN_W, 0};
					 	int yPoints[] = {cumy[1] - 2, cumy[1] - 2, cumy[3], cumy[3]};
						dg.fillPolygon(xPoints, 0, yPoints, 0, 4, 0xB4000000);
						g.setColor(255, 255, 255);
						font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
						g.setFont(font);
						if(tagalog)
						{
							g.drawString("Nakuha mo ang", 15, cumy[1] + 5, Graphics.TOP | Graphics.LEFT);
							g.setColor(6, 139, 219);
							g.drawString("Agimat", 95, cumy[1] + 5, Graphics.TOP | Graphics.LEFT);
							g.drawString("ng Liwanag", 15, cumy[2] + 5, Graphics.TOP | Graphics.LEFT);
							g.setColor(255, 255, 255);
							g.drawString("!", 73, cumy[2] + 5, Graphics.TOP | Graphics.LEFT);
						}
						else
						{
							g.drawString("You got the", 5, cumy[1] + 10, Graphics.TOP | Graphics.LEFT);
							g.setColor(6, 139, 219);
							g.drawString("Agimat of the light", 69, cumy[1] + 10, Graphics.TOP | Graphics.LEFT);
							g.setColor(255, 255, 255);
							g.drawString("!", 162, cumy[1] + 10, Graphics.TOP | Graphics.LEFT);
						}
					}
				}
				break;
			
			case -3:
				// The setup only resets the sound guard: the collision list keeps whatever the
				// previous room left, and no background is drawn before the water and walls.
				if(!boolreset)
				{
					crateLevel = false;
					boolreset = true;
				}
				
				// Only water[1] is checked against the player; water[0] is drawn for looks.
				water[0].drawHazard(g, dg, cumx[7], cumy[6], water_DOWN);
				water[1].drawHazard(g, dg, 0 - cumx[2], cumy[6], water_LEFT);
				water[1].applyTo(player, objectlist, 5);

				// check for wall hitbox
				wallIndex = 0;
				wall[wallIndex].drawWall(g, dg, 0, 0 - cumy[2] + 8, wall_RIGHT);
				wall[wallIndex].applyCollision(player, objectlist, wall_RIGHT);
				wallIndex++;
			
				wall[wallIndex].drawWall(g, dg, SCREEN_W, cumy[4], wall_LEFT);
				wall[wallIndex].applyCollision(player, objectlist, wall_LEFT);
				wallIndex++;

				wall[wallIndex].drawWall(g, dg, 0 - cumx[4] - 2, SCREEN_H - cumy[1], wall_UP);
				wall[wallIndex].applyCollision(player, objectlist, wall_UP);
				wallIndex++;
			
				wall[wallIndex].drawWall(g, dg, 0, SCREEN_H/2 + cumy[1], wall_DOWN);
				wall[wallIndex].applyCollision(player, objectlist, wall_DOWN);
				wallIndex++;
			
				g.setColor(0,0,0);
				// The black fill is drawn after the walls, so it hides everything above row
				// SCREEN_H / 2 + cumy[1], including parts of the walls.
				g.fillRect(0,0,SCREEN_W,SCREEN_H/2 + cumy[1]);
				// The pearl is available from the first frame, with no condition, and plays the
				// jingle once per visit.
				if(!lupa[6].collected)
				{
					if(!crateLevel)
					{
						sounds.playSound(sound, false);
						crateLevel = true;
					}
					lupa[6].drawFrame(g, dg, cumx[4] + 2, cumy[7] + 2, pickup_PEARL);
					lupa[6].pickUp(player, objectlist, pickup_PEARL);
				}
				
				// In this room the player is painted but checkCollisions is not called.
				player.paint(g, dg);
				break;
				
			case -4:
				if(!boolreset)
				{
					objectlist.removeAllElements();
					// Four Grass in a line along the top, 9 pixels down, one column apart starting
					// from the right edge.
					bat[10].respawn(SCREEN_W - cumx[1], 9);
					bat[11].respawn(SCREEN_W - cumx[2], 9);
					bat[12].respawn(SCREEN_W - cumx[3], 9);
					bat[13].respawn(SCREEN_W - cumx[4], 9);
					objectlist.addElement(bat[1]);
					for(int i = 10; i < 14; i++)
					{
						objectlist.addElement(bat[i]);
					}
					boolreset = true;
				}

				// This tune plays on entry only when crateLevel is false. handleKey sets it false
				// when coming from room 2 and true when coming from room 1, and this room's setup
				// leaves it alone.
				if(!crateLevel)
				{
					sounds.playSound(sound, false);
					crateLevel = true;
				}

				g.setColor(128, 64, 0);
				g.fillRect(0,0,SCREEN_W,SCREEN_H);
				g.setColor(0,0,0);
				for(int i = 0; i < 9 + 1; i++)
				{
					for(int j = 0; j < 10 + 1; j++)
					{
						g.drawImage(tile, cumx[i], cumy[j], Graphics.TOP | Graphics.LEFT);
					}
				}

				// check for wall hitbox
				wallIndex = 0;
				wall[wallIndex].drawWall(g, dg, 0, cumy[1] + 7, wall_RIGHT);
				wall[wallIndex].applyCollision(player, objectlist, wall_RIGHT);
				wallIndex++;

				wall[wallIndex].drawWall(g, dg, SCREEN_W, cumy[1] + 7, wall_LEFT);
				wall[wallIndex].applyCollision(player, objectlist, wall_LEFT);
				wallIndex++;

				// The bottom wall is pushed down by its own spriteHeight below row 1, closing a
				// narrow corridor with the top wall.
				wall[wallIndex].drawWall(g, dg, -4, cumy[1] + 6 + wall[wallIndex].spriteHeight, wall_UP);
				wall[wallIndex].applyCollision(player, objectlist, wall_UP);
				wallIndex++;

				wall[wallIndex].drawWall(g, dg, -4, 0, wall_DOWN);
				wall[wallIndex].applyCollision(player, objectlist, wall_DOWN);
				wallIndex++;

				g.setColor(0,0,0);
				// Black fills everything below the corridor, so only the top strip of the room is
				// visible.
				g.fillRect(0, cumy[1] + 6 + 6 + 4, SCREEN_W, SCREEN_H);

				for(int i = 10; i < 14; i++)
				{
					bat[i].paint(g);
				}

				player.paint(g, dg);
				player.checkCollisions(objectlist);

				break;
				
			// Confirmation prompt
			case -5:
				// A static prompt; this class handles no key for it.
				g.setColor(0,0,0);
				g.fillRect(0,0,SCREEN_W,SCREEN_H);
				g.setColor(0,0,0);
				font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
				g.setFont(font);
				g.setColor(255, 255, 255);
				g.drawString("press 5 or # to confirm", 1, SCREEN_H - 3, Graphics.LEFT | Graphics.BASELINE);
				break;

		}
		// The clip is always reset here, because several rooms narrow it while drawing.
		g.setClip(0, 0, SCREEN_W, SCREEN_H);
	}

	// Moves between rooms for the given game action
	public void handleKey(int k)
	{
		// Compares k with the MIDP game action constants. Any level and direction pair not listed
		// leaves level unchanged. Every listed move has a matching reverse in the opposite
		// direction, and each one clears boolreset so the new room runs its setup on the next
		// paint.
		switch(k)
		{
			// UP follows two vertical chains: 0, 12, 8, 4, -3, and 10, 6, 2.
			case Canvas.UP:
				if(level == 0)
				{
					boolreset = false;
					level = 12;
				}
				else if(level == 12)
				{
					boolreset = false;
					level = 8;
				}
				else if(level == 8)
				{
					boolreset = false;
					level = 4;
				}
				else if(level == 10)
				{
					boolreset = false;
					level = 6;
				}
				else if(level == 6)
				{
					boolreset = false;
					level = 2;
				}
				else if(level == 4)
				{
					boolreset = false;
					level = -3;
				}
				break;
			// LEFT links 12 to 11 to 10, 3 to 2 to -4 to 1, 8 to 7, and 6 to 5.
			case Canvas.LEFT:
				if(level == 12)
				{
					boolreset = false;
					level = 11;
				}
				else if(level == 11)
				{
					boolreset = false;
					level = 10;
				}
				else if(level == 3)
				{
					boolreset = false;
					level = 2;
				}
				else if(level == 8)
				{
					boolreset = false;
					level = 7;
				}
				else if(level == 6)
				{
					boolreset = false;
					level = 5;
				}
				else if(level == 2)
				{
					// Entering room -4 from room 2 clears the sound guard, so that room plays its
					// tune.
					boolreset = false;
					crateLevel = false;
					level = -4;
				}
				else if(level == -4)
				{
					boolreset = false;
					level = 1;
				}
				break;
			case Canvas.RIGHT:
				if(level == 11)
				{
					boolreset = false;
					level = 12;
				}
				else if(level == 10)
				{
					boolreset = false;
					level = 11;
				}
				else if(level == 2)
				{
					boolreset = false;
					level = 3;
				}
				else if(level == 7)
				{
					boolreset = false;
					level = 8;
				}
				else if(level == 5)
				{
					boolreset = false;
					level = 6;
				}
				else if(level == 1)
				{
					boolreset = false;
					// Entering room -4 from room 1 sets the guard, so that room stays silent.
					crateLevel = true;
					level = -4;
				}
				else if(level == -4)
				{
					boolreset = false;
					level = 2;
				}
				break;
			// DOWN retraces the UP chains in reverse.
			case Canvas.DOWN:
				if(level == -3)
				{
					boolreset = false;
					level = 4;
				}
				else if(level == 4)
				{
					boolreset = false;
					level = 8;
				}
				else if(level == 8)
				{
					boolreset = false;
					level = 12;
				}
				else if(level == 12)
				{
					boolreset = false;
					level = 0;
				}
				else if(level == 6)
				{
					boolreset = false;
					level = 10;
				}
				else if(level == 2)
				{
					boolreset = false;
					level = 6;
				}
				break;
		}
	}
}
