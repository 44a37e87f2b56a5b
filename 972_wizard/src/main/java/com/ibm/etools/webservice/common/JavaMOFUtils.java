package com.ibm.etools.webservice.common;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Java class checks of the web service wizards (a failure to read the Java model is thrown as a
 * CoreException) on a project's build path (through the Java model):
 * whether a class can be loaded, whether it implements an interface.
 */
public class JavaMOFUtils {

	/**
	 * Whether the qualified class name names a type on the project's build path (its sources or
	 * libraries).
	 */
	public static boolean isClassLoadable(String className, IProject project) throws CoreException {
		return findType(className, project) != null;
	}

	/**
	 * Whether the class implements (directly or through a super type) the interface.
	 */
	public static boolean implementsInterface(String className, String interfaceName, IProject project) throws CoreException {
		IType type = findType(className, project);
		if (type == null || interfaceName == null)
			return false;
		try {
			ITypeHierarchy hierarchy = type.newSupertypeHierarchy(null);
			IType[] interfaces = hierarchy.getAllSuperInterfaces(type);
			for (int i = 0; i < interfaces.length; i++) {
				if (interfaceName.equals(interfaces[i].getFullyQualifiedName('.')))
					return true;
			}
		}
		catch (JavaModelException e) {
			// an unreadable hierarchy: not shown to implement it
		}
		return false;
	}

	private static IType findType(String className, IProject project) {
		if (className == null || className.length() == 0 || project == null || !project.isAccessible())
			return null;
		try {
			IJavaProject javaProject = JavaCore.create(project);
			return javaProject.exists() ? javaProject.findType(className) : null;
		}
		catch (JavaModelException e) {
			return null;
		}
	}
}
