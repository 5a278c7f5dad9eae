// Stand-in for the Nokia UI API's DirectGraphics, with only the members the game calls.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics
{
	int FLIP_HORIZONTAL = 8192;

	/** Draws the image as it is for manipulation 0, mirrored for FLIP_HORIZONTAL. */
	void drawImage(Image img, int x, int y, int anchor, int manipulation);

	/** Fills a simple polygon with a 0xAARRGGBB colour, its alpha respected. */
	void fillPolygon(int[] xPoints, int xOffset, int[] yPoints, int yOffset, int nPoints, int argbColor);
}
