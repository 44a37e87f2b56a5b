/*
 * Own gap (the XML validator's "validate file" action delegate of
 * com.ibm.etools.validation.xml.internal.ui.eclipse, held by no part): written for 885_internal's
 * ValidateXMLEARFileActionDelegate, which extends it, reads its selection and overrides run(IAction).
 */
package com.ibm.etools.validation.xml.internal.ui.eclipse;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;

/** Validates the first selected file with the XML validator. */
public class ValidateXMLFileActionDelegate implements IActionDelegate {

	/** The selection the workbench last reported. */
	protected ISelection selection;

	public void run(IAction action) {
		if (!(selection instanceof IStructuredSelection))
			return;
		Object first = ((IStructuredSelection) selection).getFirstElement();
		if (first instanceof IFile) {
			ValidateAction validateAction = new ValidateAction((IFile) first, true);
			validateAction.setValidator(new Validator());
			validateAction.run();
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = selection;
	}
}
