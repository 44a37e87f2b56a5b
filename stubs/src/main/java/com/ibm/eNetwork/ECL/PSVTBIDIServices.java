// Stand-in for Host On-Demand's VT bidi presentation space services (returned by ECLPS.GetPSVTBIDIServices):
// only the cursor direction the terminal beans read ("CURSOR_RIGHTTOLEFT" or "CURSOR_LEFTTORIGHT").
package com.ibm.eNetwork.ECL;

public interface PSVTBIDIServices {
	/** Direction the cursor moves in as text is typed. */
	String GetCursorDirection();
}
