package com.ibm.etools.webedit.convert;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;

/**
 * Action delegate that converts the selected file to XHTML.
 */
public class HTMLConvertActionDelegate implements IActionDelegate {

	/**
	 * This is the last selection reported by the workbench. It is null until the first change.
	 */
	private ISelection selection = null;

	public HTMLConvertActionDelegate() {
	}

	/**
	 * Converts the first selected element if it is a file.
	 */
	public void run(IAction action) {
		if (selection == null || selection.isEmpty())
			return;

		if (!(selection instanceof IStructuredSelection))
			return;

		Object target = ((IStructuredSelection) selection).getFirstElement();
		if (!(target instanceof IFile))
			return;

		// Only the first element of the selection is converted. A new processor is created for
		// each run, with WML enabled.
		new HTMLConversionProcessor().convert((IFile) target);
	}

	/**
	 * Remembers the current selection.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = selection;
	}

}
