/*
 * A stronger Bat that steps toward the player, knocks it back on contact and, when hit, shows a
 * damage number and jumps to one of four corners. takeDamage only sets flags, and paint acts on
 * them and runs the death animation. move clears its direction flags after each call.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class BatBoss extends Bat {
    /**
     * takeDamage removes a fixed 2, so ten hits kill the boss from its starting 20.
     */
    protected int health = 20;

    public BatBoss(int width, int height, int x, int y, Player p, GameCanvas canvas) {
	super(width, height, x, y, p, canvas);
        try {
            batImage = Image.createImage("/bat_1&2_BOSS_60.png");
        } catch (Exception e) {
            System.out.println("Error: " + e.getMessage());
        }
	spriteWidth = 28;
	spriteHeight = 17;
	stepX = 3;
	stepY = 3;
    }



    public void paint(Graphics g) {
	if (showDamage) {
	    g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM));

	    g.setColor(0,0,0);
	    // A black copy offset by 2 pixels, then white on top, gives a drop shadow; the number
	    // shown is spearDamage less 3.
	    g.drawString("" + (player.spearDamage - 3), x + 2, y - 15 + 2, Graphics.TOP | Graphics.LEFT);
	    g.setColor(255,255,255);
	    g.drawString("" + (player.spearDamage - 3), x, y - 15, Graphics.TOP | Graphics.LEFT);
	    
		// jump to a random corner after being hit
		switch (Math.abs(random.nextInt() % 4))
		{
			// Math.abs of nextInt() % 4 is 0 to 3, so one corner is always chosen.
			case 0:
				x = screenWidth - 26;
				y = 13; 
				break;
			case 1:
				x = screenWidth - 26;
				y = screenHeight - 26;
				break;
			case 2:
				x = 13;
				y = 13;
				break;
			case 3:
				x = 13;
				y = screenHeight - 26;
				break;
		}
	    
	    showDamage = false;
	}

	if (dead) {
	    //This line redraws the screen.
	    g.setColor(0, 0, 0);
	    g.setClip(0, 0, screenWidth, screenHeight);
	    g.drawImage(batImage, -1000, -1000, Graphics.TOP | Graphics.LEFT);

	    if (!deathDone) {
		// deathFrame advances once per paint, showing 14x17 cells at offsets 0, -15 and -30; on
		// the third the boss moves off-screen and counts one kill.
		switch (deathFrame) {
		    case 0:
			g.setClip(x, y, 14, 17);
			g.drawImage(deathImage, x, y, Graphics.TOP | Graphics.LEFT);
			break;

		    case 1:
			g.setClip(x, y, 14, 17);
			g.drawImage(deathImage, x - 15, y, Graphics.TOP | Graphics.LEFT);
			break;

		    case 2:
			g.setClip(x, y, 14, 17);
			g.drawImage(deathImage, x - 30, y, Graphics.TOP | Graphics.LEFT);
			x = -1000;
			y = -1000;
			deathDone = true;
			player.kills++;
			
			break;
		}
		++deathFrame;
	    }
	}

	//The image clip is set to one sprite frame, not to the whole image
	if (!dead) {
	    // animFrame alternates 0 and 1; frame 1 shifts the image up 19 pixels to show its second
	    // row.
	    ++animFrame;
	    animFrame = animFrame % 2;
	    switch (animFrame) {
		case 0:
		    g.setClip(x, y, 28, 16);
		    g.drawImage(batImage, x, y, Graphics.TOP | Graphics.LEFT);
		    break;
		case 1:
		    g.setClip(x, y, 28, 16);
		    g.drawImage(batImage, x, y - 19, Graphics.TOP | Graphics.LEFT);
		    break;

	    }
	}

	g.setClip(0, 0, screenWidth, screenHeight);
	g.clipRect(0, 0, screenWidth, screenHeight);
    }

    public void move() {
	if (!dead) {
	    //Move Bat
	    switch (4) {
		case 4:
		    // Vertical pursuit takes priority: with spriteHeight 17 the boss steps down once
		    // player.y reaches y + 9, and up while the player's bottom is at or above y + 17.
		    if (player.y + player.height <= y + spriteHeight) {
			movingUp = true;
			y -= stepY;
		    } else if (player.y >= y + spriteHeight - (spriteHeight/2)) {
			movingDown = true;
			y += stepY;
		    } else if (player.x + player.width <= x + (spriteWidth / 2)) {
			movingLeft = true;
			x -= stepX;
		    } else if (player.x >= x + spriteWidth) {
			movingRight = true;
			x += stepX;
		    }

		    if (!player.hurt && player.x >= x - player.width && player.x <= x + spriteWidth && player.y - 2 >= y - player.height && player.y <= y + spriteHeight) {
			// With no direction flag set this call, a random 0 to 4 picks a knockback of twice the
			// player's step; 4 pushes nowhere but still deals damage.
			if (!movingDown && !movingUp && !movingRight && !movingLeft) {
			    switch (Math.abs(random.nextInt() % 5)) {
				case 0:
				    player.y += 2 * player.stepY;
				    break;
				case 1:
				    player.y -= 2 * player.stepY;
				    break;
				case 2:
				    player.x += 2 * player.stepX;
				    break;
				case 3:
				    player.x -= 2 * player.stepX;
				    break;
			    }
			    player.takeDamage(damage);
			}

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

		    break;
	    }
	}

	// These are cleared on every call, so the flags only describe the current step.
	movingDown = false;
	movingUp = false;
	movingRight = false;
	movingLeft = false;
    }

    public void takeDamage(int damage) {
	health -= 2;
	showDamage = true;
	if (health <= 0)
	    dead = true;
    }

    public void respawn(int newX, int newY) {
	x = newX;
	y = newY;
	health = 30;
	dead = false;
	deathDone = false;
	deathFrame = 0;
    }
   
   
}
