/*
 * Receives problems raised by a DOM parser and forwards each one to ReportingManager.handleFault.
 * Errors and fatal errors are sent at level 1 and warnings at level 2, and parsing is always told
 * to continue.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.input.xml.parser;

import com.ibm.etools.msg.reporting.infrastructure.ReportPlugin;
import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;

import org.w3c.dom.DOMError;
import org.w3c.dom.DOMErrorHandler;

public class ErrorHandler implements DOMErrorHandler {

	static final String COPYRIGHT = "IBM Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" \u00a9 Copyright IBM Corporation 2009, 2011."; //$NON-NLS-1$

	@Override
	public boolean handleError(DOMError error) {
		short severity = error.getSeverity();
		// Fault ids differ by branch: _11 for errors and fatal errors, _12 for everything else.
		if (severity == DOMError.SEVERITY_ERROR || severity == DOMError.SEVERITY_FATAL_ERROR) {
			ReportingManager.handleFault(new StringBuilder(ErrorHandler.class.getName()).append("_11").toString(), //$NON-NLS-1$
					1, 3, ReportPlugin.getDefault(), null,
					error.getMessage(), null, null);
		} else {
			// Warnings are still reported, but with 2 as the level argument.
			ReportingManager.handleFault(new StringBuilder(ErrorHandler.class.getName()).append("_12").toString(), //$NON-NLS-1$
					2, 3, ReportPlugin.getDefault(), null,
					error.getMessage(), null, null);
		}
		// true means don't stop
		return true;
	}
}
