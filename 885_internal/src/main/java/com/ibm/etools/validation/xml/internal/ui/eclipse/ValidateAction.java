/*
 * Own gap (the XML validate action of com.ibm.etools.validation.xml.internal.ui.eclipse, held by no
 * part): written for 885_internal's ValidateXMLEARFileActionDelegate, which builds it on a file and runs
 * it with its validator; it does what the xmltools action does.
 */
package com.ibm.etools.validation.xml.internal.ui.eclipse;

import org.eclipse.core.resources.IFile;

/** Validates one workspace XML file with the validator set on it and shows the outcome. */
public class ValidateAction extends com.ibm.etools.validation.xmltools.ValidateAction {

	public ValidateAction(IFile file, boolean suppressProgressDialog) {
		super(file, suppressProgressDialog);
	}
}
