// Stand-in for the older studio's older web project nature (com.ibm.itp.wt.nature, the maker's,
// which no registry serves): the runtime of the static web nature of a project. A project has one
// when it carries the nature id.
package com.ibm.itp.wt.nature;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class StaticWebNatureRuntime {

	/** The id of the static web nature. */
	public static final String STATIC_NATURE_ID = "com.ibm.etools.webtools.StaticWebNature"; //$NON-NLS-1$

	/** Whether the project is open and has the static web nature. */
	public static boolean hasRuntime(IProject project) {
		try {
			return project != null && project.isAccessible() && project.hasNature(STATIC_NATURE_ID);
		} catch (CoreException e) {
			return false;
		}
	}
}
