package com.ibm.etools.portlet.wizard.internal.util;

import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * WebSphere Application Server facts about the runtime a portlet wizard targets.
 */
public class WASUtil {

	/** Folders of the Web 2.0 Feature Pack (or its mobile successor) under the server's install folder. */
	private static final String[] WEB20_FEP_FOLDERS = { "web2mobilefep_1.1", "web2fep" }; //$NON-NLS-1$ //$NON-NLS-2$

	private WASUtil() {
	}

	/**
	 * Whether the Web 2.0 Feature Pack is installed in the server of the model's target runtime;
	 * false when the model has no target runtime or it is not a server runtime.
	 */
	public static boolean isWeb20FepInstalled(IDataModel model) {
		IRuntime runtime = PortletDataModelUtil.getTargetRuntime(model);
		org.eclipse.wst.server.core.IRuntime server = runtime == null ? null : FacetUtil.getRuntime(runtime);
		IPath location = server == null ? null : server.getLocation();
		if (location == null)
			return false;
		for (int i = 0; i < WEB20_FEP_FOLDERS.length; i++) {
			if (location.append(WEB20_FEP_FOLDERS[i]).toFile().isDirectory())
				return true;
		}
		return false;
	}
}
