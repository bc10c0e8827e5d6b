/*
 * A full-screen splash that draws a logo and five text lines on white. startSplash builds the
 * GameCanvas on first use and sets a timer. After 2000 ms the timer switches the display to that
 * canvas. paint places the logo centred in the space left above the text block.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class SplashCanvas extends FullCanvas {
	
	private Image logoImage;
	private Timer timer = new Timer();
	Font f;
	Displayable nextDisplayable;
	Display display;
	protected GameCanvas gameCanvas;
	private boolean started = false;
	private PinoyZ midlet;
	
	SplashCanvas(Display display, PinoyZ midlet){
            this.midlet = midlet;
            this.display = display;
            try {
                    logoImage = Image.createImage("/ajwcc_small.png");
            }
            catch (IOException ex) {
                    logoImage = null;
            }
            f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	}
	
	void startSplash() {		
		// A pending switch from an earlier call is cancelled. A cancelled Timer cannot schedule
		// again, so a new one is made below.
		if( timer != null )
			timer.cancel();
		
		// started makes the GameCanvas get built only once. Later calls reuse it.
		if( started == false ) {
			gameCanvas = new GameCanvas(midlet);
			nextDisplayable = gameCanvas;
			started = true;
		}
		timer = new Timer();
		
		TimerTask showGame = new TimerTask() {

			public void run() {
				if (timer != null) {
					showGame();
				}

			}
		};
		
		timer.schedule(showGame, 2000);
	}
	
	private void showGame() {
		// The one-shot task has fired, so cancelling stops the timer's thread before the game is
		// shown.
		timer.cancel();
		display.setCurrent(nextDisplayable);
	}
	
	public void paint(Graphics g) {
		int iWidth = logoImage.getWidth();
		int iHeight = logoImage.getHeight();
		int cWidth = getWidth();
		int cHeight = getHeight();
		g.setFont(f);
		g.setColor(0xffffff);
		g.fillRect(0, 0, cWidth, cHeight);

		// dispHeight is the space above five text rows of font height plus 3. With canvas 208,
		// logo 60 and font 14: 208-60-85=63, so the logo top sits at 31.
		int dispHeight = cHeight - iHeight - (3 + f.getHeight()) * 5;

		g.drawImage(logoImage, cWidth / 2, dispHeight / 2, Graphics.HCENTER
				| Graphics.TOP);

		g.setColor(0, 0, 0);
		// The first line sits at dispHeight+4+fh. Each later line is another fh+3 down, e.g. 81,
		// 97, 114, 131, 148.
		g.drawString("Sample", cWidth / 2, dispHeight + 4 + f.getHeight(),
				Graphics.TOP | Graphics.HCENTER);
		g.drawString("Mobile", cWidth / 2, dispHeight + (3 + f.getHeight()) * 2,
				Graphics.TOP | Graphics.HCENTER);
		g.drawString("Games", cWidth / 2, dispHeight + (3 + f.getHeight())
				* 3, Graphics.TOP | Graphics.HCENTER);
		g.drawString("Design", cWidth / 2, dispHeight + (3 + f.getHeight())
				* 4, Graphics.TOP | Graphics.HCENTER);
		g.drawString("Studio", cWidth / 2, dispHeight + (3 + f.getHeight()) * 5,
				Graphics.TOP | Graphics.HCENTER);
	}
	
	/**
	 * Keys are ignored, so only the timer leaves the splash.
	 */
	public void keyPressed(int keyCode) {
	}
}
