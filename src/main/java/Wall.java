/*
 * A wall tile that draws itself in one of four orientations and pushes the player and Bat enemies
 * out of its rectangle. drawWall stores its draw position in x and y, and applyCollision tests
 * against that position, so a wall collides where it was last drawn. Orientations 2 and 3 rotate
 * the image, so the footprint is spriteHeight wide and spriteWidth tall; the right and left
 * collision cases test those swapped extents.
 */
import com.nokia.mid.ui.DirectGraphics;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class Wall extends Entity {
	
	/**
	 * Turns off all pushing in applyCollision; the vector is still copied into items.
	 */
	protected boolean disabled = false;
	/**
	 * Suppresses drawing only; a hidden wall still collides.
	 */
	protected boolean hidden = false;
	
	public Wall(int w, int h, int hd, int vd) {
		super(w, h, hd, vd);
		try {
			image = Image.createImage("/wall_60.png");
		} catch (Exception e) {
			System.out.println("Error: " + e.getMessage());
		}
		spriteWidth = image.getWidth();
		spriteHeight = image.getHeight();
	}
	
	public void drawWall(Graphics g, DirectGraphics dg, int tx, int ty, int m) {
		x = tx;
		y = ty;
		g.setClip(0,0,width,height);
		g.clipRect(0,0,width,height);
		
		switch( m ) {
		case 0:
			if(!hidden)
				g.drawImage(image, x, y, Graphics.LEFT | Graphics.TOP);
			break;
		case 1:
			if(!hidden)
				dg.drawImage(image, x, y - spriteHeight + 1, Graphics.LEFT  | Graphics.TOP, 0x4000);
			break;
		case 2:
			if(!hidden)
				dg.drawImage(image, x, y, Graphics.LEFT  | Graphics.TOP, 90);
			break;
		case 3:
			if(!hidden)
				dg.drawImage(image, x - spriteHeight, y, Graphics.LEFT  | Graphics.TOP, 270);
			break;
		}
		
		g.setClip(0,0,width,height);
		g.clipRect(0,0,width,height);
	}
	
	/**
	 * dir picks the side to push from: 0 sends things below the wall and marks Bats stuckUp, 1
	 * above with stuckDown, 2 to the right with stuckLeft, 3 to the left with stuckRight.
	 */
	public void applyCollision(Player p, Vector items, int dir) {
		player = p;
		for( int i=0; i<items.size(); i++ )
			this.items[i] = (Bat) items.elementAt(i);
		if( disabled == false ) // If the collision effects are disabled then exit this method
			switch( dir ) {
			case 0: {
				// Down.
				
				// Player collision
				if( (player.x + player.width - 3) > x && (player.x + 3) < x + spriteWidth
				&& (player.y + player.height + 5) > y &&  player.y < y + spriteHeight ) {
					// Example: a wall at y 100 with spriteHeight 10 moves an overlapping player at
					// y 105 to y 110. The 3-pixel horizontal inset stops brushing a corner from
					// triggering.
					player.y = y + spriteHeight;
				}
				
				// Enemy collision
				for( int i=0; i<items.size(); i++ )
					if( this.items[i].x >= x && this.items[i].x <= x + spriteWidth
					&& this.items[i].y >= y && this.items[i].y + 3 <= y + spriteHeight ) {
						this.items[i].y = y + spriteHeight;
						this.items[i].stuckUp = true;
					}
				break;
			}
			// The player test looks 10 pixels past the feet; the player is then placed
			// spriteHeight plus its own height above y.
			case 1: {
				// Up.
				
				// Player collision
				if( (player.y + player.height + 5 + 5) > y && player.y < y + spriteHeight
				&& (player.x + player.width - 3) > x && (player.x + 3) < x + spriteWidth)
					player.y = y - spriteHeight - player.height;
				
				// Enemy collision
				for( int i=0; i<items.size(); i++ )
					if( this.items[i].y + this.items[i].spriteHeight + 5 >= y && this.items[i].y + this.items[i].spriteHeight <= y + spriteHeight
					&& this.items[i].x >= x && this.items[i].x <= x + spriteWidth ) {
						this.items[i].y = y - spriteHeight - this.items[i].spriteHeight;
						this.items[i].stuckDown = true;
					}
				break;
			}
			// Uses spriteHeight as the horizontal extent of the rotated wall, placing the player
			// flush against its right edge.
			case 2: {
				// Right.
				// Player collision
				if( player.x < x + spriteHeight && player.x + player.width > x
				&& player.y + player.height - 2 > y && player.y + 3 < y + spriteWidth) {
					player.x = x + spriteHeight;
				}
				
				// Enemy collision
				for( int i=0; i<items.size(); i++ )
					if( this.items[i].x <= x + spriteHeight && this.items[i].x >= x
					&& this.items[i].y >= y && this.items[i].y <= y + spriteWidth ) {
						this.items[i].x = x + spriteHeight;
						this.items[i].stuckLeft = true;
					}
				break;
			}
			case 3: {
				// Left.
				
				// Player collision
				if( ((player.x + player.width + 5) > x && (player.x + player.width - 2) < x + spriteHeight) 
				 	&& (player.y + player.height - 2) > y && (player.y + 3 < y + spriteWidth)) {
					// Leaves a 5-pixel gap to the left of x, matching the 5-pixel lookahead in the
					// test, so the player is not caught again on the next call.
					player.x = x - player.width - 5;
				}
				
				// Enemy collision
				for( int i=0; i<items.size(); i++ )
					if( this.items[i].x + this.items[i].spriteWidth + 5 >= x && this.items[i].x + this.items[i].spriteWidth <= x + spriteHeight
						&& this.items[i].y >= y && this.items[i].y <= y + spriteWidth ) {
						this.items[i].x = x - this.items[i].spriteWidth - 5;
						this.items[i].stuckRight = true;
					}
				break;
			}
		}
	}
}
