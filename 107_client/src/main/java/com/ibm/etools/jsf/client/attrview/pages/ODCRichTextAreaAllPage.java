/*
 * Rich text input page for all attributes. It overrides attribute typing and value validation for
 * a few attribute names and defers every other name to ODCAllPage.
 */
package com.ibm.etools.jsf.client.attrview.pages;

import org.w3c.dom.Node;

public class ODCRichTextAreaAllPage extends ODCAllPage {

	public ODCRichTextAreaAllPage() {
		super();
		tagName = "inputRichText"; //$NON-NLS-1$
	}

	protected void fillAttributeDataMap(Node document,
			String tagName) {
		// Despite the parameter name, tagName is compared against attribute names. readOnly and
		// rendered are offered as boolean enum choices.
		if ( tagName.equals("readOnly") || tagName.equals("rendered")) { //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
			attrDataMap.put("DispValues", BOOLEAN_CHOICES); //$NON-NLS-1$
		} else {
			super.fillAttributeDataMap(document, tagName);
		} 
	}

	public boolean validateAttrValue(String name, String value) {
		// height and width values are checked as length values rather than by the general
		// attribute check.
		if ( name.equals("height") || name.equals("width")) { //$NON-NLS-1$ //$NON-NLS-2$
			return validateValueChangeLength(name, value);
		} else {
			return super.validateAttrValue(name, value);
		}
	}	
	
}
