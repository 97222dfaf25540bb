/*
 * Dialog that first shows a spinning gear and a loading label. A call to getAnnouncement then
 * fetches one ad and replaces those with a scrollable panel: a clickable banner that opens its
 * download link, and the ad's description. Pressing Close hides the dialog and passes the button
 * code to the optional callback.
 */
package com.game.framework;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.belnovio.kosakata.Names;

public class AnnouncementDialog extends Dialog {

	private CallbackDialog callback;

	private Image image;
	private Label lblLoading;

	public static final int BUTTON_CLOSE = 103;

	/**
	 * With no callback, closing only hides the dialog.
	 */
	public AnnouncementDialog() {
		this(null);
	}

	public AnnouncementDialog(CallbackDialog callback) {
		super("", new Window.WindowStyle() {
			{
				titleFont = Vdx.graphics.getBitmapFont(Names.fontDrift, Names.fontMedium);
			}
		});
		this.callback = callback;

		setBackground(Vdx.graphics.getTextureRegionDrawable(Names.imgBackgroundDialog));
		
		image = Vdx.graphics.getImage(Names.imgGear);
		Vdx.util.origin(image, Vdx.VUtil.Position.FIVE);
		// The gear turns 5 degrees per step, forever, until the content table is cleared.
		image.addAction(Actions.addAction(Actions.forever(Actions.rotateBy(5f))));
		getContentTable().add(image).row();
		
		getContentTable().add(lblLoading = Vdx.graphics.getLabel("Loading.....", Names.labelStyleSmall)).row();

		button(Vdx.graphics.getTextButton("Close", Names.textButtonStyleCommon), BUTTON_CLOSE);


	}

	/**
	 * The fetch runs on the calling thread and blocks it. Any exception is printed and treated as
	 * no ad, which hides the dialog.
	 */
	public void getAnnouncement(final String url) {
		Ads.SubAd ad = null;

		try{ ad = Vdx.file.getRemoteFile(url, Ads.SubAd.class);} catch (Exception e) {e.printStackTrace();}

		if (ad == null) {
			hide();
		} else {
			final String clickUrl = ad.click_url;

			// Removes the gear and loading label before the ad content is laid out.
			getContentTable().clearChildren();

			Table tblComment = Vdx.graphics.getTable(false);

			Image image = Vdx.graphics.getRemoteImage(ad.banner_small, new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					Vdx.network.googlePlayDownload(clickUrl);
				}
			});

			// When no banner image comes back, only the description is shown.
			if(image != null) {
				tblComment.add(image).expandX().fillX().row();
				tblComment.add(Vdx.graphics.getGroup(5f, 5f)).expandX().fillX().row();
			}

			Label lblComment = Vdx.graphics.getLabel(ad.desc, Names.labelStyleSmall, Align.left);

			tblComment.add(lblComment).expandX().fillX().row();
			tblComment.add(Vdx.graphics.getGroup(5f, 5f)).expandX().fillX().row();

			ScrollPane scrollpane = Vdx.graphics.getScrollPane(tblComment, Names.scrollPaneStyle);
			scrollpane.setFillParent(false);
			scrollpane.setSmoothScrolling(true);

			getContentTable().padTop(20);
			getContentTable().add(scrollpane).width(375f).center();
		}
	}

	@Override
	protected void result(Object object) {
		super.result(object);
		hide();
		if (callback != null) {
			callback.press((Integer) object);
		}
	}

}
