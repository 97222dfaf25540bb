/*
 * Tests the screens that load from the game's web server: the free games list, the menu
 * announcement and the download of its banner. The data comes from the JSON files GameDriver
 * serves from its temporary folder, with their links rewritten to the test server. The expected
 * app names and store links therefore come from those files. Banners are told apart from other
 * pictures as images whose first listener is a click listener.
 */
package com.belnovio.kosakata;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belnovio.kosakata.screen.MenuScreen;
import com.game.framework.AnnouncementDialog;
import com.game.framework.FreeGamesScreen;
import com.game.framework.Vdx;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import static com.belnovio.kosakata.GameDriver.*;
import static org.junit.jupiter.api.Assertions.*;

class FreeGamesTest {

	@BeforeAll
	static void startGame() throws Exception {
		start();
	}

	@Test
	void freeGamesListsTheAppsAndOpensTheStore() throws Exception {
		online(true);
		restart();
		run(() -> click("Free Games"));
		assertTrue(onRender(() -> Vdx.game.getScreen() instanceof FreeGamesScreen));
		assertTrue(onRender(GameDriver::texts).containsAll(Arrays.asList("Kamus Gambar", "Picture dictionary for young learners",
				"Hitung Cepat", "Quick sums against the clock")));
		List<Image> banners = onRender(FreeGamesTest::banners);
		// Two apps are listed, so there are two banners.
		assertEquals(2, banners.size());
		run(() -> click(banners.get(1)));
		// The second banner opens the second app's store link.
		assertTrue(calls.contains("download https://store.example/apps/hitung-cepat"));
		back();
		assertTrue(onRender(() -> Vdx.game.getScreen() instanceof MenuScreen));
		for (Image banner : banners) {
			// After leaving the screen, each banner texture's handle is expected to be 0, the
			// handle libGDX leaves on a texture once it is disposed.
			assertEquals(0, (int) onRender(() -> ((TextureRegionDrawable) banner.getDrawable()).getRegion().getTexture().getTextureObjectHandle()));
		}
	}

	@Test
	void freeGamesOfflineToastsAndAFailedFetchShowsTheMenu() throws Exception {
		online(false);
		restart();
		run(() -> click("Free Games"));
		assertTrue(calls.contains("toast Tidak ada koneksi internet"));
		assertTrue(onRender(() -> Vdx.game.getScreen() instanceof MenuScreen));
		// The test server still accepts connections, so the game counts as online, but every file
		// under missing/ is a 404. The failed fetch should leave the menu in place with no app
		// list. The setting stays until online(true) at the end.
		System.setProperty("kosakata.server", server + "missing/");
		run(() -> click("Free Games"));
		List<String> texts = onRender(GameDriver::texts);
		assertTrue(texts.contains("Play") && !texts.contains("Kamus Gambar"), texts.toString());
		online(true);
	}

	@Test
	void announcementShowsOnTheFirstConnectedMenuVisitOnly() throws Exception {
		online(true);
		calls.clear();
		// Clears the shown flag so that the next menu visit may show the announcement.
		run(() -> LevelBridge.isAnnouncementShown = false);
		restart();
		assertTrue(onRender(GameDriver::texts).contains("Kategori baru segera hadir! New categories are coming soon."));
		assertTrue(onRender(() -> find(AnnouncementDialog.class).getWidth()) >= 375f);
		// The announcement brings exactly one banner.
		assertEquals(1, (int) onRender(() -> banners().size()));
		assertTrue(calls.contains("banner"));
		run(() -> click(banners().get(0)));
		assertTrue(calls.contains("download https://store.example/apps/kosakata"));
		// The flag is now set, so a second menu visit shows no announcement.
		restart();
		assertNull(onRender(() -> find(AnnouncementDialog.class)));
	}

	@Test
	void bannerDownloadKeepsTheWholeFileOrNone() throws Exception {
		online(true);
		byte[] announcement = Files.readAllBytes(served.resolve("announcement.json"));
		// The banner link here points at a file the test server answers with a 404.
		Files.write(served.resolve("announcement.json"), ("{desc: Tanpa gambar, banner_small: \"" + server + "gone.png\"}").getBytes());
		try {
			// Two visits: the text must show both times, and a failed download must leave no file
			// in the working directory, where the game stores downloads under their own file name.
			for (int visit = 0; visit < 2; visit++) {
				run(() -> LevelBridge.isAnnouncementShown = false);
				restart();
				assertTrue(onRender(GameDriver::texts).contains("Tanpa gambar"));
				assertFalse(Files.exists(Paths.get("gone.png")));
			}
			// a banner of over 1 MiB: random pixels do not compress
			Pixmap noise = new Pixmap(700, 700, Pixmap.Format.RGBA8888);
			// The fixed seed gives the same image, and so the same file size, on every run.
			Random random = new Random(7);
			for (int x = 0; x < 700; x++) {
				for (int y = 0; y < 700; y++) noise.drawPixel(x, y, random.nextInt());
			}
			PixmapIO.writePNG(new FileHandle(served.resolve("large.png").toFile()), noise);
			noise.dispose();
			Files.write(served.resolve("announcement.json"), ("{desc: Gambar besar, banner_small: \"" + server + "large.png\"}").getBytes());
			run(() -> LevelBridge.isAnnouncementShown = false);
			restart();
			assertEquals(1, (int) onRender(() -> banners().size()));
			// The local copy must be as large as the served file, so a large banner is kept whole.
			assertEquals(Files.size(served.resolve("large.png")), Files.size(Paths.get("large.png")));
		} finally {
			// Puts the served announcement back for the other tests, even when an assertion fails.
			Files.write(served.resolve("announcement.json"), announcement);
		}
	}

	/** The remote images that open a store link when tapped. */
	private static List<Image> banners() {
		List<Image> banners = new ArrayList<Image>();
		for (Actor actor : actors()) {
			// Only images whose first listener is a ClickListener count; pictures without
			// listeners are skipped.
			if (actor instanceof Image && actor.getListeners().size > 0 && actor.getListeners().first() instanceof ClickListener) {
				banners.add((Image) actor);
			}
		}
		return banners;
	}
}
