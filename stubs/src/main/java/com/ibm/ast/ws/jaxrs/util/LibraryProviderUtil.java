/*
 * Stand-in for the application server's JAX-RS tooling (com.ibm.ast.ws.jaxrs.util), the maker's: the server
 * runtime a faceted project targets, and the Web 2.0 feature pack levels that bring each JAX-RS
 * version (1.0.1 and later: JAX-RS 1.0; 1.0.1.1 and later: JAX-RS 1.1; the mobile pack 1.1.0.0 and
 * later: JAX-RS 2).
 */
package com.ibm.ast.ws.jaxrs.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.internal.facets.FacetUtil;
import org.osgi.framework.Version;

public final class LibraryProviderUtil {

	private LibraryProviderUtil() {
	}

	/** The server runtime of the working copy's primary runtime, or null. */
	public static IRuntime getTargetRuntime(IFacetedProjectWorkingCopy fpwc) {
		org.eclipse.wst.common.project.facet.core.runtime.IRuntime rt = fpwc.getPrimaryRuntime();
		return rt == null ? null : FacetUtil.getRuntime(rt);
	}

	/** The server runtime of the project's primary runtime, or null (also for a plain project). */
	public static IRuntime getTargetRuntime(IProject project) {
		try {
			IFacetedProject fp = ProjectFacetsManager.create(project);
			org.eclipse.wst.common.project.facet.core.runtime.IRuntime rt = fp == null ? null : fp.getPrimaryRuntime();
			return rt == null ? null : FacetUtil.getRuntime(rt);
		} catch (CoreException e) {
			return null;
		}
	}

	public static boolean isWeb20FeP101orHigher(Version version) {
		return atLeast(version, new Version(1, 0, 1));
	}

	public static boolean isWeb20FeP1011orHigher(Version version) {
		return atLeast(version, new Version(1, 0, 1, "1")); //$NON-NLS-1$
	}

	public static boolean isWeb20FePMobile1100orHigher(Version version) {
		return atLeast(version, new Version(1, 1, 0, "0")); //$NON-NLS-1$
	}

	private static boolean atLeast(Version version, Version min) {
		return version != null && version.compareTo(min) >= 0;
	}
}
