/*
 * Checks that the value names a style class known to the web component that owns the site
 * document's file. setValue, isValueOK and getErrorMessage each re-run validate, which keeps the
 * latest outcome in validateStateItem: an error item of level 3 when the class is unknown, null
 * otherwise.
 */
package com.ibm.etools.siteedit.sitetags.attrview.validator;

import com.ibm.etools.siteedit.extensions.constants.InsertNavString;
import com.ibm.etools.siteedit.extensions.wizards.parts.ValidateStateItem;
import com.ibm.etools.siteedit.extensions.wizards.parts.styleutils.NavMenuStyleClassUtil;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;
import com.ibm.etools.siteedit.util.FileUtil2;

import org.eclipse.core.resources.IFile;

public class CSSValidator extends AbstractNavTagAVValidator {
	protected ValidateStateItem validateStateItem;
	
	void validate(){
		
		// A null value returns early and leaves any earlier result in place.
		if(getValue() == null) {
			return;
		}
		NavMenuStyleClassUtil styleUtil = NavMenuStyleClassUtil.getInstance();
		
		// Without a site document the class check is skipped and the result is cleared; an
		// existing error item is kept rather than replaced.
		if( getSiteDoc() != null && !styleUtil.isStyleClass( WebComponentUtil.findComponent(getSiteDoc().getFile()), getValue())){
			if(validateStateItem == null){
				validateStateItem = new ValidateStateItem(InsertNavString.ERROR_MESSAGE_STYLE_FILE_INVALID, 3);	
			}
			return;
		}
		
		
		
		if(validateStateItem != null){
			validateStateItem = null;
		}
	}
	
	public void setValue(String newValue) {
		super.setValue(newValue);
		validate();
	}

	boolean validateSpecType(IFile file){
		return FileUtil2.isCSSFile(file);
	}
	/**
	 * @return Returns the fileType.
	 */
	public int getFileType() {
		return 0;
	}	

	protected int isValueOK(){
		validate();
		if(validateStateItem != null){
			return validateStateItem.getMessageType();
		}
		return TRUE;
	}

	protected String getErrorMessage(int ErrorType) {
		validate();
		if(validateStateItem != null){
			return validateStateItem.getMessage();
		}
		return null;
	}



}
