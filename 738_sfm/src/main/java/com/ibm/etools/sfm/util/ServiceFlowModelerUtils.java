package com.ibm.etools.sfm.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * Service flow project queries. Written for the members callers use.
 */
public class ServiceFlowModelerUtils {

	/** Custom invoke projects carry this nature suffixed with "." and the custom invoke id (see ICustomInvokeProject.createProject). */
	private static final String CUSTOMINVOKE_NATURE = "com.ibm.etools.sfm.custominvoke"; //$NON-NLS-1$

	/** Whether p is an open project carrying a custom invoke nature. */
	public static boolean isCustomInvokeProject(IProject p) throws CoreException {
		if (!p.isOpen())
			return false;
		String[] natures = p.getDescription().getNatureIds();
		for (int i = 0; i < natures.length; i++) {
			if (natures[i].equals(CUSTOMINVOKE_NATURE) || natures[i].startsWith(CUSTOMINVOKE_NATURE + ".")) //$NON-NLS-1$
				return true;
		}
		return false;
	}
}
