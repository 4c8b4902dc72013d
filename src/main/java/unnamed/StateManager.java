package unnamed;

/**
 * Holds the screens by id and advances the current one at a fixed step of its own clock.
 */
public final class StateManager {
	/** The length of one step of the game, in milliseconds. */
	public static final int STEP = 40;

	private Screen[] screens;
	private GameState gameState;
	private byte state = -1;
	private byte next = -1;
	private boolean paused;
	private long lastStep;

	/** Makes room for the given number of screen ids, and keeps the state handed to the screens. */
	public void register(byte count, GameState state) {
		screens = new Screen[count];
		gameState = state;
	}

	/** The third argument is not used by this engine. */
	public void addScreen(byte id, Screen screen, Object unused) {
		screens[id] = screen;
	}

	/**
	 * Switches to the screen with the given id: right away when now is set, else at the next
	 * update.
	 */
	public void setState(byte id, boolean now) {
		next = id;
		if (now) {
			enter();
		}
	}

	public byte getState() {
		return state;
	}

	private void enter() {
		state = next;
		paused = false;
		gameState.primaryCounter = 0;
		lastStep = System.currentTimeMillis();
		screens[state].enter(gameState);
	}

	/**
	 * Carries out a pending switch, then runs one screen step for each STEP that has passed.
	 * While paused, the screen and the back buffer are left alone.
	 */
	public void update() {
		if (next != state) {
			enter();
		}
		long now = System.currentTimeMillis();
		if (paused || now - lastStep > 10 * STEP) {
			// the clock waits while paused or stalled, rather than catching up later
			lastStep = now;
		}
		while (!paused && next == state && now - lastStep >= STEP) {
			lastStep += STEP;
			gameState.primaryCounter++;
			gameState.secondaryCounter++;
			screens[state].update(gameState);
		}
	}

	public void keyPressed(int keyCode) {
		screens[state].keyPressed(gameState, keyCode);
	}

	public void keyReleased(int keyCode) {
		screens[state].keyReleased(gameState, keyCode);
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}
}
