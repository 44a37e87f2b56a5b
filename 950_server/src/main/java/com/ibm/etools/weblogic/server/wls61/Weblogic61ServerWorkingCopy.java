/*
 * Editable version 61 server that differs from its superclass only by passing 61.
 */
package com.ibm.etools.weblogic.server.wls61;

import com.ibm.etools.weblogic.server.WeblogicServerWorkingCopy;

public class Weblogic61ServerWorkingCopy extends WeblogicServerWorkingCopy {
	public Weblogic61ServerWorkingCopy() {
		super(61);
	}
}
