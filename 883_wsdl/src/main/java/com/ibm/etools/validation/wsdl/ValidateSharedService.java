/*
 * Runs WSDL validation on request and returns whether the file was valid as a Boolean. The input
 * is either a lone IFile, validated without a dialog, or a List holding the file, a show-dialog
 * Boolean and an optional temp file.
 */
package com.ibm.etools.validation.wsdl;

import com.ibm.base.extensions.ISharedService;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.wsdl.validate.ui.eclipse.ValidateWSDLAction;

public class ValidateSharedService implements ISharedService {

	public final static String copyright = "(c) Copyright Acme Software 2001, 2002.";
	private ValidateWSDLAction validateAction;

	public Object run(Object input) throws Exception {
		if (input instanceof IFile) {
			validateAction = new ValidateWSDLAction((IFile) input, false);
			validateAction.run();
			return new Boolean(validateAction.isValid());
		}
		else if (input instanceof List) {
			// The list must hold an IFile at index 0 and a Boolean at index 1.
			List argList = (List) input;
			IFile iFile = (IFile) argList.get(0);
			Boolean showDialog = (Boolean) argList.get(1);
			IFile tempFile = null;
			// Only a size of exactly three passes the temp file along; any other size ignores
			// extra elements.
			if (argList.size() == 3) {
				tempFile = (IFile) argList.get(2);
				validateAction =
					new ValidateWSDLAction(iFile, tempFile, showDialog.booleanValue());
			}
			else {
				validateAction = new ValidateWSDLAction((IFile) argList.get(0), showDialog.booleanValue());
			}
			validateAction.run();
			return new Boolean(validateAction.isValid());
		}
		// Any other input type returns false without validating.
		return new Boolean(false);
	}
}
