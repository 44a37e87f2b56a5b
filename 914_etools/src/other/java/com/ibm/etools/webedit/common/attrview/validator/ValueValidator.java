/*
 * Base for attribute-value checks: each subclass supplies isValueOK. The three reporting methods
 * let a value through when validateJSPValue accepts it, and otherwise report based on isValueOK.
 * The message embeds the value, or uses a fixed text for null, and the level comes from
 * ValidationUtil.getUnknownAttributeValueSetting.
 */
package com.ibm.etools.webedit.common.attrview.validator;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.text.MessageFormat;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * A validator class for validating HTML attributes values.
 *  
 */
public abstract class ValueValidator extends HTMLValidator {
	private static final String ERR_VALUE = ResourceHandler._UI_VALVal_0;
	private static final String ERR_VALUE_EMPTY = ResourceHandler._UI_VALVal_1;

	public ValueValidator(String name, String[] tagNames, Document document,
			NodeList list, String value) {
		super(name, tagNames, document, list, value);
	}

	public ValueValidator() {
		super();
	}

	@Override
	public String getErrorMessage() {
		String message = null;
		// The JSP test runs first, so isValueOK is only reached for values it does not accept.
		if (!validateJSPValue(value) && !isValueOK()) {
			if (value != null) {
				message = MessageFormat.format(ERR_VALUE, new Object[]{value});
			} else {
				message = ERR_VALUE_EMPTY;
			}
		}
		return message;
	}

	@Override
	public int getErrorLevel() {
		if (!validateJSPValue(value) && !isValueOK()) {
			// Use unknown attribute value severity setting
			return ValidationUtil.getUnknownAttributeValueSetting();
		}
		return 0;
	}

	@Override
	public boolean isValueAllowed() {
		if (!validateJSPValue(value) && !isValueOK()) {
			int severity = ValidationUtil.getUnknownAttributeValueSetting();
			// A failing value is rejected only at severity 3 or 2. Since the setting returns 3,
			// every failing value is rejected.
			if (severity == 3 || severity == 2) {
				return false;
			}
		}
		return true;
	}

	protected abstract boolean isValueOK();

	/**
	 * Subclasses can override this hook; by default it delegates to ValidationUtil with this
	 * validator's document.
	 */
	protected boolean validateJSPValue(String value) {
		return ValidationUtil.validateJSPValue(getDocument(), value);
	}
}
