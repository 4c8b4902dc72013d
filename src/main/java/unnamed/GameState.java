package unnamed;

import java.io.IOException;
import java.io.InputStreamReader;

import javax.microedition.lcdui.Image;

import Default.FingerBowling;
import Default.SoundManager;

/**
 * Keeps track of the game's environment: what the screens share.
 */
public final class GameState {
	public static int screenWidth;
	public static int screenHeight;

	public RecordStorage storage;
	/** Fixed steps since the current screen was entered. */
	public int primaryCounter;
	/** Fixed steps since the game started. */
	public int secondaryCounter;
	public StateManager stateManager;
	public SoundManager soundManager = new SoundManager();
	public Renderer renderer = new Renderer();
	/** images[0] is the client logo. */
	public Image[] images = new Image[1];
	/** The texts of the language in use, by index. */
	public String[] texts = new String[229];
	public TextRenderer textRenderer = new TextRenderer();
	/** The score of the last game played. */
	public int score;

	/**
	 * Loads the texts of the first supported language, from /Text/&lt;code&gt;.txt: one
	 * index=text a line, UTF-8.
	 */
	public GameState() {
		String code = (String) FingerBowling.getInstance().getLanguagesToBeSupported().elementAt(0);
		try {
			InputStreamReader in = new InputStreamReader(getClass().getResourceAsStream("/Text/" + code + ".txt"), "UTF-8");
			StringBuffer line = new StringBuffer();
			int c;
			do {
				c = in.read();
				if (c >= 0 && c != '\n') {
					line.append((char) c);
				} else {
					String s = line.toString();
					int equals = s.indexOf('=');
					if (equals > 0) {
						texts[Integer.parseInt(s.substring(0, equals).trim())] = s.substring(equals + 1).trim();
					}
					line.setLength(0);
				}
			} while (c >= 0);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
