/*
 * Full-screen canvas that owns the game controller and the menu layer. paint clears to black,
 * renders the game, then paints the menu on top. Key events go to the menu, which is given the
 * controller as its root handler.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;

class GameCanvas extends FullCanvas {

	GameMenu sceneManager = null;
	protected GameController gameScreen;
	private PinoyZ midlet;
	public static GameCanvas instance = null;
	protected boolean paused = false;
	protected boolean keyHeld;

	public void keyPressed(int keyCode) {

		keyHeld = true;

	
		// Codes -6 and -7 both make the menu update instead of being forwarded as ordinary key
		// presses.
		if (keyCode == -6) {
			sceneManager.update(); 
		} else if (keyCode == -7) {
			sceneManager.update();
		} else {
			sceneManager.keyPressed(keyCode);
		}

	}

	public void keyReleased(int keyCode) {
		keyHeld = false;
		sceneManager.keyReleased(keyCode);
	}

	public GameCanvas(PinoyZ midlet) {
		super();
		try {
			GameCanvas.instance = this;
			this.midlet = midlet;
			gameScreen = new GameController();
			// Must come before initialize, which reads this canvas's width and height to size the
			// HUD icons.
			gameScreen.setCanvas(this);
			gameScreen.setGameCanvas(this);
			sceneManager = new GameMenu();

			gameScreen.initialize(midlet);

			sceneManager.setRootHandler(gameScreen);
			sceneManager.setCanvas(this);
			sceneManager.initMenus();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public GameController getGameScreen() {
		return this.gameScreen;
	}

	public void paint(Graphics g) {

		//clear the background by filling with a color
		g.setColor(0x000000);
		g.fillRect(0, 0, getWidth(), getHeight());

		gameScreen.render(g);
		sceneManager.paint(g);

	}

}
