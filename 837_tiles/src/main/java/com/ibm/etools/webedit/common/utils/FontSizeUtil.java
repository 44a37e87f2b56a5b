package com.ibm.etools.webedit.common.utils;

/**
 * The size values of the HTML font element: the absolute sizes 1 to 7 and, in the full list, the
 * sizes relative to the base font (+1 to +4, -1 and -2, which keep within 1..7 of the default 3).
 */
public class FontSizeUtil {
	private static final String[] ABSOLUTE = {"1", "2", "3", "4", "5", "6", "7"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
	private static final String[] RELATIVE = {"+1", "+2", "+3", "+4", "-1", "-2"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

	private FontSizeUtil() {
	}

	public static String[] getValueList(boolean full) {
		if (!full)
			return (String[]) ABSOLUTE.clone();
		String[] all = new String[ABSOLUTE.length + RELATIVE.length];
		System.arraycopy(ABSOLUTE, 0, all, 0, ABSOLUTE.length);
		System.arraycopy(RELATIVE, 0, all, ABSOLUTE.length, RELATIVE.length);
		return all;
	}

	/** The titles shown for the values, in the same order: the values as written. */
	public static String[] getTitleList(boolean full) {
		return getValueList(full);
	}

	/** True for an absolute size 1..7 or a signed relative size that stays within 1..7 from 3. */
	public static boolean isValidSize(String value) {
		if (value == null)
			return false;
		String v = value.trim();
		boolean signed = v.startsWith("+") || v.startsWith("-"); //$NON-NLS-1$ //$NON-NLS-2$
		String digits = signed ? v.substring(1) : v;
		if (digits.length() != 1 || !Character.isDigit(digits.charAt(0)))
			return false;
		int n = digits.charAt(0) - '0';
		if (!signed)
			return n >= 1 && n <= 7;
		int size = v.startsWith("+") ? 3 + n : 3 - n; //$NON-NLS-1$
		return size >= 1 && size <= 7;
	}
}
