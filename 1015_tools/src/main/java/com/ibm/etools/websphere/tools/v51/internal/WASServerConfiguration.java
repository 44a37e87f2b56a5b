package com.ibm.etools.websphere.tools.v51.internal;

import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IModuleType;

/**
 * The WebSphere 5.1 server configuration: which modules the server can run.
 */
public class WASServerConfiguration {
	private WASServerConfiguration() {
	}

	/**
	 * An enterprise application or J2EE module of J2EE 1.2 or 1.3 level (WebSphere 5.1 runs J2EE 1.3);
	 * a module of unknown type or level is not supported.
	 */
	public static boolean isModuleSupported(IModule module) {
		if (module == null)
			return false;
		IModuleType type = module.getModuleType();
		if (type == null || type.getId() == null || !type.getId().startsWith("jst."))
			return false;
		String version = type.getVersion();
		if ("jst.ear".equals(type.getId()))
			return "1.2".equals(version) || "1.3".equals(version);
		if ("jst.web".equals(type.getId()))
			return "2.2".equals(version) || "2.3".equals(version);
		if ("jst.ejb".equals(type.getId()))
			return "1.1".equals(version) || "2.0".equals(version);
		if ("jst.connector".equals(type.getId()))
			return "1.0".equals(version);
		if ("jst.appclient".equals(type.getId()) || "jst.utility".equals(type.getId()))
			return true;
		return false;
	}
}
