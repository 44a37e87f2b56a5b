package com.ibm.etools.websphere.ems.wizards;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;

/**
 * A type found by a type search, named by its package, enclosing types and simple name, with the
 * path of the container it was found in ("root|folder/Name.Class").
 */
public class TypeRef {

	private final String packageName;
	private final String simpleName;
	private final String enclosingName;
	private final String path;
	private final boolean isInterface;

	public TypeRef(char[] packageName, char[] simpleName, char[][] enclosingTypes, String path, boolean isInterface) {
		this.packageName = new String(packageName);
		this.simpleName = new String(simpleName);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < enclosingTypes.length; i++)
			sb.append(enclosingTypes[i]).append('.');
		this.enclosingName = sb.toString();
		this.path = path;
		this.isInterface = isInterface;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getTypeName() {
		return simpleName;
	}

	/** The enclosing types and simple name, separated by dots. */
	public String getTypeQualifiedName() {
		return enclosingName + simpleName;
	}

	public String getFullyQualifiedName() {
		return packageName.length() == 0 ? getTypeQualifiedName() : packageName + "." + getTypeQualifiedName(); //$NON-NLS-1$
	}

	/** The name of the root (jar or source folder) the type was found in. */
	public String getContainerName() {
		int bar = path.indexOf('|');
		return bar < 0 ? path : path.substring(0, bar);
	}

	public String getPath() {
		return path;
	}

	public boolean isInterface() {
		return isInterface;
	}

	/** The type in the first project of the scope that holds it, or null. */
	public IType resolveType(IJavaSearchScope scope) throws JavaModelException {
		IPath[] paths = scope.enclosingProjectsAndJars();
		for (int i = 0; i < paths.length; i++) {
			if (paths[i].segmentCount() != 1)
				continue;
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(paths[i].segment(0));
			if (!project.isAccessible())
				continue;
			IJavaProject javaProject = JavaCore.create(project);
			IType type = javaProject.findType(getFullyQualifiedName());
			if (type != null && type.exists())
				return type;
		}
		return null;
	}

	public String toString() {
		return getFullyQualifiedName();
	}
}
