package unnamed;

import Default.FingerBowling;

/**
 * Screen 11: how to play, and the game's name and version; a key returns to the menu.
 */
public final class HelpScreen extends Screen {
	public void update(GameState gameState) {
		TextRenderer text = gameState.textRenderer;
		gameState.renderer.clear(0);
		int y = text.drawText(gameState.texts[8], 4, 8, 0, 14, text.font, gameState.renderer);
		text.drawText(FingerBowling.midletName + " " + FingerBowling.midletVersion, 4, y + 8, 0, 14, text.font,
				gameState.renderer);
	}

	public void keyPressed(GameState gameState, int keyCode) {
		gameState.stateManager.setState((byte) 2, false);
	}
}
