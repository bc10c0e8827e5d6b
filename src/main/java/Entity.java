/*
 * Base for on-screen objects: image, size, position, sprite size, and eleven grid coordinates per
 * axis, computed from the divisions given.
 */
import javax.microedition.lcdui.Image;

abstract class Entity {
	protected Image image;
	protected int width, height, x, y, spriteWidth, spriteHeight;
	protected int[] xPositions, yPositions;
	protected Bat[] items = new Bat[20];
	protected Player player;

	public Entity(int width, int height, int xDivisions, int yDivisions) {
		this.width = width;
		this.height = height;
		xPositions = new int[11];
		yPositions = new int[11];
		// With width 176 and xDivisions 10, xPositions holds 0, 17, 35, ... 176, because integer
		// division truncates each step.
		for (int i = 0; i <= 10; i++) {
			xPositions[i] = i * width / xDivisions;
			yPositions[i] = i * height / yDivisions;
		}
	}
}
