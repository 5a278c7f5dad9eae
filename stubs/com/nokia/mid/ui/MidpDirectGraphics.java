// Part of the Nokia UI API stand-in: DirectGraphics done with MIDP 2.0 Graphics calls.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

class MidpDirectGraphics implements DirectGraphics
{
	private Graphics g;

	MidpDirectGraphics(Graphics g)
	{
		this.g = g;
	}

	public void drawImage(Image img, int x, int y, int anchor, int manipulation)
	{
		// Other manipulations, such as FLIP_VERTICAL or rotations, draw the image unchanged here,
		// unlike Nokia's DirectGraphics, which applies them.
		if(manipulation == FLIP_HORIZONTAL)
			g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), Sprite.TRANS_MIRROR, x, y, anchor);
		else
			g.drawImage(img, x, y, anchor);
	}

	/**
	 * Even-odd scanline fill at pixel centres into an ARGB buffer over the polygon's bounds, which
	 * is then drawn as an image so that the colour's alpha blends with what lies beneath.
	 */
	public void fillPolygon(int[] xPoints, int xOffset, int[] yPoints, int yOffset, int nPoints, int argbColor)
	{
		int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE;
		int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
		for(int i = 0; i < nPoints; i++)
		{
			minX = Math.min(minX, xPoints[xOffset + i]);
			maxX = Math.max(maxX, xPoints[xOffset + i]);
			minY = Math.min(minY, yPoints[yOffset + i]);
			maxY = Math.max(maxY, yPoints[yOffset + i]);
		}
		int w = maxX - minX, h = maxY - minY;
		if(w <= 0 || h <= 0)
			return;
		int[] rgb = new int[w * h];
		int[] crossings = new int[nPoints];
		for(int row = 0; row < h; row++)
		{
			// Doubled coordinates keep the pixel centre (y + 0.5) in integers.
			int cy = 2 * (minY + row) + 1;
			int n = 0;
			for(int i = 0; i < nPoints; i++)
			{
				int j = (i + 1) % nPoints;
				int x1 = xPoints[xOffset + i], y1 = 2 * yPoints[yOffset + i];
				int x2 = xPoints[xOffset + j], y2 = 2 * yPoints[yOffset + j];
				if((y1 <= cy && cy < y2) || (y2 <= cy && cy < y1))
					crossings[n++] = 2 * x1 + 2 * (cy - y1) * (x2 - x1) / (y2 - y1);
			}
			for(int a = 1; a < n; a++)
				for(int b = a; b > 0 && crossings[b - 1] > crossings[b]; b--)
				{
					int t = crossings[b]; crossings[b] = crossings[b - 1]; crossings[b - 1] = t;
				}
			for(int k = 0; k + 1 < n; k += 2)
				for(int col = 0; col < w; col++)
				{
					int cx = 2 * (minX + col) + 1;
					if(crossings[k] <= cx && cx < crossings[k + 1])
						rgb[row * w + col] = argbColor;
				}
		}
		g.drawImage(Image.createRGBImage(rgb, w, h, true), minX, minY, Graphics.TOP | Graphics.LEFT);
	}
}
