/*
 * Popup offering string options in a SelectionList: UP and DOWN move the selection, and FIRE
 * closes the popup, after which getSelected reports the choice. measure first lays out the list
 * without scrolling to learn its content height. If the content is shorter than maxHeight, the box
 * shrinks to fit; otherwise the list is laid out again with a scroll bar.
 */
package framework.menu;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class SelectionMenu extends MenuItem
{
	/**
	 * Size caps; setCanvas raises each one to the canvas size minus 40 when that is larger.
	 */
	int maxWidth = 90;
	int maxHeight = 75;
	
	SelectionList list = null;
	
	public SelectionMenu(String title)
	{
		super();
		
		this.title = title;
		
		list = new SelectionList();
		list.setFont(font);
	}
	
	public void addOption(String option)
	{
		list.addOption(option);
	}
	
	public void setCanvas(Canvas canvas)
	{
		super.setCanvas(canvas);
		
		if (maxWidth < canvasWidth - 20 - 20)
			maxWidth = canvasWidth - 20 - 20;
		if (maxHeight < canvasHeight - 20 - 20)
			maxHeight = canvasHeight - 20 - 20;
	}

	protected void measure()
	{
		int gap = 10;
		
		width = height = 0;
		
		// determine width
		int preferredWidth = Math.min(list.getPreferredWidth(), maxWidth);
		// 8 px of frame padding plus the gap; a preferred width of 70 gives 88.
		this.width = preferredWidth + 8 + gap;
		
		// determine height
		height = maxHeight;
		
		int listWidth = preferredWidth + gap;
		int listHeight = height - 8;
		
		list.setScrollable(false);
		list.setSize(listWidth, listHeight);
		list.layout();
		
		// Example: content height 60 gives 68, which is below a maxHeight of 168. The box then
		// shrinks to 68, and its width becomes the widest option plus 8.
		int contentHeight = 8 + list.getContentHeight();
		if (contentHeight < maxHeight)
		{
			height = Math.min(contentHeight, height);
			width = list.getMaxWidth() + 8;
		}
		else
		{
			// The content is too tall, so the list is laid out again at the same size with a
			// scroll bar.
			list.setScrollable(true);
			list.layout();
		}
	}

	protected void layoutContent() {}
	
	protected void paintContent(Graphics g)
	{
		list.paint(g);
	}
	
	public void resetSelection()
	{
		// Selecting the first option also scrolls the list back to its top.
		list.selectFirst();
		repaintArea();
	}

	public void keyReleased(int keyCode) {}
	
	public void keyPressed(int keyCode)
	{
		switch (canvas.getGameAction(keyCode))
		{
			case Canvas.UP:
				list.selectPrevious();
				repaintArea();
				break;
				
			case Canvas.DOWN:
				list.selectNext();
				repaintArea();
				break;
				
			case Canvas.FIRE:
				close();
				break;
		}
	}
	
	protected void onClose()
	{
		list.releaseCache();
	}

	public int getSelected() {
		return list.getSelected();
	}
}
