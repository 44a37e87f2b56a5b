package com.ibm.etools.mft.refactor.ui.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.JavaCore;

/**
 * Questions on the natures of workspace projects.
 */
public class NatureUtils {

	/** True when the project is open and has the Java nature (its references are on its classpath too). */
	public static boolean isJavaProject(IProject project) {
		if (project == null || !project.isAccessible())
			return false;
		try {
			return project.hasNature(JavaCore.NATURE_ID);
		} catch (CoreException e) {
			return false;
		}
	}
}
