package com.ibm.etools.iseries.dds.dom.fldformat;

import com.ibm.etools.iseries.util.PaddedStringBuffer;

/**
 * Transforms data with DDS defined edit codes and edit words.
 * @see NumericFieldFormatter
 */
public class YFieldFormatter extends NumericFieldFormatter
{
	/**
	 * Field initialised with a new String instance rather than the literal itself.
	 */
	static final String copyRight = new String(" (C) Copyright Acme Widgets 2001-2002");

	private static YFieldFormatter _yFormatter = null;

	/**
	 * Constructs a formatter for edit mask 'Y'
	 */
	private YFieldFormatter()
	{
		super();
	}

	/**
	 * This class is a singleton
	 * @return YFieldFormatter The one and only instance of this class
	 */
	public static YFieldFormatter getInstance()
	{
		// Created on the first call and then shared by every caller.
		if (_yFormatter == null)
		{
			_yFormatter = new YFieldFormatter();
		}
		return _yFormatter;
	}

	/**
	 * Converts a field's data to its unformatted representation.
	 * This method is largely an inverse function of formatString.
	 * 
	 * @param fieldValue Data to be converted to the unformatted representation, in unicode
	 * @param ccsid The coded character set id of the data
	 * @param ufieldDef The unformattable field definition for the field
	 * @param hostInfo Relevant host environment information
	 * @return Unformatted text, in unicode
	 */
	public String unformat(
		String fieldValue,
		int ccsid,
		IUnformattableFieldDefinition ufieldDef,
		IHostJobInfo hostInfo)
	{
		// Separators come from the host job, so the same text can parse differently for different
		// jobs.
		char decSep = hostInfo.getDecimalSeparator();
		char thousandSep = hostInfo.getThousandSeparator();

		String edtmsk = ufieldDef.getEditMask();
		// Drops every character of the value at a position where the edit mask has '&'. For
		// example, mask "99&99" and value "12/34" give "1234". With no mask or an empty value,
		// nothing is dropped.
		if (edtmsk != null && fieldValue.length() > 0)
		{
			StringBuffer strBuffer = new StringBuffer(80);
			int lastIndex = 0, thisIndex;
			thisIndex = edtmsk.indexOf('&');
			int n = fieldValue.length();
			// Mask positions at or beyond the value's length are ignored.
			while (thisIndex >= 0 && n > thisIndex)
			{
				strBuffer.append(fieldValue.substring(lastIndex, thisIndex));
				lastIndex = thisIndex + 1;
				thisIndex = edtmsk.indexOf('&', lastIndex);
			}
			if (n > lastIndex)
			{
				strBuffer.append(fieldValue.substring(lastIndex));
			}
			fieldValue = strBuffer.toString();
		}
		PaddedStringBuffer psb = new PaddedStringBuffer(fieldValue.trim());
		psb.truncateAllSpacesFromLeft();
		String val = psb.toString();

		psb.setValue("");
		String predec = "";
		String postdec = "";
		boolean minusFound = false;

		int length = val.length();
		// A trailing "CR" marks a negative value and is removed before scanning. For example,
		// "12.50CR" becomes "12.50" with the minus flag set.
		if (length >= 2 && val.substring(length - 2).equals("CR"))
		{
			minusFound = true;
			val = val.substring(0, length - 2);
		}

		for (int j = 0; j < val.length(); j++)
		{
			char c = val.charAt(j);

			// Characters other than digits, separators, signs and spaces are skipped. A '-' that
			// is neither first nor last is skipped too.
			if ((!Character.isDigit(c)
				&& c != decSep
				&& c != '-'
				&& c != '+'
				&& c != thousandSep
				&& c != ' ')
				|| ((c == '-' && j != 0 && c == '-' && j != val.length() - 1)))
			{
				continue;
			}
			if (c == '+' || c == thousandSep)
			{
				continue;
			}
			// A '-' at either end only sets the minus flag and is not kept.
			if (c == '-' && (j == 0 || j == val.length() - 1))
			{
				minusFound = true;
				continue;
			}
			psb.append(c);
		}
		// Trailing spaces are cut before inner spaces become zeros, so "1 2 " gives "102".
		psb.truncateAllSpacesFromRight();
		psb.replaceSubstring(" ", "0");
		val = psb.toString();
		int dec = val.indexOf(decSep);
		if (dec != -1)
		{
			postdec = val.substring(dec + 1, val.length());
			predec = val.substring(0, dec);
		}
		else
		{
			predec = val;
		}

		// The integer part is fitted to the field length minus the precision and the fraction to
		// the precision. For example, length 7, precision 2 and "-12.5" give "-0001250".
		int decPos = ufieldDef.getDecimalPrecision();
		psb.setValue(predec);
		psb.padLeftOrTruncateToLength(ufieldDef.getFieldLength() - decPos, '0');
		PaddedStringBuffer postPsb = new PaddedStringBuffer(postdec);
		postPsb.padRightOrTruncateToLength(decPos, '0');
		psb.append(postPsb.toString());

		if (minusFound)
		{
			psb.insert(0, '-');
		}

		return psb.toString();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.fldformat.NumericFieldFormatter#format(java.lang.String, int, com.ibm.etools.iseries.dds.dom.fldformat.IFormattableFieldDefinition, com.ibm.etools.iseries.dds.dom.fldformat.IHostJobInfo)
	 */
	public String format(
		String value,
		int ccsid,
		IFormattableFieldDefinition fieldViewDef,
		IHostJobInfo hostInfo)
	{
		// At build time, input fields with decimals and no edit code/edit word
		// get a decimal separator added.
		if (isBuildTime())
			if (fieldViewDef.isInputCapable()
				&& fieldViewDef.getDecimalPrecision() > 0
				&& !fieldViewDef.hasEditCodeEditWord())
			{
				setAddDecimal(true);
			}
		return super.format(value, ccsid, fieldViewDef, hostInfo);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.fldformat.NumericFieldFormatter#applyNegativeNumberTransform(java.lang.StringBuffer)
	 */
	protected String applyNegativeNumberTransform(StringBuffer fieldValue)
	{
		// At build time negative values are returned without the negative transform.
		if (isBuildTime())
		{
			return fieldValue.toString();
		}
		else
		{
			return super.applyNegativeNumberTransform(fieldValue);
		}
	}
}
