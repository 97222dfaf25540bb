/*
 * Base screen that clears the shared Vdx stage, lets the subclass build its actors, and then draws
 * the stage every frame. Each frame it also advances a whole-second counter and an animation
 * clock. It turns held back and enter keys into single keyBackPressed and keyEnterPressed calls.
 * The debounce timestamps are static, so a press handled on one screen also blocks the same key on
 * the next screen for the rest of the interval.
 */
package com.game.framework;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;

public abstract class AbstractScreen implements Screen {
	
	/**
	 * Wall-clock milliseconds of the last handled press. Every screen reads and writes these,
	 * which keeps one long key hold from firing again on the screen it just opened.
	 */
	private static long lastbackbuttonpress;
	private static long lastenterbuttonpress;

	/** To calculate time passed on screen in nanoseconds*/
	private long startTime = System.nanoTime();

	/** Keep track of number of seconds passed**/
	private long secondsTime = 0;
	
	/** Elapsed animation time */
	private float stateTime = 0f;

	/**Back button pressed*/
	private boolean backbuttonpressed = false;
	private boolean enterbuttonpressed = false;

	/**
	 * setUpLayerElements runs inside this constructor, before any subclass field initializers run,
	 * so subclass fields set there must not also have initializers.
	 */
	public AbstractScreen() {
		Vdx.stage.clear();
		setUpLayerElements();
	}

	/**
	 * Each call makes and adds a new layer. The z-index is set after adding because it orders the
	 * layer among the stage's existing actors.
	 */
	public Layer getLayer(int zIndex) {
		Layer layer = new Layer();
		Vdx.stage.addActor(layer);
		layer.setZIndex(zIndex);
		return layer;
	}
	
	@Override
	public void render(float delta) {
		// startTime is reset to now rather than moved forward by one second, so the time past each
		// full second is dropped. The count therefore runs slightly behind real time.
		if((System.nanoTime() - startTime)>=1000000000L) {
			secondsTime += 1;
			startTime = System.nanoTime();
		}

		stateTime += delta;

		Vdx.stage.render();

		// backspace or back key, handled once per screen and at most once a second
		if ((Gdx.input.isKeyPressed(Input.Keys.BACKSPACE) || Gdx.input.isKeyPressed(Input.Keys.BACK)) 
				&& !backbuttonpressed 
				&& System.currentTimeMillis() - lastbackbuttonpress > 1000) {
			
			lastbackbuttonpress = System.currentTimeMillis();
			backbuttonpressed = true;
			keyBackPressed();

		}

		// enter key, handled once per screen and at most once every half second
		if (Gdx.input.isKeyPressed(Input.Keys.ENTER) 
				&& !enterbuttonpressed 
				&& System.currentTimeMillis() - lastenterbuttonpress > 500) {
			
			lastenterbuttonpress = System.currentTimeMillis(); 
			enterbuttonpressed = true;
			keyEnterPressed();
			
		}
	}
	
	public void keyEnterPressed() {
	} 
	
	public float getStartTime() {
		return startTime;
	}
	
	public long getSecondsTime() {
		return secondsTime;
	}
	
	public void setSecondsTime(long secondsTime) {
		this.secondsTime = secondsTime;
	}
	
	public float getStateTime() {
		return stateTime;
	}

	public void setStateTime(float stateTime) {
		this.stateTime = stateTime;
	}
	
	public String getScreenTime() {
                // For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as
                // "01:02:05". Hours wrap at 24.
                long numSeconds = secondsTime % 60;
                long numMinutes = (secondsTime / 60) % 60;
                long numHours = (secondsTime / 3600) % 24;

		String hours = numHours < 10 ? "0" + numHours : "" + numHours;
		String minutes = numMinutes < 10 ? "0" + numMinutes : "" + numMinutes;
		String seconds = numSeconds < 10 ? "0" + numSeconds : "" + numSeconds;

                return hours + ":" + minutes + ":" + seconds;
	}
	
	public abstract void keyBackPressed();
	
	public abstract void setUpLayerElements();
	
	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

}
