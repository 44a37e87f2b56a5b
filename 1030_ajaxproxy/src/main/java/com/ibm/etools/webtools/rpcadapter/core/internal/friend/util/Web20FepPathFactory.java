package com.ibm.etools.webtools.rpcadapter.core.internal.friend.util;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.server.core.IRuntime;

/**
 * Paths into the Web 2.0 Feature Pack installed in one of a project's server runtimes: the
 * feature pack folder of the first runtime (in the given order) that has one, newest kind first.
 */
public class Web20FepPathFactory {

	/** Feature pack folders under a server's install folder, newest first. */
	static final String[] FEP_ROOTS = { "web2mobilefep_1.1", "web2fep" }; //$NON-NLS-1$ //$NON-NLS-2$

	private static final String AJAX_CLIENT_PATH = "ajax-rt_1.X"; //$NON-NLS-1$
	private static final String OPTIONAL_LIB_PATH = "optionalLibraries"; //$NON-NLS-1$
	private static final String AJAXPROXY_WAR_PATH = "installableApps/AjaxProxy/AjaxProxy.war"; //$NON-NLS-1$

	private IPath web20FepPath;

	public Web20FepPathFactory(Set<IRuntime> runtimes, IProject project) {
		for (int r = 0; r < FEP_ROOTS.length && web20FepPath == null; r++) {
			for (Iterator<IRuntime> it = runtimes.iterator(); it.hasNext() && web20FepPath == null;) {
				IPath location = it.next().getLocation();
				if (location != null && location.append(FEP_ROOTS[r]).toFile().isDirectory())
					web20FepPath = location.append(FEP_ROOTS[r]);
			}
		}
	}

	/** The feature pack folder, or null when no runtime has the feature pack. */
	public IPath getWeb20FepPath() {
		return web20FepPath;
	}

	public IPath getAjaxClientPath() {
		return relative(AJAX_CLIENT_PATH);
	}

	public IPath getAjaxProxyWarPath() {
		return relative(AJAXPROXY_WAR_PATH);
	}

	public IPath getOptionalLibraryPath() {
		return relative(OPTIONAL_LIB_PATH);
	}

	private IPath relative(String path) {
		return web20FepPath == null ? null : web20FepPath.append(new Path(path));
	}
}
