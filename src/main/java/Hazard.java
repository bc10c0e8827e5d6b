import com.nokia.mid.ui.DirectGraphics;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

class Hazard extends Entity
{
	protected int hits;
	// movement speed control
	protected int moveStepX = 5; 
	protected int moveStepY = 5;
	protected GameScreen level;
	
	public Hazard(int w, int h, int hd, int vd) {
		super(w, h, hd, vd);
		hits = 0;
	}
	
	public void setLevel(GameScreen s) {
		level = s;
	}
	
	public void drawHazard(Graphics g, DirectGraphics dg, int type, int level, int ft) {
		
	}
	
	/**
	 * m picks the zone. While the player is inside it, he is marked clipped and dragged down or
	 * left on each call, unless hasBadjaoAgimat is set.
	 */
	public void applyTo(Player p, Vector items, int m) {
		player = p;
		
		switch(m) {
		case 1:
			// The zone starts 3 px left of width - xPositions[3].
			if( ((player.x) >= width-xPositions[3] - 3) ) {
				// clips the player so that he stays within bounds when moving down
				player.setClipped( true );
				if(player.hasBadjaoAgimat == false )
					player.y += moveStepY;
				if( player.y >= this.height )
				{
					// Each move() steps again and, once y reaches the player's maxY, wraps it and
					// passes the key to the screen.
					player.move(Canvas.DOWN);
					player.move(Canvas.DOWN);
				}
			} else if ( (player.x) < width-xPositions[3] - 3 ) {
				// unclips the player
				player.setClipped( false );
			}
			break;
		case 2:
			// Only the part of the zone at or above yPositions[2] counts.
			if( (player.x) >= width-xPositions[3] - 3 && player.y <= yPositions[2] ) {
				// clips the player so that he stays within bounds when moving down
				player.setClipped( true );
				if(player.hasBadjaoAgimat == false )
					player.y += moveStepY;
				if( player.y >= this.height )
				{
					player.move(Canvas.DOWN);
					player.move(Canvas.DOWN);
				}
			} else if ( ((player.x) >= width-xPositions[3] - 3) && player.y <= yPositions[2] ) {
				// same condition as the branch above, never reached
			} else {
				// unclips the player
				player.setClipped( false );
			}
			break;
		case 3:
			// Only the part of the zone at or below yPositions[5] + 2 counts.
			if( (player.x) >= width-xPositions[3] - 3 && player.y >= yPositions[5] + 2 ) {
				// clips the player so that he stays within bounds when moving down
				player.setClipped( true );
				if(player.hasBadjaoAgimat == false )
					player.y += moveStepY;
				if( player.y >= this.height )
				{
					player.move(Canvas.DOWN);
					player.move(Canvas.DOWN);
				}
			} else if ( (player.x) >= width-xPositions[3] - 3 && player.y >= yPositions[5] + 2 ) {
				// same condition as the branch above, never reached
			} else {
				// unclips the player
				player.setClipped( false );
			}
			break;
		case 4:
			// left
			if( (player.x) >= 0-xPositions[1] && player.x <= 0 + 200 && (player.y + 5) >= yPositions[6] - 8 && (player.y + 5) <= yPositions[6] - 8 + 79 ) {
				player.setClipped( true );
				if( player.hasBadjaoAgimat == false )
					player.x -= moveStepX;
				if( player.x <= 0 )
				{
					player.move(Canvas.LEFT);
					player.move(Canvas.LEFT);
					player.move(Canvas.LEFT);
					player.move(Canvas.LEFT);
				}
			} else {
				player.setClipped( false );
			}
			break;
		case 5:
			// left
			if( ((player.x) >= 0 - xPositions[1]) && ((player.x + player.width) <= xPositions[10] + xPositions[1]) && ((player.y + 5) >= yPositions[6]) && ((player.y + 5) <= yPositions[6] + 79 + yPositions[2]) ) {
				player.setClipped( true );
				if( player.hasBadjaoAgimat == false )
					player.x -= moveStepX;
				if( player.x <= 0 )
				{
					player.move(Canvas.LEFT);
					player.move(Canvas.LEFT);
				}
			} else {
				player.setClipped( false );
			}
			break;
		case 6:
			// Uses a 5 px margin here rather than 3.
			if( (player.x) >= width-xPositions[3] - 5 ) {
				// clips the player so that he stays within bounds
				player.setClipped( true );
				if( player.hasBadjaoAgimat == false ) 
					player.y += moveStepY;
				if( player.y >= this.height )
				{
					player.move(Canvas.DOWN);
					player.move(Canvas.DOWN);
				}
			} else if ( (player.x) < width-xPositions[3] - 5 ) {
				// unclips the player
				player.setClipped( false );
			}
			break;
		}
	}
}
