package com.ibm.etools.webtools.library.common.operation;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Helpers of the resource install operations (written for the build: in no part; only the
 * member its callers use).
 */
public class ResourceInstallOperationUtil {

	private ResourceInstallOperationUtil() {
	}

	/**
	 * Records in the project's component meta properties that the resources of the given feature
	 * (wizard id or library URI) are installed at the given version; that property is what the
	 * install operations read to tell whether they already ran.
	 */
	public static void markProjectForResourceInstall(String featureId, String featureVersion, IProject project) {
		IVirtualComponent component = ComponentCore.createComponent(project);
		if (component != null && featureId != null)
			component.setMetaProperty(featureId, featureVersion);
	}
}
