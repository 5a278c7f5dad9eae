/**
 * Each advance moves x out by 4 pixels per step for cycleLength pixels past origin, relative to
 * level.scrollX, and then back. With 128, steps 1 to 32 go out, 33 to 64 return, and step 65
 * resets to 0. When the player's gateIndex equals index, the level also scrolls 4 per step, and
 * scrollWorldExcept shifts everything else the opposite way.
 */
public class ScrollAnimation
{
	public int	 cycleLength = 128;
	public int	 origin		 = 0;
	public int	 step		 = 0;
	public int 	 x		 = 0;
	public int	 y = 138;
	public boolean reversed  = false;
	
	public void advance(PrinceCanvas game, int index)
	{
		step++;
		
		if( game.player.gateIndex == index )
		{
			if(step*4 <=cycleLength)
			{
				game.level.scrollX+=4;
				x = origin - game.level.scrollX + (step*4);
				game.scrollWorldExcept(-4, index);
			}
			else if(step*4 <= cycleLength*2)
			{				
				game.level.scrollX-=4;
				x = origin - game.level.scrollX + (cycleLength) - (step*4-cycleLength);	
				game.scrollWorldExcept(4, index);
			}
			
			// Past 256 nothing moves and the cycle starts again from zero, as below.
			if(step*4 > cycleLength*2)
				step = 0;
		}
		else
		{
			if(step*4 <=cycleLength)
				x = origin-game.level.scrollX + (step*4);
			else 
				x = origin-game.level.scrollX + (cycleLength) - (step*4-cycleLength);
			
			if(step*4 > cycleLength*2)
			{
				x=origin-game.level.scrollX;
				step = 0;
			}
		}
		
	}
}
