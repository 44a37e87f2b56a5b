/*
 * Base type for recorded input that can be compared with macro actions. It holds the screen
 * dimension used to turn linear offsets into rows and columns, and a name.
 */
package com.ibm.etools.terminal;

import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.model.ibmterminal.MacroAction;

abstract class Data {
	public static final String copyright = "Licensed Materials - Property of Example Corp " //$NON-NLS-1$
	+ "AIMCSFM00 " //$NON-NLS-1$
	+ "(C) Copyright Example Corp. 2005 All Rights Reserved. " //$NON-NLS-1$
	+ "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
	+ "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	protected ScreenDimension dimension;
	protected String name;

	Data(ScreenDimension dimension, String name) {
		this.dimension = dimension;
		this.name = name;
	}

	/**
	 * Subclasses return true only when the action is their own kind and carries the same data.
	 * AidKeyData, for example, checks the key and the cursor row and column.
	 */
	abstract boolean matches(MacroAction action);
}
