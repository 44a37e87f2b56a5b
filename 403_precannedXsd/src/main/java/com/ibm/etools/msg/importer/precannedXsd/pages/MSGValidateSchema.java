/*
 * Runs the message-model logical validator over the XSD schema supplied at construction and keeps
 * its results. Callers call validate() first, then query the error and unsupported-feature lists,
 * which stay empty until then.
 */
package com.ibm.etools.msg.importer.precannedXsd.pages;

import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPlugin;
import com.ibm.etools.msg.validation.logical.mxsd.XSDLogicalModelValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.xsd.XSDSchema;

public class MSGValidateSchema {

	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Inc. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc."; //$NON-NLS-1$
	IFile fXSDFile;
	XSDSchema fXSDSchema = null;
	List unSupportedFeature = new ArrayList();
	List errorMessages = new ArrayList();
	
	public MSGValidateSchema(XSDSchema schema){
		this.fXSDSchema = schema;
	}

	/**
	 * Returns false only when the validator throws; in that case one internal-error message is
	 * appended to the error list. Errors the validator reports still yield true, so callers must
	 * also check hasErrors().
	 */
	public boolean validate(){
		try {
			XSDLogicalModelValidator validator = new XSDLogicalModelValidator(fXSDSchema,true);
			errorMessages = validator.validateModel();
			unSupportedFeature = validator.getUnsupportedDiagnostics();
		} catch (Exception e) {
			errorMessages.add(GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.Internal.Error")); //$NON-NLS-1$
			return false;
		}
		return true;
	}
	/**
	 * Neither this nor the other queries re-runs validation; they report whatever the last
	 * validate() call stored.
	 */
	public boolean hasUnsupportedFeatures(){
		if (unSupportedFeature.isEmpty())
			return false;
		return true;
	}
	
 public List getUnsupportedErrorMessages(){
		return unSupportedFeature;
 }
 public boolean hasErrors(){
	if (errorMessages.isEmpty())
		return false;
	return true;
 }
 public List getErrorMessages(){
	return errorMessages;
 }

}
