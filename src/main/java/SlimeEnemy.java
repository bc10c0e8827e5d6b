/*
 * A small Bat variant that overrides only drawing. paint shows the spear damage after a hit, plays
 * the shared three-frame death animation, and otherwise alternates two 14x8 frames.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class SlimeEnemy extends Bat {
    protected int health = 15;
 
    protected int savedX;
    protected int savedY;

    public SlimeEnemy(int width, int height, int x, int y, Player p, GameCanvas canvas) {
	super(width, height, x, y, p, canvas);
        try {
            batImage = Image.createImage("/Slime_60.png");
        } catch (Exception e) {
            System.out.println("Error: " + e.getMessage());
        }
	spriteWidth = 14;
	spriteHeight = 8;
	stepX = 2;
	stepY = 2;
	dead = false;

    }

    public void paint(Graphics g) {
	if (showDamage) {
	    g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM));

	    g.setColor(0,0,0);
	    // Shows the player's full spearDamage, with a black copy 2 pixels off as a shadow.
	    g.drawString("" + player.spearDamage, x + 2, y - 15 + 2, Graphics.TOP | Graphics.LEFT);
	    g.setColor(255,255,255);
	    g.drawString("" + player.spearDamage, x, y - 15, Graphics.TOP | Graphics.LEFT);
	    
	    showDamage = false;
	}

	if (dead) {
	    //This line redraws the screen.
	    g.setColor(0, 0, 0);
	    g.setClip(0, 0, screenWidth, screenHeight);
	    g.drawImage(batImage, -1000, -1000, Graphics.TOP | Graphics.LEFT);

	    if (!deathDone) {
		// deathFrame steps once per paint through cells at offsets 0, -15 and -30. Frame 0 stores
		// the death position in savedX and savedY, and after frame 2 the slime is moved off-screen
		// and counted as a kill.
		switch (deathFrame) {
		    case 0:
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
	    ++animFrame;
	    // Frame 1 shifts the image up 8 pixels, the sprite height, to show its second row.
	    animFrame = animFrame % 2;
	    switch (animFrame) {
		case 0:
		    g.setClip(x, y, 14, 8);
		    g.drawImage(batImage, x, y, Graphics.TOP | Graphics.LEFT);
		    break;
		case 1:
		    g.setClip(x, y, 14, 8);
		    g.drawImage(batImage, x, y - 8, Graphics.TOP | Graphics.LEFT);
		    break;
		    
	    }
	}
	g.setClip(0, 0, screenWidth, screenHeight);
	g.clipRect(0, 0, screenWidth, screenHeight);
    }   
}
