/*
 * Enemy AI stepped through update, which reads the player held by PrinceCanvas. When the player's
 * attackState is 2, update only rolls for action 3 or 2 and returns. Otherwise it sometimes calls
 * chooseAttack, and calls steer when wantsMove is set and the player walks or attacks. It then
 * walks 4 pixels by the sign of moveDir, or faces the player when moveDir is 0. steer and
 * chooseAttack share playerOnLeft, action and attacking.
 */
import java.util.Random;

public class EnemyBrain
{	
	public short	heading		= 8192;
	public short 	posX 		= 80;
	public short 	rangeLimit 	= 127;
	public int 		walkFrame 	= 0;
	public short	action		= 0;
	public short	frame		= 0;
	public short	deathFrames	= 0;
	public short 	margin		= 3;
	public short	bodyWidth	= 27;
	public short	bodyHeight	= 30;

	short	moveDir		    = 0;	
	boolean	playerOnLeft 	= true;
	Random	random		    = new Random();
	boolean attacking	    = false;
	boolean	wantsMove 	    = false;
	public int actionChoices = 8;
	public short cooldown 	= 0;
	public boolean dead   	= false;
	public short health  = 128;
	public short knockback      = 0;
	public int kind = 50;
	public short hitCooldown  = 0;
	
	public void update( PrinceCanvas game )
	{		
		if( attacking ) return;
				
		if( game.player.attackState == 2 )
		{
			//游戏角处于状态2时，敌人随机决定是否进行攻击
			action = (short)( Math.abs(random.nextInt())%actionChoices );
			
			// Rolls run 0 to 7, so action 3 has 3 chances in 8, action 2 gets 5/8 × 3/8 = 15/64,
			// and anything else gives action 0.
			if( action <= 2 ) 
			{
				action = 3;
				attacking = true;
			}
			else
			{
				action = (short)( Math.abs(random.nextInt())%actionChoices );
				
				if( action <= 2 )
				{
					action = 2;
					attacking = true;
				}
				else
					action = 0;
				
			}
			
			return;
		}
		else // run AI
		{
			int chance = Math.abs(random.nextInt());
			
			// This leaves 0 to 9, so chooseAttack runs on about 1 frame in 10.
			chance %= 10;
			//敌人转身				
			if( chance  >= 9 ) 
				chooseAttack(game);
			
			if( (game.player.walking && wantsMove) ||
				(game.player.attackState != 0 && wantsMove) )
			{				
				steer(game);
			}
			
			// Negative moveDir moves 4 pixels left with heading 8192, positive moves right with
			// heading 0; the x limits 0 and 176 keep the body on screen, and walkFrame counts
			// moving frames.
			if(moveDir < 0)
			{
				if(posX > 0)
				{
					posX-=4;
					heading = 8192;
					walkFrame++;
				}
			}
			else if(moveDir > 0)
			{
				// posX+4+27 must fit within 176: from 144 the enemy reaches 148, where 179 stops
				// it.
				if(posX+4+bodyWidth <= 176)
				{
					posX+=4;
					heading = 0;
					walkFrame++;
				}
			}
			else if(moveDir == 0)
			{
				//敌人面向游戏角
				if(game.player.posX < posX+(bodyWidth/2))
					heading = 8192;
				else
					heading = 0;
					
				walkFrame = 0;
			}			
		}
		
		// Cleared after every step, so walking continues only while steer keeps setting moveDir
		// again.
		moveDir = 0;

	}
	
	/**
	 * update reads only the sign of moveDir. With the enemy at 80 and weaponWidth 1, a player at
	 * 50 gives 67 < 80 and -1, walking toward them. A player at 70 gives 87 > 80, so moveDir
	 * becomes 87-80+2 = 9 and the enemy steps right.
	 */
	public void steer(PrinceCanvas game)
	{			
		//敌人转身
		chooseAttack(game);
				
		if(playerOnLeft)
		{
			//游戏角在敌人左侧					
			if( game.player.posX+17+game.player.weaponWidth-1 < posX )
			{
				moveDir = -1;
			}
			else if( game.player.posX+17+game.player.weaponWidth-1 > posX )
			{
				moveDir = 1;
			}
			else
				moveDir = 0;	
					
			//游戏角在敌人右侧
			if(game.player.posX+17 > posX )				
				moveDir = (short)( game.player.posX+17 - posX + 2 );	
		}
		else
		{
			//游戏角在敌人右侧
			
			if(      game.player.posX > posX+bodyWidth+game.player.weaponWidth-1   )
				moveDir = 1;	
			else if( game.player.posX < posX+bodyWidth+game.player.weaponWidth-1 )
				moveDir = -1;
			else
				moveDir = 0;
				
			//游戏角在敌人左侧					
			if( game.player.posX < posX + (bodyWidth/2) )				
				moveDir = (short)(  game.player.posX - (posX+bodyWidth) -2 );
		}
		
		//攻击时不移动
		if( attacking )
			moveDir = 0;
		
	}

	//判断敌人的攻击行动
	public void chooseAttack( PrinceCanvas game )
	{
			
		//游戏角在敌人左侧
		if( game.player.posX < posX + bodyWidth )
		{
			playerOnLeft = true;
			
			// Too far to strike: an enemy at 80 with margin 3 ignores a player at 55 (72 < 77) but
			// rolls for one at 62.
			if( game.player.posX+17 < posX - margin )
				return;
				
			short chance = (short)( Math.abs(random.nextInt())%actionChoices );
								
			// Roll 0 gives action 2 and roll 1 gives action 3, so 2 chances in 8 start an attack.
			if( chance < 2 )
			{				
				action = (short)( chance+2 );
				
				if( action == 2 || action == 3 )
					attacking = true;
			}
		}
		else
		{
			playerOnLeft = false;
			
			//游戏角在敌人右侧
			if( game.player.posX > posX + bodyWidth + margin )
				return;			
			
			short chance = (short)( Math.abs(random.nextInt())%actionChoices );
			
			if( chance < 2 )
			{
				action = (short)( chance+2 );
				
				if( action == 2 || action == 3 )
					attacking = true;
					
			}		
		}
		
	}
}
