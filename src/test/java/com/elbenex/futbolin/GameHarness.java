/*
 * Keeps one game alive for the whole test JVM and gives tests blocking ways to act on it. Every
 * step goes through on, which posts the work to the game thread and waits for its result, so tests
 * never touch libGDX state from their own thread. Game time moves only through advance and
 * advanceUntil, which call the current screen's render directly with fixed frames; waitFor briefly
 * lets the window's loop render in real time. tap and key feed input, then play on so the response
 * shows.
 */
package com.elbenex.futbolin;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elbenex.futbolin.desktop.DesktopPurchase;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWKeyCallback;

/**
 * Test helper: runs the game once per test JVM in a 720x480 window, as the desktop launcher does,
 * with its save in a temporary folder, and drives it from the test thread: taps go through the
 * screen's input processor, keys through the window's key callback, and game time passes only
 * when a test advances it (the window's own frames render the game only while a test waits).
 */
final class GameHarness {

	/** The desktop IPurchase, counting the store requests. */
	static class CountingPurchase extends DesktopPurchase {
		/**
		 * Read by menu tests before and after a purchase tap.
		 */
		int storeOpened;

		@Override
		public void openStore() {
			storeOpened++;
			super.openStore();
		}
	}

	static final CountingPurchase purchase = new CountingPurchase();
	/**
	 * Fixed frame step: advance(1) renders about 30 frames, one more if the float sum falls just
	 * short of 1.
	 */
	static final float FRAME = 1 / 30f;
	static Futbolin game;
	/**
	 * Set by the game thread's handler; on reports it at the next call.
	 */
	static volatile Throwable crash;
	/**
	 * True during startup so the title screen comes up; waitFor leaves it false afterwards.
	 */
	static volatile boolean realTime = true;

	static synchronized Futbolin game() throws Exception {
		if (game == null) {
			Path save = Files.createTempDirectory("futbolin-save");
			Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
			config.setWindowedMode(720, 480);
			// Preferences live in a new temporary folder, so the tests never read or write a real
			// save.
			config.setPreferencesConfig(save + "/", FileType.Absolute);
			game = new Futbolin(purchase) {
				@Override
				public void render() {
					// When false, the window's loop skips the game's frames, leaving game time to
					// the tests.
					if (realTime)
						super.render();
				}
			};
			// Lwjgl3Application runs its loop inside its constructor, so it gets a thread of its
			// own, a daemon one that does not keep the JVM alive.
			Thread thread = new Thread(() -> new Lwjgl3Application(game, config), "game");
			thread.setDaemon(true);
			thread.setUncaughtExceptionHandler((t, e) -> crash = e);
			thread.start();
			long end = System.currentTimeMillis() + 60000;
			// Gdx.app is set by the game thread, and on needs it before any runnable can be
			// posted.
			while (Gdx.app == null && System.currentTimeMillis() < end)
				Thread.sleep(50);
			waitFor(() -> game.getScreen() instanceof TitleScreen, 60);
		}
		return game;
	}

	/** Runs call on the game's thread and returns its result. */
	static <T> T on(Callable<T> call) throws Exception {
		if (crash != null)
			throw new AssertionError("the game has crashed", crash);
		CompletableFuture<T> result = new CompletableFuture<>();
		Gdx.app.postRunnable(() -> {
			try {
				result.complete(call.call());
			} catch (Throwable e) {
				result.completeExceptionally(e);
			}
		});
		try {
			return result.get(120, TimeUnit.SECONDS);
		} catch (ExecutionException e) {
			// Checked exceptions from call are rethrown as they are; errors, such as a failed
			// assertion, come back wrapped in an AssertionError.
			if (e.getCause() instanceof Exception)
				throw (Exception) e.getCause();
			throw new AssertionError(e.getCause());
		}
	}

	static void run(Runnable r) throws Exception {
		on(() -> {
			r.run();
			return null;
		});
	}

	/** Plays the current screen (whichever it becomes) for the given game time. */
	static void advance(float seconds) throws Exception {
		run(() -> {
			for (float t = 0; t < seconds; t += FRAME)
				game.getScreen().render(FRAME);
		});
	}

	/** Plays until the condition holds, at most the given game time; fails otherwise. */
	static void advanceUntil(Callable<Boolean> done, float seconds) throws Exception {
		// Works in one-second chunks, each a single trip to the game thread, checking done before
		// every frame; a 20-second limit means at most 20 chunks of about 30 frames.
		for (float t = 0; t < seconds; t += 1) {
			boolean ok = on(() -> {
				for (float f = 0; f < 1; f += FRAME) {
					if (done.call())
						return true;
					game.getScreen().render(FRAME);
				}
				return done.call();
			});
			if (ok)
				return;
		}
		throw new AssertionError("not reached in " + seconds + " s of game time");
	}

	/** Lets the window's own frames run the game, in real time, until the condition holds. */
	static void waitFor(Callable<Boolean> done, int seconds) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000L;
		realTime = true;
		try {
			while (!on(done)) {
				if (System.currentTimeMillis() > end)
					throw new AssertionError("not reached in " + seconds + " s");
				Thread.sleep(20);
			}
		} finally {
			// Reset even on timeout, so the window stops advancing the game between test steps.
			realTime = false;
		}
	}

	/** A tap at game coordinates (origin bottom left), then the button delays. */
	static void tap(float x, float y) throws Exception {
		run(() -> {
			InputProcessor input = Gdx.input.getInputProcessor();
			// Input coordinates count y from the top, so y 100 in game coordinates is sent as 380,
			// using the window's 480-pixel height.
			input.touchDown((int) x, (int) (480 - y), 0, 0);
			input.touchUp((int) x, (int) (480 - y), 0, 0);
		});
		advance(0.5f);
	}

	/** A tap on the middle of an actor, where the player sees it. */
	static void tap(Actor actor) throws Exception {
		Vector2 middle = on(() -> actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		tap(middle.x, middle.y);
	}

	/** Presses or releases a key the way the window reports it (GLFW key codes). */
	static void glfwKey(int glfwKey, int action) throws Exception {
		run(() -> {
			try {
				// Lwjgl3Input's private key callback is fetched by reflection and called with the
				// window handle, so the key takes the same route as one from the keyboard.
				Field field = Gdx.input.getClass().getDeclaredField("keyCallback");
				field.setAccessible(true);
				long window = ((Lwjgl3Graphics) Gdx.graphics).getWindow().getWindowHandle();
				((GLFWKeyCallback) field.get(Gdx.input)).invoke(window, glfwKey, 0, action, 0);
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		});
		// One more trip through the game loop after the one that fed the key.
		run(() -> {
		});
	}

	static void keyDown(int glfwKey) throws Exception {
		glfwKey(glfwKey, GLFW.GLFW_PRESS);
	}

	static void keyUp(int glfwKey) throws Exception {
		glfwKey(glfwKey, GLFW.GLFW_RELEASE);
	}

	static void key(int glfwKey) throws Exception {
		keyDown(glfwKey);
		keyUp(glfwKey);
	}

	/** Plays the match on screen through the walk-on, the VS intro and the kickoff. */
	static void kickedOff() throws Exception {
		advanceUntil(() -> GameScreen.beginMatch && !GameScreen.vsAppear && !GameScreen.kickoff && GameScreen.campo.ball.canMove, 30);
	}

	/** Plays until the result popup has dropped into place. */
	static void resultShown() throws Exception {
		advanceUntil(() -> GameScreen.statistics.getStage() != null, 20);
		advance(1.5f);
	}

	/** Plays the match on screen up to the kickoff, ends it with a debug key (W wins it for
	 * player 1, Q loses it) and confirms the result. */
	static void playMatchEndingWith(int glfwKey) throws Exception {
		kickedOff();
		key(glfwKey);
		resultShown();
		tap(GameScreen.statistics.ok);
	}

	/** A fresh save, loaded as at the start, and the menu on screen. */
	static void freshMenu() throws Exception {
		game();
		run(() -> {
			// The save is emptied and flushed before loadStats, so Stats takes its fresh-start
			// values.
			Gdx.app.getPreferences("SavePWC").clear();
			Gdx.app.getPreferences("SavePWC").flush();
			game.loadStats();
			game.setScreen(new MenuScreen(game));
		});
	}

	static Screen screen() throws Exception {
		return on(() -> game.getScreen());
	}
}
