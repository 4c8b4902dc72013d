package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import Default.FingerBowling;

/**
 * Screen 0: the client logo when it is enabled, then the game's title, then the menu.
 */
public final class IntroScreen extends Screen {
	/** How many steps each part stays up: two seconds. */
	private static final int PART = 2000 / StateManager.STEP;

	private int logoSteps;

	public void enter(GameState gameState) {
		logoSteps = FingerBowling.showGluLogo ? PART : 0;
		if (FingerBowling.showGluLogo && gameState.images[0] == null) {
			try {
				gameState.images[0] = Image.createImage("/Image/logo.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void update(GameState gameState) {
		int step = gameState.primaryCounter;
		if (step >= logoSteps + PART) {
			gameState.stateManager.setState((byte) 2, false);
		} else if (step < logoSteps) {
			gameState.renderer.clear(0xFFFFFF);
			gameState.renderer.graphics.drawImage(gameState.images[0], GameState.screenWidth / 2,
					GameState.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
		} else {
			gameState.renderer.clear(0);
			drawCentred(gameState, FingerBowling.midletName, 80);
			drawCentred(gameState, gameState.texts[13], 180);
		}
	}

	/** A key ends the part on show. */
	public void keyPressed(GameState gameState, int keyCode) {
		gameState.primaryCounter = gameState.primaryCounter < logoSteps ? logoSteps : logoSteps + PART;
	}
}
