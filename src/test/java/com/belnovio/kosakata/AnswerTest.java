/*
 * Drives the running game through answering questions. Each test resets progress with restart,
 * opens a category from the menu and hands an answer straight to the question screen's input
 * listener. It then checks the result dialog, what solved.json holds and what the screen shows
 * next. The game is started once for the class, and every stage access goes through GameDriver on
 * the render thread.
 */
package com.belnovio.kosakata;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belnovio.kosakata.screen.GameScreen;
import com.belnovio.kosakata.screen.LevelScreen;
import com.game.framework.CorrectWrongDialog;
import com.game.framework.Vdx;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.Arrays;

import static com.belnovio.kosakata.GameDriver.*;
import static org.junit.jupiter.api.Assertions.*;

class AnswerTest {

	@BeforeAll
	static void startGame() throws Exception {
		start();
	}

	@Test
	void rightAnswerIsSavedRevealedAndFollowedByTheNextQuestion() throws Exception {
		restart(new Solved("A", "kucing"));
		open("A");
		// The saved answer "mobil|oto" holds two accepted words; this input, with spaces around it
		// and a capital, is expected to match the second, and the whole field is written to the
		// file.
		answer(" Oto ");
		assertEquals("correct", dialogPicture());
		assertTrue(read("file/solved.json").contains("category:A,answer:mobil|oto"));
		assertTrue(onRender(GameDriver::texts).contains("MOBIL"));
		// Polled rather than read once, since the next question only arrives after a delay.
		waitFor(() -> texts().contains("Diminum saat haus"));
	}

	@Test
	void wrongAnswerShowsTheWrongDialogAndSavesNothing() throws Exception {
		restart();
		open("A");
		answer("anjing");
		assertEquals("wrong", dialogPicture());
		assertEquals("[]", read("file/solved.json"));
		// After a wrong answer the word stays hidden as blanks, one per letter.
		assertTrue(onRender(GameDriver::texts).contains("_ _ _ _ _ _"));
	}

	@Test
	void leavingTheQuestionCancelsItsTimers() throws Exception {
		restart(new Solved("A", "kucing"));
		open("A");
		// Taken while the question is still on the stage, so its pending actions can be counted
		// after the screen is gone.
		Actor english = onRender(() -> button("A vehicle with four wheels"));
		answer("mobil");
		back();
		// 4.5 s outlasts both delays named below.
		Thread.sleep(4500);
		// neither the next question (3 s) nor the English hint (4 s) reaches the screen left behind
		assertTrue(onRender(() -> Vdx.game.getScreen() instanceof LevelScreen));
		assertEquals(0, (int) onRender(() -> english.getActions().size));
		// the answer still counts: A shows 2/3, and opening it again brings the next question
		assertTrue(onRender(GameDriver::texts).contains("2/3"));
		run(() -> click("A"));
		assertTrue(onRender(GameDriver::texts).contains("Diminum saat haus"));
	}

	@Test
	void finishedCategorySaysSo() throws Exception {
		restart(new Solved("B", "buku"));
		open("B");
		answer("rumah");
		waitFor(() -> texts().contains("Soal Katagori B selesai"));
	}

	@Test
	void enterStepsThroughTheCategoryInOrder() throws Exception {
		restart(new Solved("A", "kucing"));
		open("A");
		// The last clue is listed twice: on the category's last question, Enter is expected to
		// keep the same question.
		for (String clue : Arrays.asList("Hewan berbulu yang suka mengeong", "Kendaraan beroda empat", "Diminum saat haus", "Diminum saat haus")) {
			run(() -> ((GameScreen) Vdx.game.getScreen()).keyEnterPressed());
			assertTrue(onRender(GameDriver::texts).contains(clue), clue);
		}
	}

	private static void answer(String text) throws Exception {
		// Builds the screen's inner AnswerInputListener and calls input directly, so no text
		// dialog is involved.
		run(() -> ((GameScreen) Vdx.game.getScreen()).new AnswerInputListener().input(text));
	}

	private static String dialogPicture() throws Exception {
		return onRender(() -> {
			// The dialog's first content child is its picture; the atlas region name, "correct" or
			// "wrong", tells which dialog opened.
			Image image = (Image) find(CorrectWrongDialog.class).getContentTable().getChildren().first();
			return ((TextureAtlas.AtlasRegion) ((TextureRegionDrawable) image.getDrawable()).getRegion()).name;
		});
	}
}
