/*
 * Settings page with Music and Sound check boxes, each laid out as name, colon and box in a
 * three-column table between tall spacers and decorative labels. Each box starts from the stored
 * app setting and writes its checked state back through Vdx.app when clicked. Back returns to
 * MenuScreen.
 */
package com.belnovio.kosakata.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.framework.UtilScreen;
import com.game.framework.Vdx;
import com.belnovio.kosakata.Names;

public class SettingScreen extends UtilScreen {

	public void setUpLayerElements() {
		Vdx.app.debug = false;
		Vdx.stage.putBackground(Names.colorSettingScreen);
		
		Table table = Vdx.graphics.getTable(true);
		table.defaults().pad(10f).padRight(15f).padLeft(15f);
		table.add(Vdx.graphics.getLabel("o p q r s t u b",Names.labelStyleFlower)).colspan(3).row();
		table.add(Vdx.graphics.getGroup(Vdx.VStage.SCREEN_WIDTH, 285f)).colspan(3).row();
		table.add(Vdx.graphics.getLabel("Settings",Names.labelStyle)).colspan(3).row();

		table.add(Vdx.graphics.getLabel("Music ",Names.labelStyle)).right();
		table.add(Vdx.graphics.getLabel(" : ",Names.labelStyle));
		final CheckBox chkMusic = Vdx.graphics.getCheckBox("",Names.checkboxStyle,new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Vdx.audio.playSound(Names.sndClick);
				// The listener actor is the check box itself, so its checked state gives the
				// setting to store.
				CheckBox actor = (CheckBox)event.getListenerActor();
				Vdx.app.setMusic(actor.isChecked());
				// Turning music off stops the current track; playMusic is then called whether
				// music is on or off.
				if (!Vdx.app.isMusicOn()) {
					Vdx.audio.stopMusic();
				}
				Vdx.audio.playMusic(Names.mscBackground, true);
			}
		});
		// The initial state mirrors the stored setting, so the box shows the current value when
		// the page opens.
		chkMusic.setChecked(Vdx.app.isMusicOn());
		
		table.add( chkMusic ).left().row();

		table.add(Vdx.graphics.getLabel("Sound",Names.labelStyle)).right();
		table.add(Vdx.graphics.getLabel(" : ",Names.labelStyle));
		
		final CheckBox chkSound = Vdx.graphics.getCheckBox("",Names.checkboxStyle,new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				Vdx.audio.playSound(Names.sndClick);
				CheckBox actor = (CheckBox)event.getListenerActor();
				// Sound only updates the app setting; no playback is started or stopped here.
				Vdx.app.setSound(actor.isChecked());
			}
		});
		chkSound.setChecked(Vdx.app.isSoundOn());
		table.add( chkSound ).left()
		.row();
		
		table.add(Vdx.graphics.getGroup(Vdx.VStage.SCREEN_WIDTH, 285f)).colspan(3).row();
		table.add(Vdx.graphics.getLabel("v w x y z r t",Names.labelStyleFlower)).colspan(3).row();
		
		getLayer(0).dimension(
				Vdx.stage.getWidth(), Vdx.stage.getHeight()).add(table);
		
		Vdx.audio.playMusic(Names.mscBackground, true);
	}

	public void keyBackPressed() {
		super.setScreen(new MenuScreen());
	}
}
