/*
 * Shows one vocabulary question. It has a blank answer row, Indonesian and English hints, a
 * picture and the word, which fade in one after another. One button takes a typed guess and
 * another asks for or shows Facebook help. setUpLayerElements loads the level from LevelBridge,
 * builds the table, schedules the reveals and may show an interstitial; AnswerInputListener checks
 * the guess, records a solve and reloads the screen to get the next question. The timer, the level
 * and the allowGuess and allowDisplayDialog flags are shared by setup, the listeners and dispose.
 */
package com.belnovio.kosakata.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;
import com.game.framework.CallbackDialog;
import com.game.framework.CommentDialog;
import com.game.framework.CorrectWrongDialog;
import com.game.framework.FacebookCallback;
import com.game.framework.FacebookComments;
import com.game.framework.Layer;
import com.game.framework.UtilScreen;
import com.game.framework.Vdx;
import com.belnovio.kosakata.Level;
import com.belnovio.kosakata.LevelBridge;
import com.belnovio.kosakata.Names;
import com.belnovio.kosakata.Solved;

import java.util.List;

public class GameScreen extends UtilScreen {

	private TextButton btnFacebook;
	private static String askFacebook = "Tanya FB";
	private static String seeFacebook = "Jawaban FB";
	/**
	 * Created only outside DEVELOPMENT_MODE; it carries the reveal fades and the tasks run after
	 * an answer, and dispose stops it.
	 */
	private Timer timer;
	/**
	 * When true, every element shows at once and Jawab reloads the screen in simulation mode
	 * instead of asking for input; nothing in this class assigns it.
	 */
	private static boolean DEVELOPMENT_MODE = false;
	private Level level;
	private Image imgClue;
	private Label lblWord;
	private Label lblAnswer;
	private Label lblInggris;
	private Label lblBahasa;

	@Override
	public void setUpLayerElements() {
		Vdx.app.debug = false;
		// LevelBridge.simulate picks the simulated question source; a null result means no
		// question is left in this category.
		level = LevelBridge.simulate ? LevelBridge.getSimulateSoal() : LevelBridge.getSoal();

		Vdx.stage.putBackground(Names.backgroundColors[Vdx.util.getRandom(Names.backgroundColors.length)]);

		Layer layerImage = getLayer(1).dimension(
				Vdx.stage.getWidth(), Vdx.stage.getHeight());
		Table tblSoal = Vdx.graphics.getTable(true);
		layerImage.add(tblSoal);

		// With no question left, only a finished notice and a back hint are shown; no question
		// widgets or timer are made, so imgClue and timer stay null for dispose.
		if (level == null) {
			tblSoal.add(Vdx.graphics.getLabel("Soal Katagori " + LevelBridge.category + " selesai", Names.labelStyle)).row();
			tblSoal.add(Vdx.graphics.getGroup(Vdx.VStage.SCREEN_WIDTH, 20f)).row();
			tblSoal.add(Vdx.graphics.getLabel("Tekan tombol back untuk \nkembali",Names.labelStyle)).row();

		} else {

			//row 1
			tblSoal.add(lblWord = Vdx.graphics.getLabel(level.getWord().toUpperCase(),Names.labelStyle)).colspan(2).row();
			// Starts invisible, like the picture and both hints below; the timer fades each in
			// later, so the word appears only after the hints.
			lblWord.addAction(Actions.alpha(0));

			//row 2
			tblSoal.add(Vdx.graphics.getGroup(Vdx.VStage.SCREEN_WIDTH, 20f)).colspan(2).row();

			//row 3
			tblSoal.add(imgClue = Vdx.graphics.getImage("image/"
					+ level.getPicture())).colspan(2).row();
			imgClue.addAction(Actions.alpha(0));
			
			//row 4
			tblSoal.add(Vdx.graphics.getGroup(Vdx.VStage.SCREEN_WIDTH, 20f)).colspan(2).row();
		
			//row 5
			tblSoal.add(lblAnswer = Vdx.graphics.getLabel(getAnswer(level.getAnswer(),true), Names.labelStyleBig)).colspan(2).row();
			
			//row 6
			tblSoal.add(Vdx.graphics.getGroup(Vdx.VStage.SCREEN_WIDTH, 20f)).colspan(2).row();
			
			//row 7 button jawab
			tblSoal.add(Vdx.graphics.getTextButton("Jawab",
					Names.textButtonStyleCommon, new ClickListener() {
						public void clicked(InputEvent event, float x, float y) {
							super.clicked(event, x, y);

							if (DEVELOPMENT_MODE) {
								LevelBridge.simulate = true;
								setScreen(new GameScreen());
							} else {
								// allowGuess keeps a second text prompt from opening until
								// canceled or a scheduled task after the answer sets it back.
								if (allowGuess) {
									allowGuess = false;
									Gdx.input.getTextInput(answerListener, "Isi Jawaban", "","");
								}
							}
						}
					}));

			// posted maps an answer to the Facebook post made for it; a missing or blank id means
			// no post yet, so the button offers to ask.
			final String postedId = LevelBridge.posted.get(level.getAnswer());
			Vdx.util.log("postedId "+postedId);
			String caption = "";
			if (postedId == null || postedId.trim().length() == 0) {
				caption = askFacebook;
			} else {
				caption = seeFacebook;
			}

			tblSoal.add(btnFacebook = Vdx.graphics.getTextButton(caption, Names.textButtonStyleCommon, new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					if (!Vdx.network.isConected()) {
						Vdx.network.toast("Tidak ada koneksi internet");
					} else if (askFacebook.equals(btnFacebook.getText().toString())) {
						Vdx.social.help(level.getBahasa(), level.getEnglish(), level.getWord(), "image/"+ level.getPicture(), new FacebookCallback() {

							public void success(String postId) {
								Vdx.util.log("Save to posted "+level.getAnswer()+"  "+postedId);
								// Store the new post id under the answer and write the whole map
								// to local storage.
								LevelBridge.posted.put(level.getAnswer(), postId);
								Vdx.file.setLocal(Names.filePosted, LevelBridge.posted);
								btnFacebook.setText(seeFacebook);
							}
							public void error(String message) {
							}
							public void comments(List<FacebookComments> comments) {
							}
						});
					} else if (seeFacebook.equals(btnFacebook.getText().toString())){
						// allowDisplayDialog keeps a second comment dialog from opening until the
						// open one's button callback sets it back.
						if (allowDisplayDialog) {
							allowDisplayDialog = false;
							CommentDialog dialog = new CommentDialog(new CallbackDialog() {
								public void press(int buttonId) {
									allowDisplayDialog = true;
								}
							});
							dialog.show(Vdx.stage);
							// Read the id again instead of using the captured postedId, which is
							// still missing if the post was made after this screen was built.
							String postedId = LevelBridge.posted.get(level.getAnswer());
							dialog.fetchFacebookComments(postedId);
						}
					}
				}
			})).row();

			//row 8
			tblSoal.add(Vdx.graphics.getGroup(Vdx.VStage.SCREEN_WIDTH, 20f)).colspan(2).row();
			
			//row 9
			tblSoal.add(lblBahasa = Vdx.graphics.getLabel(level.getBahasa(), Names.labelStyle)).width(520f).colspan(2).row();
			lblBahasa.addAction(Actions.alpha(0));
			
			//row 10
			tblSoal.add(Vdx.graphics.getGroup(Vdx.VStage.SCREEN_WIDTH, 20f)).colspan(2).row();

			//row 11
			tblSoal.add(lblInggris = Vdx.graphics.getLabel(level.getEnglish(), Names.labelStyle)).width(520f).colspan(2).row();
			lblInggris.addAction(Actions.alpha(0));

			// In development mode everything is shown at once and no timer is created.
			if (DEVELOPMENT_MODE) {
				lblBahasa.addAction(Actions.alpha(1));
				lblInggris.addAction(Actions.alpha(1));
				imgClue.addAction(Actions.alpha(1));
				lblWord.addAction(Actions.alpha(1));
			} else {
				// Reveal order, each a 2 s fade: Indonesian at 0 s, English at 4 s, picture at 7
				// s, word at 10 s. All go on the screen's own timer, which dispose stops.
				timer = new Timer();
				timer.scheduleTask(new Task() {
					public void run() {
						lblBahasa.addAction(Actions.alpha(1,2)); // 0s pakai simple alpha
					}
				} , 0f);

				timer.scheduleTask(new Task() {
					public void run() {
						lblInggris.addAction(Actions.alpha(1,2)); // 4s pakai simple alpha
					}
				} , 4f);

				timer.scheduleTask(new Task() {
					public void run() {
						imgClue.addAction(Actions.alpha(1,2)); // 7s pakai simple alpha
					}
				} , 7f);

				timer.scheduleTask(new Task() {
					public void run() {
						lblWord.addAction(Actions.alpha(1,2)); // 10s pakai simple alpha
					}
				} , 10f);
			}
			
		}
		
		// Each branch moves adTurn through 0 to 1 to 2 to 3 and back to 0, and every branch shows
		// one interstitial.
		if (LevelBridge.showAd()) {
			if (LevelBridge.adTurn == 0) {
				LevelBridge.adTurn = 1;
				Vdx.commercial.showInterstitial(null);
			} else if (LevelBridge.adTurn == 1) {
				LevelBridge.adTurn = 2;
				Vdx.commercial.showInterstitial(null);
			} else if (LevelBridge.adTurn == 2) {
				LevelBridge.adTurn = 3;
				Vdx.commercial.showInterstitial(null);
			} else if (LevelBridge.adTurn == 3) {
				LevelBridge.adTurn = 0;
				Vdx.commercial.showInterstitial(null);
			}
		}
	}

	/**
	 * Builds the answer row from the first alternative before any '|'. With isFiller it writes one
	 * underscore per character, joined by spaces; otherwise it writes the characters upper-cased
	 * with no separator. For "cat|kitten" that gives "_ _ _" or "CAT", and an empty answer gives
	 * an empty string.
	 */
	private String getAnswer(String answer,boolean isFiller) {
		String filler = "";
		char[] chars = (answer.split("\\|")[0]).toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if ("".equals(filler)) {
				filler = filler+(isFiller ? "_" : Character.toUpperCase(chars[i]));
			} else {
				filler = filler+(isFiller ? " _" : Character.toUpperCase(chars[i]));
			}
		}
		return filler;
	}
	
	public void keyBackPressed() {
		loading();
		setScreen(new LevelScreen());
	}

	/**
	 * Enter reloads the screen with simulate set, the same as Jawab in DEVELOPMENT_MODE.
	 */
	public void keyEnterPressed() {
		LevelBridge.simulate = true;
		setScreen(new GameScreen());
	}

	private AnswerInputListener answerListener = new AnswerInputListener();

	private boolean allowGuess = true;
	private boolean allowDisplayDialog = true;

	/**
	 * Receives the text typed at the Jawab prompt: input checks it and schedules the follow-up on
	 * the screen timer, and canceled only re-enables guessing.
	 */
	public class AnswerInputListener implements Input.TextInputListener {


		/**
		 * Compares the trimmed, upper-cased input with each '|'-separated alternative, also
		 * trimmed and upper-cased. For example " Kitten" matches "cat|kitten" through its second
		 * alternative. The length check only skips alternatives that cannot be equal.
		 */
		public boolean isCorrect(String answer, String inputAnswer) {
			String[] answers = answer.split("\\|");
			inputAnswer = inputAnswer.trim().toUpperCase();
			for (String accepted : answers) {
				accepted = accepted.trim().toUpperCase();
				if (accepted.length() == inputAnswer.length()) {
					if (accepted.equals(inputAnswer)) {
						return true;
					}
				}
			}
			return false;
		}

		public void input(String text) {

			final boolean isCorrect = isCorrect(level.getAnswer(), text);

			final CorrectWrongDialog guessDialog = new CorrectWrongDialog(
					new CallbackDialog() {
						public void press(int buttonId) {
						}
					}, isCorrect);
			guessDialog.show(Vdx.stage);
			// A right answer is saved to solved.json right away; after 3 s the screen reloads to
			// load the next question. A wrong answer only closes the dialog after 4 s. Both run on
			// the screen's timer, so leaving the screen first cancels them; the level is marked
			// solved at once, so it stays solved when the player goes Back.
			if (isCorrect) {
				LevelBridge.solved.add(new Solved(LevelBridge.category, level.getAnswer()));
				Vdx.file.setLocal(Names.fileSolved, LevelBridge.solved);
				level.setSolved(true);
				Vdx.audio.playSound(Names.sndCheer);
				// Replace the blanks with the real letters of the first alternative.
				lblAnswer.setText(getAnswer(level.getAnswer(),false));
				// timer is set here because the text prompt opens only outside DEVELOPMENT_MODE,
				// where setUpLayerElements created it.
				timer.scheduleTask(new Task() {
					public void run() {
						allowGuess = true;
						Vdx.util.log("Cheeer");
						guessDialog.hide();
						setScreen(new GameScreen());
					}
				}, 3);
			} else {
				Vdx.audio.playSound(Names.sndBoo);
				timer.scheduleTask(new Task() {
					public void run() {
						allowGuess = true;
						Vdx.util.log("Booo");
						guessDialog.hide();
					}
				}, 4);
			}
			timer.start();
		}

		/**
		 * Closing the prompt without an answer allows guessing again at once.
		 */
		public void canceled() {
			allowGuess = true;
		}
	}

	@Override
	public void dispose() {
		// timer and imgClue are null when the category had no question left, hence the checks;
		// stopping the timer keeps pending fades and reloads from running after the screen is
		// gone.
		if (timer != null) {
			timer.stop();
		}
		if (imgClue != null) {
			// Assumes the clue image is backed by a TextureRegionDrawable and frees the texture
			// behind it.
			TextureRegionDrawable trd = (TextureRegionDrawable)imgClue.getDrawable();
			trd.getRegion().getTexture().dispose();
		}
	}
}
