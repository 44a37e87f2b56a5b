package com.ibm.etools.iseries.dds.dom.fldformat;

import com.ibm.etools.iseries.dds.dom.FieldType;
import com.ibm.etools.iseries.ui.DataAttributes;
import com.ibm.etools.iseries.ui.EditcodeEditwordFormatter;

/**
 * Turns the stored value of a field into the text it shows on a screen or page, and back. This
 * class formats character fields: their value fills the field's length. Subclasses format numeric
 * fields and dates. At build time (in a designer) values are sample data rather than host data.
 */
public class FieldDataFormatter {

	private static FieldDataFormatter _alphaFormatter;
	private boolean _buildTime = false;

	protected FieldDataFormatter() {
	}

	/**
	 * The formatter for a field of the given type and keyboard shift: dates get the date
	 * formatter, numeric fields with shift Y the numeric-only formatter, other numeric fields the
	 * numeric formatter, and all other fields the character formatter.
	 */
	public static FieldDataFormatter getFieldFormatterInstance(char keyboardShift, FieldType type) {
		if (type == FieldType.FT_DATE_LITERAL) {
			return LFieldFormatter.getInstance();
		}
		if (type == FieldType.FT_NUMERIC_LITERAL || type == FieldType.FT_FLOAT_SINGLE_LITERAL
				|| type == FieldType.FT_FLOAT_DOUBLE_LITERAL) {
			return Character.toUpperCase(keyboardShift) == 'Y' ? YFieldFormatter.getInstance()
					: NumericFieldFormatter.getInstance();
		}
		if (_alphaFormatter == null) {
			_alphaFormatter = new FieldDataFormatter();
		}
		return _alphaFormatter;
	}

	public void setBuildTime(boolean buildTime) {
		_buildTime = buildTime;
	}

	public boolean isBuildTime() {
		return _buildTime;
	}

	/** The value as shown: cut or padded with blanks to the field's length. */
	public String format(String value, int ccsid, IFormattableFieldDefinition fieldDef, IHostJobInfo hostInfo) {
		StringBuffer out = new StringBuffer(value == null ? "" : value); //$NON-NLS-1$
		int length = fieldDef.getFieldLength();
		if (length > 0) {
			if (out.length() > length) {
				out.setLength(length);
			}
			while (out.length() < length) {
				out.append(' ');
			}
		}
		return out.toString();
	}

	/** The stored value of shown text: the text without its trailing blanks. */
	public String unformat(String fieldValue, int ccsid, IUnformattableFieldDefinition fieldDef, IHostJobInfo hostInfo) {
		int end = fieldValue.length();
		while (end > 0 && fieldValue.charAt(end - 1) == ' ') {
			end--;
		}
		return fieldValue.substring(0, end);
	}

	/**
	 * Edits numeric text with an edit code or edit word, as EDTCDE and EDTWRD do.
	 * 
	 * @param text the digits, optionally signed
	 * @param editCode the edit code, or '0' for none
	 * @param editCodeParm '*' for asterisk fill, a currency symbol for a floating currency sign, or '0'
	 * @param editWord the edit word, or "" for none
	 * @param decimals the number of decimal positions
	 * @param length the field's length in digits
	 * @param hostInfo the job's decimal separator, or null for '.'
	 */
	public static String formatString(String text, char editCode, char editCodeParm, String editWord, int decimals,
			int length, IHostJobInfo hostInfo) {
		char decimalSymbol = hostInfo == null ? '.' : hostInfo.getDecimalSeparator();
		int parmType = editCodeParm == '*' ? 1 : (editCodeParm == '0' || editCodeParm == ' ' ? 0 : 2);
		DataAttributes attributes = new DataAttributes(1, length, decimals, decimalSymbol);
		return new EditcodeEditwordFormatter(attributes, editCode, parmType, editWord).formatString(text);
	}
}
