/*
 * Version 61 WebLogic server that passes only its version to the superclass.
 */
package com.ibm.etools.weblogic.server.wls61;

import com.ibm.etools.weblogic.server.WeblogicServer;

public class Weblogic61Server extends WeblogicServer {
	public Weblogic61Server() {
        super(61);
	}
}
