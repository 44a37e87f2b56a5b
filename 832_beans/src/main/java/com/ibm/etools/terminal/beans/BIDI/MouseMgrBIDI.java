package com.ibm.etools.terminal.beans.BIDI;

import com.ibm.etools.terminal.beans.MouseMgr;
import com.ibm.etools.terminal.beans.Screen;

public class MouseMgrBIDI extends MouseMgr
{
	private static final String Copyright = "Copyright Northwind Labs 2004, 2005";
	//-------------------------------------------------------------------------
	/**
	 * Creates a mouse manager given the screen to use.
	 *
	 * @param screen interface object for the virtual screen
	 */
	public
	MouseMgrBIDI(Screen screen)
	{
		super(screen);
	}
	//-------------------------------------------------------------------------
}
