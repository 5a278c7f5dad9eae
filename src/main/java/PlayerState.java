/**
 * Player state shared with the canvas and the enemy AI; posX plus 17 is used by EnemyBrain as the
 * player's right edge.
 */
public class PlayerState
{
	public boolean walking  = false;
	public short lives = 0;
	
	//以下变量代表游戏角的位置
	public short posX = 32;
	public short posY = 130;
	
	public int walkFrame = 0;
	
	public short attackState = 0;
	public short hitTimer = 0;
		
	public short deathFrames = 3;
	public short weaponWidth = 1;
	/**
	 * The health bar's width: 128 when full, as a new game and a retry set it.
	 */
	public int health = 5*256;
	public int scale = 1;
	
	public short jumpTimer = 0;
	public short crouchTimer = 0;

	boolean jumping = false;
	boolean busy = false;
	
	public int 		gateIndex     = -1;
	public short  ammo        = 0;
	public short  knockback       = 0;
	public boolean 	dying = false;				
	public short damage = 0;
}
