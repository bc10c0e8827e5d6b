package framework.menu;

import javax.microedition.lcdui.Graphics;

/**
 * A list of selectable options
 */
public class SelectionList extends ItemList
{
	int selected = 0;
	int preferredWidth = 0;
	
	public SelectionList() {}
	
	public void setCentered(boolean center)
	{
		// Refused so that the highlight, which starts at x 0, stays under the text.
		throw new RuntimeException("Horizontal centering is not allowed in SelectionList");
	}
	
	public void setText(String text)
	{
		throw new RuntimeException("Cannot setText() for SelectionList");
	}
	
	public void addOption(String option)
	{
		TextItem item = new TextItem();
		item.setText(option);
		
		addItem(item);
		
		// font.stringWidth requires setFont to have run before options are added. This width is
		// only an estimate; layout replaces it with the measured width.
		preferredWidth = Math.max(preferredWidth, font.stringWidth(option));
	}

	public void layout()
	{
		super.layout();
		
		preferredWidth = getMaxWidth();
	}
	
	public int getPreferredWidth()
	{
		return preferredWidth;
	}
	
	/**
	 * Update the selection state to the next option
	 */
	public void selectNext()
	{
		// Wraps from the last option to the first.
		if (selected + 1 == items.size())
			selected = 0;
		else
			selected += 1;

		scrollForSelection(selected);
	}
	
	/**
	 * Update the selection state to the previous option
	 */
	public void selectPrevious()
	{
		// Wraps from the first option to the last.
		if (selected - 1 < 0)
			selected = items.size() - 1;
		else
			selected -= 1;
		
		scrollForSelection(selected);
	}
	
	/**
	 * Select the first option
	 */
	public void selectFirst()
	{
		setSelected(0);
	}
	
	public void setSelected(int index)
	{
		this.selected = index;
		scrollForSelection(this.selected);
	}
	
	private void scrollForSelection(int selection)
	{
		// The first and last options jump straight to the ends; others scroll only as far as
		// needed.
		if (selection == 0)
			scrollToTop();
		else if (selection == items.size() - 1)
			scrollToBottom();
		else
		{
			// scroll line by line until all the selected option's lines are in view
			while (firstLine > 0 && itemIndexAt(firstLine - 1) >= selection)
				scrollUp();
			// Keeps scrolling down while the line just below the view belongs to the selected
			// option or an earlier one.
			while (lastLine < totalLines && itemIndexAt(lastLine) <= selection)
				scrollDown();
		}
	}
	
	/**
	 * Paint the list from the cached image
	 */
	protected void paintCached(Graphics g)
	{
		super.paintCached(g);
		
		for (int line = 0; line < totalLines; )
		{
			SelectableItem item = (SelectableItem) itemAt(line);
			
			if (item == items.elementAt(selected))
			{
				item.paintSelected(g);
				break;
			}
			else
			{
				// continue to the line for next item
				line += item.getLineCount();
				g.translate(0, item.getHeight());
			}
		}
	}
	
	/**
	 * Paint directly
	 */
	protected void paintDirect(Graphics g)
	{
		g.setFont(font);
		
		// Items are always drawn whole from their top, with no offset for a partly hidden first
		// item.
		for (int line = firstLine; line < lastLine; )
		{
			SelectableItem item = (SelectableItem) itemAt(line);
			
			if (item == items.elementAt(selected))
				item.paintSelected(g);
			else
				item.paintNormal(g);

			// go to next line
			line += item.getLineCount();
			g.translate(0, item.getHeight());
		}
	}

	public int getSelected() {
		return selected;
	}
}
