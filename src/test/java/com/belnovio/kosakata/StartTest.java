/*
 * Checks the first start and plain navigation: the files and preference the splash leaves, the
 * grid's solved counts and which question a category opens with. It also covers the settings check
 * boxes and the path the Back key takes. Each test after the first begins with restart and the
 * answers it marks solved.
 */
package com.belnovio.kosakata;

import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.belnovio.kosakata.screen.GameScreen;
import com.belnovio.kosakata.screen.LevelScreen;
import com.belnovio.kosakata.screen.MenuScreen;
import com.belnovio.kosakata.screen.SettingScreen;
import com.game.framework.Vdx;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import static com.belnovio.kosakata.GameDriver.*;
import static org.junit.jupiter.api.Assertions.*;

class StartTest {

	@BeforeAll
	static void startGame() throws Exception {
		start();
	}

	@Test
	void splashSeedsTheFilesAndOpensTheMenu() throws Exception {
		// start() returns once the splash has handed over to the menu
		assertTrue(Files.exists(Paths.get("file/solved.json")));
		assertTrue(Files.exists(Paths.get("file/posted.json")));
		// Three categories are loaded: A, B and C.
		assertEquals(3, (int) onRender(() -> LevelBridge.levels.size()));
		// Desktop preferences are stored under ~/.prefs, which start cleared; the splash is
		// expected to record that the first run is over.
		assertTrue(read(System.getProperty("user.home") + "/.prefs/vdx_preference").contains("<entry key=\"pref_firsttime\">false</entry>"));
	}

	@Test
	void gridShowsEachCategoryWithItsSolvedCount() throws Exception {
		restart(new Solved("A", "kucing"), new Solved("C", "bulan"));
		run(() -> click("Play"));
		List<String> texts = onRender(GameDriver::texts);
		// A has three questions and B and C two each; the solved counts follow the answers restart
		// saved.
		assertTrue(texts.containsAll(Arrays.asList("A", "1/3", "B", "0/2", "C", "1/2")), texts.toString());
	}

	@Test
	void categoryOpensItsFirstUnsolvedQuestion() throws Exception {
		restart(new Solved("A", "kucing"));
		open("A");
		assertTrue(onRender(() -> Vdx.game.getScreen() instanceof GameScreen));
		List<String> texts = onRender(GameDriver::texts);
		// With kucing solved, A opens on its next question, which shows its word, one blank per
		// letter of the answer, and both clues.
		assertTrue(texts.containsAll(Arrays.asList("CAR", "_ _ _ _ _", "Kendaraan beroda empat", "A vehicle with four wheels")), texts.toString());
	}

	@Test
	void settingsAreStoredAndShownAgain() throws Exception {
		restart();
		run(() -> click("Settings"));
		// The first box is music and the second is sound, in the order that actors() finds them.
		run(() -> click(checkBoxes().get(0)));
		assertFalse(onRender(() -> Vdx.app.isMusicOn()));
		assertFalse(onRender(() -> Vdx.audio.getMusic("music/mscBlekinge.ogg").isPlaying()));
		// Leaving and opening the settings again checks that the choice was kept, not only shown.
		back();
		assertTrue(onRender(() -> Vdx.game.getScreen() instanceof MenuScreen));
		run(() -> click("Settings"));
		assertTrue(onRender(() -> Vdx.game.getScreen() instanceof SettingScreen));
		assertFalse(onRender(() -> checkBoxes().get(0).isChecked()));
		assertTrue(onRender(() -> checkBoxes().get(1).isChecked()));
		// Both boxes are switched back on, so later tests run with music and sound on as before.
		run(() -> click(checkBoxes().get(0)));
		assertTrue(onRender(() -> Vdx.app.isMusicOn() && Vdx.audio.getMusic("music/mscBlekinge.ogg").isPlaying()));
		run(() -> click(checkBoxes().get(1)));
		assertFalse(onRender(() -> Vdx.app.isSoundOn()));
		run(() -> click(checkBoxes().get(1)));
	}

	@Test
	void backLeadsFromQuestionToGridToMenu() throws Exception {
		restart();
		open("B");
		back();
		assertTrue(onRender(() -> Vdx.game.getScreen() instanceof LevelScreen));
		back();
		assertTrue(onRender(() -> Vdx.game.getScreen() instanceof MenuScreen));
	}

	private static List<CheckBox> checkBoxes() {
		List<CheckBox> boxes = new java.util.ArrayList<CheckBox>();
		// Check boxes are collected in depth order, which fixes which one is first.
		for (com.badlogic.gdx.scenes.scene2d.Actor actor : actors()) {
			if (actor instanceof CheckBox) boxes.add((CheckBox) actor);
		}
		return boxes;
	}
}
