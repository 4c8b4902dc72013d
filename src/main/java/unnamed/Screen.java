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
		TextRenderer text = gameState.textRenderer;
		gameState.renderer.clear(0);
		text.drawText(title, 0, 30, Graphics.HCENTER, 16, text.font, gameState.renderer);
		for (int i = 0; i < entries.length; i++) {
			String entry = i == selected ? "> " + entries[i] + " <" : entries[i];
			text.drawText(entry, 0, 70 + i * 20, Graphics.HCENTER, 16, text.font, gameState.renderer);
		}
	}
}
