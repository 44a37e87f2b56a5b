/*
 * Player that can also be paused and resumed; pause and unpause each return a boolean result that
 * the implementing class defines.
 */
package com.ibm.etools.terminal;

public interface PausablePlayer extends Player {
	public static final String copyright =	
		"Licensed Materials - Property of IBM "+
		"AIMCSFM00 "+
		"(C) Copyright IBM Corp. 2005 All Rights Reserved. "+
		"US Government Users Restricted Rights - "+
		"Use, duplication or disclosure restricted by "+
		"GSA ADP Schedule Contract with IBM Corp.";
	// Pause/unpause play
	abstract boolean pause();
	abstract boolean unpause();
}
