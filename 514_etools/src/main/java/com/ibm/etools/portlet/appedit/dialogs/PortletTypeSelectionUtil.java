/*
 * Opens a JDT type selection dialog over one project and reads back the name of the chosen type.
 * createTypeSelectionDialog wires in PortletTypeSelectionExtension so that only types in the
 * target type's hierarchy are listed. getSelectedTypeName turns that dialog's first result into a
 * name once the dialog has closed. The string constants are target type names that callers can
 * pass in.
 */
package com.ibm.etools.portlet.appedit.dialogs;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;

public class PortletTypeSelectionUtil {

	public static final String GENERIC_PORTLET = "javax.portlet.GenericPortlet"; //$NON-NLS-1$
	public static final String GENERIC_FILTER = "javax.portlet.Filter.*"; //$NON-NLS-1$
	public static final String GENERIC_LISTENER = "javax.portlet.PortletURLGenerationListener"; //$NON-NLS-1$
	public static final String PREFERENCES_VALIDATOR = "javax.portlet.PreferencesValidator"; //$NON-NLS-1$

	/**
	 * Returns null for a null project or when the dialog cannot be created; the dialog searches
	 * only that project, lists classes only, allows a single selection and starts with an empty
	 * filter.
	 */
	public static SelectionDialog createTypeSelectionDialog(Shell shell, String title, String message, IProject project,
			String targetTypeName) {
		if (project == null) {
			return null;
		}
		IJavaProject javaProject = JavaCore.create(project);
		SelectionDialog dialog = null;
		try {
			dialog = JavaUI.createTypeDialog(shell, PlatformUI.getWorkbench().getProgressService(), SearchEngine
					.createJavaSearchScope(new IJavaProject[] { javaProject }), IJavaElementSearchConstants.CONSIDER_CLASSES, false, "", //$NON-NLS-1$
					new PortletTypeSelectionExtension(javaProject, targetTypeName));
		} catch (JavaModelException e) {
			return null;
		}
		dialog.setTitle(title);
		dialog.setMessage(message);
		return dialog;
	}

	public static String getSelectedTypeName(SelectionDialog dialog) {
		if (dialog == null) {
			return null;
		}
		Object[] types = dialog.getResult();
		if (types == null || types.length == 0 || types[0] == null) {
			return null;
		}
		else {
			// Only the first result is used: an IType gives its fully qualified name, and any
			// other object gives its toString.
			if (types[0] instanceof IType) {
				return ((IType) types[0]).getFullyQualifiedName();
			}
			else {
				return types[0].toString();
			}
		}
	}
}
