/*
 * Checks that a chosen spec file path names a spec file whose spec type fits the current
 * navigation tag, and maps that pair to a file-type code. setValue in the base class stores the
 * path and calls validate. validate records a level-3 item for each failure and clears the item
 * otherwise.
 */
package com.ibm.etools.siteedit.sitetags.attrview.validator;

import com.ibm.etools.siteedit.extensions.constants.InsertNavString;
import com.ibm.etools.siteedit.extensions.wizards.parts.ValidateStateItem;
import com.ibm.etools.siteedit.util.NavigationTagUtil;

import org.eclipse.core.resources.IFile;

/**
 * validates a spec file 
 */
public class SpecFileValidator extends SpecValidator {

	public SpecFileValidator() {
		super();
	}

	void validate() {
		if( documentUtil == null ) {
			validateStateItem = 
				new ValidateStateItem(InsertNavString.ERROR_MESSAGE_SPEC_FILE_INVALID, 3);
			return;
		}
		// if spec file name does not input, return error
		if( specFilePath ==null || specFilePath.equals("")) {
			validateStateItem = 
				new ValidateStateItem(InsertNavString.ERROR_MESSAGE_SPEC_FILE_NOT_SELECTED, 3);
			return;
		}
		
		// get IFile from spec file name
		IFile file;
		// The utility is disposed in finally, so it is released on every path through the spec
		// check, including the early return.
		NavigationTagUtil navigationTagUtil=null;
		try{
			navigationTagUtil=  NavigationTagUtil.getInstance();
			
			file = documentUtil.getNavSpecFile(specFilePath);
			// if the file
			// 1) is not spec file or
			// 2) does not match the selected nav
			if( !navigationTagUtil.isSpecFile(file) || !validateSpecType(file)) {
				validateStateItem = 
					new ValidateStateItem(InsertNavString.ERROR_MESSAGE_SPEC_FILE_INVALID, 3);
				return;		
			}
		}finally{
			if(navigationTagUtil!=null){
				navigationTagUtil.dispose();	
			}
			navigationTagUtil=null;
		}

		if(validateStateItem != null ) {
			validateStateItem = null;
		}
	}
	
	/**
	 * Tag type 2 accepts only spec type 2, and tag type 1 accepts spec type 1 or 3. Tag type 0,
	 * which is also used when no model is set, fails, as does any other type.
	 */
	boolean validateSpecType(IFile file) {
		int currentNav = 0;
		if(siteTagModel != null ) {
			currentNav = siteTagModel.getNavigationTagType();
		}
		if(currentNav == 0 ) return false;
		
		int targetNav = NavigationTagUtil.getInstance().getSpecType(file);

		if( currentNav == 2 ) {
			if( targetNav == 2 ) {
				return true;
			}
			else {
				return false;
			}
		}
		else if( currentNav == 1 ) {
			if( targetNav == 1 || 
				targetNav == 3 ) {
				return true;
			}
			else {
				return false;
			}
		}
		return false;
	}

	public int getFileType() {
		// get file type from the selected file
		int returnValue = 0;
		int fileType = 0;
		if( documentUtil != null ) {
			IFile file = documentUtil.getNavSpecFile(specFilePath);
			fileType = NavigationTagUtil.getInstance().getSpecType(file);
		}
		// The tag type decides first: type 1 with spec type 3 gives 2, type 1 otherwise gives 0,
		// and type 2 gives 1. Only for other types or no model does spec type 2 map to 1 and 3 to
		// 2, with anything else giving 0.
		if( siteTagModel != null ) {
			switch(siteTagModel.getNavigationTagType()) {
				case 1:
					if( fileType == 3 ) {
						return 2;
					}
					return 0;
				case 2:
					return 1;
				default:
					break;
			}
		}
		switch(fileType) {
			case 2:
				returnValue = 1;
				break;
			case 3:
				returnValue = 2;
				break;
		}
		return returnValue;
	}

}
