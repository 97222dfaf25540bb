/*
 * Receives the integer code of the button pressed in a dialog.
 */
package com.game.framework;

public interface CallbackDialog {
	
	void press(int option);
	
}
