/*
 * Keeps a stack of menu items whose top is the current menu, which gets key events and is painted.
 * push and pop change the stack, route keys to the new top and request a canvas repaint. Popping
 * the last menu sends keys to the root handler instead. setCanvas must come before push or pop,
 * since both call repaint on the canvas.
 */
package framework.menu;

import java.util.EmptyStackException;
import java.util.Hashtable;
import java.util.Stack;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public abstract class MenuController implements MenuListener, KeyHandler
{
	protected MenuItem current = null;
	protected Canvas canvas = null;
	/**
	 * Menus stored under string ids by register.
	 */
	protected Hashtable menus = new Hashtable();
	protected Stack history = new Stack();
	
	protected KeyHandler keyHandler = null;
	protected KeyHandler rootHandler = null;
	
	public MenuController() {}
	
	public void setRootHandler(KeyHandler handler)
	{
		this.rootHandler = handler;
	}
		
	protected void register(String id, MenuItem menu)
	{
		menus.put(id, menu);
	}
	
	public void setCanvas(Canvas canvas)
	{
		this.canvas = canvas;
	}
	
	/**
	 * Clear the menu stack.
	 */
	public void clearHistory()
	{
		history.removeAllElements();
	}
	
	/**
	 * Call after setCanvas, or the menu is given a null canvas.
	 */
	protected void initMenu(MenuItem menu)
	{
		menu.setCanvas(canvas);
		menu.setListener(this);
		menu.update();
	}
	
	public void push(MenuItem menu)
	{
		// A null menu is ignored, leaving the stack and key routing unchanged.
		if (menu != null)
		{
			history.push(menu);
			current = menu;
			keyHandler = menu;
			canvas.repaint();
		}
	}
	
	public void pop()
	{
		try
		{
			history.pop();
			// peek throws when this pop emptied the stack, for example when only one menu was
			// pushed.
			current = (MenuItem) history.peek();
			keyHandler = current;
			canvas.repaint();
		}
		catch (EmptyStackException ese)
		{
			// Also reached when pop finds the stack already empty; keys are dropped if no root
			// handler was set.
			keyHandler = rootHandler;
			current = null;
			canvas.repaint();
		}
	}
	
	public abstract void onMenuAction(MenuItem sender);
	
	public void update()
	{
		if (current == null)
			renderEmpty();
		else
			renderCurrent();
	}
	
	public abstract void renderEmpty();
	
	public abstract void renderCurrent();
	
	public void paint(Graphics g)
	{
		if (current != null)
			current.paint(g);
	}
	
	public void keyPressed(int keyCode)
	{
		// Null until a menu is pushed or a pop hands keys to a root handler.
		if (keyHandler != null)
			keyHandler.keyPressed(keyCode);
	}
	
	public void keyReleased(int keyCode)
	{
		if (keyHandler != null)
			keyHandler.keyReleased(keyCode);
	}
}
