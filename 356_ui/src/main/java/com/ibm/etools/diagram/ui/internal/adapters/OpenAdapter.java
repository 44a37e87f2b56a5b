package com.ibm.etools.diagram.ui.internal.adapters;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.ISetSelectionTarget;

/**
 * Adapter of a diagram element that opens the resource behind it (diagram framework UI, in no part;
 * written with the members the diagram UI parts use): the file to open, optionally a marker to go to
 * or a selection to reveal in the opened editor.
 */
public abstract class OpenAdapter {

	/** The file behind the element, or null when there is none. */
	public abstract IFile getFileToOpen();

	/** A marker in the file to open the editor at; none by default. */
	public IMarker getMarker() {
		return null;
	}

	/** What to select in the opened editor; nothing by default. */
	public ISelection getSelectionToReveal() {
		return null;
	}

	/** Opens the file (at the marker when there is one) in the active page and reveals the selection. */
	public void openEditor() throws PartInitException {
		IFile file = getFileToOpen();
		if (file == null || !file.exists())
			return;
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IMarker marker = getMarker();
		IEditorPart editor = marker != null ? IDE.openEditor(page, marker) : IDE.openEditor(page, file);
		ISelection selection = getSelectionToReveal();
		if (selection != null && editor instanceof ISetSelectionTarget)
			((ISetSelectionTarget) editor).selectReveal(selection);
		else if (selection != null && editor != null && editor.getSite().getSelectionProvider() != null)
			editor.getSite().getSelectionProvider().setSelection(selection);
	}
}
