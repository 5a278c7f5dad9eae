/*
 * Runs a side-scrolling action game on a 176 by 208 full-screen canvas as a state machine: paint
 * and keyPressed both switch on the static gameState, which moves from splash and loading through
 * the front page and menu to play, story scenes, game over and exit. Each play frame moves the
 * player and enemies, scrolls the level, draws background, map cells, HUD and actors, and then
 * checks hazards, gaps and pickups in updateWorld. loadLevel must run before play, because it
 * sizes the object arrays that drawLevel fills as map cells scroll into view and that the update
 * and collision passes read. Scrolling moves the level under the player, and scrollWorld shifts
 * the spawned pins, balls, enemies, gates and pickups by the opposite amount. High scores and the
 * sound flag live in static fields and are persisted through a RecordStoreManager.
 */
import com.nokia.mid.ui.DeviceControl;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class PrinceCanvas extends FullCanvas{
	/**
	 * Screen state read by paint and keyPressed: 1 splash, 2 loading, 3 front page, 4 main menu, 5
	 * play, 6 wait message, 7 exit, 8 story scene chosen by screenMode, 9 game over.
	 */
	static int gameState = 1;
	/**
	 * State that menu entry 0 resumes. A value of 3 means there is no game to resume: drawMainMenu
	 * then shows a different word on the first row, and selecting that row does nothing. Pausing
	 * from play sets it to 5.
	 */
	static int returnState = 3;
	int levelNumber = 0;
	/**
	 * Player invulnerability counter. updateWorld lowers it by one each play frame and tests
	 * hazards only while it is negative, and a hit sets it to 10. While it is not negative, the
	 * player sprite is drawn on even values only, so it blinks.
	 */
	int hitCooldown = 0;
	/**
	 * Highest enemy slot spawned so far. drawLevel spawns an enemy only in a higher slot, so an
	 * enemy that was removed stays gone when its cell scrolls back into view. loadLevel resets it
	 * to -1.
	 */
	int lastEnemySpawn = -1;
	/**
	 * Same rule as lastEnemySpawn, applied to pickups: a collected pickup is not created again.
	 */
	int lastCoinSpawn = -1;
	/**
	 * Once a gap fall starts, both gap probes count as hit on every frame, so the fall continues
	 * even if the player is no longer over the gap. It is cleared when the fall ends the game.
	 */
	boolean crossingGap = false;
	/**
	 * Set by updateWorld when the probe under the player's left foot (or right foot, for
	 * gapRightHit) is over a gap. Both flags must be set for the player to fall.
	 */
	boolean gapLeftHit = false;
	boolean gapRightHit = false;
	/**
	 * Picks the story scene painted in state 8: 0 intro, 1 score screen between levels, 2 sword
	 * scene before level 10, 3 ending.
	 */
	int screenMode = 0;
	static int score = 0;
	/**
	 * Counts front-page frames. After 60 of them the menu appears.
	 */
	int frameCounter = 0;
	DirectGraphics directGraphics;
	Image splashImage;
	SoundPlayer soundManager = new SoundPlayer();
	Random random = new Random();
	Image frontPageImage;
	StoryScene storyScene = new StoryScene(this);
	PlayerState player = new PlayerState();
	/**
	 * loadLevel sizes each object array from the number of cells that hold its tile code, and the
	 * array is indexed by occurrence: the nth such cell in mapData owns slot n-1 (see
	 * countTileType). A null slot is an object that has not spawned yet or has been removed.
	 */
	EnemyBrain[] enemies;
	BobAnimation[] balls;
	Oscillator[] pins;
	ScrollAnimation[] gates;
	Point2D[] pickups;
	Sway[] blades;
	PhaseCycle[] hammers;
	ColumnGrowth[] bars;

	/**
	 * Screen x of each gap, rewritten by drawLevel whenever a gap cell is drawn. updateWorld
	 * treats an entry of 0 as unset.
	 */
	int[] gapPositions;
	/**
	 * Main menu row, 0..5, wrapped by the UP and DOWN keys.
	 */
	int menuSelection = 1;
	/**
	 * 0 retries the level and 1 returns to the menu.
	 */
	int gameOverSelection = 0;
	TileMap level = new TileMap();
	MIDlet midlet;
	RepaintTimer repaintTimer;
	Thread thread;

	Image floorLightImage;
	Image floorImage;
	Image wallImage;
	/**
	 * Loaded from the same file as wallImage but kept separate, because loadLevel replaces
	 * wallImage from level 10 on while the menu keeps drawing this one.
	 */
	Image menuWallImage;
	Image itemImage;
	Image bonusItemAImage;
	Image bonusItemBImage;
	Image coinImage;
	Image gateImage;
	Image bgItemImage;
	Image bgItemBImage;
	Image bgItem02Image;

	Image hammerImage;
	Image bladeImage;
	Image bladeShadowImage;

	Image barImage;
	Image playerStandImage;
	Image playerJumpImage;
	Image playerRunImage;

	Image weaponImage;
	Image weapon02Image;
	Image enemyAImage;
	Image enemyBImage;
	Image enemy03AImage;
	Image enemy03BImage;
	Image enemy02AImage;
	Image enemy02BImage;
	Image enemy04AImage;
	Image enemy04BImage;
	Image enemy04CImage;
	Image enemy04AttackImage;
	Image enemy04Attack2Image;
	Image headIconImage;

	Image topBarImage;
	Image scoreBarImage;

	Image bgItem03Image;
	Image bgItem04Image;
	Image bgItem05Image;
	Image bgItem06Image;

	Image doorImage;
	Image stairImage;
	Image sideWallImage;
	Image fontImage;
	Image msgBoxImage;

	Image menuBarImage;
	Image menuWordImage;
	Image optionsImage;
	Image selectorImage;
	Image gameOverImage;
	Image bg06Image;
	Image bg07Image;
	Image buttonImage;

	/**
	 * Parallel tables, best score first: highScoreNames[i] scored highScores[i]. loadScores fills
	 * them from the record store, and saveScores writes them back.
	 */
	RecordStoreManager scoreStore = new RecordStoreManager();
	static String[] highScoreNames = new String[5];
	static int[] highScores = {0,0,0,0,0};

	/**
	 * Starts the repaint timer thread and sets its interval to 100 right after starting it. If the
	 * splash image fails to load, the exception is swallowed and splashImage stays null. Scores
	 * and the sound flag are read next, and gameState is set to 1 so painting begins with the
	 * splash.
	 */
	public PrinceCanvas(Display display,MIDlet midlet){
		this.midlet = midlet;
		repaintTimer = new RepaintTimer(this);
		thread = new Thread(repaintTimer);
		repaintTimer.interval = 100;
		thread.start();
		try{
			splashImage = Image.createImage("/mbounce.png");
		}catch(Exception err){}
		loadScores();
		gameState = 1;
	}

	/**
	 * readRecords returns 11 strings: names at 0..4, scores at 5..9, and the sound flag at 10, where
	 * "0" means sound on. A non-numeric score or flag makes parseInt throw.
	 */
	private void loadScores(){
		String[] records = scoreStore.readRecords();

		for(int z=0;z<5;z++){
			highScoreNames[z] = records[z];
			highScores[z] = Integer.parseInt(records[z+5]);
				System.out.println(highScoreNames[z] + " : " + highScores[z]);
			}//end for
			// A flag of 0 turns sound on. Any other number turns it off.
			if(Integer.parseInt(records[10])==0){
				soundManager.enabled = true;
			}else{
				soundManager.enabled = false;
			}

	}
	/**
	 * Record ids are one above the array indexes that loadScores reads. Names go to ids 1..5,
	 * scores to ids 6..10, and the sound flag to id 11, written as "0" for on and "1" for off. The
	 * store is closed afterwards.
	 */
	void saveScores(){
		for(int z=0;z<5;z++){
			scoreStore.updateRecord(highScoreNames[z],z+1);
			scoreStore.updateRecord(highScores[z]+"",z+6);
		}
		if(soundManager.enabled){
			scoreStore.updateRecord("0",11);
		}else{
			scoreStore.updateRecord("1",11);
		}
		scoreStore.close();

	}

	/**
	 * Inserts the current score above the first entry it strictly beats, so a tie places the new
	 * score below the equal one. Setting z to 1000 ends the loop after one insert. Without it, the
	 * same score would be inserted again, because after the shift it also beats the entry that
	 * moved down. Example: with scores 500, 300, 200, 100, 0 and a score of 250, the insert goes
	 * to slot 2; 200 and 100 move down and 0 drops off.
	 */
	public void addHighScore(String name){
		int z;
	
		for(z=0;z<5;z++){
			if(score>highScores[z]){
				insertScore(score,name,z);
				z=1000;
			}
		}
	}
	/**
	 * Shifts the entries from position onward down by one, overwriting slot 4, so the lowest score
	 * is lost. position must be 0..4.
	 */
	private void insertScore(int newScore,String newName,int position){
		int z;
		for(z=4;z>position;z--){
			highScoreNames[z] = highScoreNames[z-1];
			highScores[z] = highScores[z-1];
		}

		highScoreNames[position] = newName;
		highScores[position] = newScore;

	}
	/**
	 * True when score strictly beats any of the five entries. A tie with the lowest entry does not
	 * qualify, which matches addHighScore.
	 */
	private boolean isHighScore(){
		int z;

		for(z=0;z<5;z++){
			if(score>highScores[z]){
				return true;
			}
		}
		return false;
	}

	/**
	 * All images load inside one try block. If one createImage throws, that field and every later
	 * one keep their previous value, which is null on the first load. Calling this again restores
	 * the first tileset that loadLevel swaps out from level 10 on.
	 */
	private void loadImages(){
		try{
			frontPageImage = Image.createImage("/frontpage.png");
			floorImage = Image.createImage("/floor.png");
			floorLightImage = Image.createImage("/floor01.png");
			wallImage = Image.createImage("/wall.png");
			menuWallImage = Image.createImage("/wall.png");
			itemImage = Image.createImage("/item01.png");

			bonusItemAImage = Image.createImage("/item02a.png");
			bonusItemBImage = Image.createImage("/item02b.png");
			coinImage = Image.createImage("/item02c.png");
			gateImage = Image.createImage("/item03.png");
			bgItemImage = Image.createImage("/bgitem01.png");
			bgItemBImage = Image.createImage("/bgitem01b.png");
			bgItem02Image = Image.createImage("/bgitem02.png");

			hammerImage = Image.createImage("/item04.png");
			bladeImage = Image.createImage("/item05b.png");
			bladeShadowImage = Image.createImage("/item05a.png");
			barImage = Image.createImage("/item06.png");


			playerStandImage = Image.createImage("/player01.png");
			playerJumpImage = Image.createImage("/player02.png");
			playerRunImage = Image.createImage("/player03.png");

			weaponImage = Image.createImage("/playerweapon.png");
			weapon02Image = Image.createImage("/playerweapon02.png");
			enemyAImage = Image.createImage("/enemy01a.png");
			enemyBImage = Image.createImage("/enemy01b.png");
			enemy03AImage = Image.createImage("/enemy03a.png");
			enemy03BImage = Image.createImage("/enemy03b.png");
			enemy02AImage = Image.createImage("/enemy02a.png");
			enemy02BImage = Image.createImage("/enemy02b.png");
			enemy04AImage = Image.createImage("/enemy04a.png");
			enemy04BImage = Image.createImage("/enemy04b.png");
			enemy04CImage = Image.createImage("/enemy04c.png");
			enemy04AttackImage = Image.createImage("/enemy04att01.png");
			enemy04Attack2Image = Image.createImage("/enemy04att02.png");
			headIconImage = Image.createImage("/headicon.png");

			topBarImage = Image.createImage("/topbar.png");
			scoreBarImage = Image.createImage("/scorebar.png");

			bgItem03Image = Image.createImage("/bgitem03.png");
			bgItem04Image = Image.createImage("/bgitem04.png");
			bgItem05Image = Image.createImage("/bgitem05.png");
			bgItem06Image = Image.createImage("/bgitem06.png");

			
			doorImage = Image.createImage("/door01.png");
			stairImage = Image.createImage("/stair01.png");
			sideWallImage = Image.createImage("/swall01.png");
			fontImage = Image.createImage("/font.png");
			msgBoxImage = Image.createImage("/msgbox.png");

			menuBarImage = Image.createImage("/menu/bar.png");
			menuWordImage = Image.createImage("/menu/menuword.png");
			optionsImage = Image.createImage("/menu/options.png");
			selectorImage = Image.createImage("/menu/sel.png");
			gameOverImage = Image.createImage("/gameover.png");
			bg06Image = Image.createImage("/bg06.png");
			bg07Image = Image.createImage("/bg07.png");
			buttonImage = Image.createImage("/button.png");
		}catch(Exception err){}
	}
	//Load a level
	public void loadLevel(){
		// The map is loaded first, because the counts and array sizes below come from mapData.
		level.loadMap(levelNumber);
		short pinCount = 0;
		short ballCount = 0;
		short enemyCount = 0;
		short gateCount = 0;
		short gapCount = 0;
		short pickupCount = 0;
		short hammerCount = 0;
		short bladeCount = 0;
		short barCount = 0;
		int z;
		//Count all objects
		for(z=0;z<level.mapData.length;z++){
			switch(level.mapData[z]){
				case 1:pinCount++;break;
				case 2:ballCount++;break;
				case 3:enemyCount++;break;
				case 4:gateCount++;break;
				case 5:gapCount++;break;
				case 6:pickupCount++;break;
				case 7:hammerCount++;break;
				case 9:bladeCount++;break;
				case 10:barCount++;break;
			}//end switch
		}//end for
		// Drops every object of the previous level. The new arrays start all null, and drawLevel
		// fills them as cells come into view.
		pins = null;
		balls = null;
		enemies = null;
		gates = null;
		gapPositions = null;
		pickups = null;
		hammers = null;
		blades = null;
		bars = null;
		lastEnemySpawn = -1;
		lastCoinSpawn = -1;
		// The gate the player stood on belongs to the old gates array.
		player.gateIndex = -1;
		//Spawn
		pins = new Oscillator[pinCount];
		balls = new BobAnimation[ballCount];
		enemies = new EnemyBrain[enemyCount];
		gates = new ScrollAnimation[gateCount];
		// Has one slot more than the gap cells counted here. A slot that is never written stays 0,
		// and updateWorld skips it.
		gapPositions = new int[gapCount+1];
		pickups = new Point2D[pickupCount];
		hammers = new PhaseCycle[hammerCount];
		blades = new Sway[bladeCount];
		bars = new ColumnGrowth[barCount];
		

		// Reset for each level. drawLevel raises it as cells further along are drawn.
		level.highestDrawnCell = 16;
		// From level 10 on, the second tileset replaces these images. loadLevel does not restore
		// the first set; a new game reloads it with loadImages.
		if(levelNumber>=10){
			try{
				wallImage = Image.createImage("/wall01.png");
				floorImage = Image.createImage("/floor02.png");
				doorImage = Image.createImage("/door02.png");
				stairImage = Image.createImage("/stair02.png");
				sideWallImage = Image.createImage("/swall02.png");
				bladeImage = Image.createImage("/bgitem02/item05b.png");
			bladeShadowImage = Image.createImage("/bgitem02/item05a.png");
			itemImage = Image.createImage("/bgitem02/item01.png");
			hammerImage = Image.createImage("/bgitem02/item04.png");
			gateImage = Image.createImage("/bgitem02/item06.png");
			barImage = Image.createImage("/bgitem02/item06.png");

			}catch(Exception err){}
		}

	}
	//Count up to number of a certain object in a map position
	public int countTileType(int obj,int position){
		int z;
		int count = 0;
		for(z=0;z<=position;z++){
			if(level.mapData[z]==obj){
				count++;
			}
		}
		return count;
	}
	//Return true if pt1 overlaps with pt 2
	private boolean overlaps(int x1,int y1,int x2,int y2,int px1,int py1,int px2,int py2){
		boolean collision = false;
		if(x1<(px1+px2) && (x1+x2)>px1 && y1 < (py1 + py2) && (y1+y2) > py1){
			collision = true;
		}
		return collision;
	}

	/**
	 * Draws the player and each live enemy, and also advances their attack, guard and death
	 * timers, calling resolveCollision on strike frames. Because the timers advance once per call,
	 * it is called once per play frame. Each player pose is drawn twice: once at the player's
	 * position, and again at a fixed spot that uses local y = 9 as its x and x = 3 as its base y.
	 */
	private void drawActors(Graphics g){
		directGraphics = DirectUtils.getDirectGraphics(g);
		int z;
		int y = 9;
		int x = 3;
		// The player died through reduceHealth: the last frame of the run strip is held until
		// paint switches to game over.
		if(player.health< 0 && player.dying==true){
			drawSprite(playerRunImage,player.posX,player.posY-2,player.lives,7,21,32,6,g);
			drawSprite (playerRunImage,y,x-2,player.lives,7,21,32,6,g);
		}else{
	
		// attackState 2 is a strike. hitTimer is incremented before it is tested, and past 8 it
		// resets to 0 and frees the player, so frames 1..8 animate and the reset frame draws pose
		// 0. The weapon can hit only on frames 3..5.
		if(player.attackState==2){
			player.hitTimer++;
			if(player.hitTimer>8){
				player.busy = false;
				player.hitTimer =0;
				player.attackState =0;
			}
			if(hitCooldown<0 || hitCooldown%2 == 0){
				// weaponWidth selects the weapon: 1 is the starting one, and 11 uses the weapon02
				// strip with 43 by 26 frames and larger offsets to the left.
				if(player.weaponWidth==1){
					if(player.hitTimer==0 || player.hitTimer==8){
						drawSprite(playerRunImage,player.posX,player.posY-2,player.lives,7,21,32,0,g);
						drawSprite(playerRunImage,y,x-2,player.lives,7,21,32,0,g);
					}else if(player.hitTimer==1 || player.hitTimer==7){
						drawSprite(playerRunImage,player.posX,player.posY-2,player.lives,7,21,32,1,g);
						drawSprite(playerRunImage,y,x-2,player.lives,7,21,32,1,g);
						// Facing left (lives not 0), the short weapon sits 5 px left of posX.
						// Facing right, it sits 2 px right of posX.
						if(player.lives!=0){
							drawSprite(weaponImage,player.posX-5,player.posY-1,player.lives,3,25,22,0,g);
							drawSprite(weaponImage,y-5,x-1,player.lives,3,25,22,0,g);
						}else{
							drawSprite(weaponImage,player.posX+2,player.posY-1,player.lives,3,25,22,0,g);
							drawSprite(weaponImage,y+2,x-1,player.lives,3,25,22,0,g);
						}
					}else if(player.hitTimer==2 || player.hitTimer==6){
						drawSprite(playerRunImage,player.posX,player.posY-2,player.lives,7,21,32,2,g);
						drawSprite(playerRunImage,y,x-2,player.lives,7,21,32,2,g);
						if(player.lives!=0){
							drawSprite(weaponImage,player.posX-5,player.posY-1,player.lives,3,25,22,1,g);
							drawSprite(weaponImage,y-5,x-1,player.lives,3,25,22,1,g);
						}else{
							drawSprite(weaponImage,player.posX+2,player.posY-1,player.lives,3,25,22,1,g);
							drawSprite(weaponImage,y+2,x-1,player.lives,3,25,22,1,g);
						}
					}else if(player.hitTimer >= 3 && player.hitTimer <=5){
			
						// The weapon box is tested against all enemies on frames 3, 4 and 5. Each
						// enemy's own hitCooldown of 10 keeps one swing from damaging it more than
						// once.
						resolveCollision(-1);
						drawSprite(playerRunImage,player.posX,player.posY-2,player.lives,7,21,32,3,g);
						drawSprite(playerRunImage,y,x-2,player.lives,7,21,32,3,g);
						if(player.lives!=0){
							drawSprite(weaponImage,player.posX-5,player.posY-1,player.lives,3,25,22,2,g);
							drawSprite(weaponImage,y-5,x-1,player.lives,3,25,22,2,g);
						}else{
							drawSprite(weaponImage,player.posX+2,player.posY-1,player.lives,3,25,22,2,g);
							drawSprite(weaponImage,y+2,x-1,player.lives,3,25,22,2,g);
						}
					}
				}else if(player.weaponWidth==11){
					if(player.hitTimer==0 || player.hitTimer==8){
						drawSprite(playerRunImage,player.posX,player.posY-2,player.lives,7,21,32,0,g);
						drawSprite(playerRunImage,y,x-2,player.lives,7,21,32,0,g);
					}else if(player.hitTimer==1 || player.hitTimer==7){
						drawSprite(playerRunImage,player.posX,player.posY-2,player.lives,7,21,32,1,g);
						drawSprite(playerRunImage,y,x-2,player.lives,7,21,32,1,g);
						if(player.lives!=0){
							drawSprite(weapon02Image,player.posX-20,player.posY-1,player.lives,3,43,26,0,g);
							drawSprite(weapon02Image,y-20,x-1,player.lives,3,43,26,0,g);
						}else{
							drawSprite(weapon02Image,player.posX-4,player.posY-1,player.lives,3,43,26,0,g);
							drawSprite(weapon02Image,y-4,x-1,player.lives,3,43,26,0,g);
						}
					}else if(player.hitTimer==2 || player.hitTimer==6){
						drawSprite(playerRunImage,player.posX-4,player.posY-1,player.lives,7,21,32,2,g);
						drawSprite(playerRunImage,y-4,x-1,player.lives,7,21,32,2,g);
						if(player.lives!=0){
							drawSprite(weapon02Image,player.posX-20,player.posY-1,player.lives,3,43,26,1,g);
							drawSprite(weapon02Image,y-20,x-1,player.lives,3,43,26,1,g);
						}else{
							drawSprite(weapon02Image,player.posX-20,player.posY-1,player.lives,3,43,26,1,g);
							drawSprite(weapon02Image,y-20,x-1,player.lives,3,43,26,1,g);
						}
					}else if(player.hitTimer >= 3 && player.hitTimer <=5){
			
						resolveCollision(-1);
						drawSprite(playerRunImage,player.posX,player.posY-1,player.lives,7,21,32,3,g);
						drawSprite(playerRunImage,y-4,x-1,player.lives,7,21,32,3,g);
						if(player.lives!=0){
							drawSprite(weapon02Image,player.posX-20,player.posY-1,player.lives,3,43,26,2,g);
							drawSprite(weapon02Image,y-20,x-1,player.lives,3,43,26,2,g);
						}else{
							drawSprite(weapon02Image,player.posX-4,player.posY-1,player.lives,3,43,26,2,g);
							drawSprite(weapon02Image,y-4,x-1,player.lives,3,43,26,2,g);
						}
					}
				}
			}
		}else if(player.attackState==3){
			player.hitTimer++;
			if(player.hitTimer>8){
				player.busy = false;
				player.hitTimer =0;
				player.attackState =0;
			}
			if(hitCooldown<0 || hitCooldown%2 == 0){
				if(player.hitTimer==0){
					drawSprite(playerRunImage,player.posX,player.posY-2,player.lives,7,21,32,4,g);
					drawSprite(playerRunImage,y,x-2,player.lives,7,21,32,4,g);
				}else if(player.hitTimer==1){
					drawSprite(playerRunImage,player.posX,player.posY-2,player.lives,7,21,32,5,g);
					drawSprite(playerRunImage,y,x-2,player.lives,7,21,32,5,g);
				}else{
					drawSprite(playerRunImage,player.posX,player.posY-2,player.lives,7,21,32,6,g);
					drawSprite(playerRunImage,y,x-2,player.lives,7,21,32,6,g);
				}
			}
		}else if(player.attackState==4){
			player.crouchTimer++;
			if(player.crouchTimer>9){
				player.busy = false;
				player.crouchTimer =0;
				player.attackState =0;
				if(crossingGap==false){
					player.posY -= 14;
				}
				drawSprite(playerJumpImage,player.posX,player.posY+12,player.lives,5,17,18,4,g);
				drawSprite(playerJumpImage,y,x+12,player.lives,5,17,18,4,g);
			}else{
					drawSprite(playerJumpImage,player.posX,player.posY-3,player.lives,4,17,18,player.crouchTimer%4,g);
					drawSprite(playerJumpImage,y,x-3+14,player.lives,4,17,18,player.crouchTimer%4,g);
			}
		}else{
						if(hitCooldown<0 || hitCooldown%2 == 0){
							// Walk frames are used while not jumping and with posY at most 148.
							// Otherwise the fixed pose 3 is shown, for example during a jump or a
							// gap fall, where posY keeps rising past 148.
							if(player.jumping==false && player.posY <= 148){
								// walkFrame counts walk frames 0..4 and plays back as a ping-pong:
								// 3 and 4 show frames 1 and 0, then the count restarts.
								if(player.walkFrame >= 3){
								drawSprite(playerStandImage,player.posX,player.posY,player.lives,4,17,30,4-player.walkFrame,g);
								drawSprite(playerStandImage,y,x,player.lives,4,17,30,4-player.walkFrame,g);
								if(player.walkFrame == 4){
									player.walkFrame = 0;
								}
							}else{
								drawSprite(playerStandImage,player.posX,player.posY,player.lives,4,17,30,player.walkFrame,g);
								drawSprite(playerStandImage,y,x,player.lives,4,17,30,player.walkFrame,g);
							}
						}else{
							drawSprite(playerStandImage,player.posX,player.posY,player.lives,4,17,30,3,g);
							drawSprite(playerStandImage,y,x,player.lives,4,17,30,3,g);
						}
					}
				}
		}
		// Enemies are processed in slot order. A slot set to null here is skipped by every later
		// pass in the same frame.
		for(z=0;z<enemies.length;z++){
			if(enemies[z]!=null){
				// kind selects the enemy type: 50 basic, 60 large, 70 medium, 80 boss. Each
				// has its own sprites, health loss per hit, damage dealt and score.
				if(enemies[z].kind==50){
					// Negative health means the enemy is dead. deathFrames counts the death frames,
					// and at 4 the enemy is removed and scored.
					if(enemies[z].health < 0){
						enemies[z].deathFrames++;
						// rangeLimit serves as the enemy's top y. The 40 px attack frames are
						// drawn 7 px higher so that their bottom lines up with the 33 px walk
						// frames.
						drawSprite(enemyBImage,enemies[z].posX,enemies[z].rangeLimit-7,enemies[z].heading,7,36,40,6,g);
						if(enemies[z].deathFrames==4){
							enemies[z] = null;
							score += 30;
						}
					}else if(enemies[z].action== 2){
						enemies[z].cooldown++;
						if(enemies[z].cooldown>8){
							enemies[z].attacking = false;
							enemies[z].cooldown = 0;
							enemies[z].action = 0;
							resolveCollision(z);
						}
						if(enemies[z].cooldown==0 || enemies[z].cooldown==8){
							drawSprite(enemyBImage,enemies[z].posX,enemies[z].rangeLimit-7,enemies[z].heading,7,36,40,0,g);
						}else if(enemies[z].cooldown==1 || enemies[z].cooldown==7){
							drawSprite(enemyBImage,enemies[z].posX,enemies[z].rangeLimit-7,enemies[z].heading,7,36,40,1,g);
						}else if(enemies[z].cooldown==2 || enemies[z].cooldown==6){
							drawSprite(enemyBImage,enemies[z].posX,enemies[z].rangeLimit-7,enemies[z].heading,7,36,40,2,g);
						}else if(enemies[z].cooldown>=3 && enemies[z].cooldown <=5){
							resolveCollision(z);
							drawSprite(enemyBImage,enemies[z].posX,enemies[z].rangeLimit-7,enemies[z].heading,7,36,40,3,g);

						}
					}else if(enemies[z].action == 3){
						enemies[z].cooldown++;
						if(enemies[z].cooldown>8){
							enemies[z].attacking = false;
							enemies[z].cooldown = 0;
							enemies[z].action = 0;
						}
						if(enemies[z].cooldown==0){
							drawSprite(enemyBImage,enemies[z].posX,enemies[z].rangeLimit-7,enemies[z].heading,7,36,40,4,g);
						}else if(enemies[z].cooldown==1){
							drawSprite(enemyBImage,enemies[z].posX,enemies[z].rangeLimit-7,enemies[z].heading,7,36,40,5,g);
						}else{
							drawSprite(enemyBImage,enemies[z].posX,enemies[z].rangeLimit-7,enemies[z].heading,7,36,40,6,g);
						}
					}else if(enemies[z].walkFrame>=3){
						drawSprite(enemyAImage,enemies[z].posX,enemies[z].rangeLimit,enemies[z].heading,3,27,33,4-enemies[z].walkFrame,g);
						if(enemies[z].walkFrame ==4 ){
							enemies[z].walkFrame = 0;
						}
					}else{
						drawSprite(enemyAImage,enemies[z].posX,enemies[z].rangeLimit,enemies[z].heading,3,27,33,enemies[z].walkFrame,g);
					}
				}else if(enemies[z].kind == 60){
						if(enemies[z].health < 0){
							enemies[z].deathFrames++;
							drawSprite(enemy03BImage,enemies[z].posX,enemies[z].rangeLimit-22,enemies[z].heading,7,86,94,6,g);
							if(enemies[z].deathFrames==4){
								enemies[z] = null;
								score += 100;
							}
						}else if(enemies[z].action== 2){
							enemies[z].cooldown++;
							if(enemies[z].cooldown>8){
								enemies[z].attacking = false;
								enemies[z].cooldown = 0;
								enemies[z].action = 0;
								resolveCollision(z);
							}
							if(enemies[z].cooldown==0 || enemies[z].cooldown==8){
								drawSprite(enemy03BImage,enemies[z].posX,enemies[z].rangeLimit-22,enemies[z].heading,7,86,94,0,g);
							}else if(enemies[z].cooldown==1 || enemies[z].cooldown==7){
								drawSprite(enemy03BImage,enemies[z].posX,enemies[z].rangeLimit-22,enemies[z].heading,7,86,94,1,g);
							}else if(enemies[z].cooldown==2 || enemies[z].cooldown==6){
								drawSprite(enemy03BImage,enemies[z].posX,enemies[z].rangeLimit-22,enemies[z].heading,7,86,94,2,g);
							}else if(enemies[z].cooldown>=3 && enemies[z].cooldown <=5){
								resolveCollision(z);
								drawSprite(enemy03BImage,enemies[z].posX,enemies[z].rangeLimit-22,enemies[z].heading,7,86,94,3,g);

							}
						}else if(enemies[z].action == 3){
							enemies[z].cooldown++;
							if(enemies[z].cooldown>8){
								enemies[z].attacking = false;
								enemies[z].cooldown = 0;
								enemies[z].action = 0;
							}
							if(enemies[z].cooldown==0){
								drawSprite(enemy03BImage,enemies[z].posX,enemies[z].rangeLimit-22,enemies[z].heading,7,86,94,4,g);
							}else if(enemies[z].cooldown==1){
								drawSprite(enemy03BImage,enemies[z].posX,enemies[z].rangeLimit-22,enemies[z].heading,7,86,94,5,g);
							}else{
								drawSprite(enemy03BImage,enemies[z].posX,enemies[z].rangeLimit-22,enemies[z].heading,7,86,94,6,g);
							}
						}else if(enemies[z].walkFrame>=3){
							drawSprite(enemy03AImage,enemies[z].posX,enemies[z].rangeLimit,enemies[z].heading,3,54,72,4-enemies[z].walkFrame,g);
							if(enemies[z].walkFrame ==4 ){
								enemies[z].walkFrame = 0;
							}
						}else{
							drawSprite(enemy03AImage,enemies[z].posX,enemies[z].rangeLimit,enemies[z].heading,3,54,72,enemies[z].walkFrame,g);
						}
				}else if(enemies[z].kind == 70){
						if(enemies[z].health < 0){
							enemies[z].deathFrames++;
							drawSprite(enemy02BImage,enemies[z].posX,enemies[z].rangeLimit-4,enemies[z].heading,7,44,47,6,g);
							if(enemies[z].deathFrames==4){
								enemies[z] = null;
								score += 100;
							}
						}else if(enemies[z].action== 2){
							enemies[z].cooldown++;
							if(enemies[z].cooldown>8){
								enemies[z].attacking = false;
								enemies[z].cooldown = 0;
								enemies[z].action = 0;
								resolveCollision(z);
							}
							if(enemies[z].cooldown==0 || enemies[z].cooldown==8){
								drawSprite(enemy02BImage,enemies[z].posX,enemies[z].rangeLimit-4,enemies[z].heading,7,44,47,0,g);
							}else if(enemies[z].cooldown==1 || enemies[z].cooldown==7){
								drawSprite(enemy02BImage,enemies[z].posX,enemies[z].rangeLimit-4,enemies[z].heading,7,44,47,1,g);
							}else if(enemies[z].cooldown==2 || enemies[z].cooldown==6){
								drawSprite(enemy02BImage,enemies[z].posX,enemies[z].rangeLimit-4,enemies[z].heading,7,44,47,2,g);
							}else if(enemies[z].cooldown>=3 && enemies[z].cooldown <=5){
								resolveCollision(z);
								drawSprite(enemy02BImage,enemies[z].posX,enemies[z].rangeLimit-4,enemies[z].heading,7,44,47,3,g);

							}
						}else if(enemies[z].action == 3){
							enemies[z].cooldown++;
							if(enemies[z].cooldown>8){
								enemies[z].attacking = false;
								enemies[z].cooldown = 0;
								enemies[z].action = 0;
							}
							if(enemies[z].cooldown==0){
								drawSprite(enemy02BImage,enemies[z].posX,enemies[z].rangeLimit-4,enemies[z].heading,7,44,47,4,g);
							}else if(enemies[z].cooldown==1){
								drawSprite(enemy02BImage,enemies[z].posX,enemies[z].rangeLimit-4,enemies[z].heading,7,44,47,5,g);
							}else{
								drawSprite(enemy02BImage,enemies[z].posX,enemies[z].rangeLimit-4,enemies[z].heading,7,44,47,6,g);
							}
						}else if(enemies[z].walkFrame>=3){
							drawSprite(enemy02AImage,enemies[z].posX,enemies[z].rangeLimit,enemies[z].heading,3,29,43,4-enemies[z].walkFrame,g);
							if(enemies[z].walkFrame ==4 ){
								enemies[z].walkFrame = 0;
							}
						}else{
							drawSprite(enemy02AImage,enemies[z].posX,enemies[z].rangeLimit,enemies[z].heading,3,29,43,enemies[z].walkFrame,g);
						}
				}else if(enemies[z].kind == 80){
						if(enemies[z].health < 0){
							enemies[z].deathFrames++;
							drawSprite(enemy04CImage,enemies[z].posX,enemies[z].rangeLimit-5,enemies[z].heading,3,29,47,6,g);
							if(enemies[z].deathFrames==4){
								enemies[z] = null;
								score += 10000;
							}
						}else if(enemies[z].action== 2){
							enemies[z].cooldown++;
							if(enemies[z].cooldown>8){
								enemies[z].attacking = false;
								enemies[z].cooldown = 0;
								enemies[z].action = 0;
								resolveCollision(z);
							}
							if(enemies[z].cooldown==0){
								drawSprite(enemy04BImage,enemies[z].posX,enemies[z].rangeLimit-14,enemies[z].heading,6,44,58,0,g);
							}else if(enemies[z].cooldown ==1){
								drawSprite(enemy04BImage,enemies[z].posX,enemies[z].rangeLimit-14,enemies[z].heading,6,44,58,1,g);
							}else if(enemies[z].cooldown==2){
								drawSprite(enemy04BImage,enemies[z].posX,enemies[z].rangeLimit-14,enemies[z].heading,6,44,58,2,g);
							}else if(enemies[z].cooldown==3){
								resolveCollision(z);
								drawSprite(enemy04BImage,enemies[z].posX,enemies[z].rangeLimit-14,enemies[z].heading,6,44,58,3,g);
							}else if(enemies[z].cooldown==4){
								drawSprite(enemy04BImage,enemies[z].posX,enemies[z].rangeLimit-14,enemies[z].heading,6,44,58,4,g);
							}else if(enemies[z].cooldown==5){
								// Frames 5..8 widen margin to 3, 5, 7 and 9, which lengthens the
								// strike box, and they draw the waves 8 px further out on each
								// side per frame. Anchor 36 is BOTTOM|LEFT and anchor 40 is
								// BOTTOM|RIGHT. The flag 8192 mirrors the right-hand wave, and +22
								// places the waves around the middle of the 44 px strike frame.
								enemies[z].margin = 3;
								resolveCollision(z);
								drawSprite(enemy04BImage,enemies[z].posX,enemies[z].rangeLimit-14,enemies[z].heading,6,44,58,5,g);
								directGraphics.drawImage(enemy04AttackImage,enemies[z].posX-8+22,160,36,0);
								directGraphics.drawImage(enemy04AttackImage,enemies[z].posX+8+22,160,40,8192);
							}else if(enemies[z].cooldown==6){
								enemies[z].margin = 5;
								resolveCollision(z);
								drawSprite(enemy04BImage,enemies[z].posX,enemies[z].rangeLimit-14,enemies[z].heading,6,44,58,5,g);
								directGraphics.drawImage(enemy04AttackImage,enemies[z].posX-16+22,160,36,0);
								directGraphics.drawImage(enemy04AttackImage,enemies[z].posX+16+22,160,40,8192);
								// From frame 6 on, a second wave image is added 18 px beyond the
								// first on each side.
								directGraphics.drawImage(enemy04Attack2Image,enemies[z].posX-16-18+22,160,36,0);
								directGraphics.drawImage(enemy04Attack2Image,enemies[z].posX+16+18+22,160,40,8192);

							}else if(enemies[z].cooldown==7){
								enemies[z].margin = 7;
								resolveCollision(z);
								drawSprite(enemy04BImage,enemies[z].posX,enemies[z].rangeLimit-14,enemies[z].heading,6,44,58,5,g);
								directGraphics.drawImage(enemy04AttackImage,enemies[z].posX-24+22,160,36,0);
								directGraphics.drawImage(enemy04AttackImage,enemies[z].posX+24+22,160,40,8192);
								directGraphics.drawImage(enemy04Attack2Image,enemies[z].posX-24-18+22,160,36,0);
								directGraphics.drawImage(enemy04Attack2Image,enemies[z].posX+24+18+22,160,40,8192);

							}else if(enemies[z].cooldown==8){
								enemies[z].margin = 9;
								resolveCollision(z);
								drawSprite(enemy04BImage,enemies[z].posX,enemies[z].rangeLimit-14,enemies[z].heading,6,44,58,5,g);
								directGraphics.drawImage(enemy04AttackImage,enemies[z].posX-32+22,160,36,0);
								directGraphics.drawImage(enemy04AttackImage,enemies[z].posX+32+22,160,40,8192);

								directGraphics.drawImage(enemy04Attack2Image,enemies[z].posX-32-18+22,160,36,0);
								directGraphics.drawImage(enemy04Attack2Image,enemies[z].posX+32+18+22,160,40,8192);

							}
					
						}else if(enemies[z].action == 3){
							enemies[z].cooldown++;
							if(enemies[z].cooldown>8){
								enemies[z].attacking = false;
								enemies[z].cooldown = 0;
								enemies[z].action = 0;
							}
							if(enemies[z].cooldown==0){
								drawSprite(enemy04CImage,enemies[z].posX,enemies[z].rangeLimit-5,enemies[z].heading,3,29,47,0,g);
							}else if(enemies[z].cooldown==1){
								drawSprite(enemy04CImage,enemies[z].posX,enemies[z].rangeLimit-5,enemies[z].heading,3,29,47,1,g);
							}else{
								drawSprite(enemy04CImage,enemies[z].posX,enemies[z].rangeLimit-5,enemies[z].heading,3,29,47,2,g);
							}
						}else if(enemies[z].walkFrame>=3){
							drawSprite(enemy04AImage,enemies[z].posX,enemies[z].rangeLimit,enemies[z].heading,3,22,42,4-enemies[z].walkFrame,g);
							if(enemies[z].walkFrame ==4 ){
								enemies[z].walkFrame = 0;
							}
						}else{
							drawSprite(enemy04AImage,enemies[z].posX,enemies[z].rangeLimit,enemies[z].heading,3,22,42,enemies[z].walkFrame,g);
						}
				}//end if
			}
		}
	}
	//Handle Enemy and Player Collisions
	public void resolveCollision(int index){
		int z;
		if(index==-1){
			// lives 0 means the player faces right, so the weapon box is on the right.
			if(player.lives==0){
				for(z=0;z<enemies.length;z++){
					if(enemies[z]!=null){
						// The weapon box starts at the player's front edge (posX+17) facing right,
						// or posX-weaponWidth facing left. weaponWidth is the box width: 1 normally,
						// 11 after the longer weapon is given in story scene 2.
						if(overlaps(player.posX+17,player.posY,player.weaponWidth,30,enemies[z].posX,enemies[z].rangeLimit,enemies[z].bodyWidth,enemies[z].bodyHeight)){
							// A guarding enemy takes no damage and is only pushed 24 px. Otherwise
							// it is pushed 48 px, its action timer restarts, and it takes damage.
							if(enemies[z].action!=3){
								enemies[z].knockback = 48;
								enemies[z].cooldown = 0;
								System.out.println("enemy " + z + "  life = " + enemies[z].health);
								damageEnemy(z);
							}else{
								enemies[z].knockback=24;
							}
						}
					}
				}
			}else{
				// Facing left runs the same test, with the box placed weaponWidth px left of posX
				// and the knockback reversed.
				for(z=0;z<enemies.length;z++){
					if(enemies[z]!=null){
						if(overlaps(player.posX-player.weaponWidth,player.posY,player.weaponWidth,30,enemies[z].posX,enemies[z].rangeLimit,enemies[z].bodyWidth,enemies[z].bodyHeight)){
							if(enemies[z].action!=3){
								enemies[z].knockback = -48;
								enemies[z].cooldown = 0;
								System.out.println("enemy " + z + "  life = " + enemies[z].health);
								damageEnemy(z);
							}else{
								enemies[z].knockback=-24;
							}
						}
				}
				}
			}
		}else{
			if(enemies[index]!=null){
				if(enemies[index].heading==0){
					// An enemy facing right (heading 0) strikes from its right edge,
					// posX+bodyWidth, with a box margin wide. The boss widens margin during its
					// shockwave frames.
					if(overlaps(enemies[index].posX + enemies[index].bodyWidth,enemies[index].rangeLimit,
						enemies[index].margin,enemies[index].bodyHeight,
						player.posX,player.posY,17,30))
						{
						// A guarding player (attackState 3), or one whose hitCooldown is still
						// positive, is only pushed 24 px.
						if(player.attackState!=3 && hitCooldown<=0){
							player.knockback = 48;
							player.hitTimer = 0;
							// A crouching player was lowered 14 px, so posY is raised back before
							// the crouch is cancelled.
							if(player.attackState==4){
								player.posY -= 14;
							}
							player.attackState = 0;
							player.busy = false;
							// reduceHealth divides by 3, so kinds 50, 60, 70 and 80 take 8, 16, 12
							// and 42 off the 128-wide bar.
							if(enemies[index].kind==50){
								reduceHealth(24);
							}else if(enemies[index].kind==60){
								reduceHealth(48);
							}else if(enemies[index].kind==70){
								reduceHealth(36);
							}else if(enemies[index].kind==80){
								reduceHealth(128);
							}
							// Starts the player's invulnerability, so the remaining strike frames
							// of this attack cannot hit again.
							hitCooldown = 10;
						}else{
							player.knockback = 24;
						}
					}
				}else{
					// Facing left, the strike box is margin wide, ends at the enemy's left edge,
					// and starts bodyWidth/2 below the enemy's top.
					if(overlaps(enemies[index].posX-enemies[index].margin,enemies[index].rangeLimit+enemies[index].bodyWidth/2,
						enemies[index].margin,enemies[index].bodyHeight,
						player.posX,player.posY,17,30))
						{
						if(player.attackState!=3 && hitCooldown<=0){
							player.knockback = -48;
							player.hitTimer = 0;
							if(player.attackState==4){
								player.posY -= 14;
							}
							player.attackState = 0;
							player.busy = false;
							if(enemies[index].kind==50){
								reduceHealth(24);
							}else if(enemies[index].kind==60){
								reduceHealth(48);
							}else if(enemies[index].kind==70){
								reduceHealth(36);
							}else if(enemies[index].kind==80){
								reduceHealth(128);
							}
							hitCooldown = 10;
						}else{
							player.knockback = -24;
						}
					}
				}
			}
		}
	}
	//Draw the background
	public void drawBackground(Graphics g){
		int z;
		if(levelNumber<10){
			bgFlip *= -1;
			for(z=0;z<=8;z++){
				// Example: scrollX 100 starts at column 4, drawn from x -4 in 24 px steps.
				g.drawImage(wallImage,(z*24)-(level.scrollX%24),40,Graphics.TOP|Graphics.LEFT);
				if(levelMap[(level.scrollX/24 + z)%50]==1){
					if(bgFlip==1){
						g.drawImage(bgItemBImage,(z*24)-(level.scrollX%24),100,Graphics.TOP|Graphics.LEFT);
					}else{
						g.drawImage(bgItemImage,(z*24)-(level.scrollX%24),100,Graphics.TOP|Graphics.LEFT);
					}
				}else if(levelMap[(level.scrollX/24 + z)%50]==2){
					g.drawImage(bgItem02Image,(z*24)-(level.scrollX%24),50,Graphics.TOP|Graphics.LEFT);
				}
			}
		}else{
			// From level 10 on, the loop starts three columns left of the screen, so a
			// three-column decoration (code 1) that begins off screen still shows. After drawing
			// one, z skips its other two columns.
			for(z=-3;z<=8;z++){
				// Java's % keeps the sign, so a column left of the pattern start gives a negative
				// index, and z jumps to 0 instead. Example: scrollX 24 with z = -3 gives 1 - 3 =
				// -2.
				if((level.scrollX/24 + z)%50 < 0){
					z = 0;
				}
				if(levelMap[(level.scrollX/24 + z)%50]==1){
					g.drawImage(bgItem04Image,(z*24)-(level.scrollX%24),40,Graphics.TOP|Graphics.LEFT);
					g.drawImage(bgItem05Image,((z+1)*24)-(level.scrollX%24),40,Graphics.TOP|Graphics.LEFT);
					g.drawImage(bgItem06Image,((z+2)*24)-(level.scrollX%24),40,Graphics.TOP|Graphics.LEFT);
					z += 2;
			
				}else if(levelMap[(level.scrollX/24 + z)%50]==2){
					g.drawImage(wallImage,(z*24)-(level.scrollX%24),40,Graphics.TOP|Graphics.LEFT);
					g.drawImage(bgItem03Image,(z*24)-(level.scrollX%24),50,Graphics.TOP|Graphics.LEFT);
			
				}else{
					g.drawImage(wallImage,(z*24)-(level.scrollX%24),40,Graphics.TOP|Graphics.LEFT);
				}
			}
		}
	}
	//Draw items, enemies on the level
	public void drawLevel(Graphics g){
		// Draws up to 30 map cells, starting two columns before scrollX/24 but never below column
		// 0. Cell adjust+z is drawn at x = z*24 - scrollX%24. Objects are created the first time
		// their cell is drawn, and most take their screen x from tileX in each frame. Example:
		// scrollX 100 gives adjust 2 and an offset of 4, so cell 2 is drawn at x -4.
		DirectGraphics tmp = DirectUtils.getDirectGraphics(g);
		int z;
		int adjust = (level.scrollX/24);
			adjust-=2;
			if(adjust<0){
				adjust = 0;
		 	}
		for(z=0;z<30;z++){
			int tileX = (z*24)-(level.scrollX%24);
			// level.highestDrawnCell only ever rises. loadLevel starts it at
			// 16.
			if(adjust+z>level.highestDrawnCell){
				level.highestDrawnCell = adjust+z;
			}
			// Cells past the end of the map are skipped and nothing is drawn there.
			if(adjust+z<level.mapData.length){
				switch(level.mapData[adjust+z]){
					case 3:
						// Finds the slot for this enemy cell. An enemy spawns only if the slot is
						// empty and higher than any slot spawned before, so killed enemies are not
						// revived.
						int cnt = countTileType(3,adjust+z) - 1;
						if(enemies[cnt]==null && lastEnemySpawn < cnt){
							lastEnemySpawn = cnt;
							enemies[cnt] = new EnemyBrain();
							enemies[cnt].posX = (short)(z*24);
							// The enemy's kind is read from the parameter cell that follows the
							// enemy cell.
							enemies[cnt].kind = level.mapData[adjust+z+1];
							// Example: level 4 gives 6, which is raised to the floor of 7. Level
							// 12 gives -2, which is raised to 5.
							enemies[cnt].actionChoices = 10-levelNumber;
							if(levelNumber<10){
								if(enemies[cnt].actionChoices<7){
									enemies[cnt].actionChoices=7;
								}
							}else{
								if(enemies[cnt].actionChoices<5){
									enemies[cnt].actionChoices=5;
								}
							}
							// Kinds 60, 70 and 80 set their own y, strike margin, body box and
							// actionChoices. Kind 50 keeps the values EnemyBrain starts with.
							if(enemies[cnt].kind==60){
								enemies[cnt].rangeLimit = 88;
								enemies[cnt].margin = 11;
								// For kind 60, actionChoices is 20 minus the level, with a floor
								// of 7. On levels 0..5 this is 15 or more, and updateEnemyLanes
								// then leaves this enemy's wantsMove unchanged.
								enemies[cnt].actionChoices = 20-levelNumber;
								enemies[cnt].bodyWidth = 54;
								enemies[cnt].bodyHeight = 94;
								if(enemies[cnt].actionChoices<7){
									enemies[cnt].actionChoices=7;
								}
							}else if(enemies[cnt].kind==70){
								enemies[cnt].rangeLimit = 117;
								enemies[cnt].margin = 6;
								enemies[cnt].actionChoices = 20-levelNumber;
								enemies[cnt].bodyWidth = 29;
								enemies[cnt].bodyHeight = 47;
								if(levelNumber<10){
									if(enemies[cnt].actionChoices<7){
										enemies[cnt].actionChoices=7;
									}
								}else{
									if(enemies[cnt].actionChoices<5){
										enemies[cnt].actionChoices=5;
									}
								}
							}else if(enemies[cnt].kind==80){
								enemies[cnt].rangeLimit = 118;
								enemies[cnt].margin = 13;
								enemies[cnt].actionChoices = 3;
								enemies[cnt].bodyWidth = 33;
								enemies[cnt].bodyHeight = 47;
							}
							// Refreshes wantsMove for all enemies, including the new one.
							updateEnemyLanes();
							
						}
						// The enemy cell and its parameter cell are both drawn as floor, and z++
						// skips the parameter cell.
						g.drawImage(floorImage,tileX,160,Graphics.TOP|Graphics.LEFT);
						g.drawImage(floorImage,((z+1)*24)-(level.scrollX%24),160,Graphics.TOP|Graphics.LEFT);
						z++;
						break;
					case 4:
						// A gate is created only once. origin is its level x (screen x plus
						// scrollX), and x is its screen x.
						int cnt4 = countTileType(4,adjust+z) - 1;
						if(gates[cnt4] == null){
							gates[cnt4] = new ScrollAnimation();
							gates[cnt4].origin = (tileX+level.scrollX);
							gates[cnt4].x = gates[cnt4].origin-level.scrollX;
						}
						// A gate that follows a floor cell (code 0) gets floor drawn under it.
						// After any other code, the cell is rewritten to gap code 5 in mapData, so
						// from then on it is drawn and tested as a gap.
						if(level.mapData[adjust+z-1] == 0){
							g.drawImage(floorImage,tileX,160,Graphics.TOP|Graphics.LEFT);
						}else{
							level.mapData[adjust+z] = 5;
						}
						break;
					// Records the gap's screen x. The gap spans this cell and the next, which
					// matches the 48 px width tested in updateWorld, and neither cell gets floor.
					case 5:
						int cnt5 = countTileType(5,adjust+z) - 1;
						gapPositions[cnt5] = tileX;
						z++;
						break;
					// A pin is ticked once per frame while its cell is drawn, and its position is
					// used as the y to draw at.
					case 1:
						int cnt6 = countTileType(1,adjust+z) - 1;
						if(pins[cnt6]==null){
							pins[cnt6] = new Oscillator();
						}
						pins[cnt6].tick();
						pins[cnt6].x = (short)tileX;
						g.drawImage(itemImage,pins[cnt6].x,pins[cnt6].position,Graphics.TOP|Graphics.LEFT);

						break;
					case 2:
						// The parameter cell sets offset and quarter = parameter - 20. Example: a
						// parameter of 60 gives a quarter of 40. updateWorld compares timer with
						// quarter*2 to choose the knockback side.
						int cnt7 = countTileType(2,adjust+z) - 1;
						if(balls[cnt7]==null){
							balls[cnt7] = new BobAnimation();
							balls[cnt7].offset = (short)(level.mapData[adjust+z+1]);
							balls[cnt7].quarter = (short)(30+level.mapData[adjust+z+1]-50);
						}
						// baseX follows the cell, while x and y are read from the ball after
						// update().
						balls[cnt7].baseX = (short)tileX;
						g.drawImage(floorImage,tileX,160,Graphics.TOP|Graphics.LEFT);
						g.drawImage(floorImage,((z+1)*24)-(level.scrollX%24),160,Graphics.TOP|Graphics.LEFT);
						z++;
						break;
					case 6:
						// Here Point2D.y holds the pickup's screen x, and Point2D.x holds
						// parameter - 60 as a type. Type 0 restores one point of health in
						// updateWorld.
						int cnt10 = countTileType(6,adjust+z) - 1;
						if(pickups[cnt10]==null && lastCoinSpawn < cnt10){
							lastCoinSpawn = cnt10;
							pickups[cnt10] = new Point2D();
							pickups[cnt10].y = tileX;
							pickups[cnt10].x = level.mapData[adjust+z+1]-60;
						}
						if(pickups[cnt10]!=null){
							g.drawImage(coinImage,pickups[cnt10].y,110+28,Graphics.TOP|Graphics.LEFT);
						}
						g.drawImage(floorImage,tileX,160,Graphics.TOP|Graphics.LEFT);
						g.drawImage(floorImage,((z+1)*24)-(level.scrollX%24),160,Graphics.TOP|Graphics.LEFT);
						z++;
						break;
					case 7:
						// A hammer runs configurePhase in each drawn frame. Its image is anchored
						// by its bottom at position, and the hit box in updateWorld covers the 110
						// px above that point.
						int cnt11 = countTileType(7,adjust+z) - 1;
						if(hammers[cnt11]==null){
							hammers[cnt11] = new PhaseCycle();
						}
						hammers[cnt11].configurePhase();
						hammers[cnt11].x = (short)tileX;
						g.drawImage(hammerImage,hammers[cnt11].x,hammers[cnt11].position,Graphics.BOTTOM|Graphics.LEFT);
						g.drawImage(floorImage,tileX,160,Graphics.TOP|Graphics.LEFT);
						break;
					case 9:
						// The parameter cell sets the blade's y to 128 + parameter - 50. Example:
						// a parameter of 55 gives 133.
						int cnt13 = countTileType(9,adjust+z) - 1;
						if(blades[cnt13]==null){
							blades[cnt13] = new Sway();
							blades[cnt13].y = (short)(110+18+level.mapData[adjust+z+1]-50);
						}
						blades[cnt13].tick();
						blades[cnt13].x = (short)tileX;
						// The blade image swings offsetX px further left than the fixed
						// bladeShadowImage at x.
						g.drawImage(bladeImage,blades[cnt13].x-16-blades[cnt13].offsetX,blades[cnt13].y,Graphics.TOP|Graphics.LEFT);
						g.drawImage(bladeShadowImage,blades[cnt13].x,blades[cnt13].y,Graphics.TOP|Graphics.LEFT);
						g.drawImage(floorImage,tileX,160,Graphics.TOP|Graphics.LEFT);
						g.drawImage(floorImage,((z+1)*24)-(level.scrollX%24),160,Graphics.TOP|Graphics.LEFT);
						z++;
						break;
					case 10:
						// A bar set is four columns spaced 24 px apart, starting at this cell.
						// updateWorld starts it when the player reaches its second column, and
						// scrollWorld grows it while it runs.
						int cnt15 = countTileType(10,adjust+z) - 1;
						if(bars[cnt15]==null){
							bars[cnt15] = new ColumnGrowth();
						}
						bars[cnt15].x = (short)tileX;
						g.drawImage(floorImage,tileX,160,Graphics.TOP|Graphics.LEFT);
						break;
					// Codes 98, 99 and 100 draw a side wall together with, in turn, a door and
					// stair, a black opening, or a mirrored door.
					case 98:
						g.drawImage(sideWallImage,tileX,49,Graphics.TOP|Graphics.LEFT);
						g.drawImage(doorImage,tileX,160,Graphics.BOTTOM|Graphics.LEFT);
						g.drawImage(stairImage,tileX,160,Graphics.TOP|Graphics.LEFT);						
						break;
					case 99:
						g.drawImage(sideWallImage,tileX,49,Graphics.TOP|Graphics.LEFT);
						g.setColor(0,0,0);
						g.fillRect(tileX,125,24,50);
						g.drawImage(floorImage,tileX,160,Graphics.TOP|Graphics.LEFT);
						break;
					case 100:
						g.drawImage(sideWallImage,tileX,49,Graphics.TOP|Graphics.LEFT);
						tmp.drawImage(doorImage,tileX,160,Graphics.BOTTOM|Graphics.LEFT,8192);
						g.drawImage(floorImage,tileX,160,Graphics.TOP|Graphics.LEFT);
						break;
					// Code 8 draws nothing, not even floor.
					case 8:

						break;
					default:
						g.drawImage(floorImage,tileX,160,Graphics.TOP|Graphics.LEFT);					
						break;
				}
			}
		}
		// Gates move only after the cells are placed. advance is passed the canvas and the gate's
		// slot.
		for(z=0;z<gates.length;z++){
			if(gates[z] != null){
				gates[z].advance(this,z);
				g.drawImage(gateImage,gates[z].x,gates[z].y,Graphics.TOP|Graphics.LEFT);
			}
		}
		for(z=0;z<balls.length;z++){
			if(balls[z] != null){
				balls[z].update();
				// The trail is drawn only while the ball's 10 px box is within x -50..226 and y
				// 0..258.
				if(overlaps(balls[z].x,balls[z].y,10,10,-50,0,276,258)){
					drawBallTrail(g,z);
				}
			}
		}
		// Each unfinished bar set draws its four columns at their current heights.
		for(z=0;z<bars.length;z++){
			if(bars[z]!=null){
				if(bars[z].finished==false){
					g.drawImage(barImage,bars[z].x,bars[z].columnHeights[0],Graphics.TOP|Graphics.LEFT);
					g.drawImage(barImage,bars[z].x+24,bars[z].columnHeights[1],Graphics.TOP|Graphics.LEFT);
					g.drawImage(barImage,bars[z].x+48,bars[z].columnHeights[2],Graphics.TOP|Graphics.LEFT);
					g.drawImage(barImage,bars[z].x+72,bars[z].columnHeights[3],Graphics.TOP|Graphics.LEFT);
				}
			}
		}

	}
	public void drawMainMenu(Graphics g){
		// menuWordImage is a vertical strip of 10 px words. Each row clips a 10 px band at y
		// 58+24z and shifts the strip up so that the wanted word lands in the band. Rows after the
		// sound row shift one word further, because the strip holds two words for that row.
		// Example: row 4 clips y 154..163 and draws the strip at 104, which shows strip rows
		// 50..59.
		DirectGraphics tmp = DirectUtils.getDirectGraphics(g);
		int z;
		for(z=0;z<176;z+=24){
			g.drawImage(menuWallImage,z,128,Graphics.TOP|Graphics.LEFT);
			g.drawImage(menuWallImage,z,0,Graphics.TOP|Graphics.LEFT);
		}
		g.drawImage(optionsImage,44,22,Graphics.TOP|Graphics.LEFT);
		g.drawImage(menuBarImage,14,22,Graphics.TOP|Graphics.LEFT);
		tmp.drawImage(menuBarImage,114,22,Graphics.TOP|Graphics.LEFT,8192);
		for(z=0;z<6;z++){
			g.setClip(0,58+z*24,176,10);
			if(z==2){
				// With sound off, the row shows strip rows 20..29. With sound on, it shows the
				// next word, strip rows 30..39.
				if(soundManager.enabled==false){
					g.drawImage(menuWordImage,88,(58+(z*24))-(10*z),Graphics.TOP|Graphics.HCENTER);
				}else{
					g.drawImage(menuWordImage,88,(58+(z*24))-(10*(z+1)),Graphics.TOP|Graphics.HCENTER);
	
				}

			}else if(z>=3){
					g.drawImage(menuWordImage,88,(58+(z*24))-(10*(z+1)),Graphics.TOP|Graphics.HCENTER);
			}else{
					g.drawImage(menuWordImage,88,(58+(z*24))-(10*z),Graphics.TOP|Graphics.HCENTER);
			}
				
		}
		// With no game to resume, the first row is redrawn with the strip at y -12, which shows
		// strip rows 70..79 instead.
		if(returnState==3){
			g.setClip(0,58,176,10);
			g.drawImage(menuWordImage,88,-12,Graphics.TOP|Graphics.HCENTER);
		}
		g.setClip(0,0,176,208);
		// Selector marks sit on both sides of the chosen row, and 8192 mirrors the right-hand one.
		g.drawImage(selectorImage,23,57+(menuSelection*24),Graphics.TOP|Graphics.LEFT);
		tmp.drawImage(selectorImage,135,57+(menuSelection*24),Graphics.TOP|Graphics.LEFT,8192);
	}
	/**
	 * Clips to the bottom 6 px of the left corner, so only the bottom rows of buttonImage show,
	 * and then restores the full 176 by 208 clip.
	 */
	public void drawLeftSoftKey(Graphics g){
		g.setClip(0,208-6,31,6);
		g.drawImage(buttonImage,0,208,Graphics.BOTTOM|Graphics.LEFT);
		g.setClip(0,0,176,208);	
	}	
	/**
	 * Both right-key variants use the same 31 by 6 clip and differ only in the anchor x: 207 here
	 * and 176 in drawRightSoftKeyEdge. As a result, different parts of buttonImage show through
	 * the clip.
	 */
	public void drawRightSoftKey(Graphics g){
		g.setClip(145,208-6,31,6);
		g.drawImage(buttonImage,207,208,Graphics.BOTTOM|Graphics.RIGHT);
		g.setClip(0,0,176,208);		
	}
	public void drawRightSoftKeyEdge(Graphics g){
		g.setClip(145,208-6,31,6);
		g.drawImage(buttonImage,176,208,Graphics.BOTTOM|Graphics.RIGHT);
		g.setClip(0,0,176,208);
	}

	public void paint(Graphics g){
		int z;
		// Sets light 0 to level 100 on every repaint.
		DeviceControl.setLights(0,100);
		DirectGraphics tmp = DirectUtils.getDirectGraphics(g);

		switch(gameState){
			// The splash is painted first, and loading waits for the next paint, so the Loading
			// text is on screen while loadImages runs.
			case 1:
				g.setColor(255,255,255);
				g.fillRect(0,0,176,208);
				g.drawImage(splashImage,88,80,Graphics.TOP|Graphics.HCENTER);
				g.setColor(0,0,0);
				g.drawString("Loading...",88,130,Graphics.TOP|Graphics.HCENTER);
				gameState = 2;
				break;
			case 2:
				// Loads level 0 so that the object arrays exist before anything reads them.
				loadImages();
				loadLevel();
				gameState = 3;
				soundManager.playEffect(0);
				break;
			case 3:
				g.drawImage(frontPageImage,0,0,Graphics.TOP|Graphics.LEFT);
				frameCounter++;
				if(frameCounter>=60){
					gameState = 4;
					frameCounter = 0;
				}
				break;
			case 4:
				drawMainMenu(g);
				drawLeftSoftKey(g);
				drawRightSoftKeyEdge(g);
				break;
			case 5:
				// Order matters. The player moves first, then each enemy either slides back from a
				// knockback (12 px per frame) or runs its own update. After that, pending
				// player knockback scrolls the level, and only then is everything drawn
				// and collisions are checked.
				updatePlayer();
				for(z=0;z<enemies.length;z++){
					if(enemies[z]!=null){
						if(enemies[z].knockback!=0){
							if(enemies[z].knockback>0){
								enemies[z].posX += 12;
								enemies[z].knockback -= 12;
							}else if(enemies[z].knockback<0){
								enemies[z].posX -= 12;
								enemies[z].knockback += 12;
							}
						}else{
							enemies[z].update(this);
						}
					}
				}
				// knockback is the distance still owed. It is consumed 12 px per frame, so a 48
				// knockback lasts four frames.
				if(player.knockback!=0){
					if(player.knockback>0){
						scrollLevel(12);
						player.knockback -= 12;
					}else if(player.knockback<0){
						scrollLevel(-12);
						player.knockback += 12;
					}
					// Scrolling back may carry the player off the gate it stands on. The player
					// then falls, starting at jumpTimer 8, which is past the rising part of the
					// arc.
					if(player.gateIndex!=-1){
						if(overlaps(player.posX+1,player.posY+30,17-1,4,gates[player.gateIndex].x,gates[player.gateIndex].y,24,1)==false){
							player.gateIndex = -1;
							player.jumping = true;
							player.jumpTimer = 8;
						}
					}
				}
				// Drawing order is also update order. drawLevel spawns objects and records gap
				// positions, drawActors runs attack timers and strikes, and updateWorld then tests
				// hazards against those positions.
				drawBackground(g);
				drawLevel(g);
				drawHud(g);
				drawActors(g);
				updateWorld();
				g.setColor(0,0,0);
				// health is the player's health bar width. Once it drops below zero, deathFrames
				// counts the frames of the dying animation, and game over comes on the fifth such
				// frame. It comes at once when the drop came from a gap fall rather than from
				// reduceHealth, since only reduceHealth sets dying.
				if(player.health<0){
					player.deathFrames++;
					if(player.deathFrames==5 || player.dying==false){
						gameState = 9;
						soundManager.playEffect(2);
					}
				}
				drawRightSoftKey(g);
				break;
			// The wait message is painted first, and the next paint destroys the MIDlet.
			case 6:
				g.setColor(255,255,255);
				g.fillRect(0,0,176,208);
				g.setColor(0,0,0);
				g.drawString("Please Wait.....",88,50,Graphics.TOP|Graphics.HCENTER);
				gameState = 7;
				break;
			case 7:
				((Prince)midlet).destroyApp(true);
				break;
			case 8:
				// Each story scene returns true when it is finished. The intro and score scenes
				// start play. The sword scene sets weaponWidth to 11 and moves on to the score
				// scene. The ending returns to the menu with no game to resume.
				switch(screenMode){
					case 0:
						if(storyScene.paintIntro(this,g)){
							gameState = 5;
						}
						drawLeftSoftKey(g);
						break;
					case 1:
						if(storyScene.paintScore(this,g)){
							gameState = 5;
						}
						drawLeftSoftKey(g);
						break;
					case 2:
						if(storyScene.paintSword(this,g)){
							screenMode = 1;
							player.weaponWidth = 11;
						}
						break;
					case 3:
						
						if(storyScene.paintEnding(this,g)){
							returnState = 3;
							gameState = 4;
						}

						break;
				}
				break;
			case 9:
				// Game over screen. The selector moves 17 px for each of the two rows.
				g.setColor(0,0,0);
				g.fillRect(0,0,176,208);
				for(z=0;z<176;z+=10){
					g.drawImage(bg07Image,z,78,Graphics.TOP|Graphics.LEFT);
				}
				g.drawImage(gameOverImage,23,44,Graphics.TOP|Graphics.LEFT);
				g.drawImage(menuBarImage,1,58,Graphics.TOP|Graphics.LEFT);
				tmp.drawImage(menuBarImage,127,58,Graphics.TOP|Graphics.LEFT,8192);
				g.drawImage(bg06Image,26,48+(41*1),Graphics.TOP|Graphics.LEFT);
			
				g.setClip(41,147-3,98,10);
				g.drawImage(menuWordImage,41,147-3,Graphics.TOP|Graphics.LEFT);
				g.setClip(41,161+(55*0),98,10);
				g.drawImage(menuWordImage,41,151,Graphics.TOP|Graphics.LEFT);
				g.setClip(0,0,176,208);
				g.drawImage(selectorImage,23,142+(17*gameOverSelection),Graphics.TOP|Graphics.LEFT);
				tmp.drawImage(selectorImage,138,142+(17*gameOverSelection),Graphics.TOP|Graphics.LEFT,8192);
				drawLeftSoftKey(g);
				break;
				

	
		}
	}
	/**
	 * Draws bonusItemAImage at the anchor column baseX and the coin image at the ball, then a
	 * chain of bonusItemBImage every 4 px from baseX toward x. Anchor 3 is HCENTER|VCENTER. Both
	 * ends use the ball's y, so each link sits on that row. Example: baseX 100 and x 88 give links
	 * at 100, 96 and 92. Any exception while drawing the chain is caught and ignored.
	 */
	public void drawBallTrail(Graphics g,int z){
		int index = 0;
		g.drawImage(bonusItemAImage,balls[z].baseX,balls[z].y,3);
		g.drawImage(coinImage,balls[z].x,balls[z].y,3);
		try{
		short originX = balls[z].baseX;
		short originY = balls[z].y;
		short destX = balls[z].x;
		short destY = balls[z].y;
		short startX = originX;
		short startY = originY;
		int step = 4;

		if(startX > balls[z].x){
			for(index=originX;index>balls[z].x;index-=step){
				short nextY = (short)(((index-originX)*(originY-destY))/(originX-destX)+originY);
				g.drawImage(bonusItemBImage,index,nextY,3);
			}
		}else if(startX <= balls[z].x){
			for(index=originX;index<balls[z].x;index+=step){
				short nextY = (short)(((index-originX)*(originY-destY))/(originX-destX)+originY);
				g.drawImage(bonusItemBImage,index,nextY,3);
			}
		}
		if(startY<balls[z].y){
			for(index=originY;index<balls[z].y;index+=step){
				short nextX = (short)(((originX-destX)*(index-originY))/(originY-destY)+originX);
				g.drawImage(bonusItemBImage,nextX,index,3);
			}
		}else if(startY >= balls[z].y){
			for(index=originY;index>balls[z].y;index-=step){
				short nextX = (short)(((originX-destX)*(index-originY))/(originY-destY)+originX);
				g.drawImage(bonusItemBImage,nextX,index,3);
			}
		}
		}catch(Exception err){

		}
	}

	/**
	 * Shifts each spawned pin, ball, enemy, gate and pickup by amount, which is the negated scroll
	 * step, so they stay fixed in the level while the view scrolls. Hammers, blades and gaps are
	 * not shifted, since drawLevel sets their x from the cell in each frame. Running bar sets grow
	 * once per call, so they advance only while the level scrolls.
	 */
	public void scrollWorld(int amount){
		updateEnemyLanes();
		int z;
		for(z=0;z<pins.length;z++){
			if(pins[z]!=null){
				pins[z].x += amount;
			}
		}
		for(z=0;z<balls.length;z++){
			if(balls[z]!=null){
				balls[z].x += amount;
				balls[z].baseX += amount;
			}
		}
		for(z=0;z<enemies.length;z++){
			if(enemies[z]!=null){
				enemies[z].posX += amount;
			}
		}
		for(z=0;z<gates.length;z++){
			if(gates[z]!=null){
				gates[z].x += amount;
			}
		}
		for(z=0;z<pickups.length;z++){
			if(pickups[z]!=null){
				pickups[z].y += amount;
			}
		}
		for(z=0;z<bars.length;z++){
			if(bars[z]!=null && bars[z].running == true){
				bars[z].grow();
			}
		}
	}
	public void updateWorld(){
		// Counts down in every play frame, including past 0. The check at the end keeps it from
		// running far into the negatives.
		hitCooldown--;
		int z;
		int y;
		for(z=0;z<enemies.length;z++){
			if(enemies[z]!=null){
				// hitCooldown is an enemy's own invulnerability counter, set to 10 by damageEnemy.
				if(enemies[z].hitCooldown>0){
						enemies[z].hitCooldown--;
				}
			}
		}
		// Hazards are tested only while the player is vulnerable. The tests of enemies against
		// hazards sit in the same block, so hazards hit enemies only at those times too.
		if(hitCooldown < 0){

			//Check collisions with hazards
			for(z=0;z<pins.length;z++){
				if(pins[z]!=null){
					// Pin hit box: 17 by 41, starting 4 px right of the pin's x at its current
					// position.
					if(overlaps(pins[z].x+4,pins[z].position,17,41,player.posX,player.posY,17,30)){
						// The player is pushed against the way it faces, 48 px over four frames.
						if(player.lives==0){
							player.knockback = -48;
						}else{
							player.knockback = 48;
						}
						System.out.println("hit pin");
						reduceHealth(24);
						updatePlayer();
						hitCooldown = 10;
					}
					// This inner loop also lowers each enemy's hitCooldown once per pin, in
					// addition to the decrement at the top of the method.
					for(y=0;y<enemies.length;y++){
						if(enemies[y]!=null){
							if(enemies[y].hitCooldown > 0){
								enemies[y].hitCooldown--;
							}
							if(overlaps(pins[z].x+5,pins[z].position,16,41,enemies[y].posX,enemies[y].rangeLimit,enemies[y].bodyWidth,enemies[y].bodyHeight+5)){
								if(enemies[y].heading==0){
									enemies[y].knockback = -48;
								}else{
									enemies[y].knockback = 48;
								}
								damageEnemy(y);
							}
						}
					}
				}
			}
			for(z=0;z<hammers.length;z++){
				if(hammers[z]!=null){
					// Hammer box: 24 px wide, covering the 110 px above position.
					if(overlaps(hammers[z].x,hammers[z].position-110,24,110,player.posX,player.posY,17,30)){
						reduceHealth(36);
						hitCooldown = 10;
					}
					for(y=0;y<enemies.length;y++){
						if(enemies[y]!=null){
							if(overlaps(hammers[z].x,hammers[z].position-110,24,110,enemies[y].posX,enemies[y].rangeLimit,enemies[y].bodyWidth,enemies[y].bodyHeight)){
								damageEnemy(y);
							}
						}
					}
					
				}
			}

			for(z=0;z<bars.length;z++){
				if(bars[z]!=null && bars[z].finished == false){
					// The player entering the full-height column over the second bar starts the
					// set.
					if(overlaps(bars[z].x+(24),0,24,208,player.posX,player.posY,17,30)){
						bars[z].running = true;
					}
					for(y=0;y<bars[z].columnHeights.length;y++){
						// Each column hits with a 6 px tall band at its current height, tested
						// against the top 10 px of the player or of an enemy.
						if(overlaps(bars[z].x+(y*24),bars[z].columnHeights[y],24,6,player.posX,player.posY,17,10)){
							reduceHealth(24);
							hitCooldown = 10;
						}
						for(int k=0;k<enemies.length;k++){
							if(enemies[k] != null){
								if(overlaps(bars[z].x+(y*24),bars[z].columnHeights[y],24,6,enemies[k].posX,enemies[k].rangeLimit,enemies[k].bodyWidth,10)){
										damageEnemy(k);
								}
							}
						}
					}
				}
			}
			for(z=0;z<blades.length;z++){
				if(blades[z]!=null){
					// Blade box: 16 by 12, placed where the swung image is drawn.
					if(overlaps(blades[z].x-16-blades[z].offsetX,blades[z].y,16,12,player.posX,player.posY,17,30)){
						reduceHealth(36);
						player.knockback = -48;
						updatePlayer();
						hitCooldown = 10;
					}
					for(y=0;y<enemies.length;y++){
						if(enemies[y]!=null){
							if(overlaps(blades[z].x-16-blades[z].offsetX,blades[z].y,16,12,enemies[y].posX,enemies[y].rangeLimit,enemies[y].bodyWidth,enemies[y].bodyHeight)){
								damageEnemy(y);
								enemies[y].knockback=-48;
							}
						}
					}
				}
			}
			//Check collisions with balls
			for(z=0;z<balls.length;z++){
				if(balls[z]!=null){
					if(overlaps(balls[z].x-8,balls[z].y-10,18,22,player.posX,player.posY,17,30)){
						// Which half of its swing the ball is in, judged by comparing timer with
						// quarter*2, sets the push direction.
						if(balls[z].timer > balls[z].quarter*2){
							player.knockback = -48;
						}else{
							player.knockback = 48;
						}
						reduceHealth(36);
						System.out.println("hit ball");
						updatePlayer();
						hitCooldown = 10;
					}
					for(y=0;y<enemies.length;y++){
						if(enemies[y]!=null){
							if(overlaps(balls[z].x-8,balls[z].y-18,21,22,enemies[y].posX,enemies[y].rangeLimit,enemies[y].bodyWidth,enemies[y].bodyHeight )){
								if(balls[z].timer > balls[z].quarter*2){
									enemies[y].knockback = -48;
								}else{
									enemies[y].knockback = 48;
								}
								damageEnemy(y);
							}
						}
					}
				}
			}

		}
		int j;
		gapLeftHit = false;
		gapRightHit = false;

		//Check for collision with player and gaps
		for(z=0;z<gapPositions.length;z++){
			if(gapPositions[z]!=0){
				if(player.attackState !=4){
					// Two 1 by 4 probes at the feet, 4 px and 11 px right of posX, are tested
					// against the 48 by 4 strip at y 158 under the gap. Example: for a gap at x 60
					// and posX 60, the probes at 64 and 71 are both inside 60..108, so the player
					// falls. While crouched, the probes use posY+12 instead of posY+28.
					if(overlaps(gapPositions[z],158,48,4,player.posX+4,(player.posY)+28,1,4) || crossingGap==true){
						gapLeftHit = true;
					}
					if(overlaps(gapPositions[z],158,48,4,player.posX+17-6,(player.posY)+28,1,4) || crossingGap==true){
						gapRightHit = true;
					}
				}else{
					if(overlaps(gapPositions[z],158,48,4,player.posX+4,(player.posY)+12,1,4) || crossingGap==true){
						gapLeftHit = true;
					}
					if(overlaps(gapPositions[z],158,48,4,player.posX+17-6,(player.posY)+12,1,4) || crossingGap==true){
						gapRightHit = true;
					}
				}

				for(j=0;j<enemies.length;j++){
					if(enemies[j] != null){
						// Gap positions that are negative are not tested against enemies.
						if(gapPositions[z] < 0){
							continue;
						}
						// An enemy with either bottom corner over the gap is removed at once, and
						// no score is awarded.
						if(overlaps(gapPositions[z],158,48,5,enemies[j].posX,enemies[j].rangeLimit+enemies[j].bodyHeight,1,4) || 
							overlaps(gapPositions[z],158,48,5,enemies[j].posX+enemies[j].bodyWidth,enemies[j].rangeLimit+enemies[j].bodyHeight,1,4)){
							enemies[j] = null;
							System.out.println("gap pos: " + gapPositions[z]);
						}
					}
				}
			}
		}

		// The player falls 3 px per frame with input locked. Past y 178, health is set to -1,
		// which paint turns into game over at once because dying stays false. Example: starting
		// from posY 130, this takes 17 frames.
		if(gapLeftHit==true && gapRightHit==true){
			player.posY = (short)(player.posY + 3);
			crossingGap = true;
			player.busy = true;
			if(player.posY>178){
				player.health = -1;
				player.posY = 130;
				crossingGap = false;
			}

		}
		// A pickup is collected when its 10 by 10 box at (screen x, 110) meets the player. Type 0
		// adds 1 to health, and other types are just removed.
		for(z=0;z<pickups.length;z++){
			if(pickups[z] != null){
				if(overlaps(pickups[z].y,110,10,10,player.posX,player.posY,17,30)){
					if(pickups[z].x == 0){
						player.health++;
					}
					pickups[z] = null;
				}
				
			}
		}
		// After about four million frames without a hit, the counter is set back to -1, which
		// still counts as vulnerable.
		if(hitCooldown<-4000000){

			hitCooldown = -1;
		}
	}
	/**
	 * Works like scrollWorld, but leaves gate index and any enemy whose attacking flag is set in
	 * place, and does not grow bars.
	 */
	public void scrollWorldExcept(int amount,int index){
		updateEnemyLanes();

		int z;
		for(z=0;z<pins.length;z++){
			if(pins[z]!=null){
				pins[z].x += amount;
			}
		}
		for(z=0;z<balls.length;z++){
			if(balls[z]!=null){
				balls[z].x += amount;
				balls[z].baseX += amount;
			}
		}
		for(z=0;z<enemies.length;z++){
			if(enemies[z]!=null && enemies[z].attacking == false){
				enemies[z].posX += amount;
			}
		}
		for(z=0;z<gates.length;z++){
			if(gates[z]!=null && z!=index){
				gates[z].x += amount;
			}
		}
		for(z=0;z<pickups.length;z++){
			if(pickups[z]!=null){
				pickups[z].y += amount;
			}
		}
	}
	/**
	 * Tests the map columns between two indexes, with the lower one inclusive and the upper one
	 * exclusive. Only codes 0, 3 and 4 count as passable, and equal indexes give true. An index
	 * outside mapData throws ArrayIndexOutOfBoundsException.
	 */
	public boolean isClearPath(int posX1,int posX2){
		int z;
		boolean clear = true;

		if(posX1>posX2){
			for(z=posX2;z<posX1;z++){
				if(level.mapData[z]!=0 && level.mapData[z]!=3 && level.mapData[z]!=4){
					return false;
				}
			}
		}else{
			for(z=posX1;z<posX2;z++){
				if(level.mapData[z]!=0 && level.mapData[z]!=3 && level.mapData[z]!=4){
					return false;
				}
			}
		}
		return clear;
	}
	/**
	 * Background pattern for 50 wall columns, repeated every 1200 px. Values 1 and 2 select the
	 * decorations that drawBackground draws, and 0 leaves plain wall.
	 */
	short[] levelMap = {0,0,0,0,0,0,1,0,0,2,0,2,0,0,0,1,0,0,0,2,
								0,0,0,2,1,0,1,1,0,0,0,2,0,0,0,0,2,0,1,0,2,0,2,0,0,1,0,0,0,0};
	/**
	 * Changes sign on each drawBackground call below level 10.
	 */
	int bgFlip = 1;

	/**
	 * Damage is dmg/3 with integer division. Example: 36 takes 12. Walking stops, so after a hit
	 * the direction key must be pressed again. Once health is negative, dying makes paint show the
	 * death frames before game over.
	 */
	public void reduceHealth(int dmg){
		soundManager.playEffect(1);
		player.health -= dmg/3;
		player.walking = false;
		if(player.health<0){
			player.dying = true;
		}
	}
	/**
	 * hitCooldown above zero means the enemy is still recovering, and the hit is ignored. health is
	 * its health bar width. A basic enemy loses 65 per hit, the boss only 12.
	 */
	public void damageEnemy(int charIndex){
		if(enemies[charIndex]!=null){
			if(enemies[charIndex].hitCooldown <= 0){
				soundManager.playEffect(1);
				if(enemies[charIndex].kind==50){
					enemies[charIndex].health-= 65;
			}else if(enemies[charIndex].kind==60){
				enemies[charIndex].health -= 37;
			}else if(enemies[charIndex].kind==70){
				enemies[charIndex].health -= 50;
			}else if(enemies[charIndex].kind==80){
				enemies[charIndex].health -= 12;
			}
			enemies[charIndex].hitCooldown = 10;
			}
		}
	}
	/**
	 * Refreshes wantsMove for each enemy whose actionChoices is below 15. wantsMove is true when
	 * isClearPath finds no blocking cell between the player's column, (scrollX+32)/24, and the
	 * enemy's column, (posX+scrollX)/24. Example: scrollX 100 puts the player in column 5.
	 */
	public void updateEnemyLanes(){
		int z;
		int effPlayerX = (level.scrollX+32)/24;
		for(z=0;z<enemies.length;z++){
			if(enemies[z] != null){
				int effEnemyX = (enemies[z].posX+level.scrollX)/24;
				if(enemies[z].actionChoices < 15){
					enemies[z].wantsMove = isClearPath(effPlayerX,effEnemyX);
				}

			}
		}
	}
	/**
	 * Moves the player for one frame and scrolls the level by the result. walking here means a
	 * direction key is held (keyReleased clears it). lives holds the facing flip: 0 faces right
	 * and 8192 (FLIP_HORIZONTAL) faces left. Speeds are 4 walking, 2 on a gate, 5 in a jump, 6
	 * rolling.
	 */
	public void updatePlayer(){
		int speed = 0;
		if(player.walking==true){
			if(player.lives==0){
				if(player.attackState==0 && player.jumping==false){
					// Walking right is blocked once posX+17 reaches the right edge at 176.
					if(player.posX+17 < 176){
						player.walkFrame++;
						// On a gate the speed is 2, and walking off the gate's top starts a fall
						// at jumpTimer 8.
						if(player.gateIndex!=-1){
							speed = 2;
							if(overlaps(player.posX+1,player.posY+29,17-1,4,gates[player.gateIndex].x,gates[player.gateIndex].y,24,1)==false){
								player.gateIndex = -1;
								player.jumping = true;
								player.jumpTimer = 8;
							}
						}else{
							speed = 4;
						}

					}
				}else if(player.jumping==true){
					player.walkFrame = 1;
					if(player.posX+17 < 176){
						speed = 5;
						player.jumpTimer++;
						// Jump arc: 7 frames rising 4 px (28 px up), then falling 4 px per frame
						// until the feet meet the floor line at y 160 or the top of a gate.
						// Landing on a gate marks it reversed and remembers it in gateIndex.
						if(player.jumpTimer<=7){
							player.posY -= 4;
						}else{
							// Floor contact is tested against y 160, but only for x 0..128.
							// Reaching the floor puts the feet back at 160 (posY 130).
							if(overlaps(player.posX,player.posY+30,17,4,0,160,128,1)==false){
								boolean landed = false;
								for(int z=0;z<gates.length;z++){
									if(gates[z]!=null){
										if(overlaps(player.posX,player.posY+29,17,4,gates[z].x,gates[z].y,24,1)){
											gates[z].reversed = true;
											player.gateIndex = z;
											player.posY = (short)(gates[z].y-30);
											landed = true;
										}
									}
								}
								if(landed==false){
									player.posY += 4;
								}else{
									player.jumpTimer=0;
									player.jumping = false;
								}
						}else{
							player.jumpTimer = 0;
							player.posY = 130;
							player.jumping = false;
						}
					}
				}
			}
		}else{
			if(player.attackState==0 && player.jumping==false){
				if(player.posX > 0){
					player.walkFrame++;
					if(player.gateIndex!=-1){
						// speed starts at 0, so walking left on a gate gives a speed of -2.
						speed -= 2;
						if(overlaps(player.posX+1,player.posY+29,17-1,4,gates[player.gateIndex].x,gates[player.gateIndex].y,24,1)==false){
							player.gateIndex = -1;
							player.jumping = true;
							player.jumpTimer = 8;
						}
					}else{
						speed = -4;
					}

				}
			}else if(player.jumping==true){
				player.walkFrame = 1;
				if(player.posX > 0){
					speed = -5;
				}
				player.jumpTimer++;
				if(player.jumpTimer<=7){
					player.posY -= 4;
				}else{
					if(overlaps(player.posX,player.posY+30,17,4,0,160,128,1)==false){
						boolean landed = false;
						for(int z=0;z<gates.length;z++){
							if(gates[z]!=null){
								if(overlaps(player.posX,player.posY+29,17,4,gates[z].x,gates[z].y,24,1)){
									gates[z].reversed = true;
									player.gateIndex = z;
									player.posY = (short)(gates[z].y-30);
									landed = true;
								}
							}
						}
						if(landed==false){
							player.posY += 4;
						}else{
							player.jumpTimer=0;
							player.jumping = false;
						}
					}else{
						player.jumping = false;
						player.posY = 130;
						player.jumpTimer = 0;
					}
				}
			}
			}
		}else{
			// With no direction held, the walk frame resets to 0, while a jump or crouch-roll
			// already under way still advances. A jump then goes straight up and down.
			player.walkFrame = 0;
			if(player.jumping==true){
				player.walkFrame = 1;
				player.jumpTimer++;
				if(player.jumpTimer<=7){
					player.posY -= 4;
				}else{
					if(overlaps(player.posX,player.posY+30,17,4,0,160,128,1)==false){
						boolean landed = false;
						for(int z=0;z<gates.length;z++){
							if(gates[z]!=null){
								if(overlaps(player.posX,player.posY+29,17,4,gates[z].x,gates[z].y,24,1)){
									gates[z].reversed = true;
									player.gateIndex = z;
									player.posY = (short)(gates[z].y-30);
									landed = true;
								}
							}
						}
						if(landed==false){
							player.posY += 4;
						}else{
							player.jumpTimer=0;
							player.jumping = false;
						}
					}else{
						player.jumping = false;
						player.posY = 130;
						player.jumpTimer = 0;
					}
				}
			}else if(player.attackState==4){
						if(player.lives==0){
							// Rolling while crouched is blocked on a gate (gateIndex set) and at the
							// screen edges.
							if(player.posX+17 < 176 && player.gateIndex==-1){
								speed = 6;
							}
						}else{
							if(player.posX > 0 && player.gateIndex==-1){
								speed = -6;
							}
						}
			}
		}
		// Horizontal motion here comes from scrolling the level. A speed of 0 still calls
		// scrollLevel, which may clamp scrollX to 48.
		scrollLevel(speed);
	}
	/**
	 * speed is in pixels of level scroll, and positive moves forward. level.scrollX is the scroll
	 * offset, clamped at 48 on the left. Reaching mapData.length*24-144 ends the level. For a
	 * 100-tile map that is 2400-144 = 2256.
	 */
	public void scrollLevel(int speed){
		// Example: scrollX 50 with speed -4 gives 50 <= 52, so scrollX snaps to 48. The clamp does
		// not call scrollWorld, so objects are not shifted.
		if(level.scrollX<=48-speed){
			level.scrollX=48;
		}else if(level.scrollX > level.mapData.length*24-144-speed){
			score += 300;

			hitCooldown = 0;
			level.scrollX = (level.mapData.length*24)-144;
			player.lives = 0;
			player.hitTimer = 0;
			player.knockback = 0;
			player.deathFrames = 0;
			player.attackState = 0;
			player.busy = false;
			player.posY = 130;
			player.dying = false;
			player.jumpTimer = 0;
			player.jumping = false;

			if(levelNumber+1<20){
				levelNumber++;
				loadLevel();
				if(levelNumber==10){
					screenMode = 2;
				}else if(levelNumber <=19){
					screenMode = 1;
				}
			}else{
				screenMode = 3;
			}
			// The next level starts at scrollX 24, which is below the clamp of 48, so the first
			// backward step snaps it to 48.
			level.scrollX = 0;
			level.scrollX += 24;
			gameState = 8;
		}else{
			level.scrollX += speed;
			scrollWorld(-1*speed);
		}
	}
	/**
	 * Input is ignored while busy is set, so an attack, guard or crouch plays out fully before
	 * the next command. STAR attacks (attackState 2), POUND or 0 guards (3), DOWN crouch-rolls
	 * (4).
	 */
	public void handleGameKey(int key){
		if(player.busy==false){
			// STAR, POUND and NUM0 are compared as raw key codes, while directions come from
			// getGameAction.
			int keyCode = getGameAction(key);
			if(key==KEY_STAR){
				player.attackState = 2;
				player.busy = true;
			}else if(key==KEY_POUND || key==KEY_NUM0){
				player.attackState = 3;
				player.busy = true;				
			}else if(keyCode == Canvas.LEFT){
				player.walking = true;
				player.lives = 8192;
			}else if(keyCode == Canvas.RIGHT){
				player.walking = true;
				player.lives = 0;
			}
			// A jump leaves any gate and clears the reversed flag on all gates.
			if(keyCode == Canvas.UP){
				player.jumping = true;
				player.gateIndex = -1;
				for(int z=0;z<gates.length;z++){
					if(gates[z]!=null){
						gates[z].reversed = false;
					}
				}
			}
			// Crouching is refused on a gate or in the air. It lowers posY by 14, which is undone
			// when the roll ends or when an enemy strike cancels it.
			if(keyCode == Canvas.DOWN){
				if(player.gateIndex==-1){
					if(player.jumping==false){
						player.attackState = 4;
						player.busy = true;
						player.posY += 14;
					}
				}
			}
		}
	}
	/**
	 * health (0..128) is the health bar: black covers the lost part. For example, at 100 the
	 * black starts at x 142 and is 28 wide. Enemy health shows only for the first enemy whose x is
	 * in -29..176.
	 */
	public void drawHud(Graphics g){
		 int z;
		g.drawImage(topBarImage,0,0,Graphics.TOP|Graphics.LEFT);
		g.setColor(0,0,0);
		g.fillRect(42+player.health,26,128-player.health,6);
		g.drawImage(scoreBarImage,0,208,Graphics.BOTTOM|Graphics.LEFT);
		//Enemy Health
		for(z=0;z<enemies.length;z++){
			if(enemies[z] != null){
				// The first enemy with posX in -29..176 shows its head icon: the 27 by 27 clip at
				// x 146 and the strip offset pick the icon for its kind. Setting z to 999 ends the
				// loop, and the loop's z++ then makes it 1000.
				if(enemies[z].posX <= 176 && enemies[z].posX > -30){
					g.setClip(146,182,27,27);
					if(enemies[z].kind==50){
						g.drawImage(headIconImage,119,182,Graphics.TOP|Graphics.LEFT);
					}else if(enemies[z].kind==60){
						g.drawImage(headIconImage,65,182,Graphics.TOP|Graphics.LEFT);
					}else if(enemies[z].kind==70){
						g.drawImage(headIconImage,92,182,Graphics.TOP|Graphics.LEFT);
					}else if(enemies[z].kind==80){
						g.drawImage(headIconImage,38,182,Graphics.TOP|Graphics.LEFT);
					}
					g.setClip(0,0,176,208);
					g.setColor(0,0,0);
					g.fillRect(8+enemies[z].health,199,128-enemies[z].health,6);
					z = 999;
				}
			}
		}
		// z is 1000 here only after the early exit above. Otherwise no enemy is in view, and the
		// whole enemy bar is blacked out.
		if(z!=1000){
			g.setColor(0,0,0);
			g.fillRect(8,199,128,6);
		
		}
		// The score shows as six digits from a font strip of 8 px wide digits. Each digit clips an
		// 8 by 9 box and shifts the strip left by digit*8. Example: 1234 shows 0, 0, 1, 2, 3, 4,
		// and the third box draws the strip at 64 - 8 = 56.
		int tempScore = score;

		g.setClip(46,184,8,9);
		g.drawImage(fontImage,46-tempScore/100000*8,184,Graphics.TOP|Graphics.LEFT);
		tempScore -= tempScore/100000*100000;
		g.setClip(55,184,8,9);
		g.drawImage(fontImage,55-tempScore/10000*8,184,Graphics.TOP|Graphics.LEFT);
		tempScore -= tempScore/10000*10000;
		g.setClip(64,184,8,9);
		g.drawImage(fontImage,64-tempScore/1000*8,184,Graphics.TOP|Graphics.LEFT);
		tempScore -= tempScore/1000*1000;
		g.setClip(73,184,8,9);
		g.drawImage(fontImage,73-tempScore/100*8,184,Graphics.TOP|Graphics.LEFT);
		tempScore -= tempScore/100*100;
		g.setClip(82,184,8,9);
		g.drawImage(fontImage,82-tempScore/10*8,184,Graphics.TOP|Graphics.LEFT);
		tempScore -= tempScore/10*10;
		g.setClip(91,184,8,9);
		g.drawImage(fontImage,91-tempScore*8,184,Graphics.TOP|Graphics.LEFT);
		g.setClip(0,0,176,208);
	}
	/**
	 * Draws the same top bar and score digits as drawHud, with the player bar in red. The black
	 * fills at the end are drawn over both bars.
	 */
	public void drawHudAlt(Graphics g){
		g.drawImage(topBarImage,0,0,Graphics.TOP|Graphics.LEFT);
		g.setColor(255,0,0);
		g.fillRect(42,26,player.health,6);
		g.drawImage(scoreBarImage,0,208,Graphics.BOTTOM|Graphics.LEFT);
		int tempScore = score;
		g.setClip(46,184,8,9);
		g.drawImage(fontImage,46-tempScore/100000*8,184,Graphics.TOP|Graphics.LEFT);
		tempScore -= tempScore/100000*100000;
		g.setClip(55,184,8,9);
		g.drawImage(fontImage,55-tempScore/10000*8,184,Graphics.TOP|Graphics.LEFT);
		tempScore -= tempScore/10000*10000;
		g.setClip(64,184,8,9);
		g.drawImage(fontImage,64-tempScore/1000*8,184,Graphics.TOP|Graphics.LEFT);
		tempScore -= tempScore/1000*1000;
		g.setClip(73,184,8,9);
		g.drawImage(fontImage,73-tempScore/100*8,184,Graphics.TOP|Graphics.LEFT);
		tempScore -= tempScore/100*100;
		g.setClip(82,184,8,9);
		g.drawImage(fontImage,82-tempScore/10*8,184,Graphics.TOP|Graphics.LEFT);
		tempScore -= tempScore/10*10;
		g.setClip(91,184,8,9);
		g.drawImage(fontImage,91-tempScore*8,184,Graphics.TOP|Graphics.LEFT);
		g.setClip(0,0,176,208);
		g.setColor(0,0,0);
		g.fillRect(42,26,128,6);
		g.fillRect(8,199,128,6);
	}
	/**
	 * Draws frame z of a horizontal strip of range frames, each ox by oy, by clipping to the frame
	 * box at (x, y) and shifting the strip left. A flip of 8192 mirrors the strip, so frame z then
	 * sits at slot range-1-z. Example: range 7, ox 21 and z 2 draw the strip at x-42, or at x-84
	 * when flipped. Anchor 20 is TOP|LEFT. A one-frame strip is drawn unclipped, and the clip is
	 * not touched.
	 */
	public void drawSprite(Image image,int x, int y,int flip,int range,
						   int ox,int oy,int z,Graphics g){
		if(range > 1){
			g.setClip(x,y,ox,oy);
		}
		DirectGraphics tmp = DirectUtils.getDirectGraphics(g);
		if(flip==8192){
			tmp.drawImage(image,x-((range-1-z)*ox),y,20,flip);
		}else{
			tmp.drawImage(image,x-((z)*ox),y,20,flip);
		}
		if(range > 1){
			g.setClip(0,0,176,208);
		}
	}
	public void keyPressed(int key){
		// Raw key codes -6 and -7 are the left and right soft keys.
		int keyCode = getGameAction(key);
		switch(gameState){
			case 9:
				// With only two entries, UP and DOWN both just toggle the selection.
				if(keyCode == Canvas.UP || key==KEY_NUM2){
					gameOverSelection = (gameOverSelection+1)%2;
				}else if(keyCode==Canvas.DOWN || key == KEY_NUM8){
					gameOverSelection = (gameOverSelection+1)%2;
				}else if(key==-6 || keyCode==Canvas.FIRE){
					// Retry restarts the current level with full health and a score of 0.
					// weaponWidth and levelNumber are kept.
					if(gameOverSelection==0){
						level.scrollX = 0;
						level.scrollX += 24;
						loadLevel();
						player.health = 128;
						hitCooldown = 0;
						player.lives = 0;
						player.hitTimer = 0;
						player.knockback = 0;
						player.deathFrames = 0;
						player.attackState = 0;
						player.busy = false;
						player.posY = 130;
						player.dying = false;
						score = 0;
						gameState = 5;
					}else{
						// Returns to the menu with no game to resume. A qualifying score opens
						// name entry first.
						returnState = 3;
						if(isHighScore()==true){
							((Prince)midlet).showNameEntry();
						}
						gameState = 4;
					}
				}
				break;
			case 8:
				// Only the intro and score scenes can be skipped with the left soft key, and the
				// scene's frame counter restarts.
				if(key==-6){
					switch(screenMode){
						
						case 0:
							gameState = 5;
							storyScene.frame = 0;
							break;
						case 1:
							gameState = 5;
							storyScene.frame = 0;
							break;
							
					}
				}
				break;
		
			case 4:
				if(key == -6){
					if(menuSelection==0){
						// Resume works only while a paused game exists.
						if(returnState!=3){
							gameState = returnState;
						}
					}else if(menuSelection == 1){
						// New game: reloads the images to undo the level-10 tileset swap, resets
						// the player, score and weapon, and opens the intro scene at level 0.
						levelNumber = 0;
						level.scrollX = 24;
						loadImages();
						loadLevel();
						player.health = 128;
						hitCooldown = 0;
						player.lives = 0;
						player.hitTimer = 0;
						player.knockback = 0;
						player.deathFrames = 0;
						player.attackState = 0;
						player.busy = false;
						player.posY = 130;
						player.dying = false;
						score = 0;
						player.jumpTimer = 0;
						player.jumping = false;
						player.weaponWidth = 1;
						screenMode = 0;
						gameState = 8;
					}else if(menuSelection==2){
						// Turning sound off also stops whatever is playing.
						soundManager.enabled = !soundManager.enabled;
						if(soundManager.enabled==false){
							soundManager.stopAll();
						}
					}else if(menuSelection==3){
						((Prince)midlet).showInstructions();
					}else if(menuSelection==4){
						((Prince)midlet).showScores();
					}else if(menuSelection==5){
						((Prince)midlet).showAbout();
					}
				}else if(key==-7){
					// Exit goes through state 6, so the wait message is painted before the MIDlet
					// is destroyed.
					gameState = 6;
				}else if(key==KEY_NUM2 || keyCode==Canvas.UP){
					// Adding 5 modulo 6 steps up with wraparound. Example: 0 becomes 5.
					menuSelection = (menuSelection+5)%6;
				}else if(key==KEY_NUM8 || keyCode==Canvas.DOWN){
					menuSelection = (menuSelection+1)%6;
				}

				break;
			case 5:
				handleGameKey(key);
				// The key is first passed to handleGameKey. The right soft key then pauses the
				// game: it stores state 5 to resume and highlights the resume entry.
				if(key==-7){
					returnState = gameState;
					menuSelection = 0;
					gameState = 4;
				}
				break;
		}
	}
	public void keyReleased(int key){
		switch(gameState){
			case 5:
				// Releasing any key stops walking, because walking means a direction key is held.
				player.walking = false;
				break;
		}
	}
}
