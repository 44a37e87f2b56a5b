package com.ibm.etools.java.plugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * The Java model runtime of a Java project, reflecting through the project's Java model (JDT): the
 * context is the project's IJavaProject.
 */
public class JavaMOFNatureRuntime implements IJavaMOFNature {

	private IJavaProject javaProject_;

	protected JavaMOFNatureRuntime(IJavaProject javaProject) {
		javaProject_ = javaProject;
	}

	/**
	 * The runtime of the project; fails if the project is missing, closed or not a Java project.
	 */
	public static IJavaMOFNature createRuntime(IProject project) throws CoreException {
		if (project == null || !project.isAccessible() || !project.hasNature(JavaCore.NATURE_ID))
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0,
					(project == null ? "No project" : project.getName()) + " is not an open Java project", null));
		return new JavaMOFNatureRuntime(JavaCore.create(project));
	}

	public Object getContext() {
		return javaProject_;
	}
}
