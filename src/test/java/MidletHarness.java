import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;

/**
 * Starts the MIDlet once per JVM in MicroEmulator's headless mode, stops its repaint thread so
 * that only the tests paint, and runs it up to the main menu.
 */
public abstract class MidletHarness
{
	static Prince prince;
	static PrinceCanvas game;
	static Image screen;
	static Graphics g;

	@BeforeClass
	public static void startMidlet() throws Exception
	{
		// Later test classes reuse the running MIDlet, so state left by one test is seen by the
		// next.
		if(prince != null)
			return;
		org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "Prince"});
		prince = (Prince) org.microemu.MIDletBridge.getCurrentMIDlet();
		game = prince.game;
		// Joining waits until the loop has ended, so none of its frames runs between the test's
		// frames.
		game.thread.interrupt();
		game.thread.join();
		// A repaint already queued runs now rather than in the middle of a test.
		game.serviceRepaints();
		screen = Image.createImage(176, 208);
		g = screen.getGraphics();
		// At most 100 frames; the boot screens take 62 from state 1 (see StartAndMenuTest).
		for(int i = 0; i < 100 && PrinceCanvas.gameState != 4; i++)
			frame();
	}

	static void frame()
	{
		// Every frame starts with the whole screen as clip, whatever the last paint left set.
		g.setClip(0, 0, 176, 208);
		game.paint(g);
	}

	static void frames(int n)
	{
		for(int i = 0; i < n; i++)
			frame();
	}

	/** The RGB of a pixel of the last frame painted. */
	static int pixel(int x, int y)
	{
		return pixel(screen, x, y);
	}

	static int pixel(Image image, int x, int y)
	{
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Alpha is dropped so that colours compare as 0xRRGGBB.
		return rgb[0] & 0xFFFFFF;
	}

	static void press(int gameAction)
	{
		// Going through getKeyCode keeps the tests independent of the emulator's key codes.
		game.keyPressed(game.getKeyCode(gameAction));
	}

	/** The displayable that the MIDlet put on the display, once the display has switched to it. */
	static Object shown(Class type) throws InterruptedException
	{
		// Display switches happen later than setCurrent; this polls up to 100 times 20 ms, then
		// returns whatever is shown.
		for(int i = 0; i < 100 && !type.isInstance(prince.display.getCurrent()); i++)
			Thread.sleep(20);
		return prince.display.getCurrent();
	}

	/** Moves the main menu's selector down to the entry. */
	static void select(int entry)
	{
		// Forcing the menu state lets select run from any screen; 6 presses cover the menu's
		// entries 0 to 5.
		PrinceCanvas.gameState = 4;
		for(int i = 0; i < 6 && game.menuSelection != entry; i++)
			press(Canvas.DOWN);
	}

	/** Picks "new game" in the main menu and skips the intro with the left soft key. */
	static void newGame()
	{
		select(1);
		game.keyPressed(-6);
		game.keyPressed(-6);
		game.keyReleased(-6);
	}

	/** Index of the first cell of the current level's map that holds code. */
	static int cell(int code)
	{
		int i = 0;
		// Runs off the end of the map and throws if no cell holds code.
		while(game.level.mapData[i] != code)
			i++;
		return i;
	}

	/** Walks right, jumping over pins and gaps, for at most n frames or until play stops. */
	static void walkRight(int n)
	{
		for(int i = 0; i < n && PrinceCanvas.gameState == 5; i++)
		{
			press(Canvas.RIGHT);
			boolean hazard = false;
			for(int z = 0; z < game.gapPositions.length; z++)
				hazard |= game.gapPositions[z] > 40 && game.gapPositions[z] <= 60;
			for(int z = 0; z < game.pins.length; z++)
				hazard |= game.pins[z] != null && game.pins[z].x > 48 && game.pins[z].x <= 80;
			if(hazard && !game.player.jumping)
				press(Canvas.UP);
			frame();
		}
	}
}
