// Stand-in for the maker's server tooling core J2EE helpers (com.ibm.ws.ast.st.core.internal.util),
// which no registry serves: tells enterprise applications and J2EE modules apart by their WTP module
// type and finds the enterprise applications that contain a module among the workspace's modules.
package com.ibm.ws.ast.st.core.internal.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jst.server.core.IEnterpriseApplication;
import org.eclipse.jst.server.core.IJ2EEModule;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.ServerUtil;

public class J2EEUtil {

	private static String typeOf(IModule module) {
		if (module == null || module.getModuleType() == null)
			return null;
		return module.getModuleType().getId();
	}

	/** An EAR module (type jst.ear). */
	public static boolean isEnterpriseApplication(IModule module) {
		return "jst.ear".equals(typeOf(module));
	}

	/** A web, EJB, connector or application client module. */
	public static boolean isJ2EEModule(IModule module) {
		String type = typeOf(module);
		return "jst.web".equals(type) || "jst.ejb".equals(type) || "jst.connector".equals(type)
				|| "jst.appclient".equals(type);
	}

	/** The EAR modules of the workspace whose enterprise application contains the module. */
	public static IModule[] getEnterpriseApplications(IJ2EEModule module) {
		List list = new ArrayList();
		if (module == null)
			return new IModule[0];
		IModule[] ears = ServerUtil.getModules("jst.ear");
		for (int i = 0; i < ears.length; i++) {
			IEnterpriseApplication ear = (IEnterpriseApplication) ears[i].loadAdapter(IEnterpriseApplication.class, null);
			if (ear == null || ear.getModules() == null)
				continue;
			IModule[] children = ear.getModules();
			for (int j = 0; j < children.length; j++) {
				Object adapted = children[j].loadAdapter(IJ2EEModule.class, null);
				if (adapted == module) {
					list.add(ears[i]);
					break;
				}
			}
		}
		return (IModule[]) list.toArray(new IModule[list.size()]);
	}

	/** Whether the server is running (its state is started). */
	public static boolean isServerStarted(org.eclipse.wst.server.core.IServer server) {
		return server != null && server.getServerState() == org.eclipse.wst.server.core.IServer.STATE_STARTED;
	}
}
