/*
 * Screen base that adds a loading gear in the corner and a screen switch that disposes the current
 * screen first.
 */
package com.game.framework;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.belnovio.kosakata.Names;

public abstract class UtilScreen extends AbstractScreen {

	public UtilScreen() {
		super();
	}

	public void loading() {
		Image image = Vdx.graphics.getImage(Names.imgGear);
		image.addAction(Actions.forever(Actions.rotateBy(-5f)));
		// Centring the origin makes the gear spin in place.
		image.setOrigin(image.getWidth() / 2f, image.getHeight() / 2f);
		// Places the gear in the bottom-right corner of the stage.
		image.setPosition(Vdx.stage.getWidth() - image.getWidth(), 0);
		image.setZIndex(20);

		Vdx.stage.addActor(image);
	}
	
	public void setScreen(Screen screen) {
		// The current screen is disposed before the new one is set. The new screen has already
		// been built by then, and its constructor has cleared the stage.
		Vdx.game.getScreen().dispose();
		Vdx.game.setScreen(screen);
	}
}
