package Default;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStoreException;

import unnamed.GameState;
import unnamed.HelpScreen;
import unnamed.IntroScreen;
import unnamed.MenuScreen;
import unnamed.OptionsScreen;
import unnamed.PlayScreen;
import unnamed.RecordStorage;
import unnamed.StateManager;
import unnamed.SummaryScreen;

/**
 * This class is the canvas including our game engine.
 * 
 * Implements {@link Runnable} so it can schedule itself via {@link Display#callSerially(Runnable)}.
 */
public final class GameCanvas extends Canvas implements Runnable {
    private FingerBowling app = null;
	/**
	 * The display this canvas is shown on.
	 */
	private Display display = null;

    /**
     * Used to ignore key presses after the game was paused, until the next key release.
     */
    private boolean keysBlocked;

    /**
     * Whether the game loop and painting are active.
     */
    private static boolean running;
    
    /**
     * Used to ensure to drop some frames, if CPU lags.
     */
    private static boolean repaintPending;


    
    

    /**
     * This class is responsible for managing overall game flow and keeps track of our environment.
     */
    GameState gameState;


    /**
     * Constructs the game canvas
     * 
     * @param midlet
     *            The midlet we are called from. Used to get the Display.
     */
    public GameCanvas(final FingerBowling midlet) {

        this.app = midlet;

        // we want fullscreen - even with command buttons
        setFullScreenMode(true);

        // obtain the display
        display = Display.getDisplay(midlet);

        // Read after setFullScreenMode, so these values are the full-screen size.
        GameState.screenWidth = getWidth();
        GameState.screenHeight = getHeight();

        // high level class for rendering and logic
        gameState = new GameState();

        // a class for loading/storing bytes into the RMS
        try {
			// A load failure is only printed, and construction carries on.
			gameState.storage = RecordStorage.load();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	    gameState.primaryCounter = 0;
	    gameState.secondaryCounter = 0;

        // the state and screen stack
        gameState.stateManager = new StateManager();
        gameState.stateManager.register((byte) 13, gameState);
        gameState.stateManager.addScreen((byte) 0, new IntroScreen(), null);
        gameState.stateManager.addScreen((byte) 2, new MenuScreen(), null);
        gameState.stateManager.addScreen((byte) 3, new OptionsScreen(), null);
        gameState.stateManager.addScreen((byte) 5, new PlayScreen(), null);
        gameState.stateManager.addScreen((byte) 6, new SummaryScreen(), null);
        gameState.stateManager.addScreen((byte) 11, new HelpScreen(), null);
        // Enters screen 0 right away. The other ids registered above are the screens the state
        // manager can switch to.
        gameState.stateManager.setState((byte) 0, true);


        // start painting
        display.setCurrent(this);
        
        // These flags are set before callSerially, so the first run already sees running as true.
        keysBlocked = false;
        running = true;
        repaintPending =false;
        

        // Starts the loop. Each run schedules the next one on the display's event thread.
        display.callSerially(this);
    }

    /**
     * Stops the game.
     */
    public final void stopGame() {
        // Cleared first so paint and run stop touching the renderer, which is released below.
        running = false;

        // and store things
        try {
			gameState.storage.save();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
        
        // stop all sounds
        gameState.soundManager.stopAll();

        // remove renderer and images
        gameState.renderer.release();
        gameState.renderer = null;
        gameState.images = null;
    
        display = null;
    }

    /**
     * Renders the current visuals.
     */
    public final void paint(Graphics g) {
        if (running) {
        	gameState.renderer.render(g);
        	
        	
        	// Clearing this lets run advance logic again. Until paint runs, run only reschedules
        	// itself, so logic is never more than one update ahead of the screen.
        	repaintPending = false;
        }
     }

    /**
     * The game loop runs here.
     */
    public final void run() {

        if (running) {
        	
        	
       	if(!repaintPending){
       		repaintPending = true;
       		
        	// advance the game logic
        	gameState.stateManager.update();
        	
        		repaint();
        	}
        	// schedule the next frame
            display.callSerially(this);
        }
    }

    public final void keyPressed(int keyCode) {
    	// The same three codes are dropped in the press, repeat and release handlers.
    	if (keyCode == -10 || keyCode == -12 || keyCode == -8) {
    		// these key codes are ignored
    		return;
    		}
           	
    	// While hideNotify has blocked keys, presses are swallowed.
    	if (!keysBlocked){
    		 gameState.stateManager.keyPressed(keyCode);
    	 }
    	
    }

   
    /**
     * Repeated keys are not handled.
     * 
     * @param keyCode
     *            The key that is repeated.
     */
    public final void keyRepeated(int keyCode) {
  	if (keyCode == -10 || keyCode == -12 || keyCode == -8) {
		return;
		}

    }

    /**
     * Handles keyevents.
     * 
     * @param keyCode
     *            The key thats released.
     */
    public final void keyReleased(int keyCode) {
    	if (keyCode == -10 || keyCode == -12 || keyCode == -8) {
    		// these key codes are ignored
    		return;
    		}

        // While keys are blocked, the first release resumes the state manager and unblocks keys
        // instead of being forwarded.
        if (!keysBlocked){
			gameState.stateManager.keyReleased(keyCode);
        }else{
        	gameState.stateManager.resume();
        	keysBlocked = false;
        }
    }

    /**
     * Called when the canvas becomes visible again. Stops the sounds and
     * resumes the state manager if it is in state 10.
     */
    public final void showNotify() {
        gameState.soundManager.stopAll();

        // Only state 10 resumes on becoming visible. Any state that hideNotify blocked waits for a
        // key release.
        if (gameState.stateManager.getState() == 10) {
        	gameState.stateManager.resume();
        }
    }

    /**
     * This method is called when the app isn't visible anymore. Unless we are in
     * state 10 or 6, a pause message is shown and keys are blocked.
     */
    public final void hideNotify() {
    	  	gameState.soundManager.stopAll();
    	
        if (running) {

        	// pause the game
        	if (gameState.stateManager.getState() != 10 && gameState.stateManager.getState() != 6) {
        		gameState.soundManager.stopAll();

        		// Draws the pause text straight through the renderer while the canvas is hidden.
        		gameState.renderer.clear(0);
        		gameState.textRenderer.drawText(gameState.texts[228], 0, 0, Graphics.HCENTER, 12, gameState.textRenderer.font, gameState.renderer);
        		keysBlocked = true;
        	}

        	gameState.stateManager.pause();
        }
    }
}
