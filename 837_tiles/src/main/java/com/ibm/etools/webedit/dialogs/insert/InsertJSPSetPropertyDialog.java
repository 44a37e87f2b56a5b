package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.utils.DocumentUtil;

import org.eclipse.swt.widgets.Shell;

/**
 * Insert dialog of jsp:setProperty: the object (name) and the bean property to set (property);
 * the property takes its value from the request parameter of the same name, so neither param
 * nor value is written.
 */
public class InsertJSPSetPropertyDialog extends InsertJSPGetPropertyDialog {

	public InsertJSPSetPropertyDialog(Shell parentShell, DocumentUtil docUtil) {
		super(parentShell, docUtil);
	}
}
