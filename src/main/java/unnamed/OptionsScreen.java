/*
 * Redraws the sound entry each step from the current volume; Fire either toggles mute and plays
 * track 2 or goes back to the menu.
 */
package unnamed;

import Default.SoundManager;

/**
 * Screen 3: the sound entry, which toggles the volume, and Back.
 */
public final class OptionsScreen extends Screen {
	public void enter(GameState gameState) {
		selected = 0;
	}

	public void update(GameState gameState) {
		String[] t = gameState.texts;
		String sound = t[SoundManager.volume > 0 ? 5 : 6] + " (" + SoundManager.volume + ")";
		drawList(gameState, t[2], new String[] { sound, t[7] });
	}

	public void keyPressed(GameState gameState, int keyCode) {
		// Fire on entry 1 fails this test and falls to the Back branch, since select returns true
		// only for Fire.
		if (select(keyCode, 2) && selected == 0) {
			SoundManager.toggleMute();
			gameState.soundManager.playTrack(2);
		} else if (keyCode == FIRE) {
			gameState.stateManager.setState((byte) 2, false);
		}
	}
}
