/*
 * Builds the entries from the loaded texts on entry and starts track 0, then draws them as a list
 * each step. On Fire the last entry exits, index 3 opens the more-games URL, and the first three
 * switch screens at the next update.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import Default.FingerBowling;

/**
 * Screen 2: Play, Options, Help, the more-games entry when it is enabled, and Exit.
 */
public final class MenuScreen extends Screen {
	private String[] entries;

	public void enter(GameState gameState) {
		String[] t = gameState.texts;
		entries = FingerBowling.showGetMoreGames ? new String[] { t[1], t[2], t[3], FingerBowling.moreGameStr, t[4] }
				: new String[] { t[1], t[2], t[3], t[4] };
		gameState.soundManager.playTrack(0);
	}

	public void update(GameState gameState) {
		drawList(gameState, FingerBowling.midletName, entries);
	}

	public void keyPressed(GameState gameState, int keyCode) {
		if (!select(keyCode, entries.length)) {
			return;
		}
		// This is checked before index 3, so with four entries the last one, Exit, never reaches
		// the more-games branch.
		if (selected == entries.length - 1) {
			FingerBowling.getInstance().destroyApp(true);
		} else if (selected == 3) {
			try {
				FingerBowling.getInstance().platformRequest(FingerBowling.moreGameURL);
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			// Here selected is 0 to 2, so Play, Options and Help map to screens 5, 3 and 11.
			gameState.stateManager.setState(new byte[] { 5, 3, 11 }[selected], false);
		}
	}
}
