/*
 * Lists every category in LevelBridge.levels as a framed tile in a two-column scrolling grid, each
 * tile showing the category name and its statistic text. Tapping a name resets the simulated
 * question set, stores the category in LevelBridge.category and opens GameScreen, which reads it.
 * Back returns to MenuScreen.
 */
package com.belnovio.kosakata.screen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.framework.Layer;
import com.game.framework.Param;
import com.game.framework.UtilScreen;
import com.game.framework.Vdx;
import com.belnovio.kosakata.LevelBridge;
import com.belnovio.kosakata.LevelGroup;
import com.belnovio.kosakata.Names;

public class LevelScreen extends UtilScreen {

	public static final String LEVEL = "LEVEL";

	@Override
	public void setUpLayerElements() {
		Vdx.app.debug = false;

		final int COL = 2;
		final int TABLE_PAD = 5;
		final int CELL_PAD = 25;
		final int GROUP_WH = 200;
		
		Vdx.stage.putBackground(Names.colorLevelScreen);
		
		Table table = Vdx.graphics.getTable(false);
		table.defaults().pad( CELL_PAD );

		// A thin spacer row across both columns; a matching one closes the grid.
		table.add(Vdx.graphics.getGroup()).height(TABLE_PAD).colspan(COL).row();
		int counter = 0;
		for (final LevelGroup levelGroup : LevelBridge.levels) {
			counter++;
			Group group = Vdx.graphics.getGroup(GROUP_WH, GROUP_WH);
			group.addActor(Vdx.graphics.getImage(
					new Param() {
						{
							// The frame takes no touches; only the name label reacts to taps.
							this.touchable = Touchable.disabled;
						}
					}
					,Names.imgLFrame));
			Label lblLetters = Vdx.graphics.getLabel(levelGroup.getCategory(),Names.labelStyleLevelBig);
			lblLetters.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					Vdx.audio.playSound(Names.sndClick);
					// Music stops on entering a game, and this screen starts it again when it is
					// built.
					Vdx.audio.stopMusic();
					LevelBridge.resetSimulateSoal();
					LevelBridge.category = levelGroup.getCategory();
					Vdx.game.setScreen(new GameScreen());
				}
			});
			group.addActor(lblLetters);
			Vdx.util.pos(group, lblLetters, Vdx.VUtil.Position.FIVE,0,-7);
				
			Label label = Vdx.graphics.getLabel(LevelBridge.getStatistic(levelGroup.getCategory()),Names.labelStyle);
			group.addActor(label);
			Vdx.util.pos(group, label, Vdx.VUtil.Position.EIGHT,0,-35);
			
			table.add(group);
			// Ends a row after every COL tiles: 5 categories give rows of 2, 2 and 1.
			if (counter % COL == 0) {
				table.row();
			}
		}
		// Closes a last partial row before the bottom spacer is added.
		table.row();
		table.add(Vdx.graphics.getGroup()).height(TABLE_PAD).colspan(COL);

		ScrollPane scrollpane = Vdx.graphics.getScrollPane(table,Names.scrollPaneStyle);
		scrollpane.setFillParent(true);
		
		Layer layerLevels = getLayer(1).dimension(Vdx.stage.getWidth(), Vdx.stage.getHeight());
		layerLevels.add(scrollpane);

		Vdx.audio.playMusic(Names.mscBackground, true);
	}
	
	public void keyBackPressed() {
		loading();
		Vdx.game.setScreen(new MenuScreen());
	}
}
