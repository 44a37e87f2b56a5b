package com.ibm.etools.ejb.creation.wizard;

import org.eclipse.jdt.core.IJavaProject;

/**
 * The Java project the bean creation pages work in (where their type choosers look).
 */
public class PageHelper {

	private static IJavaProject javaProject;

	public static IJavaProject getJavaProject() {
		return javaProject;
	}

	public static void setJavaProject(IJavaProject project) {
		javaProject = project;
	}
}
