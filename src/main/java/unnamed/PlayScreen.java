package unnamed;

import javax.microedition.lcdui.Graphics;

import Default.FingerBowling;

/**
 * Screen 5: a game of ten frames. Left and Right aim, holding Fire runs the power meter and
 * releasing it bowls.
 */
public final class PlayScreen extends Screen {
	/** The pins across the lane from its middle, head pin first, and their rows from it. */
	private static final int[] PIN_X = { 0, -8, 8, -16, 0, 16, -24, -8, 8, 24 };
	private static final int[] PIN_ROW = { 0, 1, 1, 2, 2, 2, 3, 3, 3, 3 };
	private static final int ALL_PINS = 0x3FF;
	/** The farthest the ball can be aimed from the middle; the lane is 2 * 48 wide. */
	private static final int EDGE = 44;
	/** Full power, at which the ball reaches pins 24 across from its line. */
	private static final int MAX_POWER = 100;
	private static final int ROLL_STEPS = 25;
	private static final int AIM = 0, POWER = 1, ROLL = 2, RESULT = 3;

	private final int[] rolls = new int[21];
	private int rollCount;
	private int frame;
	private int ball;
	private int pins;
	private int phase;
	private int aim;
	private int power;
	private int powerStep;
	private int phaseStart;

	public void enter(GameState gameState) {
		gameState.soundManager.playTrack(1);
		for (int i = 0; i < rolls.length; i++) {
			rolls[i] = 0;
		}
		rollCount = frame = ball = aim = 0;
		pins = ALL_PINS;
		phase = AIM;
	}

	public void keyPressed(GameState gameState, int keyCode) {
		if (phase != AIM) {
			return;
		}
		if (keyCode == LEFT || keyCode == RIGHT) {
			aim = Math.max(-EDGE, Math.min(EDGE, aim + (keyCode == LEFT ? -4 : 4)));
		} else if (keyCode == FIRE) {
			phase = POWER;
			power = 0;
			powerStep = 5;
		} else if (keyCode == '#' && FingerBowling.cheat) {
			// a full-power ball down the middle reaches every pin
			aim = 0;
			power = MAX_POWER;
			roll(gameState);
		}
	}

	public void keyReleased(GameState gameState, int keyCode) {
		if (phase == POWER && keyCode == FIRE) {
			roll(gameState);
		}
	}

	private void roll(GameState gameState) {
		phase = ROLL;
		phaseStart = gameState.primaryCounter;
	}

	public void update(GameState gameState) {
		int steps = gameState.primaryCounter - phaseStart;
		if (phase == POWER) {
			power += powerStep;
			if (power <= 0 || power >= MAX_POWER) {
				powerStep = -powerStep;
			}
		} else if (phase == ROLL && steps >= ROLL_STEPS) {
			knockPins();
			phase = RESULT;
			phaseStart = gameState.primaryCounter;
		} else if (phase == RESULT && steps >= ROLL_STEPS) {
			phase = AIM;
			if (nextBall()) {
				gameState.score = score(rolls);
				gameState.stateManager.setState((byte) 6, false);
			}
		}
		draw(gameState, steps);
	}

	/** Knocks down the standing pins within reach of the ball's line, and keeps the count. */
	private void knockPins() {
		int reach = power * 24 / MAX_POWER;
		int down = 0;
		for (int i = 0; i < PIN_X.length; i++) {
			if ((pins & 1 << i) != 0 && Math.abs(PIN_X[i] - aim) <= reach) {
				pins &= ~(1 << i);
				down++;
			}
		}
		rolls[rollCount++] = down;
	}

	/** Moves on to the next ball, setting the pins up again where due; tells whether the game is over. */
	private boolean nextBall() {
		if (frame < 9 && (pins == 0 || ball == 1)) {
			frame++;
			ball = 0;
			pins = ALL_PINS;
			return false;
		}
		if (frame == 9 && (ball == 2 || ball == 1 && rolls[rollCount - 2] + rolls[rollCount - 1] < 10)) {
			return true;
		}
		ball++;
		if (pins == 0) {
			pins = ALL_PINS;
		}
		return false;
	}

	/**
	 * The ten-pin score of the balls bowled so far: a strike scores 10 and the next two balls, a
	 * spare 10 and the next ball. Balls not yet bowled count 0.
	 */
	static int score(int[] rolls) {
		int total = 0;
		for (int frame = 0, r = 0; frame < 10; frame++) {
			if (rolls[r] == 10) {
				total += 10 + rolls[r + 1] + rolls[r + 2];
				r++;
			} else {
				int two = rolls[r] + rolls[r + 1];
				total += two == 10 ? 10 + rolls[r + 2] : two;
				r += 2;
			}
		}
		return total;
	}

	private void draw(GameState gameState, int steps) {
		Graphics g = gameState.renderer.graphics;
		int middle = GameState.screenWidth / 2;
		int foot = GameState.screenHeight - 30;
		gameState.renderer.clear(0x202040);
		g.setColor(0xC09050);
		g.fillRect(middle - 48, 24, 96, GameState.screenHeight - 34);
		g.setColor(0xFFFFFF);
		for (int i = 0; i < PIN_X.length; i++) {
			if ((pins & 1 << i) != 0) {
				g.fillArc(middle + PIN_X[i] - 3, 64 - PIN_ROW[i] * 10, 7, 7, 0, 360);
			}
		}
		int ballY = phase == ROLL ? foot - (foot - 40) * steps / ROLL_STEPS : foot;
		g.setColor(0x2040FF);
		g.fillArc(middle + aim - 5, ballY - 5, 11, 11, 0, 360);
		g.fillRect(GameState.screenWidth - 12, foot - power, 8, power);
		String[] t = gameState.texts;
		TextRenderer text = gameState.textRenderer;
		text.drawText(t[9] + " " + (frame + 1) + "  " + t[10] + " " + score(rolls), 0, 4, Graphics.HCENTER, 14,
				text.font, gameState.renderer);
	}
}
