/*
 * Main menu: a two-column table of Play, Rate, Shares, Facebook, Settings and Free Games buttons
 * between a logo and two decorative label lines, with background music. Play goes to LevelScreen,
 * Settings to SettingScreen and Free Games to FreeGamesScreen with a URL from the network helper;
 * Rate, Shares and Facebook hand off to the network or social helpers. With a connection and
 * LevelBridge.isAnnouncementShown unset, it reads a remote file, shows the announcement dialog and
 * a banner ad. Back ends the process.
 */
package com.belnovio.kosakata.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.framework.AnnouncementDialog;
import com.game.framework.FreeGamesScreen;
import com.game.framework.UtilScreen;
import com.game.framework.Vdx;
import com.belnovio.kosakata.LevelBridge;
import com.belnovio.kosakata.Names;

public class MenuScreen extends UtilScreen {

	public void setUpLayerElements() {
		Vdx.app.debug = false;
		Vdx.stage.putBackground(Names.colorMenuScreen);

		Table table = Vdx.graphics.getTable(true);
		table.defaults().pad(10f).padRight(15f).padLeft(15f);
		table.add(Vdx.graphics.getLabel("a o p q d e f g",Names.labelStyleFlower)).colspan(2).row();
		table.add(Vdx.graphics.getGroup(Vdx.VStage.SCREEN_WIDTH, 10f)).colspan(2).row();
		table.add(Vdx.graphics.getImage(Names.imgLogo)).colspan(2).row();
		table.add(Vdx.graphics.getGroup(Vdx.VStage.SCREEN_WIDTH, 10f)).colspan(2).row();
		// Buttons pair up: each row() after the second button of a pair starts the next row of
		// two.
		table.add(Vdx.graphics.getTextButton("Play",Names.textButtonStyleCommon,new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				loading();
				Vdx.audio.playSound(Names.sndClick);
				Vdx.game.setScreen(new LevelScreen());
			}
		}));
		table.add(Vdx.graphics.getTextButton( "Rate",Names.textButtonStyleCommon,new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Vdx.audio.playSound(Names.sndClick);
				Vdx.network.googlePlayRate();
			}
		})).row();
		table.add(Vdx.graphics.getTextButton( "Shares",Names.textButtonStyleCommon,new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Vdx.audio.playSound(Names.sndClick);
				// Shares and Facebook silently do nothing without a connection, while Free Games
				// shows a toast.
				if (Vdx.network.isConected())
					Vdx.network.share();
			}
		}));
		
		table.add(Vdx.graphics.getTextButton( "Facebook",Names.textButtonStyleCommon,new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Vdx.audio.playSound(Names.sndClick);
				if (Vdx.network.isConected())
					Vdx.social.promote();
			}
		})).row();
		
		table.add(Vdx.graphics.getTextButton("Settings",Names.textButtonStyleCommon,new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Vdx.audio.playSound(Names.sndClick);
				Vdx.game.setScreen(new SettingScreen());
			}
		}));
		
		table.add(Vdx.graphics.getTextButton("Free Games",Names.textButtonStyleCommon,new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Vdx.audio.playSound(Names.sndClick);
				if (Vdx.network.isConected()) {
					FreeGamesScreen.url = Vdx.network.getCommercialUrl();
					Vdx.game.setScreen(new FreeGamesScreen());
				} else {
					Vdx.network.toast("Tidak ada koneksi internet");
				}
			}
		})).row();
		
		table.add(Vdx.graphics.getGroup(Vdx.VStage.SCREEN_WIDTH, 10f)).colspan(2).row();
		table.add(Vdx.graphics.getLabel("h i j k l m n",Names.labelStyleFlower)).colspan(2).row();
		getLayer(0).dimension(
				Vdx.stage.getWidth(), Vdx.stage.getHeight()).add(table);
		
		Vdx.audio.playMusic(Names.mscBackground, true);

		// The static flag is set first, so while it stays true the remote read, announcement and
		// banner are skipped on later menu visits.
		if (Vdx.network.isConected() && !LevelBridge.isAnnouncementShown) {
			LevelBridge.isAnnouncementShown = true;
			Vdx.VFile.readRemoteFile(Vdx.network.getNoAddUrl());
			AnnouncementDialog dialog = new AnnouncementDialog();
			dialog.show(Vdx.stage);
			dialog.getAnnouncement(Vdx.network.getAnnouncementUrl());
			
			Vdx.commercial.showBannerAd();
		}
	}

	public void keyBackPressed() {
		Vdx.audio.stopMusic();
		// Back on the menu stops music and ends the JVM process directly.
		System.exit(0);
	}
}
