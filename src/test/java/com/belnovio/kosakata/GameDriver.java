/*
 * Starts the desktop game once per JVM on its own daemon thread and gives the tests a way to reach
 * it. start prepares the working directory from assets and clears saved progress, preferences and
 * downloaded pictures. It then serves a copy of stubs/server over a local HttpServer. online
 * switches the kosakata.server property, which DesktopNetwork reads, between that server and a
 * closed port. onRender posts work to the render thread and waits for its result; run, waitFor,
 * click and the screen helpers build on it. The calls list collects what the overridden desktop
 * services receive.
 */
package com.belnovio.kosakata;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belnovio.kosakata.desktop.DesktopCommercial;
import com.belnovio.kosakata.desktop.DesktopLauncher;
import com.belnovio.kosakata.desktop.DesktopNetwork;
import com.belnovio.kosakata.desktop.DesktopSocial;
import com.belnovio.kosakata.screen.MenuScreen;
import com.belnovio.kosakata.screen.SplashScreen;
import com.game.framework.AbstractScreen;
import com.game.framework.FacebookCallback;
import com.game.framework.Vdx;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.fail;

/**
 * Runs the real game once per test JVM, joined to the desktop stand-ins as the launcher joins
 * them, in the working directory that surefire gives it, and serves the game's web server from a
 * folder of its own. The stand-ins are subclassed only to write down the calls they get.
 */
public final class GameDriver {

	/**
	 * Synchronized, because the game thread adds to it while test threads read it.
	 */
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	public static Path served;
	public static String server;
	/**
	 * An address where nothing listens, used by online(false).
	 */
	public static String closedServer;

	/**
	 * Read and set only under the class lock held by start.
	 */
	private static boolean started;

	private GameDriver() {
	}

	public static synchronized void start() throws Exception {
		// Later calls return at once, so every test class can call start from its @BeforeAll.
		if (started) {
			return;
		}
		started = true;
		Path cwd = Paths.get("").toAbsolutePath();
		// The game reads its files relative to the working directory, so the project's assets are
		// copied there.
		copy(Paths.get(System.getProperty("basedir"), "assets"), cwd);
		// Removes saved answers, posts, replies and preferences, so the game begins as on a first
		// run; StartTest checks what the splash writes afterwards.
		Files.deleteIfExists(cwd.resolve("file/solved.json"));
		Files.deleteIfExists(cwd.resolve("file/posted.json"));
		delete(cwd.resolve("facebook"));
		delete(Paths.get(System.getProperty("user.home"), ".prefs"));
		// Deletes pictures that earlier runs downloaded into the working directory.
		try (Stream<Path> files = Files.list(cwd)) {
			for (Path p : (Iterable<Path>) files::iterator) {
				if (p.toString().endsWith(".png")) Files.delete(p);
			}
		}

		// Port 0 lets the system pick a free port.
		HttpServer http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server = "http://localhost:" + http.getAddress().getPort() + "/";
		// A port is bound and released at once, so connections to it are refused for as long as
		// nothing else binds it.
		try (ServerSocket closed = new ServerSocket(0)) {
			closedServer = "http://localhost:" + closed.getLocalPort() + "/";
		}
		served = Files.createTempDirectory("kosakata-server");
		try (Stream<Path> files = Files.list(Paths.get(System.getProperty("basedir"), "stubs/server"))) {
			for (Path p : (Iterable<Path>) files::iterator) {
				byte[] data = Files.readAllBytes(p);
				if (p.toString().endsWith(".json")) {
					// The served JSON names the default server on port 8765; the replace points
					// those links at this server instead.
					data = new String(data, StandardCharsets.UTF_8).replace("http://localhost:8765/", server).getBytes(StandardCharsets.UTF_8);
				}
				Files.write(served.resolve(p.getFileName().toString()), data);
			}
		}
		http.createContext("/", exchange -> {
			// The request path, without its leading slash, names a file in served.
			Path file = served.resolve(exchange.getRequestURI().getPath().substring(1));
			byte[] data = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
			// A missing or empty file gets 404 with length -1, meaning no body; any other file
			// gets 200 with its length.
			exchange.sendResponseHeaders(data.length > 0 ? 200 : 404, data.length > 0 ? data.length : -1);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(data);
			}
		});
		http.start();
		online(true);

		// DesktopLauncher.start stays in the game loop until the window closes, so it needs a
		// thread of its own.
		Thread game = new Thread(() -> DesktopLauncher.start(new Kosakata(new DesktopCommercial() {
			public void showInterstitial(Runnable runnable) {
				calls.add("interstitial");
				// super runs the runnable, so the game carries on as it would after a closed ad.
				super.showInterstitial(runnable);
			}

			public void showBannerAd() {
				calls.add("banner");
			}
		}, new DesktopNetwork() {
			public void toast(String text) {
				calls.add("toast " + text);
			}

			public void googlePlayRate() {
				calls.add("rate");
			}

			public void share() {
				calls.add("share");
			}

			public void googlePlayDownload(String url) {
				calls.add("download " + url);
			}
		}, new DesktopSocial() {
			public void help(String toId, String key, String url, Object bitmap, FacebookCallback callback) {
				calls.add("help " + toId + "|" + key + "|" + url + "|" + bitmap);
				// super writes the empty reply file and hands the post id to the callback, so the
				// help flow completes.
				super.help(toId, key, url, bitmap, callback);
			}

			public void promote() {
				calls.add("promote");
			}
		})), "game");
		// As a daemon, the running game does not keep the JVM alive once the tests are done.
		game.setDaemon(true);
		game.start();
		long end = System.currentTimeMillis() + 60000;
		// Gdx.app is set once the application has started; up to 60 s are allowed, then the menu
		// check has its own 20 s limit.
		while (Gdx.app == null && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		waitFor(() -> Vdx.game != null && Vdx.game.getScreen() instanceof MenuScreen);
	}

	/** Points the game's server setting at the test server, or at a port where nothing listens. */
	public static void online(boolean connected) {
		System.setProperty("kosakata.server", connected ? server : closedServer);
	}

	/**
	 * Begins from a given progress, as a new start of the game would: solved.json holds the given
	 * answers, the splash reads the files again and the menu shows.
	 */
	public static void restart(Solved... solved) throws Exception {
		run(() -> {
			LevelBridge.simulate = false;
			// Writes the given answers to solved.json through the game's own file helper; with no
			// arguments the file holds an empty list, read back as "[]".
			Vdx.file.setLocal(Names.fileSolved, new ArrayList<Solved>(Arrays.asList(solved)));
			// The splash reads the files again and then hands over to the menu, which the wait
			// below expects.
			Vdx.game.setScreen(new SplashScreen());
		});
		waitFor(() -> Vdx.game.getScreen() instanceof MenuScreen);
	}

	public static <T> T onRender(Callable<T> task) throws Exception {
		CompletableFuture<T> result = new CompletableFuture<T>();
		// Posted runnables run on the render thread between frames, where the stage may be
		// touched.
		Gdx.app.postRunnable(() -> {
			try {
				result.complete(task.call());
			} catch (Throwable e) {
				result.completeExceptionally(e);
			}
		});
		// A 30 s limit makes a stuck game fail the test instead of hanging it.
		return result.get(30, TimeUnit.SECONDS);
	}

	/**
	 * Like Runnable, but allowed to throw checked exceptions.
	 */
	public interface Step {
		void run() throws Exception;
	}

	public static void run(Step step) throws Exception {
		onRender(() -> {
			step.run();
			return null;
		});
	}

	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		// Each check runs on the render thread, with 50 ms between polls and a failure after about
		// 20 s.
		while (!onRender(condition)) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting on the game");
			}
			Thread.sleep(50);
		}
	}

	/** Every actor on the stage, depth first. Call on the render thread. */
	public static List<Actor> actors() {
		return actors(Vdx.stage.getRoot());
	}

	public static List<Actor> actors(Actor root) {
		List<Actor> all = new ArrayList<Actor>();
		collect(root, all);
		return all;
	}

	private static void collect(Actor actor, List<Actor> all) {
		// Adds each parent before its children, root included.
		all.add(actor);
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				collect(child, all);
			}
		}
	}

	/** The texts of all labels on the stage. Call on the render thread. */
	public static List<String> texts() {
		return texts(Vdx.stage.getRoot());
	}

	public static List<String> texts(Actor root) {
		List<String> texts = new ArrayList<String>();
		for (Actor actor : actors(root)) {
			// A TextButton's inner label counts as well.
			if (actor instanceof Label) texts.add(((Label) actor).getText().toString());
		}
		return texts;
	}

	public static <T extends Actor> T find(Class<T> type) {
		for (Actor actor : actors()) {
			// The first match in depth order wins; null when there is none.
			if (type.isInstance(actor)) return type.cast(actor);
		}
		return null;
	}

	public static Actor button(String text) {
		for (Actor actor : actors()) {
			if (actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(text)) return actor;
			// Labels inside a TextButton are skipped, so a button is returned as the button
			// itself, which holds the click listener.
			if (actor instanceof Label && !(actor.getParent() instanceof TextButton) && ((Label) actor).getText().toString().equals(text)) return actor;
		}
		// fail throws, so the return below is never reached.
		fail("nothing to click reads " + text + " in " + texts());
		return null;
	}

	/** Fires the actor's own click listeners, as a tap on it does. Call on the render thread. */
	public static void click(Actor actor) {
		InputEvent event = new InputEvent();
		event.setStage(Vdx.stage);
		event.setTarget(actor);
		event.setListenerActor(actor);
		// The listeners are copied to an array before the loop, so a listener that changes the
		// list while it handles the click cannot disturb it; clicked is called directly at (0, 0),
		// with no touch down or up.
		for (EventListener listener : actor.getListeners().toArray(EventListener.class)) {
			if (listener instanceof ClickListener) ((ClickListener) listener).clicked(event, 0, 0);
		}
	}

	public static void click(String text) {
		click(button(text));
	}

	/** From the menu, Play and then the category's letter on the grid. */
	public static void open(String category) throws Exception {
		// Two render-thread steps: the second looks up the letter on the grid screen that the
		// first opened.
		run(() -> click("Play"));
		run(() -> click(category));
	}

	/** The Back key on the screen that is open. */
	public static void back() throws Exception {
		run(() -> ((AbstractScreen) Vdx.game.getScreen()).keyBackPressed());
	}

	public static String read(String file) throws Exception {
		return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
	}

	private static void copy(Path from, Path to) throws Exception {
		try (Stream<Path> files = Files.walk(from)) {
			for (Path p : (Iterable<Path>) files::iterator) {
				// Keeps the folder layout of the source under the target, and existing files are
				// replaced.
				Path target = to.resolve(from.relativize(p).toString());
				if (Files.isDirectory(p)) Files.createDirectories(target);
				else Files.copy(p, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	private static void delete(Path dir) throws Exception {
		if (!Files.exists(dir)) return;
		try (Stream<Path> files = Files.walk(dir)) {
			// Reverse order deletes files and subfolders before the folders that hold them.
			for (Path p : (Iterable<Path>) files.sorted(Comparator.reverseOrder())::iterator) {
				Files.delete(p);
			}
		}
	}
}
