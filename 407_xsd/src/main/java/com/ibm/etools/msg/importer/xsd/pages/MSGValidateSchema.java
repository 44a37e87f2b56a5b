/*
 * Checks a loaded XSD schema for use as a message model and keeps the results on the instance.
 * Callers construct it with a schema, call validate(), and then read the error and
 * unsupported-feature lists or their has-methods. Both lists start empty, so they report nothing
 * before validate() runs. The static checkSchemaLoadErrors works on its own and turns the parser's
 * fatal and error diagnostics into task-list diagnostics.
 */
package com.ibm.etools.msg.importer.xsd.pages;

import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.validation.ITaskListMessages;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;
import com.ibm.etools.msg.validation.logical.mxsd.XSDLogicalModelValidator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.xsd.XSDDiagnostic;
import org.eclipse.xsd.XSDSchema;

public class MSGValidateSchema {

	public static final String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind."; //$NON-NLS-1$

	IFile fXSDFile = null;
	XSDSchema fXSDSchema = null;
	List unSupportedFeature = new ArrayList();
	List errorMessages = new ArrayList();
	List fSchemaLoadErrorMessages = new ArrayList();

	public MSGValidateSchema(XSDSchema xsdSchema) {

		fXSDSchema = xsdSchema;

	}

	/**
	 * Runs XSDLogicalModelValidator on the constructor's schema and replaces both lists with its
	 * results. It returns true when that finishes. On any exception it appends the internal-error
	 * constant to the current error list, leaves the unsupported list unchanged and returns false.
	 */
	public boolean validate() {

		try {

			XSDLogicalModelValidator lmValidator = new XSDLogicalModelValidator(fXSDSchema, false);

			errorMessages = lmValidator.validateModel();

			unSupportedFeature = lmValidator.getUnsupportedDiagnostics();

			return true;

		} catch (Exception e) {

			errorMessages.add(IGenMsgDefinitionConstants._UI_INTERNAL_ERROR);

			return false;
		}

	}

	/**
	 * Before validate() runs this is false, because the list starts empty.
	 */
	public boolean hasUnsupportedFeatures() {

		return unSupportedFeature.isEmpty() ? false : true;

	}

	public List getUnsupportedErrorMessages() {

		return unSupportedFeature;
	}

	public boolean hasErrors() {

		return errorMessages.isEmpty() ? false : true;

	}

	public List getErrorMessages() {

		return errorMessages;

	}

	/**
	 * Returns a new list, which is empty when the schema has no diagnostics. Only severity values
	 * 0 and 1 are converted, each into a diagnostic of severity 2 that carries the line, column
	 * and message. A schema with only warnings therefore yields an empty list.
	 */
	public static List checkSchemaLoadErrors(XSDSchema xSDSchema) {

		final List errorFeedback = new ArrayList();

		final List allDiagnostics = xSDSchema.getAllDiagnostics();

		if (allDiagnostics.isEmpty()) {

			return errorFeedback;
		}

		for (final Iterator i = allDiagnostics.iterator(); i.hasNext();) {

			final XSDDiagnostic diagnostic = (XSDDiagnostic) i.next();

			final String diaMsg = "Line: " + diagnostic.getLine() + " Column: " + diagnostic.getColumn() + " Message: " + diagnostic.getMessage() + " Severity: " + diagnostic.getSeverity().getName() + " : " + diagnostic.getSeverity().getValue() + " PrimaryComponent: " + diagnostic.getPrimaryComponent(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

			 diagnostic.getSeverity();

			// Check diagnostic severity (0 = fatal, 1 = error) and add to errorFeedback list.
			if (diagnostic.getSeverity().getValue() == 0 || diagnostic.getSeverity().getValue() == 1) {

				errorFeedback.add(DiagnosticFactory.createEMFObjectDiagnostic(diagnostic.getPrimaryComponent(), 2, ITaskListMessages.ERROR_LOADING_SOURCE_FILE, new Object[] { new Integer(diagnostic.getLine()), new Integer(diagnostic.getColumn()), diagnostic.getMessage() }));
			}
		}

		return errorFeedback;
	}
}
