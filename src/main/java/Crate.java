/*
 * A pushable block built on Bat. While the player overlaps it and holds a direction, move shoves
 * the crate that way unless the stuck flag for that side is set; in that case the player is placed
 * just outside the crate. paint shows a "thud" label after a hit and plays the shared three-frame
 * death animation.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class Crate extends Bat {
    protected int savedX;
    protected int savedY;
    

    public Crate(int width, int height, int x, int y, Player p, GameCanvas canvas) {
	super(width, height, x, y, p, canvas);
        try {
            batImage = Image.createImage("/box.png");
        } catch (Exception e) {
            System.out.println("Error: " + e.getMessage());
        }
	spriteWidth = 16;
	spriteHeight = 19;
	enabled = false;
	
	
    }

    public void paint(Graphics g) {
	g.setClip(0, 0, screenWidth, screenHeight);
	g.clipRect(0, 0, screenWidth, screenHeight);

	if (showDamage) {
	    g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM));

	    g.setColor(0, 0, 0);
	    // The text is anchored by its bottom-left just right of the crate, with a black copy
	    // offset 2 pixels as a shadow.
	    g.drawString("thud", x + spriteWidth + 2, y + 2, Graphics.BOTTOM | Graphics.LEFT);
	    g.setColor(255, 255, 255);
	    g.drawString("thud", x + spriteWidth, y, Graphics.BOTTOM | Graphics.LEFT);
	    showDamage = false;
	}

	if (dead) {
	    //This line redraws the screen.
	    g.setColor(0, 0, 0);
	    g.setClip(0, 0, screenWidth, screenHeight);
	    g.drawImage(batImage, -1000, -1000, Graphics.TOP | Graphics.LEFT);

	    if (!deathDone) {
		switch (deathFrame) {
		    case 0:
			// Frame 0 records where the crate died before the animation parks it at 1000,1000.
			savedX = x;
			savedY = y;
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
			x = 1000;
			y = 1000;
			deathDone = true;
			player.kills++;
			break;
		}
		++deathFrame;
	    }
	}

	if (!dead) {
	    // A live crate draws its whole image with no sprite clip.
	    g.drawImage(batImage, x, y, Graphics.TOP | Graphics.LEFT);
	}

	g.setClip(0, 0, screenWidth, screenHeight);
	g.clipRect(0, 0, screenWidth, screenHeight);
    }

    public void move() {
	
	if (dead)
	    return;

	// push the crate, or block the player when the crate is stuck on that side
	if (this.player.x + player.width >= x && this.player.x <= x + spriteWidth && this.player.y + player.height >= y && this.player.y <= y + spriteHeight)
	{		if (player.up)
		{
			// The direction order is up, down, right, left. Pushing moves the crate the player's
			// step plus 5, so 8 pixels for a step of 3. A stuck side instead sets player.y to y +
			// spriteHeight + 1, one pixel below the crate, because the two statements cancel out
			// the step.
			if (stuckUp)
			{
				this.player.y = y + spriteHeight - player.stepY + 1;
				this.player.y += player.stepY;
			}
			else
				y -= player.stepY + 5;
			
		}
		else if (player.down)
		{
			if (stuckDown)
			{
				// These two lines net to y - player.height - 1, which leaves the player one pixel
				// above the crate.
				this.player.y = y - player.height + player.stepY - 1;
				this.player.y -= player.stepY;
			}	
			else
				y += player.stepY + 5;
		}
		else if (player.right)
		{
			if (stuckRight)
			{
				this.player.x = x - player.width + player.stepX - 1;
				this.player.x -= player.stepX;
			}
			else
				x += player.stepX + 5;
		}
		else if (player.left)
		{
			if (stuckLeft)
			{
				this.player.x = x + spriteWidth - player.stepX + 1;
				this.player.x += player.stepX;
			}
			else
				x -= player.stepX + 5;
		}
	}
    }

    public void takeDamage(int damage) {
	health -= damage;
	showDamage = true;
	if (health <= 0)
	    dead = true;
    }

    public void respawn(int newX, int newY) {
	x = newX;
	y = newY;
	health = 30;
	showDamage = false;
	dead = false;
	deathDone = false;
	stuckRight = false;
	stuckLeft = false;
	stuckDown = false;
	stuckUp = false;
	deathFrame = 0;
    }
}
