/*
 * Checks the high score insert on PrinceCanvas's static tables and that records written with
 * RecordStoreManager read back in place.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class ScoresTest extends MidletHarness
{
	@Test
	public void aNewHighScoreGoesBelowAnEqualOneAndPushesOutTheFifth()
	{
		String[] names = {"A", "B", "C", "D", "E"};
		int[] scores = {500, 400, 300, 200, 100};
		System.arraycopy(names, 0, PrinceCanvas.highScoreNames, 0, 5);
		System.arraycopy(scores, 0, PrinceCanvas.highScores, 0, 5);
		// A score equal to a listed one goes after it. 300 lands at index 3 below C's 300, and E's
		// 100 drops off.
		PrinceCanvas.score = 300;
		game.addHighScore("N");
		assertArrayEquals(new String[] {"A", "B", "C", "N", "D"}, PrinceCanvas.highScoreNames);
		assertArrayEquals(new int[] {500, 400, 300, 300, 200}, PrinceCanvas.highScores);

		// 200 only ties the last entry, and ties go below, so it stays out.
		PrinceCanvas.score = 200;
		game.addHighScore("X");
		assertArrayEquals(new int[] {500, 400, 300, 300, 200}, PrinceCanvas.highScores);
	}

	@Test
	public void anUpdatedRecordReadsBackInItsPlace()
	{
		RecordStoreManager store = new RecordStoreManager();
		// updateRecord takes a 1-based record id while readRecords returns a 0-based array. So id
		// 3 reads back at index 2 and id 8 at index 7, and the count stays 11.
		store.updateRecord("Zed", 3);
		store.updateRecord("750", 8);
		String[] records = new RecordStoreManager().readRecords();
		assertEquals(11, records.length);
		assertEquals("Nimbus", records[1]);
		assertEquals("Zed", records[2]);
		assertEquals("750", records[7]);
		assertEquals("0", records[10]);
	}
}
