//Oscillator 在startDelay帧后，position先按phaseLength帧每帧减5，停顿phaseLength帧，
//再按phaseLength帧每帧加5，然后重新计时。

public class Oscillator 
{
	public short x = 50;
	public short position = 159;
	public short elapsed = 0;
	
	boolean running = false;
	public short startDelay = 40;
	public short phaseLength = 5;

	public void tick()
	{		
		// With startDelay 40 and phaseLength 5, position drops by 5 on elapsed 40 to 44 (159 to
		// 134), holds through 49, rises on 50 to 54 back to 159, and elapsed resets at 55.
		elapsed++;
		if(elapsed == startDelay)
			running = true;
		
		if(running)
		{
			if( elapsed < startDelay+phaseLength )
			{
				position -= 5;
			}	
			else if( elapsed >= startDelay+phaseLength*2 && elapsed < startDelay+phaseLength*3 )
				position += 5;
			else if(elapsed == startDelay+phaseLength*3)
			{
				elapsed = 0;
				running = false;
			}
		}
		
	}
}
