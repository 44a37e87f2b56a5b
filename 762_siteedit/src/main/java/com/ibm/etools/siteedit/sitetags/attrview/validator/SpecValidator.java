/*
 * Base for attribute-view validators of a spec file path. setValue stores the path and at once
 * runs the subclass validate, and the getters only read the resulting item. Because validation
 * happens inside setValue, setDocUtil and setSiteTagModel must be called first for their values to
 * count.
 */
package com.ibm.etools.siteedit.sitetags.attrview.validator;

import com.ibm.etools.attrview.sdk.AVValidator;
import com.ibm.etools.siteedit.extensions.wizards.parts.ValidateStateItem;
import com.ibm.etools.siteedit.sitetags.model.SiteTagModel;
import com.ibm.etools.siteedit.sitetags.util.SiteTagDocumentUtil;

import org.eclipse.core.resources.IFile;

/**
 * 
 * It validates a spec file name.
 *   Is is not used for validate "type" attribute.
 */
public abstract class SpecValidator implements AVValidator {

	protected SiteTagModel siteTagModel;
	protected String specFilePath;
	protected SiteTagDocumentUtil documentUtil;
	protected ValidateStateItem validateStateItem;

	public SpecValidator() {
		super();
	}

	public String getErrorMessage() {
		if(validateStateItem != null ) return validateStateItem.getMessage();
		return null;	
	}
	
	public int getErrorLevel() {
		if(validateStateItem != null ) return validateStateItem.getMessageType();	
		return 0;
	}
	
	public String getValue() {
		return specFilePath;	
	}
	
	/**
	 * Only an item of level 3 blocks the value; an item of any other level still allows it.
	 */
	public boolean isValueAllowed() {
		// allowed unless there is an error item
		if(validateStateItem != null ) {
			if( validateStateItem.getMessageType() == 3 )
				return false;
		}	
		return true;
	}	
	
	// set target value and validate
	public void setValue(String value) {
		specFilePath = value;
		validate();	
	}
	
	public void setDocUtil(SiteTagDocumentUtil documentUtil) {
		this.documentUtil = documentUtil;	
	}
	
	public void setSiteTagModel(SiteTagModel siteTagModel) {
		this.siteTagModel = siteTagModel;
	}
	
	/**
	 * Implementations set or clear validateStateItem from specFilePath, documentUtil and
	 * siteTagModel.
	 */
	abstract void validate();
	abstract boolean validateSpecType(IFile file);
	public abstract int getFileType();
}
