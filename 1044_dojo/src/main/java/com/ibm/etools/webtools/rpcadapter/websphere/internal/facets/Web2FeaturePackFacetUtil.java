package com.ibm.etools.webtools.rpcadapter.websphere.internal.facets;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.server.core.IRuntime;

/**
 * Paths into the Web 2.0 feature pack of a server runtime (the feature pack facet plug-in is in no part; written with the
 * member the part's callers use). The feature pack lies in a folder of the server's install folder, the mobile one first.
 */
public class Web2FeaturePackFacetUtil {

	private static final String[] FEP_ROOTS = { "web2mobilefep_1.1", "web2fep" }; //$NON-NLS-1$ //$NON-NLS-2$

	/** @return the content folder (e.g. "ajax-rt_1.X") of the runtime's feature pack, or null when it has none */
	public static IPath getWeb20FeaturePackContent(IRuntime runtime, String content) {
		IPath location = runtime == null ? null : runtime.getLocation();
		if (location == null) return null;
		for (String root : FEP_ROOTS) {
			IPath path = location.append(root).append(content);
			if (path.toFile().isDirectory()) return path;
		}
		return null;
	}
}
