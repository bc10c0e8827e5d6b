/*
 * Callback told which menu item triggered an action.
 */
package framework.menu;

public interface MenuListener
{
	public void onMenuAction(MenuItem sender);
}
