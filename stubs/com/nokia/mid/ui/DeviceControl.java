// Stand-in for the Nokia UI API's DeviceControl: the phone's backlight, which the emulator lacks.
package com.nokia.mid.ui;

public class DeviceControl
{
	/**
	 * Sets no lights, unlike Nokia's DeviceControl.
	 */
	public static void setLights(int num, int level)
	{
	}
}
