package com.ibm.etools.jsf.ri.attrview.internal.validator;

import com.ibm.etools.jsf.ri.attrview.pages.InputTextValidationPage;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.references.web.faces.internal.BindingHelper;
import com.ibm.etools.webedit.common.attrview.validator.ValueValidator;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Checks that a minimum/maximum field of the date-time range validator (validateDateTimeRange)
 * parses with the pattern of the page's current date-time type: "date" yyyy/MM/dd, "time"
 * HH:mm:ss, "both" yyyy/MM/dd HH:mm:ss (the patterns of the RI date/time validator pages). An
 * empty value or a value binding is not checked. Written for the build: in no part.
 */
public class JsfDateTimeFormatValidator extends ValueValidator {

	private final Object page;

	public JsfDateTimeFormatValidator(Object page) {
		super();
		this.page = page;
	}

	protected boolean isValueOK() {
		String s = value == null ? null : value.trim();
		if (s == null || s.length() == 0 || BindingHelper.isVblExpression(s))
			return true;
		SimpleDateFormat formatter = new SimpleDateFormat(getPattern(getDateTimeType()));
		formatter.setLenient(false);
		try {
			formatter.parse(s);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}

	public String getErrorMessage() {
		if (isValueOK())
			return null;
		String type = getDateTimeType();
		if ("time".equals(type)) //$NON-NLS-1$
			return Messages.JsfDateTimeFormatValidator_3;
		if ("both".equals(type)) //$NON-NLS-1$
			return Messages.JsfDateTimeFormatValidator_5;
		return Messages.JsfDateTimeFormatValidator_1;
	}

	private String getDateTimeType() {
		if (page instanceof InputTextValidationPage)
			return ((InputTextValidationPage) page).getDateTimeType();
		return "date"; //$NON-NLS-1$
	}

	static String getPattern(String dateTimeType) {
		if ("time".equals(dateTimeType)) //$NON-NLS-1$
			return "HH:mm:ss"; //$NON-NLS-1$
		if ("both".equals(dateTimeType)) //$NON-NLS-1$
			return "yyyy/MM/dd HH:mm:ss"; //$NON-NLS-1$
		return "yyyy/MM/dd"; //$NON-NLS-1$
	}
}
