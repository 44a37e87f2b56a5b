package com.ibm.etools.terminal.beans.DBCS;

import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.etools.terminal.beans.Screen;
import com.ibm.etools.terminal.beans.ScreenOIA;

/**
 * DBCS variant of the OIA; both constructors pass straight through to ScreenOIA.
 */
public class ScreenOIADBCS extends ScreenOIA {

	private final static String Copyright = "Copyright Example Corp 2004, 2005";


	/**
 * Creates the OIA without a color remap model.
 */
public ScreenOIADBCS(Screen s,String type, String ptype) {
	// A null remap model is passed on to the four-argument constructor.
	this(s,type, ptype, null);
}
/**
 * Creates the OIA with the given color remap model.
 */
public ScreenOIADBCS(Screen s, String type, String ptype, ColorRemapModel rmm) {
	super(s,type,ptype,rmm);
}
}
