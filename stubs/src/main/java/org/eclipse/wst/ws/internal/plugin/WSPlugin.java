// Stand-in for the Web Tools web services plug-in (org.eclipse.wst.ws, which no registry serves):
// the plug-in instance and its WS-I simple SOAP binding profile (SSBP) compliance context.
package org.eclipse.wst.ws.internal.plugin;

import org.eclipse.wst.ws.internal.preferences.PersistentWSIContext;

public class WSPlugin {

	private static WSPlugin instance;

	private final PersistentWSIContext wsiSSBPContext = new PersistentWSIContext();

	public static synchronized WSPlugin getInstance() {
		if (instance == null)
			instance = new WSPlugin();
		return instance;
	}

	public PersistentWSIContext getWSISSBPContext() {
		return wsiSSBPContext;
	}
}
