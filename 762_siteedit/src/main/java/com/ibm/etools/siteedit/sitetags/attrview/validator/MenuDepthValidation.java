/*
 * Rejects a menu depth above 2 when the selected navigation tag's type attribute is "tabbedMenu".
 * isValueOK and getErrorMessage both re-run validate. validate rebuilds the NavModel from the
 * first selected node and then stores an error item or clears it.
 */
package com.ibm.etools.siteedit.sitetags.attrview.validator;

import com.ibm.etools.siteedit.extensions.wizards.parts.ValidateStateItem;
import com.ibm.etools.siteedit.site.editor.ResourceHandler;
import com.ibm.etools.siteedit.sitetags.model.NavModel;

public class MenuDepthValidation extends AbstractNavTagAVValidator {
	protected ValidateStateItem validateStateItem;
	private NavModel model;

	private void validate() {
		model = getModel();
		if( model != null ){
			String typeValue = model.getAttribute("type");
			String depthValue = model.getAttribute("depth");
			// The pending value replaces the stored depth attribute, so the check applies to the
			// input being validated.
			depthValue = this.value;
			if( typeValue != null && depthValue != null ){
				// With type "tabbedMenu", depth "3" gives an error of level 3, while "2" or "abc"
				// passes.
				if( typeValue.equals("tabbedMenu") && parseDepth(depthValue) > 2 ){
					validateStateItem = new ValidateStateItem(ResourceHandler.MenuDepthValidation_0, 3);	
					return;
				}
			}
		}
		if(validateStateItem != null){
			validateStateItem = null;
		}
		
	}

	// a non-numeric depth is not reported as too deep
	private static int parseDepth(String depthValue) {
		try {
			return Integer.parseInt(depthValue);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	protected String getErrorMessage(int ErrorType) {
		validate();
		if(validateStateItem != null){
			return validateStateItem.getMessage();
		}
		return null;
	}

	protected int isValueOK() {
		validate();
		if(validateStateItem != null){
			return validateStateItem.getMessageType();
		}
		return TRUE;
	}

}
