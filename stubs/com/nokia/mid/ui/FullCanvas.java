/*
 * Stand-in for Nokia's UI API (com.nokia.mid.ui), which a Nokia phone supplies
 * and no registry serves: a Canvas that takes the whole screen.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Lacks the KEY_SOFTKEY1 and other key constants that Nokia's FullCanvas defines.
 */
public abstract class FullCanvas extends Canvas {

	protected FullCanvas() {
		super();
		setFullScreenMode(true);
	}
}
