package com.ibm.etools.weblogic.server.wls61;

import com.ibm.etools.weblogic.common.CommonPlugin;
import com.ibm.etools.weblogic.server.WeblogicServer;

import org.eclipse.core.runtime.Path;

public class Weblogic61Server extends WeblogicServer {
	public Weblogic61Server() {
        // Version 61 selects the 6.1 behaviour in WeblogicServer.
        super(61);
	}

	/**
	 * Whether the wls61HomeDir preference names a WebLogic 6.1 home: every 6.1 verification file
	 * exists under it. Static, so it can be checked without a server instance.
	 */
	public static boolean isWls61HomeDirValid() {
		return new Weblogic61Handler().verifyInstallPath(new Path(CommonPlugin.getInstance().getPreferenceStore().getString("wls61HomeDir"))); //$NON-NLS-1$
	}
}
