package com.ibm.etools.weblogic.server.wls70;

import com.ibm.etools.weblogic.common.CommonPlugin;
import com.ibm.etools.weblogic.server.WeblogicServer;

import org.eclipse.core.runtime.Path;

/**
 * A server bound to version 70.
 */
public class Weblogic70Server extends WeblogicServer {

	/**
	 * Weblogic70Server constructor.
	 */
	public Weblogic70Server() {
		super(70);
	}

	/**
	 * Whether the wls70HomeDir preference names a WebLogic 7.0 home: every 7.0 verification file
	 * exists under it. Static, so it can be checked without a server instance.
	 */
	public static boolean isWls70HomeDirValid() {
		return new Weblogic70Handler().verifyInstallPath(new Path(CommonPlugin.getInstance().getPreferenceStore().getString("wls70HomeDir"))); //$NON-NLS-1$
	}
}
