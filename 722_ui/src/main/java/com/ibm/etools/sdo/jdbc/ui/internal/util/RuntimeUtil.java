package com.ibm.etools.sdo.jdbc.ui.internal.util;

import com.ibm.etools.sdo.ui.internal.util.SDORuntimeUtil;

import java.util.Iterator;

import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;

/**
 * Tells which server runtime a project targets, for the JDBC mediator's version and for the
 * data source defaults.
 */
public class RuntimeUtil extends SDORuntimeUtil {
	/** Portal server runtimes have a component type id starting with this. */
	protected static final String PORTAL_RUNTIME_ID_PREFIX = "com.ibm.etools.websphere.portal"; //$NON-NLS-1$

	/** True when a component of the runtime is a portal server's. */
	public static boolean isTargetedAtPortalServer(IRuntime runtime) {
		if (runtime != null) {
			for (Iterator iter = runtime.getRuntimeComponents().iterator(); iter.hasNext();) {
				IRuntimeComponent component = (IRuntimeComponent) iter.next();
				String id = component.getRuntimeComponentType().getId();
				if (id != null && id.startsWith(PORTAL_RUNTIME_ID_PREFIX)) {
					return true;
				}
			}
		}
		return false;
	}

	/** True for the runtimes that run the SDO JDBC mediator: WebSphere 6.0 and 6.1, and portal servers. */
	public static boolean isTargetedAtSupportedSDORuntime(IRuntime runtime) {
		return isTargetedAtWASV60(runtime) || isTargetedAtWASV61(runtime) || isTargetedAtPortalServer(runtime);
	}
}
