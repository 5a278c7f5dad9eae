import static org.junit.Assert.*;

import org.junit.Test;

public class TrapCycleTest
{
	@Test
	public void pinWaitsRisesHoldsSinksAndStartsAgain()
	{
		Oscillator pin = new Oscillator();
		tick(pin, 39);
		assertEquals(159, pin.position);
		tick(pin, 5);
		assertEquals(134, pin.position);
		tick(pin, 5);
		assertEquals(134, pin.position);
		tick(pin, 5);
		assertEquals(159, pin.position);
		tick(pin, 1 + 40);
		assertEquals(154, pin.position);
	}

	@Test
	public void ballSwingsOutAndBackOverQuarterTimesFourPlusOneTicks()
	{
		BobAnimation ball = new BobAnimation();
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
		configure(hammer, 24);
		assertEquals(160, hammer.position);
		configure(hammer, 10);
		assertEquals(110, hammer.position);
		assertEquals(0, hammer.phase);
		configure(hammer, 1);
		assertEquals(1, hammer.phase);
		// Phase 1 holds 5 ticks, so it drops 50 by its ninth tick.
		configure(hammer, 9);
		assertEquals(160, hammer.position);
		configure(hammer, 227 - 35 - 9);
		assertEquals(10, hammer.phase);
		configure(hammer, 1);
		assertEquals(0, hammer.phase);
		assertEquals(110, hammer.position);
	}

	@Test
	public void bladeSwingsOutTwentyAndBackThenRestarts()
	{
		Sway blade = new Sway();
		tick(blade, 14);
		assertEquals(20, blade.offsetX);
		tick(blade, 10);
		assertEquals(0, blade.offsetX);
		tick(blade, 1);
		assertEquals(0, blade.elapsed);
		assertFalse(blade.running);
	}

	@Test
	public void barsFallOneAfterAnotherSnapAtTheFloorAndFinish()
	{
		ColumnGrowth bars = new ColumnGrowth();
		bars.running = true;
		grow(bars, 4);
		assertArrayEquals(new short[] {60, 55, 50, 45}, bars.columnHeights);
		grow(bars, 20);
		assertEquals(220, bars.columnHeights[0]);
		assertEquals(155, bars.columnHeights[1]);
		grow(bars, 2);
		assertFalse(bars.finished);
		grow(bars, 1);
		assertTrue(bars.finished);
		assertFalse(bars.running);
	}

	static void tick(Oscillator pin, int n)
	{
		for(int i = 0; i < n; i++)
			pin.tick();
	}

	static void tick(Sway blade, int n)
	{
		for(int i = 0; i < n; i++)
			blade.tick();
	}

	static void configure(PhaseCycle hammer, int n)
	{
		for(int i = 0; i < n; i++)
			hammer.configurePhase();
	}

	static void grow(ColumnGrowth bars, int n)
	{
		for(int i = 0; i < n; i++)
			bars.grow();
	}
}
