/*
 * Follows the start sequence (splash, loading, front page) into the menu state 4, then works the
 * six-entry menu. Entries used here are 0 continue, 1 new game, 2 sound, 3 instructions, 4 high
 * scores and 5 about. The left soft key acts on the selection, and the last three entries open
 * Forms that the back command leaves.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class StartAndMenuTest extends MidletHarness
{
	@Test
	public void startShowsSplashThenLoadsThenFrontPageThenMenu()
	{
		PrinceCanvas.gameState = 1;
		frame();
		assertEquals(2, PrinceCanvas.gameState);
		// The splash frame is white at its top-left pixel. The next frame loads level 0 and the
		// front page image.
		assertEquals(0xFFFFFF, pixel(0, 0));
		frame();
		assertEquals(3, PrinceCanvas.gameState);
		assertNotNull(game.frontPageImage);
		assertEquals(0, game.levelNumber);
		assertTrue(game.level.mapData.length > 0);
		// The front page holds for 60 frames before the menu.
		frames(59);
		assertEquals(3, PrinceCanvas.gameState);
		frame();
		assertEquals(4, PrinceCanvas.gameState);
	}

	@Test
	public void menuSelectorWrapsAroundBothWays()
	{
		select(0);
		press(Canvas.UP);
		// Up from 0 wraps to 5. Number keys 8 and 2 move down and up like DOWN and UP.
		assertEquals(5, game.menuSelection);
		game.keyPressed(Canvas.KEY_NUM8);
		assertEquals(0, game.menuSelection);
		game.keyPressed(Canvas.KEY_NUM2);
		assertEquals(5, game.menuSelection);
		press(Canvas.DOWN);
		assertEquals(0, game.menuSelection);
		// "continue" does nothing while there is no game to resume.
		PrinceCanvas.returnState = 3;
		game.keyPressed(-6);
		assertEquals(4, PrinceCanvas.gameState);
	}

	@Test
	public void soundEntryTurnsEffectsOffAndOn()
	{
		select(2);
		boolean before = game.soundManager.enabled;
		game.keyPressed(-6);
		assertEquals(!before, game.soundManager.enabled);
		game.keyPressed(-6);
		assertEquals(before, game.soundManager.enabled);
	}

	@Test
	public void instructionsScoresAndAboutOpenFormsAndBackReturnsToTheMenu() throws Exception
	{
		String[] titles = {"Instructions", "High scores", "About"};
		for(int entry = 3; entry <= 5; entry++)
		{
			select(entry);
			game.keyPressed(-6);
			Form form = (Form) shown(Form.class);
			assertEquals(titles[entry - 3], form.getTitle());
			if(entry == 4)
				assertEquals("No 1: Nimbus", ((StringItem) form.get(0)).getText());
			// With another state set first, the back command must itself restore state 4 and put
			// the canvas back on the display.
			PrinceCanvas.gameState = 8;
			prince.commandAction(prince.backCommand, form);
			assertEquals(4, PrinceCanvas.gameState);
			assertSame(game, shown(PrinceCanvas.class));
		}
	}

	@Test
	public void firstStartMakesTheDefaultRecordsAndReadsThem() throws Exception
	{
		RecordStore rs = RecordStore.openRecordStore("LostT", false);
		// The eleven records hold the five names, the five scores and one more value, which reads
		// "0" on a first start.
		assertEquals(11, rs.getNumRecords());
		for(int i = 0; i < 5; i++)
		{
			assertEquals("Nimbus", PrinceCanvas.highScoreNames[i]);
			assertEquals(0, PrinceCanvas.highScores[i]);
		}
		assertEquals("0", new RecordStoreManager().readRecords()[10]);
	}
}
