package framework.menu;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import framework.util.TextWrapper;

/**
 * A plain text item, to be added to ItemList
 */
public class TextItem implements SelectableItem, ListItem
{
	int height = 0;
	int width = 0;
	Image icon = null;
	String text = null;
	Vector lines = new Vector();
	Font font = null;
	int lineHeight = 0;
	
	int textAreaWidth = 0;
	
	int iconGap = 3;
	int iconY = 0;
	int textY = 0;
	
	// number of total lines this element takes
	int lineCount = 0;
	
	int contentWidth = 0;
	
	// alignment
	boolean horizontallyCentered = false;
	boolean verticallyCentered = false;
	
	// while both flags are set, the properties can no longer be changed
	boolean frozen = false;
	boolean laidOut = false;
	
	public TextItem() {}
	
	public void setVerticallyCentered(boolean centered)
	{
		// Changes are ignored only once the item is both frozen and laid out.
		if (!frozen || !laidOut)
			verticallyCentered = centered;
	}
	
	public void setHorizontallyCentered(boolean centered)
	{
		if (!frozen || !laidOut)
			horizontallyCentered = centered;
	}
	
	public void setWidth(int width)
	{
		if (!frozen || !laidOut)
			this.width = width;
	}
	
	public void setText(String text)
	{
		if (!frozen || !laidOut)
			this.text = text;
	}
	
	/**
	 * @returns The height of this item in pixels, including the spacings
	 * around it.
	 */
	public int getHeight()
	{
		return height;
	}
	
	/**
	 * Set the font for this item. This is needed by ItemList.
	 * @param font
	 */
	public void setFont(Font font)
	{
		if (!frozen || !laidOut)
		{
			this.font = font;
			lineHeight = font.getHeight();
		}
	}
	
	/**
	 * A item may take more than one line. This method tells how many lines
	 * this item takes. This affects how many visible items can be
	 * displayed.
	 * @return The number of lines for this item
	 */
	public int getLineCount()
	{
		return lineCount;
	}
	
	/**
	 * @return The max width of the content
	 */
	public int getContentWidth()
	{
		return contentWidth;
	}
	
	private void measureWidth()
	{
		// measure text width
		Enumeration e = lines.elements();
		while (e.hasMoreElements())
		{
			String line = (String) e.nextElement();
			contentWidth = Math.max(contentWidth, font.stringWidth(line));
		}
		
		// add icon width
		if (icon != null)
		{
			contentWidth += icon.getWidth() + iconGap;
		}
	}
	
	/**
	 * Perform a line breaking of the text
	 */
	public void layout()
	{
		// a frozen item keeps its existing layout
		if (frozen && laidOut)
			return;
		
		// The icon and its gap are taken out of the width available for wrapping.
		if (icon != null)
			textAreaWidth = width - icon.getWidth() - iconGap;
		else
			textAreaWidth = width;
		
		TextWrapper wrapper = new TextWrapper(text, textAreaWidth, font);
		wrapper.wrap();
		lines = wrapper.getLines();
		
		measureWidth();
		
		if (icon != null)
		{
			// Rounded up to whole lines so that height is always a multiple of lineHeight.
			int iconLines = roundUp(icon.getHeight());
			int textLines = lines.size() * lineHeight;
			height = Math.max(iconLines, textLines);
			
			int iconHeight = icon.getHeight();
			if (iconHeight > textLines)
			{
				// The shorter of icon and text is centred against the taller one. A 30-pixel icon
				// next to 26 pixels of text gives textY 2.
				textY = (iconHeight - textLines) / 2;
				iconY = 0;
			}
			else
			{
				textY = 0;
				iconY = (textLines - iconHeight) / 2;
			}
		}
		else
		{
			textY = 0;
			iconY = 0;
			
			// this may be less than the original content's height
			height = lines.size() * lineHeight;
		}
		
		// Exact, because height is a whole number of lines.
		lineCount = height / lineHeight;
		
		laidOut = true;
	}
	
	private int roundUp(int size)
	{
		// With 13-pixel lines, 20 becomes 26 and 26 stays 26.
		int lines = size / lineHeight;
		if (size % lineHeight != 0)
			lines += 1;
		
		return lines * lineHeight;
	}
	
	/**
	 * Paint the item, unselected
	 */
	public void paintNormal(Graphics g)
	{
		drawContent(g, 0);
	}
	
	/**
	 * Paint the item, selected
	 */
	public void paintSelected(Graphics g)
	{
		// mark background
		g.setColor(0x0000FF);
		// The highlight covers the content width only, not the full item width.
		g.fillRect(0, 0, contentWidth, height);
		
		// Normal items are drawn in colour 0, black, and selected ones in yellow.
		drawContent(g, 0xFFFF00);
	}
	
	private void drawContent(Graphics g, int textColor)
	{
		// sync position (top)
		int textTop = 0;
		int lineRenderTop = 0;
		int iconTop = 0;
		
		// sync position (left)
		int renderLeft = 0;
		int textOffset = 0;
		int iconOffset = 0;
		
		int yAlign = 0;
		
		if (verticallyCentered)
		{
			textTop = iconTop + iconY;
			lineRenderTop = textY;
		}
		else
		{
			lineRenderTop = 0;
		}
		
		if (horizontallyCentered)
		{
			if (icon != null)
			{
				if (lines.size() == 0)
					// only the icon
					iconOffset = (textAreaWidth - icon.getWidth()) / 2;
				else
					// both
					renderLeft = iconGap + icon.getWidth();
			}
		}
		else
		{
			if (icon != null)
			{
				if (lines.size() == 0)
					// only the icon
					iconOffset = (textAreaWidth - icon.getWidth()) / 2;
				else
					// both
					renderLeft = iconGap + icon.getWidth();
			}
		}
		
		// draw icon
		if (icon != null)
		{
			g.drawImage(icon, iconOffset, iconY, Graphics.LEFT | Graphics.TOP);
		}
		
		// draw text lines
		for (int i = 0; i < lines.size(); ++i)
		{
			String line = (String) lines.elementAt(i);
			
			textOffset = 0;
			if (horizontallyCentered)
				textOffset = (textAreaWidth - font.stringWidth(line)) / 2;
			
			MenuItem.drawText(g, line, renderLeft + textOffset, lineRenderTop + yAlign, 0, textColor);
			
			lineRenderTop += lineHeight;
		}
	}
}
