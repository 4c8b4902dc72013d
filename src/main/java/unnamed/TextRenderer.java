package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws white text into the renderer, word-wrapped to the screen width.
 */
public final class TextRenderer {
	public Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	/**
	 * Draws the text in lines lineHeight apart, starting at y. With align Graphics.HCENTER each
	 * line is centred on the screen, otherwise it starts at x.
	 *
	 * @return the y below the last line
	 */
	public int drawText(String text, int x, int y, int align, int lineHeight, Font f, Renderer renderer) {
		Graphics g = renderer.graphics;
		g.setFont(f);
		g.setColor(0xFFFFFF);
		boolean centred = align == Graphics.HCENTER;
		int width = GameState.screenWidth - (centred ? 0 : x);
		int left = centred ? GameState.screenWidth / 2 : x;
		int anchor = Graphics.TOP | (centred ? Graphics.HCENTER : Graphics.LEFT);
		String line = "";
		for (int i = 0; i <= text.length();) {
			int space = text.indexOf(' ', i);
			if (space < 0) {
				space = text.length();
			}
			String word = text.substring(i, space);
			String longer = line.length() == 0 ? word : line + " " + word;
			if (line.length() > 0 && f.stringWidth(longer) > width) {
				g.drawString(line, left, y, anchor);
				y += lineHeight;
				line = word;
			} else {
				line = longer;
			}
			i = space + 1;
		}
		g.drawString(line, left, y, anchor);
		return y + lineHeight;
	}
}
