/*
 * A Bat subtype with a five-point lifetime. takeDamage lowers the lifetime and marks it dead.
 * paint draws it when alive and, once after death, draws a death frame before parking it
 * off-screen. respawn restores position, lifetime and both death flags.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class Grass extends Bat
{
	protected int lifetime;
		
	public Grass(int w, int h, int hd, int vd, Player p, GameCanvas parent) {
		super(w, h, hd, vd, p, parent);
		try {
			batImage = Image.createImage("/Grass_60.png");
		} catch (Exception e) {
			System.out.println("Error: " + e.getMessage());
		}
		lifetime = 5;
		spriteWidth = 16;
		spriteHeight = 16;
	}
	
	public void paint(Graphics g) {
		if( dead == true ) {
			g.setColor(0, 0, 0);
			g.setClip( 0, 0, screenWidth, screenHeight );
			g.drawImage( batImage, -1000, -1000, Graphics.LEFT | Graphics.TOP );
			// deathDone makes the death frame draw only once; after that the sprite sits at
			// -1000,-1000 until respawn.
			if( deathDone == false ) {
				g.setClip( x, y, spriteWidth, spriteHeight );
				// Shifting the image 17 pixels left puts another frame of the sheet under the clip
				// window.
				g.drawImage(batImage, x - 17, y, Graphics.LEFT | Graphics.TOP);
				x = -1000;
				y = -1000;
				deathDone = true;
			}
			g.setClip( 0, 0, screenWidth, screenHeight );
		}
		
		if( dead == false ) {
			g.setClip( x, y, 16, 16 );
			g.drawImage( batImage, x, y, Graphics.LEFT | Graphics.TOP );
		}
		g.setClip(0,0,screenWidth,screenHeight);
		g.clipRect(0,0,screenWidth,screenHeight);
	}
	
	public void takeDamage(int dmg) {
		lifetime -= dmg;
		// With lifetime 5 and damage 2, it takes three hits to die: 5, 3, 1, then -1.
		if( lifetime <= 0 )
			dead = true;
	}
	
	public void respawn(int x, int y) {
		this.x = x;
		this.y = y;
		lifetime = 5;
		dead = false;
		deathDone = false;
	}
}
