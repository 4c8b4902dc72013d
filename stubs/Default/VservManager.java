/*
 * Stand-in for VservManager of the outside ad SDK, which is not served: it shows no ad and only
 * hands over to the MIDlet, at the start and at the end.
 */
package Default;

import java.util.Hashtable;

public class VservManager {
	/** Set once the MIDlet has been handed over to at the start. */
	public static boolean startMainApp = false;
	private final FingerBowling midlet;

	public VservManager(FingerBowling midlet, Hashtable config) {
		this.midlet = midlet;
	}

	public void showAtStart() {
		startMainApp = true;
		midlet.constructorMainApp();
		midlet.startMainApp();
	}

	public void showAtEnd() {
		midlet.notifyDestroyed();
	}
}
