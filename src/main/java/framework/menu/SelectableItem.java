package framework.menu;

import javax.microedition.lcdui.Graphics;

/**
 * An interface for all the selectable items in SelectionList
 */
public interface SelectableItem 
{
	/**
	 * Pixel height; SelectionList moves the origin down by this much after each item.
	 */
	public int getHeight();
	
	/**
	 * SelectionList advances by this many lines per item.
	 */
	public int getLineCount();

	/**
	 * Paint the item when it's not selected
	 * @param g
	 */
	public void paintNormal(Graphics g);
	
	/**
	 * Paint the item when it's selected
	 * @param g
	 */
	public void paintSelected(Graphics g);
}
