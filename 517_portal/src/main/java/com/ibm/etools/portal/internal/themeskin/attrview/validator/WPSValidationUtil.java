/*
 * Static int-based checks shared by the validators, and each public check treats a null input as
 * valid.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.validator;

public class WPSValidationUtil {

	/**
	 * With plus set, a leading '+' is removed only when a digit follows it, so "+7" is parsed as
	 * "7". Values outside the int range fail.
	 */
	public static boolean isNumber(String t_val, boolean plus) {
		if (t_val == null) {
			return true;
		}
		String value = t_val;
		if (plus && value.length() > 1 && value.charAt(0) == '+'
				&& Character.isDigit(value.charAt(1))) {
			value = value.substring(1);
		}
		try {
			Integer.parseInt(value);
			return true;
		} catch (NumberFormatException nfe) {
		}
		return false;
	}

	public static boolean isNaturalNumber(String t_val) {
		if (t_val == null) {
			return true;
		}
		try {
			int intValue = Integer.parseInt(t_val);
			if (intValue > 0) {
				return true;
			} else {
				return false;
			}
		} catch (NumberFormatException nfe) {
			return false;
		}
	}

	/**
	 * Returns true when compare gives 0 or 1, so null or unparseable input counts as equal and
	 * passes. For example, ("5","5") gives true and ("4","5") gives false.
	 */
	public static boolean isMoreThan(String val1, String val2) {
		if (compare(val1, val2) >= 0) {
			return true;
		}
		return false;
	}

	/**
	 * A three-way int comparison that returns 0 when either side is null or fails to parse.
	 */
	private static int compare(String val1, String val2) {
		if (val1 == null || val2 == null) {
			return 0;
		}
		int intVal1 = 0, intVal2 = 0;
		try {
			intVal1 = Integer.parseInt(val1);
			intVal2 = Integer.parseInt(val2);
		} catch (NumberFormatException nfe) {
			return 0;
		}
		if (intVal1 > intVal2)
			return 1;
		if (intVal1 < intVal2)
			return -1;
		return 0;
	}
}
