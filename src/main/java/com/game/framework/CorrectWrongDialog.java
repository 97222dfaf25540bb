/*
 * Dialog that shows a correct or a wrong image, picked by isCorrect, and grows it from nothing to
 * full size. It adds no buttons of its own.
 */
package com.game.framework;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.belnovio.kosakata.Names;

public class CorrectWrongDialog extends Dialog {

	private CallbackDialog callback;

	public CorrectWrongDialog(CallbackDialog callback, boolean isCorrect) {
		super("", new Window.WindowStyle() {
			{
				titleFont = Vdx.graphics.getBitmapFont(Names.fontDrift, Names.fontMedium);
			}
		});
		this.callback = callback;

		Table contentTable = getContentTable();
		Image image = Vdx.graphics.getImage(isCorrect ? Names.imgCorrect : Names.imgWrong);
		contentTable.add(image);
		// Putting the origin at the centre makes the scale animation grow from the middle rather
		// than from a corner.
		Vdx.util.origin(image, Vdx.VUtil.Position.FIVE);
		// The scale jumps to 0, then rises to 1 over one second.
		image.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.scaleTo(1, 1, 1)));
	}

	@Override
	protected void result(Object object) {
		super.result(object);
	}

}
