/*
 * Drives EnemyBrain.update and chooseAttack against the shared started game. Each enemy's Random
 * is seeded, so its rolls and the asserted action are fixed. Tests change player fields such as
 * attackState and walking and reset them at the end, because every test class shares the one game
 * object.
 */
import static org.junit.Assert.*;

import java.util.Random;

import org.junit.Test;

/** EnemyBrain's choices against the started game's player, who stands at x 32. */
public class EnemyBrainTest extends MidletHarness
{
	@Test
	public void anAttackedEnemyGuardsStrikesBackOrWaitsByItsRolls()
	{
		// With the player attacking, seeds 0, 1 and 17 give actions 3, 2 and 0. The enemy counts
		// as attacking only for a non-zero action, and it never steps off x 100.
		game.player.attackState = 2;
		long[] seeds = {0, 1, 17};
		int[] actions = {3, 2, 0};
		for(int i = 0; i < seeds.length; i++)
		{
			EnemyBrain enemy = enemy(100, seeds[i]);
			enemy.update(game);
			assertEquals(actions[i], enemy.action);
			assertEquals(actions[i] != 0, enemy.attacking);
			assertEquals(100, enemy.posX);
		}
		game.player.attackState = 0;
	}

	@Test
	public void anEnemyWithAClearLaneWalksToThePlayerElseFacesHim()
	{
		game.player.walking = true;
		EnemyBrain enemy = enemy(100, 1);
		enemy.wantsMove = true;
		enemy.update(game);
		// The enemy steps 4 toward the player at x 32, from 100 to 96. Its heading becomes 8192,
		// the value of DirectGraphics.FLIP_HORIZONTAL.
		assertEquals(96, enemy.posX);
		assertEquals(8192, enemy.heading);

		enemy = enemy(10, 1);
		enemy.wantsMove = false;
		enemy.update(game);
		assertEquals(10, enemy.posX);
		assertEquals(0, enemy.heading);
		game.player.walking = false;
	}

	@Test
	public void anEnemyRollsAnAttackOnlyWithinReachAndHoldsStillWhileAttacking()
	{
		EnemyBrain far = enemy(100, 0);
		far.chooseAttack(game);
		assertFalse(far.attacking);

		EnemyBrain near = enemy(40, 0);
		near.chooseAttack(game);
		assertTrue(near.attacking);
		assertEquals(2, near.action);
		near.wantsMove = true;
		game.player.walking = true;
		near.update(game);
		// An attacking enemy holds still even with wantsMove set and the player walking.
		assertEquals(40, near.posX);
		game.player.walking = false;

		EnemyBrain unlucky = enemy(40, 6);
		unlucky.chooseAttack(game);
		assertFalse(unlucky.attacking);
	}

	static EnemyBrain enemy(int posX, long seed)
	{
		EnemyBrain enemy = new EnemyBrain();
		enemy.posX = (short) posX;
		enemy.random = new Random(seed);
		return enemy;
	}
}
