package com.ibm.etools.iseries.ui;

import java.beans.PropertyVetoException;
import java.io.Serializable;

/**
 * Formats a field's value with an edit code or an edit word, as display and printer files do.
 * <p>
 * Edit codes (numeric fields): '1' to '4', 'A' to 'D', 'J' to 'Q' edit with or without thousands
 * separators (1, 2, A, B, J, K, N, O use them), show or blank a zero value (1, 3, A, C, J, L, N, P
 * show it as ".00"), and mark a negative value with nothing (1 to 4), "CR" (A to D), a trailing
 * minus (J to M) or a leading minus (N to Q). Leading zeros are suppressed. 'W' and 'Y' edit dates
 * ("9999/99", "99/99/99"), 'Z' drops sign and decimal point and suppresses zeros, 'X' keeps every
 * digit. The edit code parameter adds a floating currency symbol (CURRENCY) or fills the
 * suppressed positions with asterisks (ASTERISK_FILL). '0' or a blank means no edit code; other
 * codes (user-defined 5 to 9) leave the text as it is.
 * </p><p>
 * Edit word (used when there is no edit code): blanks are the positions of the data. For a
 * character field the characters fill them from the left ("    -  - " shows "2000AB1" as
 * "2000-AB-1"). For a numeric field the digits fill them from the right; leading zeros and the
 * constants among them are suppressed up to a '0' (blanks) or '*' (asterisks) in the edit word,
 * which is itself a digit position; what follows the last digit position ("CR", "-") shows only
 * for a negative value. '&amp;' always shows as a blank.
 * </p>
 * Text that is not a number of the field is returned unchanged.
 */
public class EditcodeEditwordFormatter implements Formatter, Serializable
{
	/** Edit code parameter: none. */
	private static final int NONE = 0;
	/** Edit code parameter: fill suppressed positions with asterisks. */
	private static final int ASTERISK_FILL = 1;
	/** Edit code parameter: floating currency symbol in front of the number. */
	private static final int CURRENCY = 2;

	private static final char CURRENCY_SYMBOL = '$';

	private Attributes dataAttributes = null;
	private char editCode = '0';
	private int editCodeParmType = NONE;
	private String editWord = "";
	/** The J value of system value QDECFMT: a zero before the decimal symbol of a number below 1. */
	private boolean qdecfmtJValue = false;

	public EditcodeEditwordFormatter()
	{
	}

	public EditcodeEditwordFormatter(Attributes dataAttributes)
	{
		this.dataAttributes = dataAttributes;
	}

	public EditcodeEditwordFormatter(Attributes dataAttributes, char editCode, int editCodeParmType, String editWord)
	{
		this.dataAttributes = dataAttributes;
		setEditCode(editCode);
		setEditCodeParmType(editCodeParmType);
		this.editWord = editWord == null ? "" : editWord;
	}

	public void setDataAttributes(Attributes a) throws PropertyVetoException
	{
		dataAttributes = a;
	}

	public void setEditCode(char code)
	{
		editCode = Character.toUpperCase(code);
	}

	/** 0 none, 1 asterisk fill, 2 floating currency symbol. */
	public void setEditCodeParmType(int type)
	{
		editCodeParmType = type;
	}

	/** Sets the edit word, used when there is no edit code. */
	public void setEditWord(String word)
	{
		editWord = word == null ? "" : word;
	}

	/**
	 * Sets whether edit codes 1 to 4, A to D and J to Q edit as with system value QDECFMT J: a
	 * number below 1 keeps one zero before the decimal symbol ("0.50" rather than ".50").
	 */
	public void setQdecfmtJValue(boolean j)
	{
		qdecfmtJValue = j;
	}

	private DataAttributes getDataAttributes()
	{
		if (!(dataAttributes instanceof DataAttributes))
			dataAttributes = new DataAttributes();
		return (DataAttributes) dataAttributes;
	}

	public String formatString(String text)
	{
		if (text == null || text.length() == 0)
			return text;
		DataAttributes da = getDataAttributes();
		boolean noEditCode = editCode == '0' || editCode == ' ';
		if (da.getDataType() != 1)
			return noEditCode && editWord.length() > 0 ? fillFromLeft(text) : text;
		Number n = Number.parse(text, da);
		if (n == null)
			return text;
		if (noEditCode)
			return editWord.length() > 0 ? applyNumericEditWord(n) : text;
		if ("1234ABCDJKLMNOPQ".indexOf(editCode) >= 0)
			return applyEditCode(n, da);
		switch (editCode)
		{
			case 'W':
				return date(n.allDigits(), n.allDigits().length() <= 6 ? new int[] { 2 } : new int[] { 2, 2 }, false);
			case 'Y':
				return yDate(n.allDigits());
			case 'Z':
				String z = stripZeros(n.allDigits());
				return z.length() == 0 ? "" : z;
			case 'X':
				return n.allDigits() + (n.negative ? "-" : "");
			default:
				return text;
		}
	}

	/** Edit codes 1 to 4, A to D and J to Q. */
	private String applyEditCode(Number n, DataAttributes da)
	{
		boolean separators = "12ABJKNO".indexOf(editCode) >= 0;
		boolean showZero = "13ACJLNP".indexOf(editCode) >= 0;
		char thousands = da.getDecimalSymbol() == ',' ? '.' : ',';
		int integerDigits = da.getDataLength() - da.getDecimalPlaces();
		int width = integerDigits + (separators ? Math.max(0, integerDigits - 1) / 3 : 0)
			+ (da.getDecimalPlaces() > 0 ? 1 + da.getDecimalPlaces() : 0);

		String body;
		if (n.isZero() && !showZero)
			body = "";
		else
		{
			String integer = stripZeros(n.integer);
			if (separators)
				integer = group(integer, thousands);
			if (da.getDecimalPlaces() > 0)
				body = (integer.length() == 0 && qdecfmtJValue ? "0" : integer) + da.getDecimalSymbol() + n.fraction;
			else
				body = integer.length() == 0 ? "0" : integer;
		}

		String lead = "";
		String trail = "";
		if (n.negative && !n.isZero())
		{
			if ("ABCD".indexOf(editCode) >= 0)
				trail = "CR";
			else if ("JKLM".indexOf(editCode) >= 0)
				trail = "-";
			else if ("NOPQ".indexOf(editCode) >= 0)
				lead = "-";
		}
		if (editCodeParmType == ASTERISK_FILL)
			return repeat('*', width - body.length()) + lead + body + trail;
		if (body.length() == 0)
			return "";
		if (editCodeParmType == CURRENCY)
			return lead + CURRENCY_SYMBOL + body + trail;
		return lead + body + trail;
	}

	/** Groups of two digits from the right, '/' between, the first group at least one digit. */
	private String date(String digits, int[] rightGroups, boolean suppressFirstOnly)
	{
		StringBuilder b = new StringBuilder();
		int end = digits.length();
		for (int i = rightGroups.length - 1; i >= 0 && end > rightGroups[i]; i--)
		{
			b.insert(0, "/" + digits.substring(end - rightGroups[i], end));
			end -= rightGroups[i];
		}
		String first = digits.substring(0, end);
		if (suppressFirstOnly)
			first = first.length() > 1 && first.charAt(0) == '0' ? first.substring(1) : first;
		else
		{
			first = stripZeros(first);
			if (first.length() == 0)
				first = "0";
		}
		return first + b;
	}

	/** Edit code Y: nn/nn/nn (nnn/nn/nn for 7 digits, nn/nn/nnnn for 8), the first zero suppressed. */
	private String yDate(String digits)
	{
		if (digits.length() == 8)
			return date(digits, new int[] { 2, 4 }, true);
		if (digits.length() >= 5)
			return date(digits, new int[] { 2, 2 }, true);
		return date(digits, new int[] { 2 }, true);
	}

	/** Character edit word: the text fills the blank positions from the left. */
	private String fillFromLeft(String text)
	{
		StringBuilder b = new StringBuilder();
		int next = 0;
		for (int i = 0; i < editWord.length(); i++)
		{
			char c = editWord.charAt(i);
			if (c == ' ')
				b.append(next < text.length() ? text.charAt(next++) : ' ');
			else
				b.append(c == '&' ? ' ' : c);
		}
		return b.toString();
	}

	/** Numeric edit word: the digits fill the digit positions from the right. */
	private String applyNumericEditWord(Number n)
	{
		int last = -1;
		int stop = -1;
		for (int i = 0; i < editWord.length(); i++)
		{
			char c = editWord.charAt(i);
			if (c == ' ' || ((c == '0' || c == '*') && stop < 0))
			{
				last = i;
				if (c != ' ')
					stop = i;
			}
		}
		if (last < 0)
			return editWord;
		int positions = 0;
		for (int i = 0; i <= last; i++)
			if (i == stop || editWord.charAt(i) == ' ')
				positions++;
		String digits = n.allDigits();
		digits = digits.length() >= positions ? digits.substring(digits.length() - positions)
			: repeat('0', positions - digits.length()) + digits;
		char fill = stop >= 0 && editWord.charAt(stop) == '*' ? '*' : ' ';
		int suppressTo = stop >= 0 ? stop : last;

		StringBuilder b = new StringBuilder();
		boolean significant = false;
		int d = 0;
		for (int i = 0; i <= last; i++)
		{
			char c = editWord.charAt(i);
			if (i == stop || c == ' ')
			{
				char digit = digits.charAt(d++);
				significant |= digit != '0' || i > suppressTo;
				b.append(significant ? digit : fill);
			}
			else if (!significant && i < suppressTo)
				b.append(fill);
			else
				b.append(c == '&' ? ' ' : c);
		}
		for (int i = last + 1; i < editWord.length(); i++)
		{
			char c = editWord.charAt(i);
			boolean status = c == '-' || c == 'C' || c == 'R';
			b.append(c == '&' || (status && !n.negative) ? ' ' : c);
		}
		return b.toString();
	}

	private static String stripZeros(String digits)
	{
		int i = 0;
		while (i < digits.length() && digits.charAt(i) == '0')
			i++;
		return digits.substring(i);
	}

	private static String group(String digits, char separator)
	{
		StringBuilder b = new StringBuilder(digits);
		for (int i = digits.length() - 3; i > 0; i -= 3)
			b.insert(i, separator);
		return b.toString();
	}

	private static String repeat(char c, int count)
	{
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < count; i++)
			b.append(c);
		return b.toString();
	}

	/** A numeric field's value: its integer and fraction digits at the field's size, and its sign. */
	private static class Number
	{
		String integer;
		String fraction;
		boolean negative;

		String allDigits()
		{
			return integer + fraction;
		}

		boolean isZero()
		{
			return stripZeros(allDigits()).length() == 0;
		}

		/** Null when the text is not a number that fits the field. */
		static Number parse(String text, DataAttributes da)
		{
			String t = text.trim();
			Number n = new Number();
			if (t.startsWith("-") || t.startsWith("+"))
			{
				n.negative = t.charAt(0) == '-';
				t = t.substring(1);
			}
			else if (t.endsWith("-") || t.endsWith("+"))
			{
				n.negative = t.charAt(t.length() - 1) == '-';
				t = t.substring(0, t.length() - 1);
			}
			int point = t.indexOf(da.getDecimalSymbol());
			String integer = point < 0 ? t : t.substring(0, point);
			String fraction = point < 0 ? "" : t.substring(point + 1);
			if (!digitsOnly(integer) || !digitsOnly(fraction) || integer.length() + fraction.length() == 0)
				return null;
			int places = da.getDecimalPlaces();
			int integerDigits = da.getDataLength() - places;
			integer = stripZeros(integer);
			if (integer.length() > integerDigits || fraction.length() > places)
				return null;
			n.integer = repeat('0', integerDigits - integer.length()) + integer;
			n.fraction = fraction + repeat('0', places - fraction.length());
			return n;
		}

		private static boolean digitsOnly(String s)
		{
			for (int i = 0; i < s.length(); i++)
				if (!Character.isDigit(s.charAt(i)))
					return false;
			return true;
		}
	}
}
