/*
 * Entry point that passes the three services to the framework base class, stores itself in
 * Vdx.game from its setup hooks and then opens a SplashScreen.
 */
package com.belnovio.kosakata;

import com.game.framework.AbstractGame;
import com.game.framework.Commercial;
import com.game.framework.Network;
import com.game.framework.Social;
import com.game.framework.Vdx;
import com.belnovio.kosakata.screen.SplashScreen;

public class Kosakata extends AbstractGame {

	public Kosakata(Commercial commercial, Network network, Social social) {
		super(commercial, network, social);
		network.toast("Inisialisasi Program");
	}

	@Override
	public void setUpAppSettings() {
		Vdx.network.toast("Memuat Gambar");
		Vdx.game = this;
	}

	@Override
	public void setUpAssets() {
		Vdx.game = this;
	}

	@Override
	public void setUpLoadingScreen() {
		// Goes through Vdx.game, so it needs an earlier hook to have set it.
		Vdx.game.setScreen(new SplashScreen());
	}

}
