/*
 * Setup steps that AbstractGame.create calls in order: app settings, then assets, then the loading
 * screen.
 */
package com.game.framework;

public interface IGame {
	
	void setUpAppSettings();
	void setUpAssets();
	void setUpLoadingScreen();
	
}
