/*
 * Ticks each trap animator alone, without a game, and checks its position at chosen tick counts.
 * It covers the pin Oscillator, the ball BobAnimation, the hammer PhaseCycle, the blade Sway and
 * the falling bars of ColumnGrowth. repeat runs a step method n times as a Runnable.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class TrapCycleTest
{
	@Test
	public void pinWaitsRisesHoldsSinksAndStartsAgain()
	{
		Oscillator pin = new Oscillator();
		repeat(39, pin::tick);
		// The pin rests at 159 for 39 ticks, rises 25 to 134 over five, holds for five, and sinks
		// back over five.
		assertEquals(159, pin.position);
		repeat(5, pin::tick);
		assertEquals(134, pin.position);
		repeat(5, pin::tick);
		assertEquals(134, pin.position);
		repeat(5, pin::tick);
		assertEquals(159, pin.position);
		repeat(1 + 40, pin::tick);
		// The cycle has restarted, and 41 more ticks leave the pin at 154.
		assertEquals(154, pin.position);
	}

	@Test
	public void ballSwingsOutAndBackOverQuarterTimesFourPlusOneTicks()
	{
		BobAnimation ball = new BobAnimation();
		// Each row gives a tick count, then x and y. The ball swings from 25 out to 55, back, and
		// out to -5, returning to 25,110 after 151 ticks, which is 30 times four plus one.
		int[][] path = {{30, 25, 110}, {60, 55, 80}, {90, 25, 110}, {120, -5, 80}, {151, 25, 110}};
		int done = 0;
		for(int[] point : path)
		{
			for(; done < point[0]; done++)
				ball.update();
			assertEquals(point[1], ball.x);
			assertEquals(point[2], ball.y);
		}
	}

	@Test
	public void hammerPhasesDropAndLiftOnTheirOwnTimesThenWrap()
	{
		PhaseCycle hammer = new PhaseCycle();
		repeat(24, hammer::configurePhase);
		// After 24 ticks the hammer is at 160. By tick 34 it has lifted to 110, still in phase 0.
		assertEquals(160, hammer.position);
		repeat(10, hammer::configurePhase);
		assertEquals(110, hammer.position);
		assertEquals(0, hammer.phase);
		repeat(1, hammer::configurePhase);
		assertEquals(1, hammer.phase);
		// Phase 1 holds 5 ticks, so it drops 50 by its ninth tick.
		repeat(9, hammer::configurePhase);
		assertEquals(160, hammer.position);
		// This brings the total to 227 ticks, still inside phase 10. Tick 228 wraps to phase 0 at
		// 110.
		repeat(227 - 35 - 9, hammer::configurePhase);
		assertEquals(10, hammer.phase);
		repeat(1, hammer::configurePhase);
		assertEquals(0, hammer.phase);
		assertEquals(110, hammer.position);
	}

	@Test
	public void bladeSwingsOutTwentyAndBackThenRestarts()
	{
		Sway blade = new Sway();
		repeat(14, blade::tick);
		// The offset grows to 20 in 14 ticks and returns to 0 in 10. One more tick clears elapsed
		// and running.
		assertEquals(20, blade.offsetX);
		repeat(10, blade::tick);
		assertEquals(0, blade.offsetX);
		repeat(1, blade::tick);
		assertEquals(0, blade.elapsed);
		assertFalse(blade.running);
	}

	@Test
	public void barsFallOneAfterAnotherSnapAtTheFloorAndFinish()
	{
		ColumnGrowth bars = new ColumnGrowth();
		bars.running = true;
		repeat(4, bars::grow);
		// After four calls the bars stand 5 apart, so they fall in turn. The first snaps to 220,
		// and the 27th call sets finished and stops running.
		assertArrayEquals(new short[] {60, 55, 50, 45}, bars.columnHeights);
		repeat(20, bars::grow);
		assertEquals(220, bars.columnHeights[0]);
		assertEquals(155, bars.columnHeights[1]);
		repeat(2, bars::grow);
		assertFalse(bars.finished);
		repeat(1, bars::grow);
		assertTrue(bars.finished);
		assertFalse(bars.running);
	}

	static void repeat(int n, Runnable step)
	{
		for(int i = 0; i < n; i++)
			step.run();
	}
}
