/*
 * Runs the logical-model validator over one XSD schema and keeps its results for later queries.
 * Call validate first: it replaces the error list with the validator's list and stores the
 * validator's unsupported-feature diagnostics. Until then both lists are empty, so both has
 * methods return false.
 */
package com.ibm.etools.msg.importer.framework.operations;

import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.validation.logical.mxsd.XSDLogicalModelValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.xsd.XSDSchema;

public class MSGValidateSchema {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	IFile fXSDFile;
	XSDSchema fXSDSchema = null;
	List unSupportedFeature = new ArrayList();

	List errorMessages = new ArrayList();

	public MSGValidateSchema(XSDSchema xsdSchema) {
		fXSDSchema = xsdSchema;

	}

	public boolean validate() {
		try {
			
			XSDLogicalModelValidator meModelGen = new XSDLogicalModelValidator(fXSDSchema, true);

			//Error Messages
			List errorList = meModelGen.validateModel();
			errorMessages = errorList;

			//UnSupported Features
			unSupportedFeature = meModelGen.getUnsupportedDiagnostics();
			return true;

		} catch (Exception e) {
			errorMessages.add(IGenMsgDefinitionConstants._UI_INTERNAL_ERROR);
			return false;
		}
	}

	/**
	 * Both has methods only test whether the stored list is empty.
	 */
	public boolean hasUnsupportedFeatures() {
		if (unSupportedFeature.isEmpty()) {
			return false;
		}
		return true;
	}

	public List getUnsupportedErrorMessages() {
		return unSupportedFeature;
	}

	public boolean hasErrors() {
		if (errorMessages.isEmpty()) {
			return false;
		}
		return true;
	}

	public List getErrorMessages() {
		return errorMessages;
	}

	
}
