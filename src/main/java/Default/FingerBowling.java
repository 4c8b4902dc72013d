/*
 * Runs the MIDlet lifecycle around an ad-first flow. startApp shows a start ad through
 * VservManager until VservManager.startMainApp is set, and after that it only reads the MIDlet
 * name and version. constructorMainApp reads application properties into shared static flags for
 * the logo, cheats, upsell and WAP type, publishes the singleton, creates the GameCanvas and
 * builds the language list. pauseApp reaches the sound manager only after the ad flow has
 * finished. destroyApp stops the game and then shows an end ad.
 */
package Default;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class FingerBowling extends MIDlet {
	private static FingerBowling instance = null;
	private GameCanvas gameCanvas;
	public Display myDisplay;
	public static String midletVersion;
	public static String midletName;
	public static Vector languages = null;
	public static boolean showGluLogo = false;
	private String clientLogoValue;
	public static String moreGameStr;
	public static boolean showGetMoreGames = false;
	public static String moreGameURL;
	public static String Glu_Upsell_Enabled = "";
	public static boolean cheat = false;
	public static int wapType = 0;
	static Hashtable configHashTable;
	static boolean isStartInstanceRunning = false;

	/**
	 * Returns null until constructorMainApp has run.
	 */
	public static FingerBowling getInstance() {
		return instance;
	}

	public void destroyMainApp(boolean unconditional) {

		// Clears the running flag and saves storage before the canvas reference is dropped. There is
		// no canvas yet when the user exits while the start ad is shown.
		if (gameCanvas != null) gameCanvas.stopGame();
		gameCanvas = null;
		// Builds a new table with the start-ad keys, except that the template is staticAd_end.txt.
		configHashTable = new Hashtable();
		configHashTable.put("staticAdOnlyOnFailure","false");
		configHashTable.put("zoneId","4071");
		configHashTable.put("viewMandatory","true");
		configHashTable.put("staticAdResource","Your_Resource_Name.Extention");
		configHashTable.put("supportedScreens","352x288|300x250|216x162|168x126|120x90");
		configHashTable.put("staticAdPosition","0");
		configHashTable.put("staticAdTemplate","staticAd_end.txt");
		configHashTable.put("showAds","true");

		new VservManager(this,configHashTable).showAtEnd();

	}

	public void pauseMainApp() {
		// Needs gameCanvas to exist, so pauseApp calls this only once VservManager.startMainApp is
		// set.
		gameCanvas.gameState.soundManager.stopAll();
	}

	public void startMainApp() {

		midletName = getAppProperty("MIDlet-Name");
		midletVersion = getAppProperty("MIDlet-Version");
	}

	/**
	 * With no Glu-Locale or with "multi", the six default codes are returned. Otherwise the value
	 * is split on commas and each part trimmed, so "en, fr,de" gives en, fr, de.
	 */
	public Vector getLanguagesToBeSupported() {
		String langProp = null;
		Vector languages = new Vector();
		int comma = 0;
		if ((langProp = getAppProperty("Glu-Locale")) == null) {
			languages.addElement("en");
			languages.addElement("fr");
			languages.addElement("it");
			languages.addElement("de");
			languages.addElement("es");
			languages.addElement("ptbr");

		} else if (langProp.equals("multi")) {
			languages.addElement("en");
			languages.addElement("fr");
			languages.addElement("it");
			languages.addElement("de");
			languages.addElement("es");
			languages.addElement("ptbr");
		} else {
			do {
				comma = langProp.indexOf(",");
				String language;

				if (comma < 0) {
					language = langProp.trim();
				} else {
					language = langProp.substring(0, comma).trim();
				}
				languages.addElement(language);

				// The list is shortened only past a comma that was found, and the loop ends after
				// the last part.
				if (comma > 0) {
					langProp = langProp.substring(comma + 1);
				}

			} while (comma > 0);
		}

		return languages;
	}
	public  void pauseApp() {
		// Before the ad flow finishes there may be no canvas, so the pause is ignored.
		if(!VservManager.startMainApp) return;

		pauseMainApp();
	}

	public  void destroyApp(boolean unconditional) {
		destroyMainApp(unconditional);

	}

	public void constructorMainApp() {

		myDisplay = null;

		clientLogoValue = getAppProperty("ClientLogoEnable");

		System.out.println("showGluLogoText" + clientLogoValue);

		// Only the exact strings "true" and "TRUE" enable the logo.
		if (clientLogoValue != null && (clientLogoValue.equals("true") || clientLogoValue.equals("TRUE"))) {
			showGluLogo = true;
		}

		String cheatValue;
		// The Glu-prefixed property takes priority, and the plain name is only a fallback.
		if ((cheatValue = getAppProperty("Glu-Cheat-Enabled")) == null) {
			cheatValue = getAppProperty("Cheat-Enabled");
		}
		if (cheatValue != null) {
			if (!cheatValue.equals("true") && !cheatValue.equals("TRUE")) {
				cheat = false;
			} else {
				cheat = true;
			}
		} else {
			cheat = false;
		}
		moreGameStr = getAppProperty("More-Games-String");
		Glu_Upsell_Enabled = getAppProperty("Glu-Upsell-Enabled");
		// A missing or empty value becomes "Invalid", so the equals checks below never run on
		// null.
		if (Glu_Upsell_Enabled == null || Glu_Upsell_Enabled.equals("")) {
			showGetMoreGames = false;
			Glu_Upsell_Enabled = "Invalid";
		}
		moreGameURL = getAppProperty("Glu-Upsell-URL");


		String wapValue;
		if ((wapValue = getAppProperty("Glu-Wap-Type")) == null) {
			wapValue = getAppProperty("Wap-Type");
		}
		if (wapValue != null) {

			wapType = Integer.parseInt(wapValue.trim());
		} else {
			wapType = 0;
		}

		// Upsell needs all three conditions. For example, Glu-Wap-Type=2, a non-empty URL and
		// Glu-Upsell-Enabled=TRUE give true, while wapType 0 gives false.
		if (wapType == 2 && moreGameURL != null && !moreGameURL.equals("")
			&& (Glu_Upsell_Enabled.equals("true") || Glu_Upsell_Enabled.equals("TRUE"))) {
			showGetMoreGames = true;
		} else {
			showGetMoreGames = false;
		}

		System.out.println("moreGameURL :  " + moreGameURL + "  showGetMoreGames  : " + showGetMoreGames);

		// Set before the canvas is built, so getInstance works during canvas setup.
		instance = this;

		gameCanvas = new GameCanvas(this);

		languages = getLanguagesToBeSupported();


	}

	protected  void startApp() {
		// Once the ad flow is done, each later startApp call, resume included, only refreshes the
		// name and version.
		if(VservManager.startMainApp){
			startMainApp();
			return;
		}
		// Keeps a second startApp call that arrives while the start ad is pending from creating
		// another VservManager.
		if(isStartInstanceRunning) return;
    	isStartInstanceRunning = true;

    	configHashTable = new Hashtable();
				configHashTable.put("staticAdOnlyOnFailure","false");
				configHashTable.put("staticAdTemplate","staticAd_start.txt");
				configHashTable.put("zoneId","4071");
				configHashTable.put("viewMandatory","true");
				configHashTable.put("staticAdPosition","0");
				configHashTable.put("staticAdResource","Your_Resource_Name.Extention");
				configHashTable.put("supportedScreens","352x288|300x250|216x162|168x126|120x90");
				configHashTable.put("showAds","true");

		new VservManager(this,configHashTable).showAtStart();
	}
}
