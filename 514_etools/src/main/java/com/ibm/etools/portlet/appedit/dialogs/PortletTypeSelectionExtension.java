/*
 * Limits a JDT type selection dialog to types in one target type's hierarchy. The constructor
 * builds that hierarchy once in the given project. The dialog then calls select for each
 * candidate, which resolves the candidate in the same project and keeps it only if the hierarchy
 * contains it.
 */
package com.ibm.etools.portlet.appedit.dialogs;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.dialogs.ITypeInfoFilterExtension;
import org.eclipse.jdt.ui.dialogs.ITypeInfoRequestor;
import org.eclipse.jdt.ui.dialogs.TypeSelectionExtension;

public class PortletTypeSelectionExtension extends TypeSelectionExtension implements ITypeInfoFilterExtension {

	private IJavaProject javaProject;

	/**
	 * Stays null if the target cannot be found or its hierarchy cannot be built, and select then
	 * accepts every type.
	 */
	private ITypeHierarchy targetTypeHierarchy;

	public PortletTypeSelectionExtension(IJavaProject javaProject, String targetTypeName) {
		super();
		this.javaProject = javaProject;
		if (javaProject != null && targetTypeName != null) {
			try {
				IType targetType = javaProject.findType(targetTypeName);
				if (targetType != null) {
					this.targetTypeHierarchy = targetType.newTypeHierarchy(javaProject, null);
				}
			} catch (JavaModelException e) {

			}
		}
	}

	public ITypeInfoFilterExtension getFilterExtension() {
		return this;
	}

	public boolean select(ITypeInfoRequestor typeInfoRequestor) {
		if (javaProject == null || targetTypeHierarchy == null) {
			return true;
		}
		String typeName = typeInfoRequestor.getTypeName();
		String packageName = typeInfoRequestor.getPackageName();
		// A type in the default package has an empty package name, so "MyPortlet" stays as it is,
		// while "com.a" with "MyPortlet" gives "com.a.MyPortlet".
		if (null != packageName && packageName.length() > 0) {
			typeName = packageName + '.' + typeName;
		}
		try {
			IType type = javaProject.findType(typeName);
			if (type == null) {
				return false;
			}
			return targetTypeHierarchy.contains(type);
		} catch (JavaModelException e) {
			return false;
		}
	}
}
