/*
 * Checked exception type with no fields or message of its own.
 */
package com.ibm.etools.tiles.facet;

public class IncompatibleTilesVersoinException extends Exception {
	private static final long serialVersionUID = -8799391066946657836L;
	
}
