package com.ibm.etools.b2b.gui;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

/**
 * Workbench steps after a file was generated outside the workspace API: refresh it, select it in
 * the navigator and open it in its editor.
 */
public final class WorkbenchUtility {

	private WorkbenchUtility() {
	}

	/** Brings the workspace in step with the file on disk; failures are ignored. */
	public static void refreshLocalWorkspaceFile(IFile file, IProgressMonitor monitor) {
		try {
			file.refreshLocal(IResource.DEPTH_ZERO, monitor);
		} catch (CoreException e) {
			// left as the workspace knew it
		}
	}

	public static void revealSelection(IResource resource) {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window != null) {
			BasicNewResourceWizard.selectAndReveal(resource, window);
		}
	}

	public static void openEditor(IFile file) {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window == null ? null : window.getActivePage();
		if (page != null) {
			try {
				IDE.openEditor(page, file);
			} catch (PartInitException e) {
				// the file stays generated, only not opened
			}
		}
	}
}
