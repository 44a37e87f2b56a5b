package com.ibm.etools.webservice.ui.dialog;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * The selection dialogs of the web service wizards: a class or interface of a project, a workspace
 * folder, a workspace resource.
 */
public class DialogUtils {

	/**
	 * Lets the user pick a class of the project's build path; its qualified name, or null when
	 * cancelled.
	 */
	public static String browseClasses(Shell shell, IProject project, IRunnableContext context) {
		return browseTypes(shell, project, context, IJavaElementSearchConstants.CONSIDER_CLASSES);
	}

	/**
	 * Lets the user pick an interface of the project's build path; its qualified name, or null
	 * when cancelled.
	 */
	public static String browseInterfaces(Shell shell, IProject project, IRunnableContext context) {
		return browseTypes(shell, project, context, IJavaElementSearchConstants.CONSIDER_INTERFACES);
	}

	private static String browseTypes(Shell shell, IProject project, IRunnableContext context, int kind) {
		try {
			IJavaSearchScope scope = project == null ? SearchEngine.createWorkspaceScope()
					: SearchEngine.createJavaSearchScope(new IJavaElement[] { JavaCore.create(project) });
			SelectionDialog dialog = JavaUI.createTypeDialog(shell, context, scope, kind, false);
			if (dialog.open() == Window.OK) {
				Object[] result = dialog.getResult();
				if (result != null && result.length > 0 && result[0] instanceof IType)
					return ((IType) result[0]).getFullyQualifiedName('.');
			}
		}
		catch (JavaModelException e) {
			// no type dialog for this project
		}
		return null;
	}

	/**
	 * Lets the user pick a workspace folder, starting at the given workspace path; the chosen
	 * folder's workspace path, or null when cancelled.
	 */
	public static String browseContainers(Shell shell, String initialPath) {
		IContainer initial = null;
		if (initialPath != null && initialPath.length() > 0) {
			IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(initialPath));
			if (resource instanceof IContainer)
				initial = (IContainer) resource;
		}
		ContainerSelectionDialog dialog = new ContainerSelectionDialog(shell, initial, false, null);
		if (dialog.open() == Window.OK) {
			Object[] result = dialog.getResult();
			if (result != null && result.length > 0 && result[0] instanceof IPath)
				return ((IPath) result[0]).toString();
		}
		return null;
	}

	/**
	 * Lets the user pick a resource under the root that the filter lets through; the chosen
	 * resource, or null when cancelled.
	 */
	public static IResource browseResources(Shell shell, IResource root, IResource initial, ViewerFilter filter) {
		ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(shell, new WorkbenchLabelProvider(), new WorkbenchContentProvider());
		dialog.setInput(root == null ? ResourcesPlugin.getWorkspace().getRoot() : root);
		if (filter != null)
			dialog.addFilter(filter);
		if (initial != null)
			dialog.setInitialSelection(initial);
		dialog.setAllowMultiple(false);
		if (dialog.open() == Window.OK) {
			Object result = dialog.getFirstResult();
			if (result instanceof IResource)
				return (IResource) result;
		}
		return null;
	}
}
