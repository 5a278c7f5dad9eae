/**
 * Each tick advances elapsed. From elapsed 10, offsetX gains 4 for 5 ticks (+20), holds for 5,
 * loses 4 for 5, and elapsed resets at 25.
 */
public class Sway 
{
	public short x = 0;
	public short offsetX = 0;
	public short y = 0;
	
	public short elapsed = 0;
	
	boolean running = false;
	public short startDelay = 10;
	public short phaseLength = 5;

	public void tick()
	{		
		elapsed++;
		if(elapsed == startDelay)
			running = true;
		
		if(running)
		{
			if( elapsed < startDelay+phaseLength )
			{
				offsetX+=4;
			}	
			else if( elapsed >= startDelay+phaseLength*2 && elapsed < startDelay+phaseLength*3 )
				offsetX-=4;
			else if(elapsed == startDelay+phaseLength*3)
			{
				elapsed = 0;
				running = false;
			}
		}
		
	}
}
