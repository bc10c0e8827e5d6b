/*
 * Stand-in for Nokia's UI API (com.nokia.mid.ui), which a Nokia phone supplies
 * and no registry serves: DirectGraphics over the MIDP Graphics it is given.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Adapts MIDP Graphics to DirectGraphics, mapping turns onto drawRegion transforms and filling
 * polygons by drawing them as pixel images.
 */
public class DirectUtils {

	public static DirectGraphics getDirectGraphics(Graphics g) {
		return new MidpDirectGraphics(g);
	}

	static class MidpDirectGraphics implements DirectGraphics {

		private Graphics g;

		MidpDirectGraphics(Graphics g) {
			this.g = g;
		}

		public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
			int transform;
			switch (manipulation) {
			case 90:
				transform = Sprite.TRANS_ROT270;
				break;
			case 270:
				transform = Sprite.TRANS_ROT90;
				break;
			case 0x2000:
				transform = Sprite.TRANS_MIRROR;
				break;
			case 0x4000:
				transform = Sprite.TRANS_MIRROR_ROT180;
				break;
			// Here 180, or a flip combined with a turn, draws the image unturned, unlike Nokia's
			// API, which applies them.
			default:
				transform = Sprite.TRANS_NONE;
				break;
			}
			g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
		}

		public void fillPolygon(int[] xPoints, int xOffset, int[] yPoints, int yOffset, int nPoints, int argbColor) {
			int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE;
			int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
			for (int i = 0; i < nPoints; i++) {
				minX = Math.min(minX, xPoints[i] + xOffset);
				maxX = Math.max(maxX, xPoints[i] + xOffset);
				minY = Math.min(minY, yPoints[i] + yOffset);
				maxY = Math.max(maxY, yPoints[i] + yOffset);
			}
			int w = maxX - minX;
			int h = maxY - minY;
			if (w <= 0 || h <= 0)
				return;

			// even-odd rule, tested at each pixel's centre
			int[] pixels = new int[w * h];
			for (int row = 0; row < h; row++) {
				double py = minY + row + 0.5;
				for (int col = 0; col < w; col++) {
					double px = minX + col + 0.5;
					boolean inside = false;
					for (int i = 0, j = nPoints - 1; i < nPoints; j = i++) {
						double xi = xPoints[i] + xOffset, yi = yPoints[i] + yOffset;
						double xj = xPoints[j] + xOffset, yj = yPoints[j] + yOffset;
						if ((yi > py) != (yj > py)
								&& px < (xj - xi) * (py - yi) / (yj - yi) + xi)
							inside = !inside;
					}
					if (inside)
						pixels[row * w + col] = argbColor;
				}
			}
			g.drawImage(Image.createRGBImage(pixels, w, h, true), minX, minY, Graphics.TOP | Graphics.LEFT);
		}
	}
}
