/**
 * Player state shared with the canvas and the enemy AI; posX plus 17 is used by EnemyBrain as the
 * player's right edge.
 */
public class PlayerState
{
	public boolean onGround  = false;
	public short lives = 0;
	
	//以下变量代表游戏角的位置
	public short posX = 32;
	public short posY = 130;
	
	public int fallSpeed = 0;
	
	public short attackState = 0;
	public short hitTimer = 0;
		
	public short moveSpeed = 3;
	public short facing = 1;
	/**
	 * Stored scaled by 256, so this means 5 pixels.
	 */
	public int jumpHeight = 5*256;
	public int scale = 1;
	
	public short jumpTimer = 0;
	public short crouchTimer = 0;

	boolean jumping = false;
	boolean rolling = false;
	
	public int 		lastHit     = -1;
	public short  ammo        = 0;
	public short  combo       = 0;
	public boolean 	invulnerable = false;				
	public short damage = 0;
}
