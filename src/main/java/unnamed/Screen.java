package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The common base of the screens that the StateManager switches between. Each screen overrides
 * what it uses; the defaults do nothing.
 */
public abstract class Screen {
	/** Key codes of the arrows and Fire. */
	public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;

	/** The entry chosen in a screen's list. */
	protected int selected;

	/** Called each time the screen is entered. */
	public void enter(GameState gameState) {
	}

	/** Advances the screen by one fixed step and draws it into the renderer. */
	public void update(GameState gameState) {
	}

	public void keyPressed(GameState gameState, int keyCode) {
	}

	public void keyReleased(GameState gameState, int keyCode) {
	}

	/** Moves the selection over count entries with Up and Down; tells whether Fire chose it. */
	protected boolean select(int keyCode, int count) {
		if (keyCode == UP) {
			selected = (selected + count - 1) % count;
		} else if (keyCode == DOWN) {
			selected = (selected + 1) % count;
		}
		return keyCode == FIRE;
	}

	/** Clears the screen and draws a title and the entries under it, the selected one marked. */
	protected void drawList(GameState gameState, String title, String[] entries) {
		gameState.renderer.clear(0);
		drawCentred(gameState, title, 30);
		for (int i = 0; i < entries.length; i++) {
			drawCentred(gameState, i == selected ? "> " + entries[i] + " <" : entries[i], 70 + i * 20);
		}
	}

	/** Draws a text centred on the screen from y down, in the text renderer's font. */
	protected static void drawCentred(GameState gameState, String s, int y) {
		TextRenderer text = gameState.textRenderer;
		text.drawText(s, 0, y, Graphics.HCENTER, 16, text.font, gameState.renderer);
	}
}
