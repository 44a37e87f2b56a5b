package com.ibm.etools.terminal.beans.BIDI;

class HebrewKeyboard {

	private static final String Copyright = "Copyright Northwind Labs 2004, 2005";
	static final String copyright = 
        "Copyright Northwind Labs 1996, 2001. All rights reserved.\n" +
        "U.S. Government Users Restricted Rights - Use, duplication\n"+
		"or disclosure restricted by GSA ADP Schedule Contract with\n"+
		"Northwind Labs.\n\n" ;
 
	/* Java key codes */
	private static final int KeyCodes[] = 
	{
	};

	/* Hebrew characters */

	/* Characters for each key code. Array indices :
	 *		[a] index of the key code
	 *		[b] without or with Shift key
	 *		[c] Latin or national layer
	 *		[d] normal or caps lock mode
	 */
    private static final char KeyChars[][][][] =
	{
	};
	static int[] keyCodes() {return KeyCodes;}
	static char[][][][] keyChars() {return KeyChars;}
}
