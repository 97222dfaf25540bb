/*
 * Tests help posts, the reply list, the menu's outside links and interstitial timing. Asking for
 * help passes through the recording Social override into DesktopSocial, which writes
 * facebook/<post id>.json and hands back the id. The tests edit that file, or the post map in
 * LevelBridge, to reach each reply message. Going offline means pointing kosakata.server at a
 * closed port with online(false); each test turns it back on before it ends.
 */
package com.belnovio.kosakata;

import com.belnovio.kosakata.screen.GameScreen;
import com.game.framework.CommentDialog;
import com.game.framework.Vdx;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import static com.belnovio.kosakata.GameDriver.*;
import static org.junit.jupiter.api.Assertions.*;

class FacebookTest {

	@BeforeAll
	static void startGame() throws Exception {
		start();
	}

	@Test
	void askFacebookPostsTheQuestionAndRemembersThePost() throws Exception {
		online(true);
		restart();
		open("B");
		run(() -> click("Tanya FB"));
		// The recorded call carries the question's two clues, its English word and its picture
		// path, in that order.
		assertTrue(calls.contains("help Tempat membaca cerita|You read stories in it|book|image/buku.png"));
		// The post id is kept under the question's answer, which is also the key written to
		// posted.json.
		String postId = onRender(() -> LevelBridge.posted.get("buku"));
		assertTrue(read("file/posted.json").contains("buku:{class:java.lang.String,value:" + postId + "}"));
		// button fails the test when nothing reads this text, so this checks that the reply button
		// has appeared; after the restart, the same check shows the post was loaded again from
		// posted.json.
		run(() -> button("Jawaban FB"));
		restart();
		open("B");
		run(() -> button("Jawaban FB"));

		online(false);
		// Moves on twice with Enter, then asks again while offline.
		run(() -> ((GameScreen) Vdx.game.getScreen()).keyEnterPressed());
		run(() -> ((GameScreen) Vdx.game.getScreen()).keyEnterPressed());
		run(() -> click("Tanya FB"));
		// Offline, asking only toasts, and the ask button is still there afterwards.
		assertTrue(calls.contains("toast Tidak ada koneksi internet"));
		run(() -> button("Tanya FB"));
		online(true);
	}

	@Test
	void facebookAnswersListTheRepliesOrSayWhyNot() throws Exception {
		online(true);
		restart();
		open("C");
		run(() -> click("Tanya FB"));
		String post = "facebook/" + onRender(() -> LevelBridge.posted.get("matahari|mentari")) + ".json";
		// A fresh post file holds "[]", so there are no replies to list.
		assertEquals("Belum ada jawaban dari facebook", comments());
		// Writes one reply into the post's file, as DesktopSocial reads it back: an entry with
		// from and message.
		Files.write(Paths.get(post), "[{from: Budi, message: matahari}]".getBytes());
		assertEquals("Budi menjawab : matahari", comments());
		// No file exists for this id, so getComments hands back null, which the dialog reports as
		// a failed connection.
		run(() -> LevelBridge.posted.put("matahari|mentari", "unknown"));
		assertEquals("Koneksi ke facebook gagal", comments());
	}

	@Test
	void menuButtonsReachStoreShareAndFacebookPage() throws Exception {
		online(true);
		restart();
		calls.clear();
		for (String button : new String[] {"Rate", "Shares", "Facebook"}) {
			run(() -> click(button));
		}
		online(false);
		for (String button : new String[] {"Rate", "Shares", "Facebook"}) {
			run(() -> click(button));
		}
		online(true);
		// Rate is counted in both rounds, so it is expected to work offline; share and the
		// Facebook page are expected only from the connected round.
		assertEquals(2, Collections.frequency(calls, "rate"));
		assertEquals(1, Collections.frequency(calls, "share"));
		assertEquals(1, Collections.frequency(calls, "promote"));
	}

	@Test
	void interstitialAtMostOnceInTenMinutes() throws Exception {
		restart();
		run(() -> click("Play"));
		int before = Collections.frequency(calls, "interstitial");
		// 601000 ms is 601 s, which puts the last interstitial just over ten minutes ago.
		run(() -> LevelBridge.lastCurrentTime = System.currentTimeMillis() - 601000);
		run(() -> click("A"));
		assertEquals(before + 1, Collections.frequency(calls, "interstitial"));
		back();
		// Reopening at once falls inside the ten minutes, so the count must not grow.
		run(() -> click("A"));
		assertEquals(before + 1, Collections.frequency(calls, "interstitial"));
	}

	/** Opens the comment dialog with Jawaban FB, reads its one line and closes it again. */
	private static String comments() throws Exception {
		run(() -> click("Jawaban FB"));
		// The dialog first shows a loading line; its real content replaces it later.
		waitFor(() -> !texts().contains("Loading....."));
		String text = onRender(() -> String.join("\n", texts(find(CommentDialog.class).getContentTable())));
		// The dialog must be at least 375 wide.
		assertTrue(onRender(() -> find(CommentDialog.class).getWidth()) >= 375f);
		// The first button closes the dialog; waiting until it is gone keeps the next call from
		// finding this one.
		run(() -> click(find(CommentDialog.class).getButtonTable().getChildren().first()));
		waitFor(() -> find(CommentDialog.class) == null);
		return text;
	}
}
