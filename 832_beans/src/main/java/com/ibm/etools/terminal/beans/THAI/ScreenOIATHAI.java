/*
 * Shows a two-character Thai indicator at columns 34-35 of the operator information area, driven
 * by status bit 0x1000000L; all other changes go to the base class.
 */
package com.ibm.etools.terminal.beans.THAI;

import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.etools.terminal.beans.Screen;
import com.ibm.etools.terminal.beans.ScreenOIA;

public class ScreenOIATHAI extends ScreenOIA
{
	private static final String Copyright = "Copyright Example Corp 2004, 2005";

	public ScreenOIATHAI(Screen parent, String str, String cpName) {
		this(parent, str, cpName, null);
	}

	public ScreenOIATHAI(Screen parent, String str, String cpName, ColorRemapModel colorRemap) {
		super(parent, str, cpName, colorRemap);
		fg = customBlue;
	}

	public void init(Screen parent)
	{
		super.init(parent);
		// With status 0, the indicator starts out blank.
		update(0L, 0x1000000L, null);
	}

	public void update(long status, long change, String strLine)
	{
		if (change == 0x1000000L)
		{

			if ((status & 0x1000000L) == 0x1000000L)
				insertString("TH",		34, 35);
			else
				insertString("  ",		34, 35);

			draw(34, 35, fg, bg);
		}
		else
			super.update(status,change,strLine);
	}
}
