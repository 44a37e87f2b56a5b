/*
 * Converts node values to and from the text a user edits. verifyUpdateValue parses text into an
 * object of the same class as the node's current value and stores it, and valueToString renders
 * the current value back to text. Both read and write only ValueNode and NameValueNode instances
 * and pick a conversion by the class of the held value. They share the date, time and timestamp
 * patterns, which are chosen by the node's value-type string. The hex and bit helpers serve those
 * two methods, so hex or bit text produced by valueToString is in a form verifyUpdateValue
 * accepts.
 */
package com.ibm.etools.mft.debug.message;

import com.ibm.etools.mft.debug.command.esql.core.ESQLCoreException;
import com.ibm.etools.mft.debug.command.esql.core.VfdInterval;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Calendar;
import java.util.StringTokenizer;

/**
 * 
 * This class includes utility methods to handle nodes
 * 
 */
public class NodeUtils {

	public static final String copyright = "Licensed Material - Property of Northwind Software " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Northwind Software 2002, 2012 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use,duplication or " //$NON-NLS-1$
			+ "disclosure restricted by GSA ADP Schedule Contract with " //$NON-NLS-1$
			+ "Northwind Software."; //$NON-NLS-1$

	/**
	 * Both directions use these patterns, so a value rendered by valueToString parses back in
	 * verifyUpdateValue; the node's value-type string, not the Calendar, decides which pattern
	 * applies.
	 */
	public static final String DATE_FORMAT = "yyyy-MM-dd"; //$NON-NLS-1$

	public static final String TIME_FORMAT = "HH:mm:ss.SSS"; //$NON-NLS-1$

	public static final String TIMESTAMP_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS"; //$NON-NLS-1$

	/**
	 * 
	 * Verifies whether updated value can be put into node and, if so, stores
	 * it there
	 */
	public static boolean verifyUpdateValue(INode node, String value) {
		Object oValue = null, newObj = null;
		String valueType = null;
		// Only these two node classes carry a value; any other node is rejected before any parsing
		// starts.
		if (node instanceof ValueNode) {
			oValue = ((ValueNode) node).getNodeValue();
			valueType = ((ValueNode) node).getNodeValueType();
		} else if (node instanceof NameValueNode) {
			oValue = ((NameValueNode) node).getNodeValue();
			valueType = ((NameValueNode) node).getNodeValueType();
		} else {
			return false;
		}
		// Every parse failure, including a null value type reaching equals, lands in the catch
		// below and returns false before the node is changed.
		try {
			// The branch is picked by the class of the value already held, so the node keeps its
			// Java type; the value-type string only chooses the date pattern.
			if (oValue instanceof java.util.Calendar) {
				SimpleDateFormat formatter = null;
				if (valueType.equals(INodeTypes.DATE)) {
					formatter = new SimpleDateFormat(DATE_FORMAT);
				} else if (valueType.equals(INodeTypes.TIME)) {
					formatter = new SimpleDateFormat(TIME_FORMAT);
				} else if (valueType.equals(INodeTypes.TIMESTAMP)) {
					formatter = new SimpleDateFormat(TIMESTAMP_FORMAT);
				} else {
					return false;
				}
				java.util.Calendar newDate = Calendar.getInstance();
				// SimpleDateFormat.parse throws ParseException when the start of the text does not
				// match the pattern; text left over after a match is ignored.
				newDate.setTime(formatter.parse(value));
				newObj = newDate;
			} else if (oValue instanceof VfdInterval) {
				VfdInterval interval = getVFDIntervalFromString(value);
				if (interval == null)
					return false;
				newObj = interval;
			} else if (oValue instanceof Boolean) {
				// Boolean.valueOf never fails: only true in any letter case gives true, and every
				// other text gives false.
				newObj = Boolean.valueOf(value);
			} else if (oValue instanceof byte[]) {

				// Two hex characters make one byte, so odd lengths are rejected at the start; the
				// empty string passes and yields an empty array.
				if (value.length() % 2 != 0)
					return false;

				byte[] bytes = new byte[value.length() / 2];

				// All characters are checked before any conversion, so one bad character anywhere
				// rejects the whole value.
				for (int i = 0; i < value.length(); i++) {
					if (Character.isDigit(value.charAt(i)) == false
							&& value.charAt(i) != 'A' && value.charAt(i) != 'a'
							&& value.charAt(i) != 'B' && value.charAt(i) != 'b'
							&& value.charAt(i) != 'C' && value.charAt(i) != 'c'
							&& value.charAt(i) != 'D' && value.charAt(i) != 'd'
							&& value.charAt(i) != 'E' && value.charAt(i) != 'e'
							&& value.charAt(i) != 'F' && value.charAt(i) != 'f')
						return false;
				}

				int i = 0, n = 0;
				// Each pair becomes eight binary digits: FF gives 11111111, which parses to 255
				// and is shifted to -1, and 80 gives 128, which byteValue narrows to -128.
				while (i < value.length()) {
					String first, last, all;
					first = getBinString(value.charAt(i));
					last = getBinString(value.charAt(i + 1));
					all = first + last;
					int x = Integer.parseInt(all, 2);
					if (x > 128)
						x = x - 256;
					bytes[n] = new Integer(x).byteValue();
					i++;
					i++;
					n++;
				}

				newObj = bytes;
			} else if (oValue instanceof String) {
				newObj = value;
			} else if (oValue instanceof Integer || oValue instanceof Long) {
				newObj = Long.valueOf(value);
				valueType = INodeTypes.INTEGER;
			} else if (oValue instanceof Double) {
				newObj = Double.valueOf(value);
			} else if (oValue instanceof BigDecimal) {
				newObj = new BigDecimal(value);
			} else if (oValue instanceof BitSet) {
				// Character i sets bit i, so 101 sets bits 0 and 2; any character other than 0 or
				// 1 rejects the value.
				BitSet b = new BitSet();
				char[] bits = value.toCharArray();
				for (int i = 0; i < bits.length; i++) {
					if (bits[i] == '1')
						b.set(i);
					else if (bits[i] != '0')
						return false;
				}

				newObj = b;
			}

			// The node is written only after parsing succeeds, so a rejected edit leaves its value
			// and type unchanged.
			if (node instanceof ValueNode) {
				((ValueNode) node).setNodeValue(newObj);
				((ValueNode) node).setNodeValueType(valueType);
			} else if (node instanceof NameValueNode) {
				((NameValueNode) node).setNodeValue(newObj);
				((NameValueNode) node).setNodeValueType(valueType);
			}
		} catch (Exception e) {
			return false;
		}

		return true;
	}

	/**
	 * Renders a ValueNode or NameValueNode value as editable text, choosing the format by the
	 * value's class; other nodes, a Calendar with an unmatched type and any exception all give the
	 * empty string.
	 */
	public static String valueToString(INode node) {
		Object oValue;
		String valueType;
		String ret = ""; //$NON-NLS-1$
		if (node instanceof ValueNode) {
			oValue = ((ValueNode) node).getNodeValue();
			valueType = ((ValueNode) node).getNodeValueType();
		} else if (node instanceof NameValueNode) {
			oValue = ((NameValueNode) node).getNodeValue();
			valueType = ((NameValueNode) node).getNodeValueType();
		} else {
			return ""; //$NON-NLS-1$
		}

		try {
			if (oValue instanceof java.util.Calendar) {
				SimpleDateFormat formatter = null;
				if (valueType.equals(INodeTypes.DATE)) {
					formatter = new SimpleDateFormat(DATE_FORMAT);
				} else if (valueType.equals(INodeTypes.TIME)) {
					formatter = new SimpleDateFormat(TIME_FORMAT);
				} else if (valueType.equals(INodeTypes.TIMESTAMP)) {
					formatter = new SimpleDateFormat(TIMESTAMP_FORMAT);
				} else {
					return ret;
				}
				ret = formatter.format(((java.util.Calendar) oValue).getTime());
			} else if (oValue instanceof byte[]) {
				ret = convertToHexString((byte[]) oValue);
			} else if (oValue instanceof VfdInterval) {
				ret = ((VfdInterval) oValue).getVfdIntervalAsString().trim();
				// Cuts as many leading characters as the length of INTERVAL plus one from the
				// trimmed text; text shorter than that throws, and the catch returns the empty
				// string.
				ret = ret.substring(INodeTypes.INTERVAL.length() + 1);
			} else if (oValue instanceof BitSet) {
				ret = convertToBitString((BitSet) oValue);
			} else if (oValue instanceof ESQLCoreException) {
				if (((ESQLCoreException) oValue).getMessage() != null) {
					ret = ((ESQLCoreException) oValue).getMessage();
				} else {
					ret = ""; //$NON-NLS-1$
				}
			} else {
				// Every other value, such as strings, numbers and Boolean, uses toString; a null
				// value shows as empty.
				ret = oValue == null ? "" : oValue.toString(); //$NON-NLS-1$
			}
		} catch (Exception e) {
			return ""; //$NON-NLS-1$
		}

		return ret;
	}

	/**
	 * Maps one hexadecimal digit in either case to its four-bit binary string, so b gives 1011;
	 * any other character gives 0000, which is why verifyUpdateValue checks characters first.
	 */
	public static String getBinString(char c) {
		if (c == '0')
			return "0000"; //$NON-NLS-1$

		if (c == '1')
			return "0001"; //$NON-NLS-1$

		if (c == '2')
			return "0010"; //$NON-NLS-1$

		if (c == '3')
			return "0011"; //$NON-NLS-1$

		if (c == '4')
			return "0100"; //$NON-NLS-1$

		if (c == '5')
			return "0101"; //$NON-NLS-1$

		if (c == '6')
			return "0110"; //$NON-NLS-1$

		if (c == '7')
			return "0111"; //$NON-NLS-1$

		if (c == '8')
			return "1000"; //$NON-NLS-1$

		if (c == '9')
			return "1001"; //$NON-NLS-1$

		if (c == 'A')
			return "1010"; //$NON-NLS-1$

		if (c == 'B')
			return "1011"; //$NON-NLS-1$

		if (c == 'C')
			return "1100"; //$NON-NLS-1$

		if (c == 'D')
			return "1101"; //$NON-NLS-1$

		if (c == 'E')
			return "1110"; //$NON-NLS-1$

		if (c == 'F')
			return "1111"; //$NON-NLS-1$

		if (c == 'a')
			return "1010"; //$NON-NLS-1$

		if (c == 'b')
			return "1011"; //$NON-NLS-1$

		if (c == 'c')
			return "1100"; //$NON-NLS-1$

		if (c == 'd')
			return "1101"; //$NON-NLS-1$

		if (c == 'e')
			return "1110"; //$NON-NLS-1$

		if (c == 'f')
			return "1111"; //$NON-NLS-1$

		return "0000"; //$NON-NLS-1$
	}

	/*
	 * Converts bytes to hexadecimal String such that each byte corresponds to
	 * two characters.
	 */
	public static String convertToHexString(byte[] bytes) {
		StringBuffer resultBuffer = new StringBuffer();
		for (int i = 0; i < bytes.length; ++i) {
			// Byte.intValue sign-extends, so -1 becomes ffffffff and is cut to its last two
			// characters, ff; 10 gives a and is padded to 0a, keeping two lowercase characters per
			// byte.
			Integer j = new Byte(bytes[i]).intValue();
			String str = Integer.toHexString(j.intValue());
			if (str.length() > 2) {
				str = str.substring(str.length() - 2, str.length());
			} else if (str.length() == 1) {
				str = "0" + str; //$NON-NLS-1$
			}
			resultBuffer.append(str);
		}
		return (resultBuffer.toString());
	}

	/*
	 * Converts bitset to a string of '0' and '1' characters
	 */
	public static String convertToBitString(BitSet bitset) {
		String resultBuffer = new String(""); //$NON-NLS-1$
		// BitSet.length is one past the highest set bit, so clear bits at the end are not written:
		// a set parsed from 100 renders as 1, and an empty set renders as the empty string.
		int length = bitset.length();
		for (int i = 0; i < length; ++i) {
			if (bitset.get(i)) {
				resultBuffer = resultBuffer + "1"; //$NON-NLS-1$
			} else {
				resultBuffer = resultBuffer + "0"; //$NON-NLS-1$
			}
		}
		return (resultBuffer);
	}

	/*
	 * Parses an interval of the form 'value' QUALIFIER, returning null if it
	 * is not valid
	 */
	public static VfdInterval getVFDIntervalFromString(String str) {
		// Expects a quoted field list followed by qualifier words; text shorter than three
		// characters or not opening with a quote is rejected.
		str = str.trim();

		if (str.equals("") || str.length() < 3) //$NON-NLS-1$
			return null;

		if (!str.startsWith("'")) //$NON-NLS-1$
			return null;

		if (str.lastIndexOf("'", 2) == -1) //$NON-NLS-1$
			return null;

		// The fields run from after the first quote to the last quote, and the qualifier is
		// everything after the last quote.
		String sign = str
				.substring(1, str.lastIndexOf("'")).trim(); //$NON-NLS-1$
		String unit = str.substring(str.lastIndexOf("'") + 1).trim(); //$NON-NLS-1$
		// Qualifier words are split on whitespace and joined again with single spaces, so the
		// spacing between them does not matter; one to three words are allowed.
		StringTokenizer st = new StringTokenizer(unit);
		ArrayList l = new ArrayList();
		while (st.hasMoreTokens()) {
			l.add(st.nextToken().trim());
		}

		// Quoted fields are also split on whitespace; the day-based compound forms expect two
		// fields, and every other form expects one.
		st = new StringTokenizer(sign);
		ArrayList signElements = new ArrayList();
		while (st.hasMoreTokens()) {
			signElements.add(st.nextToken().trim());
		}

		StringBuffer buf = new StringBuffer(""); //$NON-NLS-1$
		if (l.size() == 0 || l.size() > 3)
			return null;
		for (int i = 0; i < l.size(); i++) {
			buf.append(l.get(i));
			buf.append(" "); //$NON-NLS-1$
		}
		String token = buf.toString().trim();
		int signCode = 1;

		// VfdInterval.getQualifier maps the joined words to the numeric code that the switch
		// dispatches on.
		int qualifier = VfdInterval.getQualifier(token);
		switch (qualifier) {
		case 1: // seconds
			if (signElements.size() != 1)
				return null;
			try {
				long v = Long.parseLong((String) signElements.get(0));
				// Single-field forms treat zero or a negative number as sign -1 and store the
				// magnitude, so -5 gives sign -1 and 5, and 0 gives sign -1 and 0.
				if (v > 0)
					signCode = 1;
				else {
					signCode = -1;
					v = -v;
				}

				// '90' gives new VfdInterval(1, 1, 0, 0, 0, 90); the slots after the sign hold
				// days, hours, minutes and seconds, matching where each case places its value.
				return new VfdInterval(qualifier, signCode, 0, 0, 0, v);
			} catch (NumberFormatException e) {
				return null;
			}

		case 2: // minutes
			if (signElements.size() != 1)
				return null;
			try {
				int v = Integer.parseInt((String) signElements.get(0));
				if (v > 0)
					signCode = 1;
				else {
					signCode = -1;
					v = -v;
				}

				return new VfdInterval(qualifier, signCode, 0, 0, v, 0L);
			} catch (NumberFormatException e) {
				return null;
			}

		case 3: { // minutes to seconds
			if (signElements.size() != 1)
				return null;

			String v = (String) signElements.get(0);
			// Compound forms take the sign only from a leading minus and parse fields from the
			// rest: -2:30 gives sign -1, minute 2 and seconds 30, with seconds limited to 0 to 59
			// and no limit on minutes.
			if (v.startsWith("-")) { //$NON-NLS-1$
				signCode = -1;
				v = v.substring(1);
			}
			int minIndex = v.indexOf(":"); //$NON-NLS-1$

			if (minIndex == -1)
				return null;

			try {
				int minute = Integer.parseInt(v.substring(0, minIndex));
				long seconds = Long.parseLong(v.substring(minIndex + 1));
				if (seconds < 0 || seconds >= 60)
					return null;

				return new VfdInterval(qualifier, signCode, 0, 0, minute,
						seconds);
			} catch (NumberFormatException e) {
				return null;
			}
		}

		case 4: // hours
			if (signElements.size() != 1)
				return null;
			try {
				int v = Integer.parseInt((String) signElements.get(0));
				if (v > 0)
					signCode = 1;
				else {
					signCode = -1;
					v = -v;
				}

				return new VfdInterval(qualifier, signCode, 0, v, 0, 0L);
			} catch (NumberFormatException e) {
				return null;
			}

		case 6: { // hours to minutes
			if (signElements.size() != 1)
				return null;

			String hm = (String) signElements.get(0);
			// Requires a colon; 10:05 gives hour 10 and minute 5, with the minute limited to 0 to
			// 59.
			if (hm.indexOf(":") == -1) //$NON-NLS-1$
				return null;

			if (hm.startsWith("-")) { //$NON-NLS-1$
				signCode = -1;
				hm = hm.substring(1);
			}
			int index = hm.indexOf(":"); //$NON-NLS-1$

			if (index == -1)
				return null;

			try {
				int hour = Integer.parseInt(hm.substring(0, index));
				int minute = Integer.parseInt(hm.substring(index + 1));
				if (minute < 0 || minute > 59)
					return null;

				return new VfdInterval(qualifier, signCode, 0, hour, minute,
						0L);
			} catch (NumberFormatException e) {
				return null;
			}
		}

		case 7: { // hours to seconds
			if (signElements.size() != 1)
				return null;

			String hms = (String) signElements.get(0);
			// Needs two different colons, and the minute lies between the first and the last one,
			// so 1:02:03 gives hour 1, minute 2 and second 3.
			if (hms.indexOf(":") == -1 //$NON-NLS-1$
					|| hms.lastIndexOf(":") == hms.indexOf(":")) //$NON-NLS-1$ //$NON-NLS-2$
				return null;

			if (hms.startsWith("-")) { //$NON-NLS-1$
				signCode = -1;
				hms = hms.substring(1);
			}
			int index1st = hms.indexOf(":"); //$NON-NLS-1$
			int index2nd = hms.lastIndexOf(":"); //$NON-NLS-1$
			if (index1st == -1 || index2nd == index1st)
				return null;

			try {
				int hour = Integer.parseInt(hms.substring(0, index1st));
				int minute = Integer.parseInt(hms.substring(index1st + 1,
						index2nd));
				long seconds = Long.parseLong(hms.substring(index2nd + 1));
				if (minute < 0 || minute > 59 || seconds < 0 || seconds >= 60)
					return null;

				return new VfdInterval(qualifier, signCode, 0, hour, minute,
						seconds);
			} catch (NumberFormatException e) {
				return null;
			}
		}

		case 8: // days
			if (signElements.size() != 1)
				return null;
			try {
				int v = Integer.parseInt((String) signElements.get(0));
				if (v > 0)
					signCode = 1;
				else {
					signCode = -1;
					v = -v;
				}

				return new VfdInterval(qualifier, signCode, v, 0, 0, 0L);
			} catch (NumberFormatException e) {
				return null;
			}

		case 12: { // days to hours
			// Day and hour are separate fields, so '3 12' gives day 3 and hour 12; the sign comes
			// from the day field, and the hour must be 0 to 23.
			if (signElements.size() != 2)
				return null;

			String v = (String) signElements.get(0);
			if (v.startsWith("-")) { //$NON-NLS-1$
				signCode = -1;
				v = v.substring(1);
			}
			String dayHour = (String) signElements.get(1);
			try {
				int day = Integer.parseInt(v);
				int hour = Integer.parseInt(dayHour);
				if (hour > 23 || hour < 0)
					return null;

				return new VfdInterval(qualifier, signCode, day, hour, 0, 0L);
			} catch (final NumberFormatException e) {
				return null;
			}
		}

		case 14: { // days to minutes
			if (signElements.size() != 2)
				return null;

			String v = (String) signElements.get(0);
			if (v.startsWith("-")) { //$NON-NLS-1$
				signCode = -1;
				v = v.substring(1);
			}
			String hourMinute = (String) signElements.get(1);
			// The second field is hour and minute split at the first colon, as in '3 12:30', with
			// the hour limited to 0 to 23 and the minute to 0 to 59.
			int lastIndex = hourMinute.indexOf(":"); //$NON-NLS-1$

			if (lastIndex == -1)
				return null;

			String hm = hourMinute.substring(0, lastIndex);
			String min = hourMinute.substring(lastIndex + 1);
			try {
				int day = Integer.parseInt(v);
				int hour = Integer.parseInt(hm);
				int minute = Integer.parseInt(min);
				if (hour > 23 || hour < 0 || minute < 0 || minute > 59)
					return null;

				return new VfdInterval(qualifier, signCode, day, hour, minute,
						0L);
			} catch (NumberFormatException e) {
				return null;
			}
		}

		case 15: { // days to seconds
			if (signElements.size() != 2)
				return null;

			String v = (String) signElements.get(0);
			if (v.startsWith("-")) { //$NON-NLS-1$
				signCode = -1;
				v = v.substring(1);
			}
			String hms = (String) signElements.get(1);

			// The second field splits at its first and last colon into hour, minute and seconds,
			// as in '3 12:30:15', with seconds also limited to 0 to 59.
			int index1st = hms.indexOf(":"); //$NON-NLS-1$
			int index2nd = hms.lastIndexOf(":"); //$NON-NLS-1$
			if (index1st == -1 || index2nd == index1st)
				return null;

			String ms = hms.substring(0, index1st);
			String sec = hms.substring(index1st + 1, index2nd);
			String mms = hms.substring(index2nd + 1);
			try {
				int day = Integer.parseInt(v);
				int hour = Integer.parseInt(ms);
				int minute = Integer.parseInt(sec);
				long seconds = Long.parseLong(mms);
				if (hour > 23 || hour < 0 || minute < 0 || minute > 59
						|| seconds < 0 || seconds >= 60)
					return null;

				return new VfdInterval(qualifier, signCode, day, hour,
						minute, seconds);
			} catch (NumberFormatException e) {
				return null;
			}
		}

		case 16: // months
			if (signElements.size() != 1)
				return null;
			try {
				int v1 = Integer.parseInt((String) signElements.get(0));
				if (v1 > 0)
					signCode = 1;
				else {
					signCode = -1;
					v1 = -v1;
				}
				// Year-month intervals use the four-argument constructor with years before months,
				// as the years case shows by placing its value third.
				return new VfdInterval(qualifier, signCode, 0, v1);
			} catch (final NumberFormatException e) {
				return null;
			}

		case 32: // years
			if (signElements.size() != 1)
				return null;
			try {
				int v1 = Integer.parseInt((String) signElements.get(0));
				if (v1 > 0)
					signCode = 1;
				else {
					signCode = -1;
					v1 = -v1;
				}
				return new VfdInterval(qualifier, signCode, v1, 0);
			} catch (final NumberFormatException e) {
				return null;
			}

		case 48: { // years to months
			if (signElements.size() != 1)
				return null;

			String yearMonth = (String) signElements.get(0);
			if (yearMonth.startsWith("-")) { //$NON-NLS-1$
				signCode = -1;
				yearMonth = yearMonth.substring(1);
			}
			// After any leading minus is removed, the first hyphen separates years from months:
			// -1-06 gives sign -1, year 1 and month 6, and months must be 0 to 11.
			int index = yearMonth.indexOf("-"); //$NON-NLS-1$
			if (index == -1)
				return null;

			String year = yearMonth.substring(0, index);
			String month = yearMonth.substring(index + 1);
			try {
				int in_year = Integer.parseInt(year);
				int in_month = Integer.parseInt(month);
				if (in_month > 11 || in_month < 0)
					return null;

				return new VfdInterval(qualifier, signCode, in_year, in_month);
			} catch (NumberFormatException e) {
				return null;
			}
		}
		}

		// Any qualifier code without a case above ends here with null.
		return null;
	}

}
