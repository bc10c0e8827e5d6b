/*
 * Holds three bold proportional system fonts (small, medium and large) with their pixel heights.
 * They are created once, when the class is first used, so menus can share the fonts and heights
 * without querying them again.
 */
package framework.menu;

import javax.microedition.lcdui.Font;

public class MenuFonts
{
	public static Font largeFont = null;
	public static int largeFontHeight = 0;
	
	public static Font mediumFont = null;
	public static int mediumFontHeight = 0;
	
	public static Font smallFont = null;
	public static int smallFontHeight = 0;
	
	/**
	 * Runs on first use of the class, after the inline initializers, so the fonts are null and the
	 * heights zero only before that.
	 */
	static
	{
		smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
		smallFontHeight = smallFont.getHeight();
		
		mediumFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		mediumFontHeight = mediumFont.getHeight();
		
		largeFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
		largeFontHeight = largeFont.getHeight();
	}
}
