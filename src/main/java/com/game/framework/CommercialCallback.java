/*
 * Listener for the close, finish and click events of an ad.
 */
package com.game.framework;

public interface CommercialCallback {
	
	void onClose();
	void onFinish();
	void onClick();
	
}
