/*
 * Collectible or HUD icon drawn from one item sprite strip. drawFrame() places the item, records
 * its kind and draws that frame. pickUp() applies the kind's effect to the player when the
 * player's centre lies inside the item's 11x11 box, using the x, y and kind stored by the most
 * recent drawFrame call. Once collected, the item draws a '*' marker on the first draw and nothing
 * afterward.
 */
import com.nokia.mid.ui.DirectGraphics;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class Item extends Entity {

	private Image itemImage;
	protected boolean collected = false;
	protected boolean markerDrawn = false;
	protected boolean active = false;
	private int kind;
	private int kindLightAgimat = 0, kindCoin = 1, kindGem = 2, kindPearl = 3,
			kindPotion = 4, kindBadjaoAgimat = 5;
	protected int value = 10;

	public Item(int width, int height, int x, int y) {
		super(width, height, x, y);

		try {
			itemImage = Image.createImage("/Items_60.png");
		} catch (Exception e) {
			System.out.println("Error: " + e.getMessage());
		}
		spriteWidth = 11;
		spriteHeight = 11;
	}

	public void drawFrame(Graphics g, DirectGraphics h,
			int x, int y, int kind) {

		this.x = x;
		this.y = y;

		if (collected) {

			// hide item
			g.setColor(0, 0, 0);
			g.setClip(0, 0, width, height);
			g.drawImage(itemImage, -1000, -1000, Graphics.TOP | Graphics.LEFT);

			// draw a mark on the tile where item was collected
			if (!markerDrawn) {
				g.drawString("*", x, y, Graphics.TOP | Graphics.LEFT);

				x = -1000;
				y = -1000;

				markerDrawn = true;
			}
		}

		if (!collected) {

			this.kind = kind;

			// Frames sit 12 pixels apart in the strip: coin at 0, gem at 12, pearl at 24, light
			// agimat at 36 and Badjao agimat at 48, while the potion at 40 uses a 9x9 clip.
			switch (this.kind) {

			case 0:

				g.setClip(x, y, 11, 11);
				g.drawImage(itemImage, x - 36, y, Graphics.TOP | Graphics.LEFT);
				g.setClip(0, 0, width, height);
				break;

			case 1:

				g.setClip(x, y, 11, 11);
				g.drawImage(itemImage, x, y, Graphics.TOP | Graphics.LEFT);
				g.setClip(0, 0, width, height);
				break;

			case 2:

				g.setClip(x, y, 11, 11);
				g.drawImage(itemImage, x - 12, y, Graphics.TOP | Graphics.LEFT);
				g.setClip(0, 0, width, height);
				break;

			case 3:

				g.setClip(x, y, 11, 11);
				g.drawImage(itemImage, x - 24, y, Graphics.TOP | Graphics.LEFT);
				g.setClip(0, 0, width, height);
				break;

			case 4:

				g.setClip(x, y, 9, 9);
				g.drawImage(itemImage, x - 40, y, Graphics.TOP | Graphics.LEFT);
				g.setClip(0, 0, width, height);
				break;

			case 5:

				g.setClip(x, y, 11, 11);
				g.drawImage(itemImage, x - 48, y, Graphics.TOP | Graphics.LEFT);
				g.setClip(0, 0, width, height);
				break;

			}

		}

	}

	public void pickUp(Player player, Vector items, int itemIndex) {
		this.player = player;
		// Centre test example: a player at x=20 with width 14 has centre 27, which falls inside an
		// item at x=20 because 20 <= 27 <= 31.
		if (player.x + player.width / 2 >= x && player.x + player.width / 2 <= x
				+ spriteWidth && player.y + player.height / 2 >= y
				&& player.y + player.height / 2 <= y + spriteHeight) {
			switch (kind) {

			case 0:
				player.hasLightAgimat = true;
				collected = true;
				break;
			case 1:
				player.coins += 1;
				collected = true;
				break;
			case 2:
				player.gems += 1;
				collected = true;
				break;
			case 3:
				player.pearls += 1;
				collected = true;
				break;

			case 4:
				// The potion kind sets invincible instead of adding to a count.
				player.invincible = true;
				collected = true;
				break;

			case 5:
				player.hasBadjaoAgimat = true;
				collected = true;
				break;                                	
			}
		}
	}

}
