package Default;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * This class manages the playback of sound files.
 *
 *
 */
public final class SoundManager {

	/**
	 * Used to store the volume (0-99).
	 */
	public static int volume = 60;

    /**
     * The stream of the file we want to load.
     */
    private InputStream stream = null;

    /**
     * The Player used for menu-tracks.
     */
    private Player menuPlayer;

    /**
     * The Player used for the in-game track.
     */
    private Player ingamePlayer;

    /**
     * The Player used for sound effects.
     */
    private Player tonePlayer;

    /**
     * Sets the volume.
     * 
     * @param value
     *            The new volume to set (has to be between 0..99).
     */
    public static void setVolume(final int value) {

        // Out-of-range values are ignored, and the volume stays unchanged.
        if (value >= 0 && value <= 99) {
        	volume = value;
        }

    }

    /**
     * Toggles the volume between mute and max.
     */
    public static void toggleMute() {
    	// Only 99 goes to 0. Any other value, including the default 60, goes to 99.
    	if (volume == 99){
    		volume = 0;
    		return;
    	}
    	
    	volume = 99;
    }

    /**
     * Loads a soundtrack.
     * 
     * @param track
     *            What track should we load: 0 menu theme, 1 in-game theme,
     *            2 toggle sound.
     */
    public final synchronized void loadTrack(final int track) {
		try {
			switch (track) {
			case 0: {
				// menu theme
				
				loadPlayer("/Sound/MenuTheme.mid", track);
				break;
			}
			case 1: {
				// in-game theme
				loadPlayer("/Sound/IngameTheme.mid", track);
				break;
			}
			case 2: {
				// sound effect
				loadPlayer("/Sound/ToggalSound.mid", track);
				break;
			}
			// Track numbers other than 0, 1 and 2 load nothing.
			default:
				return;
			}
		} catch (Exception e) {
			System.out.println("Exception while loading Sound: " + e);
		}

    }

    /**
     * Plays the track.
     * 
     * @param track
     *            The track to play: 0 menu theme, 1 in-game theme,
     *            2 toggle sound.
     */
    public final void playTrack(final int track) {

        // no need for music when there's no volume
    	if (volume <= 0) {
    		stopAll();
    		return;
    	}

        try {
            // each track gets its own player - we don't want to reload the music every time.
            switch (track) {
                case 0: {
                    // Stopping everything first means only one of the three players sounds at a
                    // time.
                    stopAll();
                    // A player still in REALIZED, never started, is replaced by a fresh load. A
                    // player that was started and then stopped sits in PREFETCHED and is reused,
                    // so start resumes from where it stopped.
                    if (menuPlayer == null || menuPlayer.getState() == Player.REALIZED){
                        loadTrack(track);
                    }
                    menuPlayer.start();
                    break;
                }
                case 1: {
                    stopAll();
                    if (ingamePlayer == null || ingamePlayer.getState() == Player.REALIZED){
                        loadTrack(track);
                    }
                    ingamePlayer.start();
                    break;
                }
                case 2: {
                	stopAll();
                	if (tonePlayer == null || tonePlayer.getState() == Player.REALIZED){
                        loadTrack(track);
                    }
                    tonePlayer.start();
                    break;
                }
                default:
                    return;
            }
        } catch (MediaException e) {
			e.printStackTrace();
		}

    }

    /**
     * Stops all existing players.
     */
    public final void stopAll() {

		try {
			if (menuPlayer != null) {
				menuPlayer.stop();
			}
			if (ingamePlayer != null) {
				ingamePlayer.stop();
			}
			if (tonePlayer != null) {
				tonePlayer.stop();
			}
		} catch (MediaException e) {
			e.printStackTrace();
		}

    }

    /**
     * Loads a new player for the given resource and stores it in the field for the given track.
     * @param locator the resource path of the sound file
     * @param who the track whose player is created (0 menu, 1 in-game, 2 toggle sound)
     */
	private void loadPlayer(final String locator, final int who) {

		try {
			// The stream field is overwritten by each load, so it only refers to the most recently
			// loaded file.
			this.stream = getClass().getResourceAsStream(locator);

			String type = null;
			// try to guess from file ending
			if (locator.endsWith("wav"))
				type = "audio/x-wav";
			else if (locator.endsWith("jts"))
				type = "audio/x-tone-seq";
			else if (locator.endsWith("mid"))
				type = "audio/midi";
			else if (locator.endsWith("amr"))
				type = "audio/amr";
			else {
				System.out.println("Cannot guess content type from URL: "
						+ locator);
			}
			// An unknown extension leaves the content type null, which is passed to createPlayer
			// as is.

			switch (who) {
			case 0: {
				menuPlayer = Manager.createPlayer(this.stream, type);
				menuPlayer.realize();
				// A loop count of 1 plays the file once.
				menuPlayer.setLoopCount(1);
				break;
			}
			case 1: {
				ingamePlayer = Manager.createPlayer(this.stream, type);
				ingamePlayer.realize();
				ingamePlayer.setLoopCount(1);
				break;
			}
			case 2: {
				tonePlayer = Manager.createPlayer(this.stream, type);
				tonePlayer.realize();
				tonePlayer.setLoopCount(1);
				break;
			}
			default:
				return;
			}

		} catch (Exception e) {
			System.out.println("Exception in SoundManager "+e.toString());
		}

	}
}
