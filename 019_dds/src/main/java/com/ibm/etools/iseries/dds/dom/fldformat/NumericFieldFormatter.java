package com.ibm.etools.iseries.dds.dom.fldformat;

/**
 * Formats numeric (zoned) field values. A negative value may be stored with its sign in the zone
 * of the last digit, as EBCDIC does: '}' and J to R stand for a negative 0 to 9.
 */
public class NumericFieldFormatter extends FieldDataFormatter {

	private static final String NEGATIVE_ZONES = "}JKLMNOPQR"; //$NON-NLS-1$
	private static NumericFieldFormatter _numericFormatter;
	private boolean _addDecimal = false;

	protected NumericFieldFormatter() {
	}

	public static NumericFieldFormatter getInstance() {
		if (_numericFormatter == null) {
			_numericFormatter = new NumericFieldFormatter();
		}
		return _numericFormatter;
	}

	/**
	 * Sample data for a numeric field: length digits, negative either with a leading '-' or, in
	 * EBCDIC form, with the sign in the last digit's zone.
	 */
	public static String createNumericData(int length, char digit, boolean negative, boolean ebcdic) {
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < length; i++) {
			out.append(digit);
		}
		if (negative && length > 0) {
			if (ebcdic) {
				out.setCharAt(length - 1, NEGATIVE_ZONES.charAt(Character.digit(digit, 10)));
			} else {
				out.insert(0, '-');
			}
		}
		return out.toString();
	}

	/** Whether the decimal separator is put in when the value has decimal positions. */
	public void setAddDecimal(boolean addDecimal) {
		_addDecimal = addDecimal;
	}

	public boolean isAddDecimal() {
		return _addDecimal;
	}

	public String format(String value, int ccsid, IFormattableFieldDefinition fieldDef, IHostJobInfo hostInfo) {
		if (value == null) {
			return null;
		}
		boolean negative = false;
		StringBuffer digits = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			int zone = NEGATIVE_ZONES.indexOf(c);
			if (Character.isDigit(c)) {
				digits.append(c);
			} else if (zone >= 0 && i == value.length() - 1) {
				digits.append((char) ('0' + zone));
				negative = true;
			} else if (c == '-') {
				negative = true;
			}
		}
		if (fieldDef.hasEditCodeEditWord()) {
			String text = (negative ? "-" : "") + digits; //$NON-NLS-1$ //$NON-NLS-2$
			return formatString(text, fieldDef.getEditCode(), fieldDef.getEditCodeParm(), fieldDef.getEditWord(),
					fieldDef.getDecimalPrecision(), fieldDef.getFieldLength(), hostInfo);
		}
		int decimals = fieldDef.getDecimalPrecision();
		if (_addDecimal && decimals > 0 && digits.length() > decimals) {
			digits.insert(digits.length() - decimals, hostInfo == null ? '.' : hostInfo.getDecimalSeparator());
		}
		return negative ? applyNegativeNumberTransform(digits) : digits.toString();
	}

	/** Shows a negative value: its digits followed by a minus sign. */
	protected String applyNegativeNumberTransform(StringBuffer fieldValue) {
		return fieldValue.append('-').toString();
	}

	/** The stored digits of shown text: digits only, a leading '-' when negative, right-aligned to the field's length. */
	public String unformat(String fieldValue, int ccsid, IUnformattableFieldDefinition fieldDef, IHostJobInfo hostInfo) {
		boolean negative = fieldValue.indexOf('-') >= 0 || fieldValue.trim().endsWith("CR"); //$NON-NLS-1$
		StringBuffer digits = new StringBuffer();
		for (int i = 0; i < fieldValue.length(); i++) {
			if (Character.isDigit(fieldValue.charAt(i))) {
				digits.append(fieldValue.charAt(i));
			}
		}
		while (digits.length() < fieldDef.getFieldLength()) {
			digits.insert(0, '0');
		}
		return negative ? "-" + digits : digits.toString(); //$NON-NLS-1$
	}
}
