/*
 * Dialog that shows a spinning gear while comments for a posted item are requested through
 * Vdx.social. When the comments arrive, it replaces the gear with a scrollable list. Pressing
 * Close hides the dialog and reports the button code to the callback, which must be non-null.
 */
package com.game.framework;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Align;
import com.belnovio.kosakata.Names;

import java.util.List;

public class CommentDialog extends Dialog {

	private CallbackDialog callback;

	private Image image;
	private Label lblLoading;

	public static final int BUTTON_CLOSE = 103;

	public CommentDialog(CallbackDialog callback) {
		super("", new Window.WindowStyle() {
			{
				titleFont = Vdx.graphics.getBitmapFont(Names.fontDrift, Names.fontMedium);
			}
		});
		this.callback = callback;

		setBackground(Vdx.graphics.getTextureRegionDrawable(Names.imgBackgroundDialog));
		
		image = Vdx.graphics.getImage(Names.imgGear);
		Vdx.util.origin(image, Vdx.VUtil.Position.FIVE);
		image.addAction(Actions.addAction(Actions.forever(Actions.rotateBy(5f))));
		getContentTable().add(image).row();
		
		getContentTable().add(lblLoading = Vdx.graphics.getLabel("Loading.....", Names.labelStyleSmall)).row();

		button(Vdx.graphics.getTextButton("Close", Names.textButtonStyleCommon), BUTTON_CLOSE);

	}

	/**
	 * The request returns at once, and the result arrives later in comments. success and error do
	 * nothing here, so on those paths the gear keeps spinning.
	 */
	public void fetchFacebookComments(String postedId) {
		Vdx.social.getComments(postedId, new FacebookCallback() {
			@Override
			public void success(String m) {

			}

			@Override
			public void error(String m) {

			}

			@Override
			public void comments(final List<FacebookComments> comments) {
				// The callback may come from another thread, so the table is rebuilt inside
				// postRunnable, which runs it on the render thread.
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						getContentTable().clearChildren();

						Table tblComment = Vdx.graphics.getTable(false);

						// Null comments are treated as a failed connection and get a single
						// message label. An empty list gets a different single message.
						if (comments == null) {
							Label lblComment = Vdx.graphics.getLabel("Koneksi ke facebook gagal", Names.labelStyleSmall, Align.left);

							tblComment.add(lblComment).expandX().fillX().row();
							tblComment.add(Vdx.graphics.getGroup(5f, 5f)).expandX().fillX().row();
						} else if (comments.isEmpty()) {
							Label lblComment = Vdx.graphics.getLabel("Belum ada jawaban dari facebook", Names.labelStyleSmall, Align.left);
							tblComment.add(lblComment).expandX().fillX().row();
							tblComment.add(Vdx.graphics.getGroup(5f, 5f)).expandX().fillX().row();
						} else {
							// Each comment becomes one left-aligned label made of the author, a
							// fixed joining phrase and the message, followed by a 5 by 5 spacer.
							for (FacebookComments comment : comments) {
								Label lblComment = Vdx.graphics.getLabel(
										comment.getFrom() + " menjawab : " + comment.getMessage(), Names.labelStyleSmall, Align.left);

								tblComment.add(lblComment).expandX().fillX().row();
								tblComment.add(Vdx.graphics.getGroup(5f, 5f)).expandX().fillX().row();
							}
						}

						ScrollPane scrollpane = Vdx.graphics.getScrollPane(tblComment, Names.scrollPaneStyle);
						scrollpane.setFillParent(false);
						scrollpane.setSmoothScrolling(true);

						getContentTable().padTop(20);
						getContentTable().add(scrollpane).width(375f).center();
					}
				});
			}
		});
	}

	@Override
	protected void result(Object object) {
		super.result(object);
		hide();
		// Unlike AnnouncementDialog, this does not check callback for null, so a callback is
		// required.
		callback.press((Integer) object);
	}

}
