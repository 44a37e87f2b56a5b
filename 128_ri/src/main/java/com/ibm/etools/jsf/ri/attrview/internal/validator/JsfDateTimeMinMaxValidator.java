package com.ibm.etools.jsf.ri.attrview.internal.validator;

import com.ibm.etools.jsf.ri.attrview.pages.InputTextValidationPage;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.references.web.faces.internal.BindingHelper;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.validator.ValueValidator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Checks the minimum against the maximum of the date-time range validator: the edited value
 * (attribute "minimum" or "maximum") is compared with what the page's other field shows, both read
 * with the pattern of the page's date-time type. As on the RI date/time validator pages the
 * maximum must be after the minimum; an empty, bound or unparsable bound is not compared (the
 * format validator reports those). Written for the build: in no part.
 */
public class JsfDateTimeMinMaxValidator extends ValueValidator {

	private final Object page;

	public JsfDateTimeMinMaxValidator(Object page) {
		super();
		this.page = page;
	}

	protected boolean isValueOK() {
		if (!(page instanceof InputTextValidationPage))
			return true;
		InputTextValidationPage p = (InputTextValidationPage) page;
		String min, max;
		if (isMinimum()) {
			min = text(value);
			max = text(p.getMaxDateTimePair());
		} else {
			min = text(p.getMinDateTimePair());
			max = text(value);
		}
		if (min == null || max == null || BindingHelper.isVblExpression(min) || BindingHelper.isVblExpression(max))
			return true;
		SimpleDateFormat formatter = new SimpleDateFormat(JsfDateTimeFormatValidator.getPattern(p.getDateTimeType()));
		formatter.setLenient(false);
		try {
			Date dateMin = formatter.parse(min);
			Date dateMax = formatter.parse(max);
			return dateMax.after(dateMin);
		} catch (ParseException e) {
			return true;
		}
	}

	public String getErrorMessage() {
		if (isValueOK())
			return null;
		return isMinimum() ? Messages.JsfDateTimeMinMaxValidator_4 : Messages.JsfDateTimeMinMaxValidator_3;
	}

	private boolean isMinimum() {
		return "minimum".equals(getAttributeName()); //$NON-NLS-1$
	}

	private static String text(HTMLPair pair) {
		if (pair == null || pair.getPart() == null)
			return null;
		return text(pair.getPart().getValue());
	}

	private static String text(String s) {
		return s == null || s.trim().length() == 0 ? null : s.trim();
	}
}
