/*
 * Resolves a server module's context root through its web-module adapter, and falls back to the
 * static-web adapter when no web-module adapter is provided.
 */
package com.ibm.etools.wdt.server.core.utils;

import org.eclipse.jst.server.core.IWebModule;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.util.IStaticWeb;

public class WDTModuleUtil {
	/**
	 * @param module
	 * @return Context root of module
	 */
	public static String getContextRoot(IModule module) {
		String contextRoot = ""; //$NON-NLS-1$
		// A null progress monitor is passed; a null result sends control to the static-web branch.
		IWebModule webModule = (IWebModule) module.loadAdapter(IWebModule.class, null);
		if (webModule == null) {
			IStaticWeb swebModule = (IStaticWeb) module.loadAdapter(IStaticWeb.class, null);
			contextRoot = swebModule.getContextRoot();
		} else
			contextRoot = webModule.getContextRoot();

		return contextRoot;
	}

}
