/*
 * Flags a tabbed menu whose depth attribute is above 2 in the attribute view. Each call to
 * getErrorMessage or isValueOK reruns validate, which stores a level-3 item or clears it. Both
 * methods then read that shared item, and yield null and 0 when no item is set.
 */
package com.ibm.etools.siteedit.sitetags.attrview.validator;

import com.ibm.etools.siteedit.extensions.wizards.parts.ValidateStateItem;
import com.ibm.etools.siteedit.site.editor.ResourceHandler;
import com.ibm.etools.siteedit.sitetags.model.NavModel;

/**
 * Validates the menu type: a tabbed menu must not be deeper than 2.
 */
public class MenuTypeValidation extends AbstractNavTagAVValidator {

	protected ValidateStateItem validateStateItem;
	private NavModel model;

	private void validate() {
		// The model is fetched once and cached for later calls.
		if( model == null ) {
			model = getModel();
		}
		if( model != null ) {
			String typeValue = model.getAttribute( "type" ); //$NON-NLS-1$
			String depthValue = model.getAttribute( "depth" ); //$NON-NLS-1$
			typeValue = value;
			//  type=tabbedMenu , depth > 2 
			if( typeValue != null && depthValue != null ) {
				if( typeValue.equals(
					"tabbedMenu" ) ) { //$NON-NLS-1$
					// Depth goes through Integer.parseInt, so a non-numeric depth throws
					// NumberFormatException out of validate. Depth 3 with tabbedMenu sets the
					// item; depth 2 does not.
					if( Integer.parseInt( depthValue ) > 2 ) {
						validateStateItem =
							new ValidateStateItem(
								ResourceHandler.MenuTypeValidation_0, 3 );
						return;
					}
				}
			}
		}
		if( validateStateItem != null )
			validateStateItem = null;
	}

	/**
	 * Overriding Method
	 * 
	 * @param ErrorType
	 */
	protected String getErrorMessage( int ErrorType ) {
		validate();
		if( validateStateItem != null )
			return validateStateItem.getMessage();
		return null;
	}

	/**
	 * Overriding Method
	 */
	protected int isValueOK() {
		validate();
		if( validateStateItem != null ) {
			return validateStateItem.getMessageType();
		}
		return 0;
	}
}
