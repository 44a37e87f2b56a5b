/*
 * String attribute data built on StringData; the constructor removes the node and attribute
 * validators that StringData would otherwise apply.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.StringData;
import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;
import com.ibm.etools.webedit.common.attrview.validator.NodeValidator;

/**
 * Text attribute edited in a text field with a browse button.
 */
public class WPSSelectionData extends StringData {

	public WPSSelectionData(AVPage page, String[] tagnames, String attrname) {
		super(page, tagnames, attrname);
		removeValidator(NodeValidator.class);
		removeValidator(AttributeValidator.class);
	}
}
