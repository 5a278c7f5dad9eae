/**
 * Holds a pair of integer coordinates, both starting at zero.
 */
public class Point2D
{
	public int x = 0;
	public int y = 0;	
}
