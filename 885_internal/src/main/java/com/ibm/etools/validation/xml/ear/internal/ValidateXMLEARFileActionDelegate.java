/*
 * Handles the validate action for a selected file by taking the first element of a structured
 * selection. If that element is a file, XMLEARChecker decides the path. Files under the project's
 * META-INF/ibmconfig folder get a NoValidateAction, which clears their markers and reports
 * success. All other files get a real ValidateAction.
 */
package com.ibm.etools.validation.xml.ear.internal;

import com.ibm.etools.validation.xml.internal.ui.eclipse.ValidateAction;
import com.ibm.etools.validation.xml.internal.ui.eclipse.ValidateXMLFileActionDelegate;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * This version of the XML validator stops us from validating anything in
 *  META-INF/ibmconfig.
 */
public class ValidateXMLEARFileActionDelegate extends ValidateXMLFileActionDelegate{
		public static final String copyright =
			"(c) Copyright Acme Software Ltd. 2002.";

	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		// Stays null when the selection is not structured, in which case nothing runs.
		IFile currentFile = null;
		ValidateAction validateAction;

		// check for empty selection
		if (selection.isEmpty())
			return;
			
	    // make sure structured selection
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection s = (IStructuredSelection) selection;
			Object objOfInterest = s.getFirstElement();
			if (objOfInterest instanceof IFile) {
				currentFile = (IFile) objOfInterest;
			} else {
				return;
			}
		}
		
		// ensure successfully found selection
		if (currentFile != null) {
			if (XMLEARChecker.shouldValidate(currentFile)) {
				// The second argument, true, is passed as suppressProgressDialog, the same as on
				// the skip path.
				validateAction = new ValidateAction(currentFile, true);
				validateAction.setValidator(new XMLEARValidator());
				validateAction.run();
			}
			else {
				NoValidateAction noValidateAction = new NoValidateAction(currentFile, true);
				noValidateAction.setValidator(new XMLEARValidator());
				noValidateAction.run();
			}
		}
	}
}
