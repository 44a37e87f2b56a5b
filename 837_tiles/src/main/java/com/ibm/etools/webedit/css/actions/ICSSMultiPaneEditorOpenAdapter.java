package com.ibm.etools.webedit.css.actions;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;

/**
 * Adapter of a multi-pane editor that opens a style sheet file in its own way (instead of the
 * workbench's default editor).
 */
public interface ICSSMultiPaneEditorOpenAdapter {
	IEditorPart openEditor(IWorkbenchWindow window, IFile file) throws PartInitException;
}
