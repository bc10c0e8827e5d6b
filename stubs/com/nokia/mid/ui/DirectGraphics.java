/*
 * Stand-in for Nokia's UI API (com.nokia.mid.ui), which a Nokia phone supplies
 * and no registry serves: the drawing calls that the game makes beyond MIDP's Graphics.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics {

	/**
	 * Draws an image turned or flipped: 90 and 270 turn it counter-clockwise,
	 * 0x2000 flips it horizontally, 0x4000 vertically.
	 */
	public void drawImage(Image img, int x, int y, int anchor, int manipulation);

	/**
	 * Fills a polygon with an ARGB colour, whose alpha lets what lies under show through.
	 */
	public void fillPolygon(int[] xPoints, int xOffset, int[] yPoints, int yOffset, int nPoints, int argbColor);
}
