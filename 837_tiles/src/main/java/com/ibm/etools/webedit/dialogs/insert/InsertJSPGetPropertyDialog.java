package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.utils.DocumentUtil;

import org.eclipse.swt.widgets.Shell;

/**
 * Insert dialog of jsp:getProperty: the object (name) and the bean property (property).
 */
public class InsertJSPGetPropertyDialog extends SelectBeanPropertyDialog {

	public InsertJSPGetPropertyDialog(Shell parentShell, DocumentUtil docUtil) {
		super(parentShell, docUtil);
	}

	/** The chosen "name" or "property"; null for other attributes and for empty values. */
	public String getAttribute(String attrName) {
		String v = "name".equals(attrName) ? getNameString() : "property".equals(attrName) ? getPropertyString() : null; //$NON-NLS-1$ //$NON-NLS-2$
		return v == null || v.length() == 0 ? null : v;
	}
}
