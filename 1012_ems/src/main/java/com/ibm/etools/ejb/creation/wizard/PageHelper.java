package com.ibm.etools.ejb.creation.wizard;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;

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

	/**
	 * Opens the type chooser for the given kinds of types (IJavaElementSearchConstants) and returns the
	 * fully qualified name of the chosen type, or null when the chooser is cancelled. Without a scope it
	 * searches the pages' Java project, or the whole workspace when there is none; the filter is the
	 * chooser's initial pattern.
	 */
	public static String selectTypes(Shell shell, int elementKinds, IJavaSearchScope scope, String filter) {
		if (scope == null) {
			scope = javaProject != null ? SearchEngine.createJavaSearchScope(new IJavaElement[] { javaProject })
					: SearchEngine.createWorkspaceScope();
		}
		try {
			SelectionDialog dialog = JavaUI.createTypeDialog(shell, null, scope, elementKinds, false,
					filter == null ? "" : filter); //$NON-NLS-1$
			if (dialog.open() != Window.OK || dialog.getResult() == null || dialog.getResult().length == 0) {
				return null;
			}
			return ((IType) dialog.getResult()[0]).getFullyQualifiedName('.');
		} catch (JavaModelException e) {
			return null;
		}
	}
}
