/*
 * Screen that fetches the ad list from the static url and lays each app out as a row. Each row has
 * a 100 by 100 clickable banner that opens its download link, and the app's title and description
 * beside it, all inside a full-screen scroll pane. If the fetch fails, it goes straight to
 * MenuScreen.
 */
package com.game.framework;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.belnovio.kosakata.Names;
import com.belnovio.kosakata.screen.MenuScreen;

public class FreeGamesScreen extends UtilScreen {

	public final static String LEVEL = "LEVEL";

	/**
	 * Must be set before this screen is constructed, since setUpLayerElements runs from the
	 * superclass constructor.
	 */
	public static String url;

	private Table table;

	@Override
	public void setUpLayerElements() {

		if(url == null) throw new NullPointerException("Please provide examplestudio commercial url");

		Ads ads = null;

		// The fetch blocks while the screen is being built. Errors are printed and leave ads null.
		try{ ads = Vdx.file.getRemoteFile(url, Ads.class);} catch (Exception e) {e.printStackTrace();}

		if (ads == null) {

			setScreen(new MenuScreen());

		} else {
			
			// Two columns per row: the banner, then a sub-table of text. The spacer rows span both
			// columns.
			int column = 2;
			int tablePad = 5;
			int cellPad = 10;
			
			Vdx.stage.putBackground(Names.colorLevelScreen);

			table = Vdx.graphics.getTable(false);
			table.defaults().pad(cellPad);
			// Top spacer row of height tablePad. A matching row is added after the loop.
			table.add(Vdx.graphics.getGroup()).height(tablePad).colspan(column).row();
			
			for (final Ads.SubAd subad : ads.data) {
				table.add(Vdx.graphics.getRemoteImage(subad.banner_small, new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
						Vdx.network.googlePlayDownload(subad.click_url);
					}
				})).width(100).height(100).fill();

				Table subTable = Vdx.graphics.getTable(false);
				subTable.defaults().pad(5);
				subTable.add(Vdx.graphics.getLabel(subad.title, Names.labelStyle, Align.left)).fillX().expandX().row();
				subTable.add(Vdx.graphics.getLabel(subad.desc, Names.labelStyleSmall, Align.topLeft)).fill().expand();
				
				table.add(subTable).expand().fill().left();
				table.row();
			}
			
			table.add(Vdx.graphics.getGroup()).height(tablePad).colspan(column);
			
			ScrollPane scrollpane = Vdx.graphics.getScrollPane(table, Names.scrollPaneStyle);
			scrollpane.setFillParent(true);
			
			// The layer is sized to the stage so the fill-parent scroll pane covers the whole
			// screen.
			getLayer(1).dimension(Vdx.stage.getWidth(), Vdx.stage.getHeight()).add(scrollpane);
			
			Vdx.audio.playMusic(Names.mscBackground, true);
		}
	}
	
	@Override
	public void keyBackPressed() {
		// The loading gear is added to the stage before the switch.
		loading();
		setScreen(new MenuScreen());
	}

	@Override
	public void dispose() {
		// Frees the banners' textures, which getRemoteImage makes for this screen alone. table is
		// null when the fetch failed.
		if (table != null) {
			// Only Image children are disposed. The text sub-tables and spacers are skipped.
			for (Actor actor : table.getChildren()) {
				if (actor instanceof Image) ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion().getTexture().dispose();
			}
		}
	}
}
