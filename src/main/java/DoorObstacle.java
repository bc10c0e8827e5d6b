/*
 * Draws a door as a wall variant that uses a door image and a fixed 38x10 sprite size. Only
 * orientation 2 is drawn. Open and closed states show different 38-pixel-tall parts of the rotated
 * image.
 */
import com.nokia.mid.ui.DirectGraphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class DoorObstacle extends Wall {
	
	private int stateNone = 0;
	protected int stateOpen = 1;
	protected int stateClosed = 2;
	
	/**
	 * Wall's constructor runs first and loads the wall image, so the image and sprite size set
	 * here replace it.
	 */
	public DoorObstacle(int w, int h, int hd, int vd) {
		super(w, h, hd, vd);
		try {
			image = Image.createImage("/Doors_60.png");
		} catch (Exception e) {
			System.out.println("Error: " + e.getMessage());
		}
		spriteWidth = 38;
		spriteHeight = 10;
	}
	
	public void drawDoor(Graphics g, DirectGraphics dg, int tx, int ty, int m, int t) {
		x = tx;
		y = ty;
		
		if( t == stateOpen )
			switch( m ) {
			case 2:
				g.setClip(x, y, 10, 38);
				dg.drawImage(image, x, y - 38, Graphics.LEFT | Graphics.TOP, 90);
				break;
			}
		
		if( t == stateClosed )
			switch( m ) {
			case 2:
				g.setClip(x, y, 10, 38);
				dg.drawImage(image, x, y, Graphics.LEFT | Graphics.TOP, 90);
				break;
			}
		
		g.setClip(0,0,width,height);
		g.clipRect(0,0,width,height);
	}
}
