package com.ibm.ws.ast.st.core.internal.util;

import org.eclipse.jst.server.core.IEnterpriseApplication;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.ServerUtil;

/**
 * J2EE project helpers of the server tools: finds a workspace enterprise application by name and a module's URI
 * inside it.
 */
public class J2EEProjectsUtil {

	/** The workspace EAR module (type jst.ear) with that name, or null. */
	public static IModule getEnterpriseApplication(String name) {
		if (name == null)
			return null;
		IModule[] ears = ServerUtil.getModules("jst.ear");
		for (int i = 0; i < ears.length; i++) {
			if (name.equals(ears[i].getName()))
				return ears[i];
		}
		return null;
	}

	/** The module's URI in the enterprise application, or null. */
	public static String getModuleURI(IEnterpriseApplication ear, IModule module) {
		if (ear == null || module == null)
			return null;
		return ear.getURI(module);
	}
}
