package com.ibm.etools.webedit.proppage.dialogs;

import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.webedit.utils.DocumentUtil;

/**
 * Lets the user pick a servlet of the page's web project for a link attribute (a form action, a
 * frame source...); contributed through the ServletMappingProvider extension point.
 */
public interface ServletMappingProvider {
	/** The URL mapping of the chosen servlet, null when the user cancels or none applies. */
	String getServletMapping(Shell parentShell, DocumentUtil docUtil, String tagName, String attrName);
}
