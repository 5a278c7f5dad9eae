/*
 * Plays level zero through the shared started game. Each test begins with newGame, presses keys,
 * paints frames and checks scroll, posY, health, score and state. Walking shows as level.scrollX
 * changing. cell(code) and the drawing rule above set scrollX so that a hazard appears at a known
 * screen x. strikingEnemy places an enemy in contact so that damageEnemy and resolveCollision can
 * be called directly.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

/** Play in level 0. A cell i of the map is drawn at screen x i*24 - level.scrollX + 48. */
public class PlayTest extends MidletHarness
{
	@Test
	public void newGamePlaysTheIntroOrSkipsItThenStartsLevelZero()
	{
		newGame();
		assertEquals(5, PrinceCanvas.gameState);

		// menuSelection is still 1 from newGame, so the left soft key starts a new game again.
		// Without the skip keys, the intro runs in state 8 for 249 frames and play starts on the
		// 250th.
		PrinceCanvas.gameState = 4;
		game.keyPressed(-6);
		assertEquals(8, PrinceCanvas.gameState);
		frames(249);
		assertEquals(8, PrinceCanvas.gameState);
		frame();
		assertEquals(5, PrinceCanvas.gameState);
		assertEquals(0, game.levelNumber);
		assertEquals(128, game.player.health);
		assertEquals(0, PrinceCanvas.score);
	}

	@Test
	public void walkingScrollsTheLevelAndStopsAtTheLeftClamp()
	{
		newGame();
		press(Canvas.RIGHT);
		frames(11);
		// Eleven frames from 48 end at 88, which is ten steps of 4.
		assertEquals(48 + 10 * 4, game.level.scrollX);
		press(Canvas.LEFT);
		frames(30);
		// Thirty frames walking left would pass below 48, so 48 is the clamp.
		assertEquals(48, game.level.scrollX);
		game.keyReleased(0);
		frame();
		// keyReleased(0) stops the walk, so scrollX no longer changes.
		assertEquals(48, game.level.scrollX);
	}

	@Test
	public void jumpRisesAndLandsOnTheFloor()
	{
		newGame();
		press(Canvas.UP);
		frames(7);
		// Seven frames lift posY 28 above the floor at 130, and nine more bring it back down and
		// clear jumping.
		assertEquals(130 - 28, game.player.posY);
		frames(9);
		assertEquals(130, game.player.posY);
		assertFalse(game.player.jumping);
	}

	@Test
	public void crouchRollGoesLowAndForwardThenStandsUp()
	{
		newGame();
		game.level.scrollX = 100;
		press(Canvas.DOWN);
		frame();
		assertEquals(4, game.player.attackState);
		// The roll lowers posY from 130 to 144 and moves 6 on its first frame. Ten frames give 60
		// in all, after which attackState is 0 and posY is 130 again.
		assertEquals(144, game.player.posY);
		assertEquals(106, game.level.scrollX);
		frames(9);
		assertEquals(0, game.player.attackState);
		assertEquals(130, game.player.posY);
		assertEquals(100 + 10 * 6, game.level.scrollX);
	}

	@Test
	public void gapSwallowsThePlayerAndEndsTheGame()
	{
		newGame();
		// With scrollX = i*24 + 48 - 68, the gap cell i is drawn at screen x 68, so twelve frames
		// of walking reach it.
		game.level.scrollX = cell(5) * 24 + 48 - 68;
		press(Canvas.RIGHT);
		frames(12);
		assertTrue(game.crossingGap);
		assertTrue(game.player.posY > 130);
		for(int i = 0; i < 30 && PrinceCanvas.gameState == 5; i++)
			frame();
		// Falling ends in the game-over state 9 with health -1.
		assertEquals(9, PrinceCanvas.gameState);
		assertEquals(-1, game.player.health);
	}

	@Test
	public void pickupTakenInAJumpRestoresHealth()
	{
		newGame();
		press(Canvas.RIGHT);
		frame();
		int health = game.player.health;
		// Waits until the first pickup has come down to y 70 or less, and only then jumps into it.
		for(int i = 0; i < 30 && game.pickups[0].y > 70; i++)
			frame();
		press(Canvas.UP);
		frames(16);
		assertNull(game.pickups[0]);
		assertEquals(health + 1, game.player.health);
	}

	@Test
	public void attacksDamageAndKillABasicEnemyForItsScore()
	{
		newGame();
		int firstHit = 0;
		// Walks one frame at a time until an enemy fills slot 0.
		for(int i = 0; i < 600 && game.enemies[0] == null; i++)
			walkRight(1);
		EnemyBrain enemy = game.enemies[0];
		for(int i = 0; i < 600 && game.enemies[0] != null; i++)
		{
			// Closes in while the enemy is right of x 40, and otherwise strikes with * when the
			// player is not busy.
			if(enemy.posX > 40)
				press(Canvas.RIGHT);
			else if(!game.player.busy)
				game.keyPressed(Canvas.KEY_STAR);
			frame();
			game.keyReleased(0);
			if(firstHit == 0 && enemy.health < 128)
			{
				firstHit = 128 - enemy.health;
				frame();
				// The HUD's enemy bar is blacked out beyond the enemy's health.
				assertEquals(0, pixel(8 + enemy.health + 2, 201));
				assertNotEquals(0, pixel(8 + enemy.health - 2, 201));
			}
		}
		// One hit on a basic enemy costs 65 health, leaving 63, and killing it scores 30.
		assertEquals(65, firstHit);
		assertNull(game.enemies[0]);
		assertEquals(30, PrinceCanvas.score);
	}

	@Test
	public void enemyKindsTakeDealAndScoreTheirOwnAmounts()
	{
		// Arrays are paired by index: the kind code, the enemy health lost to one player hit, the
		// player health lost to the enemy's strike, and the points for a kill.
		int[] kinds = {50, 60, 70, 80};
		int[] loss = {65, 37, 50, 12};
		int[] damage = {8, 16, 12, 42};
		int[] points = {30, 100, 100, 10000};
		for(int k = 0; k < 4; k++)
		{
			newGame();
			game.level.scrollX = 300;
			EnemyBrain enemy = strikingEnemy(kinds[k]);
			game.damageEnemy(0);
			assertEquals(128 - loss[k], enemy.health);
			game.resolveCollision(0);
			assertEquals(128 - damage[k], game.player.health);
			// Health below zero makes the following frames remove the enemy and add its points.
			enemy.health = -1;
			frames(4);
			assertNull(game.enemies[0]);
			assertEquals(points[k], PrinceCanvas.score);
		}
	}

	@Test
	public void hitCooldownAndGuardTurnAStrikeIntoAPush()
	{
		newGame();
		strikingEnemy(50);
		game.resolveCollision(0);
		assertEquals(120, game.player.health);
		// A hit sets hitCooldown to 10. A second collision inside it deals no damage and pushes
		// the player back 24 instead.
		assertEquals(10, game.hitCooldown);
		game.resolveCollision(0);
		assertEquals(120, game.player.health);
		assertEquals(24, game.player.knockback);

		game.hitCooldown = 0;
		// # guards, so the strike costs nothing. Once busy and attackState are cleared the guard
		// is gone, and the same strike costs 8.
		game.keyPressed(Canvas.KEY_POUND);
		game.resolveCollision(0);
		assertEquals(120, game.player.health);
		game.player.busy = false;
		game.player.attackState = 0;
		game.resolveCollision(0);
		assertEquals(112, game.player.health);
	}

	@Test
	public void pinHurtsAndKnocksBackThePlayerAndHurtsAnEnemy()
	{
		newGame();
		// This draws the first pin cell at screen x 88: i*24 - (i*24 + 48 - 88) + 48.
		game.level.scrollX = cell(1) * 24 + 48 - 88;
		press(Canvas.RIGHT);
		for(int i = 0; i < 30 && game.player.health == 128; i++)
			frame();
		assertEquals(120, game.player.health);
		int scrollX = game.level.scrollX;
		frames(4);
		// Over the four frames after the hit, the knockback carries the level back 48.
		assertEquals(scrollX - 48, game.level.scrollX);

		frames(8);
		EnemyBrain enemy = new EnemyBrain();
		enemy.kind = 50;
		enemy.posX = game.pins[0].x;
		game.enemies[0] = enemy;
		frame();
		// An enemy placed on the pin's x loses 65, the same as one player hit.
		assertEquals(128 - 65, enemy.health);
	}

	@Test
	public void landingOnAGateCarriesThePlayerAlong()
	{
		newGame();
		// The gate cell is drawn at screen x -2. Nine frames into the jump, the player lands at
		// posY 108 on gate 0.
		game.level.scrollX = cell(4) * 24 + 50;
		press(Canvas.UP);
		frames(9);
		assertEquals(0, game.player.gateIndex);
		assertEquals(108, game.player.posY);
		assertFalse(game.player.jumping);
		int scrollX = game.level.scrollX;
		int gateX = game.gates[0].x;
		frames(5);
		// Over five frames the level scrolls 20 while the gate keeps its x and the player stays on
		// it.
		assertEquals(scrollX + 20, game.level.scrollX);
		assertEquals(gateX, game.gates[0].x);
		assertEquals(108, game.player.posY);

		// A new game started from the pause menu does not keep the old level's gate.
		newGame();
		press(Canvas.RIGHT);
		frames(2);
		assertEquals(-1, game.player.gateIndex);
		// Here gateIndex is back to -1, and two frames from the start at 48 give the normal walk
		// to 52.
		assertEquals(52, game.level.scrollX);
	}

	@Test
	public void rightSoftKeyPausesOnContinueWhichResumes()
	{
		newGame();
		press(Canvas.RIGHT);
		frames(5);
		int scrollX = game.level.scrollX;
		game.keyPressed(-7);
		assertEquals(4, PrinceCanvas.gameState);
		// Pausing opens the menu on entry 0, continue, and the left soft key resumes with scrollX
		// unchanged.
		assertEquals(0, game.menuSelection);
		game.keyPressed(-6);
		assertEquals(5, PrinceCanvas.gameState);
		assertEquals(scrollX, game.level.scrollX);
	}

	@Test
	public void retryAfterAFallRestartsTheLevel()
	{
		newGame();
		// This draws the gap cell at screen x 48.
		game.level.scrollX = cell(5) * 24;
		press(Canvas.RIGHT);
		for(int i = 0; i < 40 && PrinceCanvas.gameState == 5; i++)
			frame();
		assertEquals(9, PrinceCanvas.gameState);
		press(Canvas.UP);
		// The game-over selector wraps between two entries: up from 0 gives 1, and down from 1
		// gives 0, which retries.
		assertEquals(1, game.gameOverSelection);
		press(Canvas.DOWN);
		assertEquals(0, game.gameOverSelection);
		game.keyPressed(-6);
		assertEquals(5, PrinceCanvas.gameState);
		// Retrying level zero restarts at scrollX 24 with health 128 and score 0.
		assertEquals(24, game.level.scrollX);
		assertEquals(128, game.player.health);
		assertEquals(0, PrinceCanvas.score);
	}

	@Test
	public void quitWithATopScoreAsksANameAndShowsTheHighScores() throws Exception
	{
		newGame();
		PrinceCanvas.score = 500;
		game.player.health = 4;
		// This puts the pin at screen x 60. Since a pin costs 8, health 4 makes its hit fatal.
		game.level.scrollX = cell(1) * 24 + 48 - 60;
		press(Canvas.RIGHT);
		for(int i = 0; i < 40 && PrinceCanvas.gameState == 5; i++)
			frame();
		assertEquals(9, PrinceCanvas.gameState);
		assertTrue(game.player.dying);
		// Entry 1 quits. Because 500 beats every stored score, a TextBox asks for a name, and the
		// submit command stores it at rank 0 and opens the high score form.
		press(Canvas.DOWN);
		game.keyPressed(-6);
		assertEquals(4, PrinceCanvas.gameState);
		TextBox nameBox = (TextBox) shown(TextBox.class);
		nameBox.setString("ACE");
		prince.commandAction(prince.submitCommand, nameBox);
		assertEquals("ACE", PrinceCanvas.highScoreNames[0]);
		assertEquals(500, PrinceCanvas.highScores[0]);
		assertEquals("High scores", ((Form) shown(Form.class)).getTitle());
	}

	/** An enemy of the kind, facing right, whose strike reaches the player. */
	static EnemyBrain strikingEnemy(int kind)
	{
		EnemyBrain enemy = new EnemyBrain();
		enemy.kind = kind;
		enemy.heading = 0;
		// The enemy's right edge, posX + bodyWidth, lands 2 pixels past the player's posX.
		enemy.posX = (short) (game.player.posX - enemy.bodyWidth + 2);
		game.enemies[0] = enemy;
		return enemy;
	}
}
