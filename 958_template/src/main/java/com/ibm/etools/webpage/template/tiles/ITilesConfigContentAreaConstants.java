/*
 * Integer codes for the ways a Tiles content area can be configured.
 */
package com.ibm.etools.webpage.template.tiles;

public interface ITilesConfigContentAreaConstants {
	int NONE = 0;
	int PUT_DEFAULT = 1;
	int SELECT_FILE = 2;
	int CREATE_FILE = 3;
	int DIRECT_TEXT = 4;
	int DEFINITION = 5;
	int PUT_LIST   = 6;
}
