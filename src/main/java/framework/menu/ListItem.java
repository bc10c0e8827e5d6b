package framework.menu;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * An interface for items that can be added to ItemList
 */
public interface ListItem
{
	/**
	 * @returns The height of this item in pixels, including the spacings
	 * around it.
	 */
	public int getHeight();
	
	/**
	 * A item may take more than one line. This method tells how many lines
	 * this item takes. This affects how many visible items can be
	 * displayed.
	 * @return The number of lines for this item
	 */
	public int getLineCount();
	
	/**
	 * Perform the layout for this item.
	 */
	public void layout();
	
	/**
	 * @return The max width of the content
	 */
	public int getContentWidth();
	
	/**
	 * Set the font for this item. This is needed by ItemList.
	 */
	public void setFont(Font font);
	
	/**
	 * Set the width for this item. This is needed by ItemList.
	 */
	public void setWidth(int width);
	
	/**
	 * Set the horizontal alignment of the content
	 */
	public void setHorizontallyCentered(boolean centered);
	
	/**
	 * Set the vertical alignment of the content
	 */
	public void setVerticallyCentered(boolean centered);
	
	/**
	 * Paint the item
	 * @param g
	 */
	public void paintNormal(Graphics g);
}
