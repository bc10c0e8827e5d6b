/*
 * Animates a water hazard by switching between two images on each draw, either upright or rotated
 * 270 degrees inside a clipped strip.
 */
import com.nokia.mid.ui.DirectGraphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class Water extends Hazard {

	private Image waterFrame2 = null;

	public Water(int width, int height, int x, int y) {
		super(width, height, x, y);

		try {
			image = Image.createImage("/water1_complete.png");
			waterFrame2 = Image.createImage("/water2_complete.png");
		} catch (Exception e) {
			System.out.println("Error: " + e.getMessage());
		}
		// The fixed size fits upright drawing; mode 2 replaces it with the rotated strip's 200 by
		// 68.
		spriteWidth = 79;
		spriteHeight = 117;
		moveStepX = 6;
		moveStepY = 6;
		hits = 0;
	}

	public void setLevel(GameScreen level) {
		this.level = level;
	}

	public void drawHazard(Graphics g, DirectGraphics h, int x, int y, int mode) {

		switch (mode) {

		// drawn unrotated
		case 1:
			this.x = x;
			this.y = y;
			// Starting from 0, hits becomes 1, then 0, so draws alternate between waterFrame2 and
			// image.
			hits = ++hits % 2;
			switch (hits) {
			case 0:
				g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
				break;
			case 1:
				g.drawImage(waterFrame2, x, y, Graphics.TOP | Graphics.LEFT);
				break;
			}

			break;

		// drawn rotated by 270 degrees
		case 2:
			this.x = x;
			this.y = y;
			spriteWidth = 200;
			spriteHeight = 68;
			hits = ++hits % 2;
			switch (hits) {
			case 0:
				g.setClip(0, y, 200, 68);
				h.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT, 270);
				break;
			case 1:
				g.setClip(0, y, 200, 68);
				h.drawImage(waterFrame2, x, y, Graphics.TOP | Graphics.LEFT,
						270);
				break;
			}
			break;
		}

		// Resets the clip to the full area after mode 2 narrowed it.
		g.setClip(0, 0, width, height);
	}

}
