/*
 * Models one enemy bat: move() takes a random step or a step toward the player and, if it overlaps
 * the player, shoves the player and deals damage. paint() draws the two-frame flap, or a
 * three-frame death sequence once takeDamage() has brought health to zero. The moving flags are
 * set by move() and read in the same call to choose the push direction, then cleared. The death
 * sequence advances one frame per paint call, after which the bat is parked off-screen and counted
 * in player.kills, and it stays inert until respawn() restores health and death state.
 */
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class Bat {

	protected int screenWidth;
	protected int screenHeight;
	protected int spriteWidth;
	protected int spriteHeight;
	protected int x, y;
	/**
	 * Pixels moved per move() call on each axis, for both random and chase steps.
	 */
	protected int stepX = 2, stepY = 2;
	protected int damage = 1;
	protected static Random random = new Random();
	protected boolean movingUp = false, movingDown = false, movingLeft = false,
			movingRight = false;
	protected int health = 10; // health points
	/**
	 * Set by takeDamage and cleared by the next paint, so the damage number shows for exactly one
	 * frame.
	 */
	protected boolean showDamage = false;
	/**
	 * dead starts the death animation; deathDone marks it finished so the frames and the kill
	 * count happen once per death.
	 */
	protected boolean dead = false, deathDone = false;
	protected boolean stuckUp = false;
	protected boolean stuckDown = false;
	protected boolean stuckLeft = false;
	protected boolean stuckRight = false;
	protected boolean enabled = true;
	protected Image batImage, deathImage;
	protected int animFrame;
	protected int deathFrame;
	protected Player player;
	protected GameCanvas canvas;

	public Bat(int width, int height, int x, int y, Player player,
			GameCanvas canvas) {

		super();
		this.screenWidth = width;
		this.screenHeight = height;
		this.x = x;
		this.y = y;
		this.player = player;
		this.canvas = canvas;

		// load bat animation sprite
		try {
			batImage = Image.createImage("/bat_1&2_60.png");
			deathImage = Image.createImage("/deathSequence.png");

		} catch (Exception e) {
			System.out.println("Error: " + e.getMessage());
		}

		// Size of one flap frame in the sprite sheet; move() uses it for chasing and for the
		// collision box.
		spriteWidth = 14;
		spriteHeight = 8;
		animFrame = 0;
		deathFrame = 0;
	}

	public void paint(Graphics g) {

		if (showDamage) {
			g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
					Font.SIZE_MEDIUM));
			g.setColor(0, 0, 0);
			// A black copy offset by 2 pixels under the white one gives a drop shadow; the number
			// shown is the player's spear damage, not this bat's remaining health.
			g.drawString(player.spearDamage + "", x + 2, -15 + y + 2,
					Graphics.TOP | Graphics.LEFT);
			g.setColor(255, 255, 255);
			g
					.drawString(player.spearDamage + "", x, y - 15,
							Graphics.TOP | Graphics.LEFT);
			showDamage = false;
		}

		if (dead) {

			g.setColor(0, 0, 0);
			g.setClip(0, 0, screenWidth, screenHeight);
			g.drawImage(batImage, -1000, -1000, Graphics.TOP | Graphics.LEFT);
			if (!deathDone) {
				// Death-sheet frames sit 15 pixels apart, so shifting the image left by 0, 15 and
				// 30 under a 14x17 clip shows one frame per paint.
				switch (deathFrame) {
				case 0:
					g.setClip(x, y, 14, 17);
					g.drawImage(deathImage, x, y, Graphics.TOP | Graphics.LEFT);
					break;
				case 1:
					g.setClip(x, y, 14, 17);
					g.drawImage(deathImage, x - 15, y,
							Graphics.TOP | Graphics.LEFT);
					break;
				case 2:
					g.setClip(x, y, 14, 17);
					g.drawImage(deathImage, x - 30, y,
							Graphics.TOP | Graphics.LEFT);
					// hide bat
					x = -1000;
					y = -1000;
					deathDone = true;
					// Counted here, at the end of the animation, so each death adds exactly one
					// kill.
					player.kills++;
					break;
				}
				deathFrame++;
			}
		}
		if (!dead) {

			// alternate between the two animation frames
			animFrame = (animFrame + 1) % 2;
			switch (animFrame) {
			case 0:
				g.setClip(x, y, 14, 8);
				g.drawImage(batImage, x, y, Graphics.TOP | Graphics.LEFT);
				break;
			case 1:
				g.setClip(x, y, 14, 8);
				// The second flap frame lies 9 pixels below the first in the sheet, so the image
				// is raised 9 pixels under the same 14x8 clip.
				g.drawImage(batImage, x, y - 9, Graphics.TOP | Graphics.LEFT);

				break;
			default:
				break;
			}
		}
		// restore original clipping region
		g.setClip(0, 0, screenWidth, screenHeight);
		g.clipRect(0, 0, screenWidth, screenHeight);

	}

	public void move() {

		if (!dead) {
			// Java's % keeps the sign of nextInt(), giving -4..4, and abs folds that to 0..4, so
			// cases 0-3 are random steps and case 4 chases the player.
			switch (Math.abs(random.nextInt() % 5)) {
			case 0:
				y += stepY;
				movingDown = true;
				break;
			case 1:
				y -= stepY;
				movingUp = true;
				break;
			case 2:
				x += stepX;
				movingRight = true;
				break;
			case 3:
				x -= stepX;
				movingLeft = true;
				break;
			case 4:
				// move towards player
				if (player.y + player.height <= y + spriteHeight) {
					movingUp = true;
					y -= stepY;
				} else if (player.y >= y + spriteHeight - spriteHeight / 2) {
					movingDown = true;
					y += stepY;
				} else if (player.x + player.width <= x + spriteWidth / 2) {
					movingLeft = true;
					x -= stepX;
				} else if (player.x >= x + spriteWidth) {
					movingRight = true;
					x += stepX;
				}
				break;

			}

			// push player away in the bat's direction and cause damage
			if (!player.hurt && player.x >= x - player.width
					&& player.x <= x + spriteWidth
					&& player.y >= y - player.height
					&& player.y <= y + spriteHeight) {

				// At most one direction flag is set per call, so the push follows this call's
				// step; a chase step that matched no branch sets no flag and so neither pushes nor
				// hurts.
				if (movingDown) {

					player.y += 2 * player.stepY;
					player.takeDamage(damage);

				} else if (movingUp) {

					player.y -= 2 * player.stepY;
					player.takeDamage(damage);

				} else if (movingRight) {

					player.x += 2 * player.stepX;
					player.takeDamage(damage);

				} else if (movingLeft) {

					player.x -= 2 * player.stepX;
					player.takeDamage(damage);

				}

			}

		}
		// Cleared even when dead, so a respawned bat never pushes in a stale direction.
		movingDown = false;
		movingUp = false;
		movingRight = false;
		movingLeft = false;
	}

	public void takeDamage(int damage) {

		health -= damage;
		showDamage = true;
		// Health may go negative; any value at or below zero kills the bat.
		if (health <= 0) {
			dead = true;
		}
	}

	/**
	 * Restores full health of 10 and resets the death frame counter and flags, so the next death
	 * animates and counts again.
	 */
	public void respawn(int x, int y) {

		this.x = x;
		this.y = y;
		health = 10; // health points
		showDamage = false;
		dead = false;
		deathDone = false;
		deathFrame = 0;
	}

}
