/*
 * Wraps the JDT type-selection dialog so the editor can pick one Java type and derive a project
 * reference from it. open and close delegate to the wrapped dialog. After open returns, getType
 * reads and caches the selection, and both getTypeName and getProjectReferenceCommand go through
 * that cache.
 */
package com.ibm.etools.sca.internal.java.ui.dialogs;

import com.ibm.etools.sca.internal.core.references.ProjectReferenceCommand;
import com.ibm.etools.sca.internal.java.core.commands.JavaProjectReferenceCommand;
import com.ibm.etools.sca.internal.java.ui.Activator;
import com.ibm.etools.sca.internal.ui.controls.common.IProjectReferenceDialogHandler;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;

public class JavaSelectionDialog implements IProjectReferenceDialogHandler {

	SelectionDialog dialog;
	int resourceType;
	/**
	 * Cached selection. Once set it is never cleared, so later reads return the same type even if
	 * the dialog is reopened.
	 */
	IType type;

	public String getTypeName() {
		IType type = getType();
		return type == null ? null : type.getFullyQualifiedName();
	}

	public IType getType() {
		// Only the first result is taken, since the dialog is built for single selection. A
		// cancelled dialog leaves the result null or empty, so this returns null.
		if (type == null) {
			Object[] results = dialog.getResult();
			if (results != null && results.length > 0)
				type = (IType)results[0];
		}

		return type;
	}

	public JavaSelectionDialog(Shell parentShell, int type, String title) {
		resourceType = type;

		try {
			// A typed null local selects the overload taking a search scope, because a bare null
			// literal would be ambiguous with the overload taking a project.
			IJavaSearchScope nullScope = null;

			dialog = JavaUI.createTypeDialog(parentShell, PlatformUI.getWorkbench().getProgressService(), nullScope, type, false);

			dialog.setTitle(title);
			dialog.setMessage(JavaSelectionDialogMessages.SEARCH_PATTERN_LABEL);
		} catch (JavaModelException e) {
			IStatus error = new Status(IStatus.ERROR, "com.ibm.etools.sca.java.ui", JavaSelectionDialogMessages.MSG_ERROR_CANNOT_CREATION_JAVA_SELECTION_DIALOG); //$NON-NLS-1$
			Activator.getDefault().getLog().log(error);
		}
	}

	public int open() {
		return dialog.open();
	}

	public boolean close() {
		return dialog.close();
	}

	public ProjectReferenceCommand getProjectReferenceCommand(IProject sourceProject) {
		IType type = getType();
		// Holds one project at most. With no selection, or a type without a workspace resource
		// such as one from a jar, the command gets an empty list.
		ArrayList<IProject> targetProjects = new ArrayList<IProject>(1);
		if (type != null) {
			IResource resource = type.getResource();
			if (resource != null) {
				IProject targetProject = resource.getProject();
				if (targetProject != null) {
					targetProjects.add(targetProject);
				}
			}
		}

		return new JavaProjectReferenceCommand(sourceProject, targetProjects);
	}

	public Shell getShell() {
		return dialog.getShell();
	}
}
