package com.ibm.etools.unix.shdt.basheditor.editors.colours;

import org.eclipse.swt.graphics.RGB;

/**
 * Colours for the broad categories of Bash elements. ST, LST and NM share one value, so they
 * cannot be told apart on screen.
 */
public interface IColourConstants {
	

	// These correspond to broad categories of Bash language elements
	public static final RGB UK = new RGB(64,64,64);          // Unknown
	public static final RGB WS = new RGB(255, 255, 255);     // Whitespace
	public static final RGB KW = new RGB(127, 0, 85);        // Keyword
	public static final RGB HD = new RGB(200, 0, 200);       // Here document content
	public static final RGB CM = new RGB(63, 127, 95);       // Comment
	public static final RGB ID = new RGB(0, 0, 0);           // Identifier
	public static final RGB ST = new RGB(42, 0, 255);        // String
	public static final RGB LST = new RGB(42, 0, 255);        // Long (multiline) strings
	public static final RGB NM = new RGB(42, 0, 255);        // Numeric
	
}
