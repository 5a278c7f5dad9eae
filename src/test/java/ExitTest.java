/*
 * Picks the sound entry to turn effects off, then presses the right soft key (-7). One frame shows
 * state 7, and the next ends the MIDlet, leaving eleven records in the LostT store.
 */
import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class ExitTest extends MidletHarness
{
	@Test
	public void rightSoftKeyShowsPleaseWaitThenSavesTheScoresAndEndsTheMidlet() throws Exception
	{
		select(2);
		game.keyPressed(-6);
		assertFalse(game.soundManager.enabled);

		game.keyPressed(-7);
		frame();
		assertEquals(7, PrinceCanvas.gameState);
		frame();
		assertNotSame(prince, org.microemu.MIDletBridge.getCurrentMIDlet());

		assertEquals(11, RecordStore.openRecordStore("LostT", false).getNumRecords());
		String[] records = new RecordStoreManager().readRecords();
		assertEquals("Nimbus", records[0]);
		assertEquals("0", records[5]);
		assertEquals("1", records[10]);
	}
}
