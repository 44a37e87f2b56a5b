package com.ibm.etools.jsf.ri.attrview.internal.validator;

import com.ibm.etools.jsf.attrview.validator.MinMaxValidator;
import com.ibm.etools.jsf.ri.attrview.pages.InputTextValidationPage_NOHX;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.validator.ValueValidator;

/**
 * Checks a minimum/maximum field of the RI input validation page against its partner: the
 * validator is given the page and reaches both fields through the page's getters, reading what
 * the fields now show. The length fields are whole numbers (as 104's MinMaxValidator reads them),
 * the range fields decimal numbers. An empty or unreadable bound is not compared. Written for the
 * build: in no part.
 */
public class JsfMinMaxValidator extends ValueValidator {

	private final Object page;

	public JsfMinMaxValidator(Object page) {
		super();
		this.page = page;
	}

	protected boolean isValueOK() {
		if (!(page instanceof InputTextValidationPage_NOHX))
			return true;
		InputTextValidationPage_NOHX p = (InputTextValidationPage_NOHX) page;
		return lengthOK(text(p.getMinLengthPair()), text(p.getMaxLengthPair()))
				&& rangeOK(text(p.getMinRangePair()), text(p.getMaxRangePair()));
	}

	public String getErrorMessage() {
		return isValueOK() ? null : MinMaxValidator.ERRORMSG;
	}

	private static String text(HTMLPair pair) {
		if (pair == null || pair.getPart() == null)
			return null;
		String s = pair.getPart().getValue();
		return s == null || s.trim().length() == 0 ? null : s.trim();
	}

	private static boolean lengthOK(String min, String max) {
		if (min == null || max == null)
			return true;
		return new MinMaxValidator(min, max, null).isValueOK();
	}

	private static boolean rangeOK(String min, String max) {
		if (min == null || max == null)
			return true;
		try {
			return Double.parseDouble(max) >= Double.parseDouble(min);
		} catch (NumberFormatException e) {
			return true;
		}
	}
}
