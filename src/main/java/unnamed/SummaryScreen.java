/*
 * On entry, compares the last game's score with the stored best and replaces and saves it when
 * higher; each step draws both scores, and any key returns to the menu.
 */
package unnamed;

/**
 * Screen 6: the final score and the best score, which a new best replaces in the storage.
 */
public final class SummaryScreen extends Screen {
	private boolean newBest;

	public void enter(GameState gameState) {
		// A tie keeps the old best and shows no new-best text.
		newBest = gameState.score > gameState.storage.bestScore;
		if (newBest) {
			gameState.storage.bestScore = gameState.score;
			try {
				gameState.storage.save();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void update(GameState gameState) {
		String[] t = gameState.texts;
		gameState.renderer.clear(0);
		drawCentred(gameState, t[10] + " " + gameState.score, 60);
		drawCentred(gameState, t[11] + " " + gameState.storage.bestScore, 90);
		drawCentred(gameState, newBest ? t[12] : "", 120);
		drawCentred(gameState, t[13], 180);
	}

	public void keyPressed(GameState gameState, int keyCode) {
		gameState.stateManager.setState((byte) 2, false);
	}
}
