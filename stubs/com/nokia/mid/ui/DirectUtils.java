// Stand-in for the Nokia UI API's DirectUtils: hands out a DirectGraphics that draws on a MIDP
// Graphics.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;

public class DirectUtils
{
	public static DirectGraphics getDirectGraphics(Graphics g)
	{
		return new MidpDirectGraphics(g);
	}
}
