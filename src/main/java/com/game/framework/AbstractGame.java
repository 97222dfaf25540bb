/*
 * Base libGDX game that takes the platform's commercial, network and social services at
 * construction. In create it publishes them to static fields on Vdx.
 */
package com.game.framework;

import com.badlogic.gdx.Game;

public abstract class AbstractGame extends Game implements IGame {
	
	private Commercial commercial;
	private Network network;
	private Social social;

	public AbstractGame(Commercial commercial, Network network, Social social) {
		this.commercial = commercial;
		this.network = network;
		this.social = social;
	}

	@Override
	public void create() {
		Vdx.commercial = commercial;
		Vdx.network = network;
		Vdx.social = social;
		
		// The setup steps run only after the services are stored on Vdx, so asset and screen setup
		// can use them.
		setUpAppSettings();
		setUpAssets();
		setUpLoadingScreen();
	}

	@Override
	public void resize(int width, int height) {
		Vdx.stage.getViewport().update(width, height, true);
	}

}
