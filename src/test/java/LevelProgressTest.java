/*
 * Brings a level to its end and follows what comes next. That covers the stage-clear state 8 and
 * its screen mode, the level bonus, the sword scene and second tileset at level ten, and the
 * ending after level twenty. finishLevel loads a level with scrollX near its right edge, so a few
 * frames of walking reach the exit.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class LevelProgressTest extends MidletHarness
{
	@Test
	public void finishingLevelZeroAddsItsBonusAndShowsStageClearBeforeLevelOne()
	{
		newGame();
		walkRight(1000);
		assertEquals(8, PrinceCanvas.gameState);
		assertEquals(1, game.screenMode);
		assertEquals(1, game.levelNumber);
		// A new game starts at score 0, so all 300 points are level zero's bonus.
		assertEquals(300, PrinceCanvas.score);
		// State 8 holds for 175 frames, and the 176th frame starts play.
		frames(175);
		assertEquals(8, PrinceCanvas.gameState);
		frame();
		assertEquals(5, PrinceCanvas.gameState);
		assertEquals(24, game.level.scrollX);
	}

	@Test
	public void levelTenBringsTheSwordSceneTheLongWeaponAndTheSecondTileset() throws Exception
	{
		Image firstFloor = game.floorImage;
		finishLevel(9, false);
		assertEquals(10, game.levelNumber);
		assertEquals(2, game.screenMode);
		assertNotSame(firstFloor, game.floorImage);
		assertEquals(pixel(Image.createImage("/floor02.png"), 0, 0), pixel(game.floorImage, 0, 0));
		frames(143);
		assertEquals(1, game.screenMode);
		assertEquals(11, game.player.weaponWidth);
		game.keyPressed(-6);
		assertEquals(5, PrinceCanvas.gameState);
	}

	@Test
	public void afterTheTwentiethLevelTheEndingPlaysAndTheMenuReturns()
	{
		// A game paused and resumed on the way leaves "continue" in the menu until the end.
		finishLevel(19, true);
		assertEquals(3, game.screenMode);
		frames(50);
		assertEquals(8, PrinceCanvas.gameState);
		frame();
		assertEquals(4, PrinceCanvas.gameState);
		assertEquals(3, PrinceCanvas.returnState);
	}

	/** Starts the level a few steps before its end and walks off its right edge. */
	static void finishLevel(int levelNumber, boolean pauseOnTheWay)
	{
		newGame();
		if(pauseOnTheWay)
		{
			game.keyPressed(-7);
			game.keyPressed(-6);
		}
		game.levelNumber = levelNumber;
		game.loadLevel();
		// The map is mapData.length * 24 pixels wide, and this starts 164 short of the end. For
		// example, a 100-cell map gives scrollX 2236, close enough to the end that six frames of
		// walking step off.
		game.level.scrollX = game.level.mapData.length * 24 - 144 - 20;
		press(Canvas.RIGHT);
		frames(6);
		assertEquals(8, PrinceCanvas.gameState);
	}
}
