/*
 * Decides whether an attribute value is acceptable and, if not, what to report and how hard to
 * reject it. A value passes when the shared JSP check accepts it for the current document or when
 * the subclass's isValueOK accepts it. Otherwise the error level and the allow/deny answer come
 * from the unknown-attribute-value setting in ValidationUtil.
 */
package com.ibm.etools.webedit.common.attrview.validator;

import com.ibm.etools.webedit.common.ResourceHandler;

import java.text.MessageFormat;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public abstract class ValueValidator extends HTMLValidator {
	private static final String ERR_VALUE = ResourceHandler.getString("_UI_VALVal_0"); //$NON-NLS-1$
	private static final String ERR_VALUE_EMPTY = ResourceHandler.getString("_UI_VALVal_1"); //$NON-NLS-1$

	public ValueValidator(String name, String[] list, Document document, NodeList nodeList, String nodeName) {
		super(name, list, document, nodeList, nodeName);
	}

	public ValueValidator() {
		super();
	}

	public String getErrorMessage() {
		if (validateJSPValue(value))
			return null;

		if (isValueOK())
			return null;

		// A null value has nothing to put into the message pattern, so it gets the separate
		// empty-value message instead.
		if (value != null)
			return MessageFormat.format(ERR_VALUE, new Object[] { value });
		return ERR_VALUE_EMPTY;
	}

	public int getErrorLevel() {
		if (validateJSPValue(value))
			return 0;

		if (isValueOK())
			return 0;
		// Any level other than 0 here comes straight from the setting, so a setting of 0 reports
		// no error even for a rejected value.
		return ValidationUtil.getUnknownAttributeValueSetting();
	}

	public boolean isValueAllowed() {
		if (!validateJSPValue(value) && !isValueOK()) {
			int setting = ValidationUtil.getUnknownAttributeValueSetting();
			// Only settings 2 and 3 block a rejected value; with any other setting it is still
			// allowed through.
			if (setting == 2 || setting == 3)
				return false;
		}
		return true;
	}

	/**
	 * Subclass should change this method.
	 */
	protected abstract boolean isValueOK();

	protected boolean validateJSPValue(String value) {
		return com.ibm.etools.webedit.common.attrview.validator.ValidationUtil.validateJSPValue(getDocument(), value);
	}

}
