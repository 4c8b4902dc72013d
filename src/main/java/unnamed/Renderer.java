package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A back buffer of the screen's size that the screens draw into.
 */
public final class Renderer {
	private Image buffer = Image.createImage(GameState.screenWidth, GameState.screenHeight);
	public Graphics graphics = buffer.getGraphics();

	/** Copies the back buffer to the canvas. */
	public void render(Graphics g) {
		g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	/** Fills the back buffer with a colour. */
	public void clear(int colour) {
		graphics.setColor(colour);
		graphics.fillRect(0, 0, GameState.screenWidth, GameState.screenHeight);
	}

	/** Drops the back buffer. */
	public void release() {
		buffer = null;
		graphics = null;
	}
}
