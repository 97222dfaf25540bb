/*
 * Shows a corporate image on a white background while preparing game data. On the first run it
 * stores default music, sound and vibration settings. It creates the local solved and posted files
 * if they are missing, then loads the level list and both files into static fields on LevelBridge
 * and merges them. Each frame it polls asset loading and moves to MenuScreen once loading reports
 * done.
 */
package com.belnovio.kosakata.screen;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.game.framework.AbstractScreen;
import com.game.framework.Param;
import com.game.framework.Vdx;
import com.belnovio.kosakata.LevelBridge;
import com.belnovio.kosakata.Names;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SplashScreen extends AbstractScreen {
	public static String LOG = "SplashScreen";
	private Table table;

	@Override
	public void setUpLayerElements() {
		Vdx.app.debug = false;
		Vdx.stage.putBackground(Color.WHITE);

		Vdx.util.log(Vdx.stage.getWidth() + "  " + Vdx.stage.getHeight());
		
		// Layer 1 is sized to the full stage, so the table holding the image fills the screen.
		getLayer(1).dimension(Vdx.stage.getWidth(), Vdx.stage.getHeight())
			.add(table = Vdx.graphics.getTable(true));
				
		table.add(Vdx.graphics.getImage(new Param() {{
			visible = true;}},
			Names.imgCorporate));
		
		//load user config
		if (Vdx.app.isFirstTime()) {
			Vdx.util.log(SplashScreen.class, "Process configuration for the first time");

			//inisiate default config
			Vdx.app.setMusic(true);
			Vdx.app.setSound(true);
			Vdx.app.setVibration(true);
			Vdx.app.setFirstTime(false);
		}
		
		//user data
		FileHandle fhs =  Vdx.file.getLocalHandler(Names.fileSolved);
		// Seeding an empty list ensures the solved-file read below finds a file on a fresh
		// install.
		if (!fhs.exists()) {
			Vdx.file.setLocal(Names.fileSolved, Collections.EMPTY_LIST);	
		}
		FileHandle fhp =  Vdx.file.getLocalHandler(Names.filePosted);
		if (!fhp.exists()) {
			Vdx.file.setLocal(Names.filePosted, Collections.EMPTY_MAP);	
		}
		
		LevelBridge.levels = Vdx.file.getInternal(Names.fileLevel, List.class);
		LevelBridge.solved = Vdx.file.getLocal(Names.fileSolved, List.class);
		LevelBridge.posted = Vdx.file.getLocal(Names.filePosted, HashMap.class);
		// A null posted map is replaced by an empty one, so later code always gets a map.
		if (LevelBridge.posted == null) LevelBridge.posted = new HashMap<>();
		//load solved
		LevelBridge.mergeLevelSolved();
		
		LevelBridge.lastCurrentTime = System.currentTimeMillis();
	}
	
	@Override
	public void render(float delta) {
		super.render(delta);
		// Until update returns true, every render call repeats the check and the splash stays
		// visible.
		if (Vdx.asset.update(1)) {
			Vdx.util.log(LOG, "All resource is loaded");
			Vdx.game.setScreen(new MenuScreen());

		}
	}

	/**
	 * The empty body makes the back key do nothing on this screen.
	 */
	@Override
	public void keyBackPressed() {
	}
}
