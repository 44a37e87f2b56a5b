/*
 * Opens the workspace file behind a single selected model object in the default text editor.
 * updateSelection and run both resolve the file through getFile, so enablement and execution apply
 * the same test.
 */
package com.ibm.etools.j2ee.ui.actions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.BaseSelectionListenerAction;
import org.eclipse.ui.ide.IDE;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;

/**
 * Opens the descriptor file of the selected model object in a text editor ("Open With > Source"). Enabled for one
 * selected object whose file is in the project.
 */
public class RefObjectToSourcePageAction extends BaseSelectionListenerAction {
	private static final String TEXT_EDITOR_ID = "org.eclipse.ui.DefaultTextEditor"; //$NON-NLS-1$
	/**
	 * When null, files of any project qualify.
	 */
	private final IProject project;

	public RefObjectToSourcePageAction(String text, IProject project) {
		super(text);
		this.project = project;
	}

	protected boolean updateSelection(IStructuredSelection selection) {
		return getFile(selection) != null;
	}

	private IFile getFile(IStructuredSelection selection) {
		// Needs exactly one selected element, and it must be a model object.
		if (selection == null || selection.size() != 1 || !(selection.getFirstElement() instanceof EObject))
			return null;
		EObject obj = (EObject) selection.getFirstElement();
		// An object outside any resource, or whose resource has no workspace file, yields null and
		// disables the action.
		IFile file = obj.eResource() != null ? WorkbenchResourceHelper.getFile(obj.eResource()) : null;
		return file != null && (project == null || project.equals(file.getProject())) ? file : null;
	}

	public void run() {
		// Resolves the file again from the current selection rather than from the enablement
		// check.
		IFile file = getFile(getStructuredSelection());
		if (file == null)
			return;
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		try {
			IDE.openEditor(page, file, TEXT_EDITOR_ID);
		} catch (PartInitException e) {
			// A PartInitException is only logged, so no dialog is shown.
			org.eclipse.jem.util.logger.proxy.Logger.getLogger().logError(e);
		}
	}
}
