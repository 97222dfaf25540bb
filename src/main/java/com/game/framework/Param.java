/*
 * Group of optional actor settings. Each field is a boxed type or a reference, so any of them can
 * be null.
 */
package com.game.framework;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class Param {

	public Float x;
	public Float y;
	public Integer zIndex;
	public Boolean visible;
	public Float width;
	public Float height;
	public Touchable touchable;
	public EventListener listener;

}
