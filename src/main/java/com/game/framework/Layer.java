/*
 * Group whose setters return the layer itself, so add, visible, dimension and touchable can be
 * chained, as in getLayer(1).dimension(...).add(...).
 */
package com.game.framework;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class Layer extends Group {
	
	/**
	 * The actor is added to the layer, not to the stage.
	 */
	public Layer add(Actor actor) {
		super.addActor(actor);
		return this;
	}
	
	public Layer visible(boolean flag) {
		super.setVisible(flag);
		return this;
	}
	
	public Layer dimension(float width, float height) {
		super.setWidth(width);
		super.setHeight(height);
		return this;
	}
	
	public Layer touchable(Touchable touchable) {
		super.setTouchable(touchable);
		return this;
	}

}
