/*
 * Checks a tab image name entered in the attribute view. setValue stores the name and validates at
 * once, and the getters read the stored item. Every failure records the same level-3 message, and
 * dispose drops the item so the value reads as allowed again.
 */
package com.ibm.etools.siteedit.sitetags.attrview.validator;

import com.ibm.etools.attrview.sdk.AVValidator;
import com.ibm.etools.siteedit.extensions.constants.InsertNavString;
import com.ibm.etools.siteedit.extensions.wizards.parts.ValidateStateItem;
import com.ibm.etools.siteedit.sitetags.util.SiteTagDocumentUtil;
import com.ibm.etools.webedit.common.utils.FileTypeUtil;

import org.eclipse.core.resources.IFile;

/**
 * 
 * It validates a tab image file name.
 */
public class TabImageValidator implements AVValidator {

	private String value;
	private SiteTagDocumentUtil documentUtil;
	private ValidateStateItem validateStateItem;

	public TabImageValidator() {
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
		return value;	
	}
	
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
		this.value = value;
		validate();	
	}
	
	public void setDocUtil(SiteTagDocumentUtil documentUtil) {
		this.documentUtil = documentUtil;	
	}
	
	public void dispose() {
		this.validateStateItem = null;
	}
	
	private void validate() {
		// if the string was null, convert blank
		if(value == null ) value = new String();
		String msg = InsertNavString.ERROR_MESSAGE_NAVTABIMG_DIALOG;
		
		// Without a document helper the name cannot be resolved, so it is rejected.
		if( documentUtil == null ) {
			validateStateItem = 
				new ValidateStateItem(msg, 3);
			return;
		}
		
		IFile file = documentUtil.getNavSpecFile(value);
		
		// The resolved file only has to exist here; its contents are not inspected.
		if(file == null ){
			validateStateItem = 
				new ValidateStateItem(msg, 3);
			return;
		}
		
		String fileFullPath = value;
		// The image kind is derived from the entered string itself, not from the resolved file.
		int imageType = FileTypeUtil.whatKindOfImage(fileFullPath);
		if( !FileTypeUtil.isSupportedImageFormat(imageType) ) {
			validateStateItem = 
				new ValidateStateItem(msg, 3);
			return;
		}
		
		// if there is no message
		if(validateStateItem != null ) {
			validateStateItem = null;
		}
	}
}
