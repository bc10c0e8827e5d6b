/*
 * Headerless popup with centred text that can close itself after delay milliseconds. measure tries
 * the text unscrolled and centred. If the text overflows minHeight, it switches to a scrollable,
 * left-aligned layout and marks the menu overflowing, and then startTimer does nothing. Otherwise
 * the timer thread sleeps, then dismisses the popup only if timerIdle is still false. A close by
 * FIRE sets timerIdle, so a later wake-up has no effect.
 */
package framework.menu;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class TimedMenu extends MenuItem implements Runnable
{
	int minWidth = 100;
	int minHeight = 100;
	private ItemList textList = null;
	/**
	 * Milliseconds the timer thread sleeps before dismissing.
	 */
	long delay = 2000;
	/**
	 * False while a timer is pending; onClose sets it back to true so a pending timer leaves a
	 * closed menu alone.
	 */
	boolean timerIdle = true;
	Runnable callback = null;
	boolean overflowing = false;
	
	public TimedMenu(String text)
	{
		super();
		
		this.hasHeader = false;
		
		textList = new ItemList();
		textList.setFont(font);
		textList.setCentered(true);
		textList.setText(text);
	}
	
	public void setText(String text)
	{
		textList.setText(text);
		// Lays the box out again at once so its size follows the new text.
		update();
	}
	
	public void setCanvas(Canvas canvas)
	{
		super.setCanvas(canvas);	
		
		// Raises the minimums to the canvas size minus 40 when that is larger.
		if (minWidth < canvasWidth - 20 - 20)
			minWidth = canvasWidth - 20 - 20;
		if (minHeight < canvasHeight - 20 - 20)
			minHeight = canvasHeight - 20 - 20;
	}

	protected void measure()
	{
		width = minWidth;
		height = minHeight;
		
		int listWidth = width - 8;
		int listHeight = height - 8;
		
		// measure the text
		textList.setScrollable(false);
		textList.setCentered(true);
		textList.setSize(listWidth, listHeight);
		textList.layout();
		
		// check if scrolling is needed
		int contentHeight = 8 + textList.getContentHeight();
		// Example: content 60 px plus 8 gives 68, below a minHeight of 168, so the box shrinks to
		// 68 and the timer may run.
		if (contentHeight < minHeight)
		{
			overflowing = false;
			height = Math.min(contentHeight, height);
		}
		else
		{
			overflowing = true;
			
			textList.setScrollable(true);
			textList.setCentered(false);
			textList.layout();
		}
	}
	
	protected void layoutContent() {}

	protected void paintContent(Graphics g)
	{
		textList.paint(g);
	}
	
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
	
	public void keyReleased(int keyCode) {}
	
	private void dismiss()
	{
		close();
		
		if (callback != null)
		{
			callback.run();
			// Cleared so that each callback runs at most once.
			callback = null;
		}
	}
	
	public void setDelay(long delay)
	{
		this.delay = delay;
	}
	
	public void startTimer()
	{
		if (!this.overflowing)
		{
			timerIdle = false;
			new Thread(this).start();
		}
	}
	
	public void run()
	{
		// An interrupted sleep falls through and checks the flag early.
		try { Thread.sleep(delay); } catch (Exception e) {}
		
		if (!timerIdle)
		{
			// Set before dismiss so the state is already idle when onClose runs.
			timerIdle = true;
			dismiss();
		}
	}
	
	protected void onClose()
	{
		timerIdle = true;
		textList.releaseCache();
	}
}
