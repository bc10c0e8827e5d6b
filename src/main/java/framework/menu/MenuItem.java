/*
 * Base for a popup box drawn over a canvas. A subclass sizes itself in measure; the base then adds
 * an optional title header, plus a close button on pointer screens, clamps the box to the canvas
 * and centres it. It paints a rounded frame and hands a shifted Graphics to paintContent.
 * setCanvas must come before update, because layoutHeader and the clamp read the canvas, and
 * update must come before paint. close runs the onClose hook first and then passes this menu to
 * the listener.
 */
package framework.menu;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public abstract class MenuItem implements KeyHandler
{
	// metrics
	protected int width = 0;
	protected int height = 0;
	protected int baseFontHeight = 0;
	protected int canvasHeight = 0;
	protected int canvasWidth = 0;
	
	// layout
	protected int left = 0;
	protected int top = 0;
	/**
	 * Height of the title bar, zero until layoutHeader runs; paint also uses it to place the
	 * content below the header.
	 */
	protected int headerHeight = 0;
	
	// main title
	protected String title = "";
	
	// close button
	protected int buttonX = 0;
	/**
	 * Close button rectangle in box coordinates, set only when the canvas reports pointer events.
	 */
	protected int buttonY = 0;
	protected int buttonWidth = 0;
	protected int buttonHeight = 0;
	
	// feature flags
	protected boolean hasHeader = true;
	/**
	 * When true, update keeps left and top as they are instead of centring the box.
	 */
	protected boolean manualPosition = false;
	
	// resources
	protected Canvas canvas = null;
	protected MenuListener listener = null;
	protected Font font = null;
	
	public MenuItem()
	{
		super();
		
		// Every menu starts with the shared small font; baseFontHeight drives the header and
		// button sizes.
		font = MenuFonts.smallFont;
		baseFontHeight = MenuFonts.smallFontHeight;
	}
	
	public void setCanvas(Canvas canvas)
	{
		this.canvas = canvas;
		
		// The canvas size is cached here, and update reads these copies.
		canvasHeight = this.canvas.getHeight();
		canvasWidth = this.canvas.getWidth();
	}
	
	public void setListener(MenuListener listener)
	{
		this.listener = listener;
	}
	
	/**
	 * Order matters: measure sets width and height, the header adds its height and may widen the
	 * box, then both are clamped before layoutContent sees the final size. Example: canvas
	 * 176x208, measured 136x168, header 18 gives height 186, left (176-136)/2 = 20 and top
	 * (208-186)/2 = 11.
	 */
	public void update()
	{
		measure();
		
		if (hasHeader)
			layoutHeader();
		
		if (width > canvasWidth)
			width = canvasWidth;
		
		if (height > canvasHeight)
			height = canvasHeight;
		
		layoutContent();
		
		if (! manualPosition)
		{
			left = (canvasWidth - width) / 2;
			top = (canvasHeight - height) / 2;
		}
	}
	
	private void layoutHeader()
	{
		// Two pixels of padding above and below the title text; a font height of 14 gives 18.
		headerHeight = (2 + baseFontHeight) + 2;
		
		height += headerHeight;
		
		if (canvas.hasPointerEvents())
		{
			buttonWidth = baseFontHeight / 2;
			buttonHeight = baseFontHeight / 2;
			
			// The box must fit the title with 4 px padding on each side, the button and a 3 px
			// gap. A 60 px title with a 7 px button needs 60+4+4+7+3 = 78.
			width = Math.max(font.stringWidth(title) + 4 + 4 + buttonWidth + 3, width);
			
			// The button sits 4 px from the right edge and is centred vertically in the header.
			buttonX = width - buttonWidth - 4;
			buttonY = (headerHeight - buttonHeight) / 2;
		}
		else
		{
			width = Math.max(font.stringWidth(title) + 8, width);
		}
	}
	
	protected abstract void measure();
	
	protected void layoutContent() {}
	
	public void paint(Graphics g)
	{
		// All drawing below is relative to the box's top-left corner.
		g.translate(left, top);
		
		if (hasHeader)
			paintTitled(g);
		else
			paintPlain(g);
				
		// Content starts 4 px in from the left edge and 4 px below the header, or below the top
		// border when there is no header.
		if (hasHeader)
			g.translate(2 + 2, headerHeight + 4);
		else
			g.translate(2 + 2, 2 + 2);
		
		g.setFont(font);
		
		paintContent(g);
	}
	
	private void paintPlain(Graphics g)
	{
		g.setColor(0xAAAAAA);
		g.fillRoundRect(0, 0, width, height, 8, 8);
		
		g.setColor(0x000000);
		g.drawRoundRect(0, 0, width, height, 8, 8);
	}
	
	private void paintTitled(Graphics g)
	{
		// header
		g.setColor(0x666666);
		// The header fill reaches 4 px below headerHeight, so its rounded lower corners are hidden
		// under the body fill.
		g.fillRoundRect(0, 0, width, headerHeight + 4, 8, 8);
		
		// body background
		g.setColor(0xAAAAAA);
		g.fillRoundRect(0, headerHeight, width, height - headerHeight, 8, 8);
		g.setColor(0xAAAAAA);
		// A plain 8 px band squares off the body's rounded top corners where it meets the header.
		g.fillRect(0, headerHeight, width, 8);
		
		// outline
		g.setColor(0x000000);
		g.drawRoundRect(0, 0, width, height, 8, 8);
		
		// title
		g.setFont(font);
		drawText(g, title, 4, 4, 0, 0xFFFF00);
		
		// close button
		if (canvas.hasPointerEvents())
		{
			g.setColor(0xFF0000);
			g.fillRect(buttonX, buttonY, buttonWidth, buttonHeight);
			
			g.setColor(0x000000);
			g.drawRect(buttonX, buttonY, buttonWidth, buttonHeight);
			
			// Two diagonals, each inset by 2 px, draw the cross on the button.
			g.drawLine(buttonX + 2, buttonY + 2, buttonX + buttonWidth - 2, buttonY + buttonHeight - 2);
			g.drawLine(buttonX + 2, buttonY + buttonHeight - 2, buttonX + buttonWidth - 2, buttonY + 2);
		}
	}
	
	protected abstract void paintContent(Graphics g);
	
	public static void drawText(Graphics g, String text, int x, int y, int alignment, int color)
	{
		g.setColor(color);
		g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
	}
	
	/**
	 * Asks the canvas to repaint only the box's rectangle; any exception from the canvas is
	 * dropped.
	 */
	protected void repaintArea()
	{
		try { canvas.repaint(left, top, width, height); } catch (Exception e) {}
	}
	
	public void keyPressed(int keyCode) {}
	
	public void keyReleased(int keyCode) {}
	
	protected void onClose() {}
	
	public void close()
	{
		// The hook runs before the listener, so a subclass releases its resources before the
		// listener reacts.
		onClose();
		
		if (listener != null)
			listener.onMenuAction(this);
	}
}
