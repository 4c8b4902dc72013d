/*
 * Drives the game end to end through its canvas in MicroEmulator's headless host with an in-memory
 * record store. The tests run in name order because each starts from the screen the one before
 * left: menu, options and help, a cheated perfect game, then exit. The last test checks the
 * scoring rules on a PlayScreen directly, outside the host.
 */
package Default;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.GameState;
import unnamed.PlayScreen;
import unnamed.RecordStorage;
import unnamed.Screen;
import unnamed.StateManager;

/**
 * Starts the game in MicroEmulator's headless host with the repo's JAD and plays it through its
 * canvas, in the order a player would.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FingerBowlingTest {
	private static GameCanvas canvas;

	@BeforeClass
	public static void start() throws Exception {
		org.microemu.app.Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system",
				"Default.FingerBowling", "--propertiesjad", "FingerBowling.jad" });
		// Polls up to 100 times at 50 ms, about five seconds, until the MIDlet exists and shows
		// the canvas.
		for (int i = 0; i < 100 && !(FingerBowling.getInstance() != null && display().getCurrent() instanceof GameCanvas); i++) {
			Thread.sleep(50);
		}
		canvas = (GameCanvas) display().getCurrent();
	}

	private static Display display() {
		return Display.getDisplay(FingerBowling.getInstance());
	}

	private static void onGameThread(final Runnable r) throws InterruptedException {
		final CountDownLatch done = new CountDownLatch(1);
		// The canvas calls run through the display's serial queue, and the latch makes the caller
		// wait up to five seconds for them.
		display().callSerially(() -> {
			r.run();
			done.countDown();
		});
		assertTrue(done.await(5, TimeUnit.SECONDS));
	}

	private static void press(int... keys) throws InterruptedException {
		for (int key : keys) {
			onGameThread(() -> {
				canvas.keyPressed(key);
				canvas.keyReleased(key);
			});
		}
	}

	private static void waitForState(int state) throws InterruptedException {
		// Waits up to 200 times 50 ms, about ten seconds, since a switch takes effect only at a
		// later update.
		for (int i = 0; i < 200 && canvas.gameState.stateManager.getState() != state; i++) {
			Thread.sleep(50);
		}
		assertEquals(state, canvas.gameState.stateManager.getState());
	}

	@Test
	public void test1StartsFromTheJadIntoTheMenuOnce() throws Exception {
		assertEquals("FingerBowling", FingerBowling.midletName);
		assertEquals("1.0.0", FingerBowling.midletVersion);
		assertEquals(0, canvas.gameState.stateManager.getState());
		waitForState(2);
		// A second startApp must keep the same canvas and screen.
		FingerBowling.getInstance().startApp();
		assertSame(canvas, display().getCurrent());
		assertEquals(2, canvas.gameState.stateManager.getState());
	}

	@Test
	public void test2KeepsItsPaceAndPausesUntilAKeyRelease() throws Exception {
		int before = canvas.gameState.primaryCounter;
		long start = System.currentTimeMillis();
		Thread.sleep(1000);
		int steps = canvas.gameState.primaryCounter - before;
		long elapsed = System.currentTimeMillis() - start;
		// At 40 ms a step, 1000 ms allows at most 25 steps plus one for timing slack; more than 5
		// shows the clock runs.
		assertTrue(steps + " steps in " + elapsed + " ms", steps > 5 && steps <= elapsed / StateManager.STEP + 1);
		assertEquals("Paused. Press a key to go on.", canvas.gameState.texts[228]);
		// After hideNotify, a press alone must not advance the counter; only the release resumes
		// the steps.
		onGameThread(canvas::hideNotify);
		before = canvas.gameState.primaryCounter;
		onGameThread(() -> canvas.keyPressed(Screen.FIRE));
		Thread.sleep(300);
		assertEquals(before, canvas.gameState.primaryCounter);
		assertEquals(2, canvas.gameState.stateManager.getState());
		onGameThread(() -> canvas.keyReleased(Screen.FIRE));
		Thread.sleep(200);
		assertTrue(canvas.gameState.primaryCounter > before);
	}

	@Test
	public void test3OptionsToggleTheSoundAndHelpReturns() throws Exception {
		press(Screen.DOWN, Screen.FIRE);
		waitForState(3);
		press(Screen.FIRE);
		// The first toggle is expected to set the volume to 99, the second to mute it.
		assertEquals(99, SoundManager.volume);
		press(Screen.FIRE);
		assertEquals(0, SoundManager.volume);
		press(Screen.DOWN, Screen.FIRE);
		waitForState(2);
		// The menu keeps its selection, so one Down from Options lands on Help.
		press(Screen.DOWN, Screen.FIRE);
		waitForState(11);
		press(Screen.LEFT);
		waitForState(2);
	}

	@Test
	public void test4TwelveCheatedBallsScore300AndKeepTheBest() throws Exception {
		// Two Ups from Help reach Play.
		press(Screen.UP, Screen.UP, Screen.FIRE);
		waitForState(5);
		FingerBowling.cheat = true;
		// Each # while aiming bowls a full-power ball down the middle; presses during the roll and
		// result phases are ignored, so repeating until screen 6 gives twelve strikes.
		for (int i = 0; i < 400 && canvas.gameState.stateManager.getState() != 6; i++) {
			press('#');
			Thread.sleep(100);
		}
		waitForState(6);
		assertEquals(300, canvas.gameState.score);
		// Reading the store back shows the best was saved.
		assertEquals(300, RecordStorage.load().bestScore);
	}

	@Test
	public void test5ExitSavesAndEnds() throws Exception {
		press(Screen.FIRE);
		waitForState(2);
		SoundManager.volume = 42;
		// Up from Play wraps to Exit, which drops the renderer; loading afterwards is expected to
		// replace the 5 with the saved 42.
		press(Screen.UP, Screen.FIRE);
		assertNull(canvas.gameState.renderer);
		SoundManager.volume = 5;
		RecordStorage.load();
		assertEquals(42, SoundManager.volume);
		// an exit while the start ad is still shown comes before the canvas exists
		new FingerBowling().destroyApp(true);
	}

	/**
	 * Frames 1 to 9 go strike, 1 and 9 spare, then 1 and 0; the tenth 1, 9 and a bonus 1. Without
	 * the cheat, # does nothing.
	 */
	@Test
	public void test6TenPinRulesScoreAWholeGame() throws Exception {
		FingerBowling.cheat = false;
		GameState gameState = new GameState();
		gameState.stateManager = new StateManager();
		PlayScreen play = new PlayScreen();
		play.enter(gameState);
		// After 22 Lefts the aim sits at -44, so 11 Rights give 0 and 22 give +44. Full power
		// reaches 24 across, so the middle takes every standing pin and the edge only the
		// outermost pin, 20 away.
		int middle = 11, edge = 22;
		int[] balls = { middle, edge, middle, edge, edge, edge, edge, edge, edge, edge, edge, edge, edge, edge, edge,
				edge, edge, edge, middle, edge };
		for (int ball : balls) {
			assertEquals(0, gameState.score);
			// With the cheat off, # must leave the aim phase as it is.
			play.keyPressed(gameState, '#');
			for (int i = 0; i < 22; i++) {
				play.keyPressed(gameState, Screen.LEFT);
			}
			for (int i = 0; i < ball; i++) {
				play.keyPressed(gameState, Screen.RIGHT);
			}
			play.keyPressed(gameState, Screen.FIRE);
			// 20 steps bring the meter to full power, 50 more roll the ball and count the pins
			for (int i = 0; i < 70; i++) {
				if (i == 20) {
					play.keyReleased(gameState, Screen.FIRE);
				}
				gameState.primaryCounter++;
				play.update(gameState);
			}
		}
		assertEquals(20 + 11 + 7 + 11, gameState.score);
	}
}
