package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Screen 6: the final score and the best score, which a new best replaces in the storage.
 */
public final class SummaryScreen extends Screen {
	private boolean newBest;

	public void enter(GameState gameState) {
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
		TextRenderer text = gameState.textRenderer;
		gameState.renderer.clear(0);
		text.drawText(t[10] + " " + gameState.score, 0, 60, Graphics.HCENTER, 16, text.font, gameState.renderer);
		text.drawText(t[11] + " " + gameState.storage.bestScore, 0, 90, Graphics.HCENTER, 16, text.font,
				gameState.renderer);
		text.drawText(newBest ? t[12] : "", 0, 120, Graphics.HCENTER, 16, text.font, gameState.renderer);
		text.drawText(t[13], 0, 180, Graphics.HCENTER, 16, text.font, gameState.renderer);
	}

	public void keyPressed(GameState gameState, int keyCode) {
		gameState.stateManager.setState((byte) 2, false);
	}
}
