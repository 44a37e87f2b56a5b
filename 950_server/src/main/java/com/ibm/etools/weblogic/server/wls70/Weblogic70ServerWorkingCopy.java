/*
 * Working-copy server delegate that, like Weblogic70Server, only hands version 70 to its
 * superclass constructor.
 */
package com.ibm.etools.weblogic.server.wls70;

import com.ibm.etools.weblogic.server.WeblogicServerWorkingCopy;

public class Weblogic70ServerWorkingCopy extends WeblogicServerWorkingCopy {
	/**
	 * Weblogic70ServerWorkingCopy constructor.
	 */
	public Weblogic70ServerWorkingCopy() {
		super(70);
	}
}
