/*
 * Loops forever, repainting a 176 by 208 area of the canvas about every 100 ms while paused is 0.
 * An interrupted sleep ends the loop.
 */
import javax.microedition.lcdui.Canvas;

public class RepaintTimer implements Runnable
{
	Canvas canvas;
	int paused = 0;
	int interval = 1000;
	
	public RepaintTimer(Canvas _canvas)
	{
		canvas = _canvas;
	}
	
	public void run()
	{
		while(true)
		{
			if(paused != 0) 
				continue;
			
			try { Thread.sleep(100);} catch(Exception e){return;}	
			canvas.repaint(0, 0, 176, 208);						
		}
	}
}
