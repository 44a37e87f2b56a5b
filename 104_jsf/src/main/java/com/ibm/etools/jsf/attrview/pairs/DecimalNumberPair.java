package com.ibm.etools.jsf.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVNumberPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.StringData;
import com.ibm.etools.webedit.common.attrview.validator.ValueValidator;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

/**
 * A number field like the page editor's NumberPair, but for attributes that take a decimal
 * number, signed or not (the minimum/maximum of validateDoubleRange). Written for the build: in
 * no part; only what the RI validation pages use.
 */
public class DecimalNumberPair extends HTMLStylePair {

	public DecimalNumberPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	protected void create() {
		StringData decimalData = new StringData(page, tagNames, attrName);
		decimalData.addValidatorFirst(new DecimalValidator());
		data = decimalData;
		part = new AVNumberPart(data, parent, title);
	}

	/** Accepts an empty value or one Double.parseDouble reads. */
	static class DecimalValidator extends ValueValidator {
		protected boolean isValueOK() {
			if (value == null || value.trim().length() == 0)
				return true;
			try {
				Double.parseDouble(value.trim());
				return true;
			} catch (NumberFormatException e) {
				return false;
			}
		}
	}
}
