/*
 * Loads a fixed wall image and sizes the sprite from that image's own width and height.
 */
import javax.microedition.lcdui.Image;

class LongWall extends Wall {

	public LongWall(int width, int height, int x, int y) {
		super(width, height, x, y);

		try {
			image = Image.createImage("/wall_Long_60.png");
		} catch (Exception e) {
			System.out.println("Error: " + e.getMessage());
		}

		spriteWidth = image.getWidth();
		spriteHeight = image.getHeight();

	}

}
