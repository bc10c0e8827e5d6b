/*
 * Drives play. initialize() lays out a 176x208 play field, builds the GameScreen, the HUD icons
 * and a SaveState. startTimer() runs a 100 ms task that repeats the held direction key and forces
 * a repaint. render() draws the translated, clipped game area, the dark overlay, the status bar
 * and the menu label, switches game.level when the pearl and kill thresholds are met, and stops
 * the timer on game over. Key presses move the player or throw the spear and record the game
 * action for the timer to repeat until release, while saveGame and loadGame copy player and item
 * state to and from the "Continue" record.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import framework.menu.KeyHandler;
import framework.serialization.RecordStoreManager;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class GameController implements KeyHandler {

	protected boolean running = false;
	Canvas canvas = null;
	GameCanvas gameCanvas = null;
	private String lifeLabel, barText;
	private int lifeLabelWidth, lifeLabelHeight, barTextWidth, barTextHeight;
	private int screenWidth, gameWidth;
	private int screenHeight, gameHeight;
	private int viewWidth, viewHeight;
	/**
	 * Top-left corner of the clipped game view; the view is 10 pixels shorter than the field.
	 */
	private int clipX = 0, clipY = 10;
	private int translateX, translateY;
	private Font font;
	private String menuLabel;
	private int menuLabelWidth, menuLabelHeight;
	private Timer timer;
	/**
	 * Timer period in milliseconds, which gives ten ticks per second.
	 */
	private int timerPeriod = 100;
	protected GameScreen game;
	private PinoyZ midlet;
	private int lightAgimatKind = 0, coinKind = 1, gemKind = 2, pearlKind = 3,
			potionKind = 4;
	private Item coinIcon, gemIcon, pearlIcon;
	private boolean keyDown = false, busy = false;
	protected int gameAction;
	private int columns, rows;
	private int[] columnPositions, rowPositions;
	/**
	 * Static, so one save buffer is shared by every controller instance.
	 */
	private static SaveState saveData;
	private String saveFileName = "file1";

	public GameController() {
		super();

	}

	public void setCanvas(Canvas canvas) {
		this.canvas = canvas;
	}

	public void setGameCanvas(GameCanvas canvas) {
		this.gameCanvas = canvas;
	}

	public void initialize(PinoyZ midlet) {

		this.midlet = midlet;
		lifeLabel = "LIFE";
		barText = "[      ]";
		screenWidth = gameCanvas.getWidth();
		screenHeight = gameCanvas.getHeight();
		gameWidth = 176;
		gameHeight = 208;
		columns = 9;
		rows = 10;
		columnPositions = new int[11];
		rowPositions = new int[11];
		// Eleven grid lines per axis come from integer division: column 1 is 176/9 = 19, row 1 is
		// 208/10 = 20, and row 10 is 208.
		for (int i = 0; i <= 10; i++) {

			columnPositions[i] = (i * gameWidth) / columns;
			rowPositions[i] = (i * gameHeight) / rows;
		}
		viewWidth = gameWidth;
		viewHeight = gameHeight - 10;

		translateX = 0;
		// Game drawing is shifted down by one row height (20 pixels) to leave room for the status
		// bar.
		translateY = rowPositions[1];

		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
		menuLabel = "menu";
		menuLabelWidth = font.stringWidth(menuLabel);
		menuLabelHeight = font.getHeight();

		lifeLabelWidth = font.stringWidth(lifeLabel);
		lifeLabelHeight = font.getHeight();
		barTextWidth = font.stringWidth(barText);
		barTextHeight = font.getHeight();

		coinIcon = new Item(screenWidth, screenHeight, columns, rows);
		pearlIcon = new Item(screenWidth, screenHeight, columns, rows);

		gemIcon = new Item(screenWidth, screenHeight, columns, rows);

		game = new GameScreen(gameWidth, gameHeight, clipX, clipY, viewWidth,
				viewHeight, gameCanvas);

		timer = new Timer();

		// Seeded with the starting state; saveGame later overwrites it in place.
		saveData = new SaveState(game.player.x, game.player.y,
				game.player.health, game.player.coins, game.player.gems,
				game.player.pearls, game.player.kills, game.lupa, game.level,
				game.tagalog);

	}

	public void restart() {

		// Stopping first clears running, so startTimer schedules a fresh task instead of returning
		// early.
		stopTimer();
		startTimer();

		game.player.x = gameWidth / 2;
		game.player.y = gameHeight / 2;

		game.player.controlsEnabled = true;
		game.player.health = 7;
		game.player.coins = 0;
		game.player.gems = 0;
		game.player.pearls = 0;
		game.player.kills = 0;
		game.player.hasLightAgimat = false;
		game.player.hasBadjaoAgimat = false;

		// Expects game.lupa to hold at least 11 items.
		for (int i = 0; i < 11; i++) {
			game.lupa[i].collected = false;
			game.lupa[i].markerDrawn = false;
		}
		game.boolreset = false;
		game.level = 0;
		game.pearl = false;

	}

	public void startTimer() {
		if (!running) {
			// A cancelled Timer cannot be rescheduled, so each start creates a new one.
			timer = new Timer();

			timer.schedule(new TimerTask() {

				// Runs on the timer thread every 100 ms; while a key is down, the last game action
				// is repeated, so holding a direction moves the player ten steps a second.
				public void run() {

					// keep moving while a direction key is held down
					if (keyDown
							&& game.player.controlsEnabled) {

						switch (gameAction) {
						case Canvas.LEFT:
							game.player.move(Canvas.LEFT);
							break;
						case Canvas.RIGHT:
							game.player.move(Canvas.RIGHT);
							break;
						case Canvas.DOWN:
							game.player.move(Canvas.DOWN);
							break;
						case Canvas.UP:
							game.player.move(Canvas.UP);
							break;
							
						}
					}

					gameCanvas.repaint();
					// serviceRepaints blocks until paint finishes, which ties the frame pace to
					// the timer.
					gameCanvas.serviceRepaints();

				}
			}, 0, timerPeriod);
			running = true;
		}
	}

	public void stopTimer() {
		// Cancelling stops future ticks; initialize has already created the timer, so it is never
		// null here.
		timer.cancel();
		running = false;
	}

	public void keyPressed(int keyCode) {

		// Set even while controls are disabled, because the timer task checks controlsEnabled
		// itself.
		keyDown = true;

		if (keyCode == -7) {
			System.out.println(keyCode);
		}

		if (game.player.controlsEnabled) {

			// '#' has no game action: it is taken as itself
			gameAction = keyCode == Canvas.KEY_POUND ? keyCode : gameCanvas.getGameAction(keyCode);

			// KEY_POUND (35) differs from every game action constant, so both FIRE and '#' throw
			// the spear; the stored gameAction is what the timer repeats, and the timer ignores
			// non-direction values.
			switch (gameAction) {

			case Canvas.LEFT:
				game.player.move(Canvas.LEFT);
				break;

			case Canvas.RIGHT:
				game.player.move(Canvas.RIGHT);
				break;

			case Canvas.DOWN:
				game.player.move(Canvas.DOWN);
				break;

			case Canvas.UP:
				game.player.move(Canvas.UP);
				break;
				
			case Canvas.FIRE:
				game.player.fireSpear();
				break;

			case Canvas.KEY_POUND:
				game.player.fireSpear();
				break;

			}

			
		}
	}

	public void keyReleased(int keyCode) {
		// Any release stops the repeat, even if another key is still held.
		keyDown = false;
	}

	public void render(Graphics g) {

		//DirectGraphics provides access to the rotating, mirroring, and translucency features 
		final DirectGraphics h = DirectUtils.getDirectGraphics(g);
		
		// Levels -1 and -5 are painted by GameScreen alone, without the clip, overlay or HUD
		// below.
		if (game.level != -1 && game.level != -5) {
		
		//limit the clipping area	
		g.setClip(clipX, clipY, viewWidth, viewHeight);
		g.clipRect(clipX, clipY, viewWidth, viewHeight);
		//shift the origin below the status bar before drawing the game area
		g.translate(translateX, translateY);

		//invoke the main draw method of the class
		game.paint(g, h);

		//semi-transparent black overlay over the game area
		int xPoints[] = { 0, gameWidth, gameWidth, 0 };
		int yPoints[] = { 0, 0, gameHeight, gameHeight };
		// ARGB colour whose alpha 0x96 (150 of 255) makes the black overlay about 59% opaque.
		int rgbData = 0x96000000;

		// The field stays dark unless the player has the light agimat or is on level 0.
		if (!game.player.hasLightAgimat && game.level != 0) {
			h.fillPolygon(xPoints, 0, yPoints, 0, 4, rgbData);
		}

		// Game over freezes this frame: controls are disabled and the timer is stopped, so no
		// further repaints are driven.
		if (game.player.health <= 0) {
			g.setClip(0, 0, screenWidth, screenHeight);
			g.setColor(0, 0, 0);
			font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
			g.setFont(font);
			g.drawString("Game Over", gameWidth / 2, gameHeight / 2,
					Graphics.BASELINE | Graphics.HCENTER);
			game.player.controlsEnabled = false;
			stopTimer();
		}
		
		// Translate is cumulative, so adding -translateY returns the origin to the top; translateX
		// is 0, so x is unchanged.
		g.translate(translateX, -translateY);
		g.setClip(0, 0, gameWidth, gameHeight);

		g.setColor(0xffff99);
		// The status bar fills the first grid row, 20 pixels high.
		g.fillRect(0, 0, gameWidth, rowPositions[1]);

		g.setColor(0, 0, 0);

		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
		g.setFont(font);
		g.drawString(lifeLabel, 1, 3, Graphics.TOP | Graphics.LEFT);

		final int barWidth = 32;
		g.setStrokeStyle(0);
		g.fillRect(2 + lifeLabelWidth, 2, barWidth, lifeLabelHeight - 2);

		// Integer division gives 4 pixels per health point, so full health of 7 fills 28 pixels of
		// the 32-pixel black bar.
		final int statusWidth = (34 / 7) * game.player.health;

		// Red at 1, orange at 2, blue above 2; zero draws no fill.
		if (game.player.health == 1) {
			g.setColor(255, 0, 0);
			g.fillRect(2 + 2 + lifeLabelWidth, 4, statusWidth,
					lifeLabelHeight - 6);

		} else if (game.player.health == 2) {
			g.setColor(224, 90, 1);
			g.fillRect(2 + 2 + lifeLabelWidth, 4, statusWidth,
					lifeLabelHeight - 6);

		} else if (game.player.health == 1 || game.player.health == 2
				|| game.player.health == 0) {

		} else {
			g.setColor(6, 139, 219);
			g.fillRect(2 + 2 + lifeLabelWidth, 4, statusWidth,
					lifeLabelHeight - 6);

		}

		g.setColor(0, 0, 0);
		g.drawString(barText, 2 + lifeLabelWidth + barWidth + 2, 2,
				Graphics.TOP | Graphics.LEFT);
		game.player.drawSpearAt(g, 2 + lifeLabelWidth + barWidth + 2 + 3, 3);
		// Icons are laid out left to right after the bar and spear slot; each later icon adds the
		// previous icon's width plus 16 pixels for its count text.
		coinIcon.drawFrame(g, h, 2 + lifeLabelWidth + barWidth + barTextWidth, 2,
				coinKind);
		g.drawString("x" + game.player.coins, 2 + lifeLabelWidth + barWidth
				+ barTextWidth + coinIcon.spriteWidth, 2, Graphics.TOP
				| Graphics.LEFT);

		pearlIcon.drawFrame(g, h, 2 + lifeLabelWidth + barWidth + barTextWidth
				+ coinIcon.spriteWidth + 12 + 4, 2, pearlKind);
		g.drawString("x" + game.player.pearls, 2 + lifeLabelWidth + barWidth
				+ barTextWidth + coinIcon.spriteWidth + 12 + 4
				+ pearlIcon.spriteWidth, 2, Graphics.TOP | Graphics.LEFT);

		// The gem icon appears only once at least one gem is held.
		if (game.player.gems != 0) {
			gemIcon
					.drawFrame(g, h, 2 + lifeLabelWidth + barWidth + barTextWidth
							+ coinIcon.spriteWidth + 12 + 4
							+ pearlIcon.spriteWidth + 12 + 4, 2,
							gemKind);
		}

		// Checked every frame: six pearls with 15 kills or fewer sets level -28; more kills set
		// level -2 and, only the first time through bonusFlag, set count to 100.
		if (game.player.pearls >= 6 && game.player.kills <= 15) {
			game.level = -28;
		} else if (game.player.pearls >= 6 && game.player.kills > 15) {
			if (!game.bonusFlag) {
				game.count = 100;
				game.bonusFlag = true;
				}
			game.level = -2;
		}

		// show menu icon
		g.setColor(0xffffff99);
		// The menu label box sits 15 pixels above the bottom of the 208-pixel field, and its text
		// baseline sits 3 pixels above the bottom.
		g.fillRect(0, gameHeight - 3 - 6 - 6, menuLabelWidth + 3,
				menuLabelHeight);
		g.setColor(0, 0, 0);
		g.drawRect(0, gameHeight - 3 - 6 - 6, menuLabelWidth + 3 - 1,
				menuLabelHeight - 1);
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
		g.setFont(font);
		g.drawString(menuLabel, 0 + 2, gameHeight - 3, Graphics.BASELINE
				| Graphics.LEFT);

		} else if (game.level == -1 ) {
				game.paint(g, h);
		} else if (game.level == -5 ) {
				game.paint(g, h);
		}
		
	}

	public boolean saveGame() {

		try {
			System.out.println("saving...");
			// The slot the constructor filled with game.level receives game.finish here.
			saveData.setState(game.player.x, game.player.y, game.player.health,
					game.player.coins, game.player.gems, game.player.pearls,
					game.player.kills, game.lupa, game.finish,
					game.tagalog);
			RecordStoreManager.getInstance().save("Continue", saveData);
			System.out.println("game saved.");
			return true;
		} catch (Exception e) {
			System.out.println(e.getMessage() + " quitting");
			return false;
		}

	}

	public boolean loadGame() {

		try {
			System.out.println("loading...");
			// With no saved record, nothing is changed and false is returned.
			if (!RecordStoreManager.getInstance().exists("Continue")) {
				
				return false;
			} else {
				
				RecordStoreManager.getInstance().load("Continue", saveData);
				// Position is not restored from the save: the player starts at (7, 7), the first
				// grid corner plus 7.
				game.player.x = columnPositions[0] + 7;
				game.player.y = rowPositions[0] + 7;
				game.player.health = saveData.health;
				game.player.coins = saveData.coins;
				game.player.gems = saveData.gems;
				game.player.pearls = saveData.pearls;
				game.player.kills = saveData.kills;
				// The loaded item array replaces game.lupa, and agimat ownership is rebuilt from
				// whether items 0 and 7 were collected.
				game.lupa = saveData.items;
				if (game.lupa[0].collected)
					game.player.hasBadjaoAgimat = true;
				if (game.lupa[7].collected)
					game.player.hasLightAgimat = true;
				game.level = 0;
				game.tagalog = saveData.tagalog;
				game.player.controlsEnabled = true;
				game.boolreset = false;

				System.out.println("game loaded");
				return true;
			}
		} catch (Exception e) {
			// Any failure returns false; fields already copied before the failure stay applied.
			System.out.println(e.getMessage() + " loading");
			return false;
		}
	}

}
