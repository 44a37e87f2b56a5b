package com.ibm.etools.webedit.common.attrview.validator;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * A validator for attributes with values representing pixels. The value must be
 * a non-negative integer, optionally followed by a &quot;%&quot;.
 *  
 */
public class PixelDataValidator extends ValueValidator {
	public PixelDataValidator(String name, String[] tagNames,
			Document document, NodeList list, String value) {
		super(name, tagNames, document, list, value);
	}
	public PixelDataValidator() {
		super();
	}
	@Override
	protected boolean isValueOK() {
		// A trailing "%" is stripped before the numeric check, so "50%" passes but "%" alone and
		// "-5%" fail.
		if (value != null && value.endsWith("%")) { //$NON-NLS-1$
			return ValidationUtil.isNumber(value.substring(0,
					value.length() - 1));
		}
		return ValidationUtil.isNumber(value);
	}
}
