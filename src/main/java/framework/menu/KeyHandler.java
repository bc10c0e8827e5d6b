/*
 * Callback for key press and release events, identified by integer key code.
 */
package framework.menu;

public interface KeyHandler
{
	public void keyPressed(int keyCode);
	
	public void keyReleased(int keyCode);
}
