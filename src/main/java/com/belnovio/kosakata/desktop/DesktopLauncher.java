package com.belnovio.kosakata.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.game.framework.Vdx;
import com.belnovio.kosakata.Kosakata;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Desktop start; run it with assets/ as the working directory. It hands the desktop services to
 * the game and answers the game's text requests with a Swing input dialog.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		start(new Kosakata(new DesktopCommercial(), new DesktopNetwork(), new DesktopSocial()));
	}

	/**
	 * Opens the window at the stage's design size and runs the game until it is closed.
	 */
	public static void start(Kosakata game) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Kosakata");
		config.setWindowedMode(Vdx.VStage.SCREEN_WIDTH, Vdx.VStage.SCREEN_HEIGHT);
		// The Lwjgl3Application constructor runs the game loop and returns only when the window
		// closes, so start blocks its thread.
		new Lwjgl3Application(game, config) {
			@Override
			public Lwjgl3Input createInput(Lwjgl3Window window) {
				// The backend builds its Input through this method, which lets the dialog below
				// replace the default one.
				return new DesktopInput(window);
			}
		};
	}

	/**
	 * The backend's own getTextInput cancels at once, so the dialog is opened here instead.
	 */
	static class DesktopInput extends DefaultLwjgl3Input {

		DesktopInput(Lwjgl3Window window) {
			super(window);
		}

		@Override
		public void getTextInput(final Input.TextInputListener listener, final String title, final String text,
				final String hint, Input.OnscreenKeyboardType type) {
			// The dialog is modal, so it runs on the Swing thread and the render thread keeps
			// drawing meanwhile.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					// The dialog shows text as its starting value, and gives null on Cancel or
					// when it is closed.
					final String input = (String) JOptionPane.showInputDialog(null, title, title,
							JOptionPane.QUESTION_MESSAGE, null, null, text);
					// The listener is called back on the render thread, where game and scene2d
					// code must run.
					Gdx.app.postRunnable(new Runnable() {
						public void run() {
							if (input == null) {
								listener.canceled();
							} else {
								listener.input(input);
							}
						}
					});
				}
			});
		}
	}
}
