package com.ibm.etools.terminal.beans.DBCS;

import com.ibm.etools.terminal.beans.MouseMgr;
import com.ibm.etools.terminal.beans.Screen;

/**
 * DBCS variant that adds nothing to MouseMgr beyond its constructor.
 */
public class MouseMgrDBCS extends MouseMgr {

	private final static String Copyright = "Copyright Example Corp 2004, 2005";

/**
 * Initialize a new MouseMgr for the given screen.
 */
public MouseMgrDBCS(Screen s)
{
	super(s);
}
}
