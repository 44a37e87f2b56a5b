package com.ibm.etools.webedit.common.attrview.validator;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import com.ibm.etools.attrview.sdk.AVValueItem;

/**
 * Accepts a value when it is one of the list's choices (as the choice matches values, e.g.
 * ignoring case) or empty; other values get the unknown attribute value verdict of ValueValidator.
 */
public class ListItemsValidator extends ValueValidator {
	private AVValueItem[] listValues;

	public ListItemsValidator(String attrName, String[] tagNames, Document document, NodeList nodeList, String value) {
		super(attrName, tagNames, document, nodeList, value);
	}

	public ListItemsValidator() {
		super();
	}

	public void setListValues(AVValueItem[] items) {
		this.listValues = items;
	}

	protected boolean isValueOK() {
		String v = getValue();
		if (v == null || v.length() == 0 || listValues == null)
			return true;
		for (int i = 0; i < listValues.length; i++) {
			if (listValues[i] != null && listValues[i].getValue() != null && listValues[i].matches(v))
				return true;
		}
		return false;
	}
}
