package framework.menu;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A more flexible list that handles items with different heights and lists
 * longer than the available view size.
 */
public class ItemList
{
	// GUI constants
	int scrollGap = 3;
	int scrollBarWidth = 5;
	int thumbWidth = 3;
	int thumbLength = 3;
	int trackColor = 0x666666;
	int thumbColor = 0xCCCCCC;
	
	// metrics
	Font font = null;
	int lineHeight = 0;
	
	// content
	Vector items = new Vector();
	
	// metrics
	int viewWidth = 0;
	int viewHeight = 0;
	int textWidth = 0;
	int listHeight = 0;
	int thumbY = 0;
	int scrollBarX = 0;
	int thumbStep = 0;
	int visibleLines = 0;
	int firstLine = 0;
	int lastLine = 0;
	int maxWidth = 0;
	
	// feature flags
	boolean scrollable = false;
	boolean centered = false;
	boolean highlighted = false;
	
	// cache
	boolean cacheFailed = false;
	static boolean cacheEnabled = true;
	Image cache = null;
	int totalLines = 0;
	int totalHeight = 0;
	
	/**
	 * Clears the cache
	 */
	public void releaseCache()
	{
		this.cache = null;
		System.gc();
	}
	
	/**
	 * Set the font of the list
	 * @param f
	 */
	public void setFont(Font f)
	{
		this.font = f;
		this.lineHeight = f.getHeight();
	}
	
	/**
	 * Set whether the list scrolls and shows a scroll bar
	 * @param scrollable
	 */
	public void setScrollable(boolean scrollable)
	{
		this.scrollable = scrollable;
	}
	
	/**
	 * Set whether text will be centered horizontally
	 * @param center Whether the text will be centered
	 */
	public void setCentered(boolean center)
	{
		this.centered = center;
	}
	
	/**
	 * Set the text of a single text item
	 * @param text Content of the entire text
	 */
	public void setText(String text)
	{
		this.items.removeAllElements();
		addText(text);
	}
	
	/**
	 * Add additional lines of text
	 * @param text Content of the text
	 */
	public void addText(String text)
	{
		TextItem textItem = new TextItem();
		textItem.setText(text);
		this.items.addElement(textItem);
	}
	
	/**
	 * Add a pre created ListItem to list
	 * @param item Content of the item
	 */
	public void addItem(ListItem item)
	{
		this.items.addElement(item);
	}
	
	/**
	 * Set the width and height of the view
	 * @param width
	 * @param height
	 */
	public void setSize(int width, int height)
	{
		this.viewWidth = width;
		this.viewHeight = height;
	}
	
	/**
	 * @returns The widest content width among the items
	 */
	public int getMaxWidth()
	{
		return this.maxWidth;
	}
	
	/**
	 * @return The height of the content as if drawing from TOP to BOTTOM
	 */
	public int getContentHeight()
	{
		return totalLines * lineHeight;
	}
	
	private void computeMaxWidth()
	{
		Enumeration e = items.elements();
		
		this.maxWidth = 0;
		while (e.hasMoreElements())
			this.maxWidth = Math.max(this.maxWidth, ((ListItem) e.nextElement()).getContentWidth());
	}
	
	private void layoutScrollable()
	{
		// Reserves 8 pixels of the view height; a 100-pixel view leaves a 92-pixel list.
		listHeight = viewHeight - 1 - 2 - 1 - 2 - 1 - 1;
		textWidth = viewWidth - scrollGap - scrollBarWidth;
		
		// Only whole lines count, and setFont must have run first so lineHeight is not zero. A
		// 92-pixel list with 13-pixel lines shows 7 lines.
		visibleLines = listHeight / lineHeight;

		// reset
		firstLine = 0;
		lastLine = visibleLines;
		
		// Resetting thumbLength here matters because layout adds a remainder to it, so a second
		// layout starts again from 5 instead of growing the thumb.
		thumbWidth = scrollBarWidth;
		thumbLength = 5;
		thumbY = 0;
		
		scrollBarX = textWidth + scrollGap;
	}
	
	public void layoutFixed()
	{
		listHeight = viewHeight - 4;
		textWidth = viewWidth;
		firstLine = 0;
	}
	
	/**
	 * Lay out the items and compute the scroll metrics
	 */
	public void layout()
	{
		// layout for current mode
		if (scrollable)
			layoutScrollable();
		else
			layoutFixed();
		
		// layout items
		totalHeight = totalLines = 0;
		
		Enumeration e = items.elements();
		while (e.hasMoreElements())
		{
			ListItem item = (ListItem) e.nextElement();
			item.setWidth(textWidth);
			item.setFont(font);
			item.setVerticallyCentered(highlighted);
			item.setHorizontallyCentered(centered);
			item.layout();
			
			totalHeight += item.getHeight();
			totalLines += item.getLineCount();
		}
		
		// compute maximum width
		computeMaxWidth();
		
		// compute thumb's length and step
		if (scrollable)
		{
			if (totalLines > visibleLines)
			{
				// The remainder goes into the thumb so that, once scrolled to the bottom, the
				// thumb ends exactly at the track end. With 92 pixels, 20 lines and 7 visible
				// lines: step 87 / 13 = 6, length 5 + 87 % 13 = 14, bottom thumbY 6 * 13 = 78, and
				// 78 + 14 = 92.
				thumbStep = ((listHeight - thumbLength) / (totalLines - visibleLines));
				thumbLength += (listHeight - thumbLength) % (totalLines - visibleLines);
			}
			else
			{
				// All the lines can fit on the screen, this means we don't need to draw a scroller
				// So set its length as the length of the bar so it looks like it is not there
				thumbStep = 0;
				thumbLength = listHeight;
			}
		}
		else
		{
			// Without scrolling every line counts as visible, so the whole content is drawn.
			visibleLines = totalLines;
			lastLine = visibleLines;
		}
		
		// Item sizes may have changed, so the cached image is rebuilt on the next paint.
		cache = null;
	}
	
	private void paintScrollbar(Graphics g)
	{
		g.setColor(trackColor);
		g.fillRect(scrollBarX, 0, scrollBarWidth, listHeight);
		
		g.setColor(0x000000);
		g.drawRect(scrollBarX, 0, scrollBarWidth, listHeight);
		
		g.setColor(thumbColor);
		g.fillRect(scrollBarX, thumbY, thumbWidth, thumbLength);
		
		g.setColor(0x000000);
		g.drawLine(scrollBarX, thumbY, scrollBarX + thumbWidth, thumbY);
		g.drawLine(scrollBarX, thumbY, scrollBarX, thumbY + thumbLength);
	}
	
	/**
	 * Paint the list
	 */
	public void paint(Graphics g)
	{
		if (scrollable)
			paintScrollbar(g);
		
		// The clip covers whole visible lines only, so a partly fitting line below them is hidden.
		int actualListHeight = visibleLines * lineHeight;
		if (centered)
			g.setClip(0, 0, viewWidth, actualListHeight);
		else
			g.setClip(0, 0, getMaxWidth(), actualListHeight);
		
		// cacheEnabled is static and affects every list. Once the image cannot be allocated, this
		// list paints directly from then on and does not try again.
		if (cacheEnabled && !cacheFailed)
		{
			try
			{
				if (cache == null)
					renderCache();
				
				// translate the graphic
				int translateY = -firstLine * lineHeight;
				g.translate(0, translateY);
				
				// paint from the image cache
				paintCached(g);
				
				// translate back
				g.translate(0, -translateY);
			}
			catch (OutOfMemoryError err)
			{
				err.printStackTrace();
				cache = null;
				cacheFailed = true;
				
				// paint directly
				paintDirect(g);
			}
		}
		else
		{
			// paint directly
			paintDirect(g);
		}
	}
	
	private void renderCache()
	{
		int w = this.textWidth;
		// The image holds every line of every item, not just the visible ones, so its memory grows
		// with the text length.
		int h = this.totalLines * lineHeight;
		
		cache = Image.createImage(w, h + 2);
		Graphics cacheGraphics = cache.getGraphics();
		
		cacheGraphics.setFont(this.font);
		
		// clear background
		cacheGraphics.setColor(0xAAAAAA);
		cacheGraphics.fillRect(0, 0, w, h + 2);
		
		// draw items
		for (int i = 0; i < items.size(); ++i)
		{
			ListItem item = (ListItem) items.elementAt(i);
			item.paintNormal(cacheGraphics);
			// The translations add up, so each item paints below the one before it.
			cacheGraphics.translate(0, item.getHeight());
		}
	}
	
	/**
	 * Paint the content from the cached image
	 * @param g
	 */
	protected void paintCached(Graphics g)
	{
		g.drawImage(cache, 0, 0, Graphics.LEFT | Graphics.TOP);
	}
	
	/**
	 * Paint the content directly
	 * @param g
	 */
	protected void paintDirect(Graphics g)
	{
		g.setFont(this.font);
		
		// The number of lines of the first visible item that lie above the view. The item is
		// shifted up by that many lines so that firstLine is drawn at the top.
		int firstItemClippedLines = firstLine - itemStartLine(firstLine);
		if (firstItemClippedLines < 0)
			firstItemClippedLines = 0;
		else
			// translate to element's start
			g.translate(0, -firstItemClippedLines * lineHeight);
		
		for (int line = firstLine; line < lastLine; )
		{
			ListItem item = itemAt(line);
			item.paintNormal(g);
			
			// Only the first item is short by its clipped lines; after it, whole items are
			// counted.
			line += Math.min(visibleLines, item.getLineCount() - firstItemClippedLines);
			firstItemClippedLines = 0;
			
			// go to next line
			g.translate(0, item.getHeight());
		}
	}
	
	/**
	 * Get the item at specific line
	 * @param line The line number
	 * @return The ListItem at the given line
	 */
	protected ListItem itemAt(int line)
	{
		return (ListItem) items.elementAt(itemIndexAt(line));
	}
	
	/**
	 * @param line A line number
	 * @return The index of the item displayed at that line in list
	 */
	protected int itemIndexAt(int line)
	{
		int index = 0;
		int lineSoFar = 0;
		
		for (int i = 0; i < this.items.size(); ++i)
		{
			ListItem item = (ListItem) items.elementAt(i);
			
			// line: 0 1 2 3 4 ...
			// totalLineSoFar at that line: 1 2 3 4 5 ...
			lineSoFar += item.getLineCount();
			if (lineSoFar >= line + 1)
			{
				index = i;
				break;
			}
		}
		
		return index;
	}
	
	/**
	 * Find out at which line an item starts
	 * @param line The line number of an item
	 * @return The first line of the item
	 */
	protected int itemStartLine(int line)
	{
		int startLine = 0;
		int totalLineSoFar = 0;
		
		for (int i = 0; i < this.items.size(); ++i)
		{
			ListItem item = (ListItem) items.elementAt(i);
			
			if (totalLineSoFar + item.getLineCount() > line)
			{
				startLine = totalLineSoFar;
				break;
			}
			
			totalLineSoFar += item.getLineCount();
		}
		
		return startLine;
	}
	
	/**
	 * Scroll the list to the top
	 */
	public void scrollToTop()
	{
		firstLine = 0;
		lastLine = visibleLines;
		thumbY = 0;
	}
	
	/**
	 * Scroll the list to the bottom
	 */
	public void scrollToBottom()
	{
		lastLine = totalLines;
		firstLine = lastLine - visibleLines;
		// Matches the position that repeated scrollDown steps from the top would reach.
		thumbY = thumbStep * (totalLines - visibleLines);
	}
	
	/**
	 * Scroll the list one line down
	 */
	public void scrollDown()
	{
		if (lastLine < totalLines)
		{
			lastLine += 1;
			thumbY += thumbStep;
		}
		
		// The window always stays visibleLines tall and is anchored at its bottom edge.
		firstLine = lastLine - visibleLines;
	}
	
	/**
	 * Scroll the list one line up
	 */
	public void scrollUp()
	{
		if (firstLine > 0)
		{
			firstLine -= 1;
			thumbY -= thumbStep;
		}
		
		// Anchored at the top edge, the mirror of scrollDown.
		lastLine = firstLine + visibleLines;
	}
}
