package com.ibm.etools.portlet;

import java.io.File;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IRuntime;

/**
 * What a Liberty runtime and a web project offer the portlet tools: user features installed in the
 * runtime (usr/extension/lib/features/NAME.mf, named "usr:NAME") and the project's JSF level.
 */
public class LibertyUtil {

	/** Whether a user feature whose name ("usr:" + feature) starts with the prefix is installed in the runtime. */
	public static boolean isFeatureInstalled(IRuntime runtime, String prefix) {
		if (runtime == null || runtime.getLocation() == null || prefix == null) {
			return false;
		}
		File dir = runtime.getLocation().append("usr/extension/lib/features").toFile(); //$NON-NLS-1$
		String[] names = dir.list();
		if (names == null) {
			return false;
		}
		for (int i = 0; i < names.length; i++) {
			if (names[i].endsWith(".mf") && ("usr:" + names[i].substring(0, names[i].length() - 3)).startsWith(prefix)) { //$NON-NLS-1$ //$NON-NLS-2$
				return true;
			}
		}
		return false;
	}

	/** Whether the project has the JSF facet (jst.jsf) at version 2.0 or higher. */
	public static boolean isJSF20OrHigherProject(IProject project) {
		if (project == null) {
			return false;
		}
		try {
			IFacetedProject fp = ProjectFacetsManager.create(project);
			if (fp == null) {
				return false;
			}
			for (Iterator it = fp.getProjectFacets().iterator(); it.hasNext();) {
				IProjectFacetVersion v = (IProjectFacetVersion) it.next();
				if (v.getProjectFacet().getId().equals("jst.jsf") && v.getVersionString().compareToIgnoreCase("2.0") >= 0) { //$NON-NLS-1$ //$NON-NLS-2$
					return true;
				}
			}
		} catch (CoreException e) {
			return false;
		}
		return false;
	}
}
