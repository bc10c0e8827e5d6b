/*
 * Popup with a title over a block of wrapped text in a scrollable ItemList. UP and DOWN scroll the
 * text one line at a time, and FIRE closes the popup.
 */
package framework.menu;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class TextMenu extends MenuItem
{
	int minWidth = 100;
	ItemList textList = null;
	
	public TextMenu(String title)
	{
		super();
		
		this.title = title;
		
		textList = new ItemList();
		textList.setFont(font);
	}
	
	public void setText(String text)
	{
		textList.setText(text);
	}
	
	protected void measure()
	{
		// The box fills the canvas minus 20 px margins but is never narrower than minWidth; a 120
		// px canvas gives 80, which is raised to 100.
		width = canvasWidth - 20 - 20;
		height = canvasHeight - 20 - 20;
		
		width = Math.max(width, minWidth);
	}

	protected void layoutContent()
	{
		// Runs after update has added the header and clamped the size, so the list gets the final
		// box minus 8 px of horizontal padding.
		textList.setSize(width - 8, height - headerHeight);
		textList.setScrollable(true);
		textList.layout();
	}

	protected void paintContent(Graphics g)
	{
		textList.paint(g);
	}
	
	public void resetScroll()
	{
		textList.scrollToTop();
	}

	public void keyReleased(int keyCode) {}
	
	public void keyPressed(int keyCode)
	{
		switch (canvas.getGameAction(keyCode))
		{
			case Canvas.UP:
				textList.scrollUp();
				repaintArea();
				break;
				
			case Canvas.DOWN:
				textList.scrollDown();
				repaintArea();
				break;
				
			case Canvas.FIRE:
				close();
				break;
		}
	}
	
	protected void onClose()
	{
		// Drops the list's rendered image when the menu closes.
		textList.releaseCache();
	}
}
