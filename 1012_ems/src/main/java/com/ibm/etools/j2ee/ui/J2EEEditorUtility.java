package com.ibm.etools.j2ee.ui;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

import com.ibm.etools.java.JavaHelpers;

/**
 * Finds the Java elements behind the J2EE model's classes.
 */
public class J2EEEditorUtility {

	/** The Java project of the project, or null for none. */
	public static IJavaProject getJavaProject(IProject project) {
		if (project == null)
			return null;
		return JavaCore.create(project);
	}

	/** The source compilation unit of the class in the Java project, or null when it has none. */
	public static ICompilationUnit getCompilationUnit(JavaHelpers javaClass, IJavaProject javaProject) {
		if (javaClass == null || javaProject == null)
			return null;
		try {
			IType type = javaProject.findType(javaClass.getJavaName());
			return type == null ? null : type.getCompilationUnit();
		} catch (JavaModelException e) {
			return null;
		}
	}
}
