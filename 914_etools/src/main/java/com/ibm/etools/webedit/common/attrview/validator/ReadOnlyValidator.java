/*
 * Reports read-only attributes: getErrorMessage, getErrorLevel and isValueAllowed all branch on
 * isReadOnly. Here it returns false, so by default there is no message, the level is 0 and the
 * value is allowed.
 */
package com.ibm.etools.webedit.common.attrview.validator;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * A validator for attributes with values that must remain unchanged.
 */
public class ReadOnlyValidator extends HTMLValidator {
	/**
	 * Used to send a error message for read-only attributes.
	 */
	private static final String ERR_READONLY = ResourceHandler._UI_ROVal_0;

	public ReadOnlyValidator(String name, String[] tagNames, Document document,
			NodeList list, String value) {
		super(name, tagNames, document, list, value);
	}

	public ReadOnlyValidator() {
		super();
	}

	@Override
	public String getErrorMessage() {
		String message = null;
		if (isReadOnly()) {
			message = ERR_READONLY;
		}
		return message;
	}

	/**
	 * Overriding this one method switches all three reporting methods together.
	 */
	protected boolean isReadOnly() {
		return false;
	}

	@Override
	public int getErrorLevel() {
		if (isReadOnly()) {
			// Same level that ValidationUtil returns for unknown tags and values.
			return 3;
		}
		return 0;
	}

	@Override
	public boolean isValueAllowed() {
		if (isReadOnly()) {
			return false;
		}
		return true;
	}

}
