/*
 * Runs one logical-model validation over an already loaded XSD schema and keeps its two result
 * lists: validation errors and unsupported-feature diagnostics. Create it with the schema, call
 * validate, then use the has and get methods. Before validate runs, both lists are the empty ones
 * set at construction.
 */
package com.ibm.etools.msg.importer.wizards.pages.xsd;

import com.ibm.etools.msg.importer.GenMsgDefinitionPlugin;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.validation.logical.mxsd.BaseXSDLogicalModelValidator;
import com.ibm.etools.msg.validation.logical.mxsd.XSDLogicalModelValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.xsd.XSDSchema;

public class MSGValidateSchema {
	public static final String copyright = 
		"Licensed Material - Property of Northwind Labs " +
		"5724-E11, 5724-E26 " +
		"(c)Copyright Northwind Labs 2002, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Northwind Labs.";

	IFile fXSDFile = null;
	XSDSchema fXSDSchema = null;
	List unSupportedFeature = new ArrayList();
	List errorMessages = new ArrayList();

	public MSGValidateSchema(XSDSchema xsdSchema) {
		   fXSDSchema = xsdSchema;

	}

	/**
	 * On success both lists are replaced by the validator's results. On any exception, an
	 * internal-error text from the plugin string table is appended to whatever error list is
	 * current and false is returned, so hasErrors then reports true. The unsupported list keeps
	 * its value from before the failure.
	 */
	public boolean validate() {
		try {

			BaseXSDLogicalModelValidator validator =
				new XSDLogicalModelValidator(fXSDSchema, true);
			errorMessages = validator.validateModel();
			unSupportedFeature = validator.getUnsupportedDiagnostics();
		}
		catch (Exception e) {
			errorMessages.add(((MSGAbstractPlugin) GenMsgDefinitionPlugin.getPlugin()).getString("GenMsgDefinition.Internal.Error")); //$NON-NLS-1$
			return false;
		}
		return true;
	}

	/**
	 * True as soon as the validator returned at least one unsupported diagnostic.
	 */
	public boolean hasUnsupportedFeatures() {		
		if (unSupportedFeature.isEmpty())		
			return false;
		return true;
	}

	/**
	 * Returns the held list itself, so the caller and this object share one List.
	 */
	public List getUnsupportedErrorMessages() {		
		return unSupportedFeature;
	}

	public boolean hasErrors() {
		if (errorMessages.isEmpty())
			return false;
		return true;
	}

	public List getErrorMessages() {
		return errorMessages;
	}
	
}
