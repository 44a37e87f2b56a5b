/*
 * Keeps an ordered list of time zone values, with fixed offsets such as "-05:00" each followed by
 * the region zones that belong to them, filled when the class loads, and turns user-typed offsets
 * into canonical ones. normalizeTimeZone parses a signed hours[:minutes] string. It returns
 * "±HH:MM", or a named zone for the listed half-hour and 45-minute offsets, and falls back to
 * "+00:00" on any bad input. normalizeToMajorTimeZone then swaps several whole-hour offsets for a
 * representative region. mapBuildTimeZoneToRuntimeTimeZone goes the other way and relies on list
 * order to find the fixed offset in front of a region. Display strings come from message keys
 * built from each list value.
 */
package com.ibm.etools.msg.msgmodel.utilities.rephelpers;

import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.StringUtilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TimeZoneHelper {

	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 "
			+ "(c)Copyright Examplesoft 2002, 2003 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Examplesoft."; //$NON-NLS-1$
	// Private arraylist to hold the values
	private static List fTimeZones = new ArrayList();

	static {
		// Runs once at class load; initialize() appends rather than replaces, so each further call
		// would add every entry to the list again.
		initialize();
	}

	/**
	 * Named (region) time zones may observe daylight saving; fixed "+"/"-"
	 * offsets do not.
	 */
	public static boolean isDSTApplicable(String timeZone) {
		// A null value gives false, and "0" gives true, because only a leading sign marks a fixed
		// offset.
		return (timeZone != null && !(timeZone.startsWith("-") || timeZone.startsWith("+"))); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
	}

	public static void initialize() {

		// mapBuildTimeZoneToRuntimeTimeZone relies on this order: each region zone must come after
		// the fixed offset it maps to, e.g. "America/Chicago" after "-06:00".
		fTimeZones.add("0"); //$NON-NLS-1$

		fTimeZones.add("-12:00"); //$NON-NLS-1$

		fTimeZones.add("-11:00"); //$NON-NLS-1$

		fTimeZones.add("-10:00"); //$NON-NLS-1$

		fTimeZones.add("-09:00"); //$NON-NLS-1$

		fTimeZones.add("America/Anchorage"); //$NON-NLS-1$

		fTimeZones.add("-08:00"); //$NON-NLS-1$

		fTimeZones.add("America/Los_Angeles"); //$NON-NLS-1$

		fTimeZones.add("-07:00"); //$NON-NLS-1$

		fTimeZones.add("America/Denver"); //$NON-NLS-1$

		fTimeZones.add("-06:00"); //$NON-NLS-1$

		fTimeZones.add("America/Chicago"); //$NON-NLS-1$

		fTimeZones.add("America/Winnipeg"); //$NON-NLS-1$

		fTimeZones.add("-05:00"); //$NON-NLS-1$

		fTimeZones.add("America/New_York"); //$NON-NLS-1$

		fTimeZones.add("America/Lima"); //$NON-NLS-1$

		fTimeZones.add("America/Bogota"); //$NON-NLS-1$

		fTimeZones.add("-04:00"); //$NON-NLS-1$

		fTimeZones.add("America/Goose_Bay"); //$NON-NLS-1$

		fTimeZones.add("America/Halifax"); //$NON-NLS-1$

		fTimeZones.add("America/Santiago"); //$NON-NLS-1$

		fTimeZones.add("Atlantic/Stanley"); //$NON-NLS-1$

		fTimeZones.add("America/St_Johns"); //$NON-NLS-1$

		fTimeZones.add("-03:00"); //$NON-NLS-1$

		fTimeZones.add("-02:00"); //$NON-NLS-1$

		fTimeZones.add("-01:00"); //$NON-NLS-1$

		fTimeZones.add("America/Scoresbysund"); //$NON-NLS-1$

		fTimeZones.add("+00:00"); //$NON-NLS-1$

		fTimeZones.add("Europe/London"); //$NON-NLS-1$

		fTimeZones.add("+01:00"); //$NON-NLS-1$

		fTimeZones.add("Europe/Brussels"); //$NON-NLS-1$

		fTimeZones.add("+02:00"); //$NON-NLS-1$

		fTimeZones.add("Asia/Jerusalem"); //$NON-NLS-1$

		fTimeZones.add("Africa/Cairo"); //$NON-NLS-1$

		fTimeZones.add("Europe/Helsinki"); //$NON-NLS-1$

		fTimeZones.add("Europe/Minsk"); //$NON-NLS-1$

		fTimeZones.add("+03:00"); //$NON-NLS-1$

		fTimeZones.add("Asia/Baghdad"); //$NON-NLS-1$

		fTimeZones.add("Europe/Moscow"); //$NON-NLS-1$

		fTimeZones.add("Asia/Tehran"); //$NON-NLS-1$

		fTimeZones.add("+04:00"); //$NON-NLS-1$

		fTimeZones.add("Asia/Yerevan"); //$NON-NLS-1$

		fTimeZones.add("Asia/Baku"); //$NON-NLS-1$

		fTimeZones.add("+04:30"); //$NON-NLS-1$

		fTimeZones.add("+05:00"); //$NON-NLS-1$

		fTimeZones.add("Asia/Yekaterinburg"); //$NON-NLS-1$

		fTimeZones.add("+05:30"); //$NON-NLS-1$

		fTimeZones.add("+05:45"); //$NON-NLS-1$

		fTimeZones.add("+06:00"); //$NON-NLS-1$

		fTimeZones.add("Asia/Omsk"); //$NON-NLS-1$

		fTimeZones.add("+06:30"); //$NON-NLS-1$

		fTimeZones.add("+07:00"); //$NON-NLS-1$

		fTimeZones.add("Asia/Krasnoyarsk"); //$NON-NLS-1$

		fTimeZones.add("+08:00"); //$NON-NLS-1$

		fTimeZones.add("Asia/Manila"); //$NON-NLS-1$

		fTimeZones.add("Asia/Ulaanbaatar"); //$NON-NLS-1$

		fTimeZones.add("Asia/Shanghai"); //$NON-NLS-1$

		fTimeZones.add("Asia/Irkutsk"); //$NON-NLS-1$

		fTimeZones.add("Asia/Hong_Kong"); //$NON-NLS-1$

		fTimeZones.add("+09:00"); //$NON-NLS-1$

		fTimeZones.add("Asia/Yakutsk"); //$NON-NLS-1$

		fTimeZones.add("Asia/Seoul"); //$NON-NLS-1$

		fTimeZones.add("Australia/Darwin"); //$NON-NLS-1$

		fTimeZones.add("Australia/Adelaide"); //$NON-NLS-1$

		fTimeZones.add("+10:00"); //$NON-NLS-1$

		fTimeZones.add("Asia/Vladivostok"); //$NON-NLS-1$

		fTimeZones.add("Australia/Sydney"); //$NON-NLS-1$

		fTimeZones.add("Australia/Brisbane"); //$NON-NLS-1$

		fTimeZones.add("Australia/Hobart"); //$NON-NLS-1$

		fTimeZones.add("+11:00"); //$NON-NLS-1$

		fTimeZones.add("Asia/Magadan"); //$NON-NLS-1$

		fTimeZones.add("+12:00"); //$NON-NLS-1$

		fTimeZones.add("Pacific/Fiji"); //$NON-NLS-1$

		fTimeZones.add("Pacific/Auckland"); //$NON-NLS-1$

		fTimeZones.add("+13:00"); //$NON-NLS-1$

	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Lists the translated display value of every entry in list order, each followed by a
		// space and a newline; the instance holds no state of its own.
		StringBuffer sb = new StringBuffer();
		for (Iterator it = getTimeZones().iterator(); it.hasNext();) {
			sb.append(getTranslatedTimeZoneValue((String) it.next()) + " \n"); //$NON-NLS-1$
		}
		return sb.toString();
	}

	public static String getTranslatedTimeZoneValue(String utcValue) {
		// The message key is "Messages.Timezone." plus the value passed through
		// StringUtilities.replace with ':' and '_'; the text from getMSGString is returned as it
		// is.
		String key = StringUtilities.replace(utcValue, ":", "_"); //$NON-NLS-2$ //$NON-NLS-1$
		return MSGUtilitiesPlugin.getMSGString("Messages.Timezone." + key); //$NON-NLS-1$
	}

	public static String[] getTranslatedTimeZoneValues() {
		// Same length and order as the list, so index i of the result is the display value of
		// getTimeZones().get(i).
		String[] result = new String[fTimeZones.size()];
		for (int i = 0; i < fTimeZones.size(); i++) {
			result[i] = getTranslatedTimeZoneValue((String) fTimeZones.get(i));
		}
		return result;
	}

	/**
	 * A null argument throws NullPointerException at the first equals call; the explicit cases
	 * below are checked before the list scan and take priority over it.
	 */
	public static String mapBuildTimeZoneToRuntimeTimeZone(String buildTimeZone) {
		/*
		 * Some build time zones have no direct runtime equivalent.
		 */
		if (buildTimeZone.equals("America/St_Johns")) //$NON-NLS-1$
		{
			return "WMQI/St_Johns"; //$NON-NLS-1$
		}
		if (buildTimeZone.equals("Asia/Tehran")) //$NON-NLS-1$
		{
			return "WMQI/Tehran"; //$NON-NLS-1$
		}
		if (buildTimeZone.equals("Australia/Darwin")) //$NON-NLS-1$
		{
			return "WMQI/Darwin"; //$NON-NLS-1$
		}
		if (buildTimeZone.equals("Australia/Adelaide")) //$NON-NLS-1$
		{
			return "WMQI/Darwin"; //$NON-NLS-1$
		}

		// These four offsets are themselves in the list, so without these cases the scan would
		// return them unchanged.
		if (buildTimeZone.equals("+04:30")) //$NON-NLS-1$
		{
			return "Asia/Kabul"; //$NON-NLS-1$
		}
		if (buildTimeZone.equals("+05:30")) //$NON-NLS-1$
		{
			return "Asia/Calcutta"; //$NON-NLS-1$
		}
		if (buildTimeZone.equals("+05:45")) //$NON-NLS-1$
		{
			return "Asia/Katmandu"; //$NON-NLS-1$
		}
		if (buildTimeZone.equals("+06:30")) //$NON-NLS-1$
		{
			return "Asia/Rangoon"; //$NON-NLS-1$
		}

		/*
		 * Any other time zone maps to the nearest fixed offset listed at or
		 * before it in the time zone list.
		 */

		String staticTZ = null;
		Iterator it = fTimeZones.iterator();
		while (it.hasNext()) {
			String timeZone = (String) it.next();
			// staticTZ is updated before the equality test, so a fixed offset maps to itself:
			// "-05:00" gives "-05:00", and "America/Lima" gives the last fixed offset seen before
			// it, also "-05:00".
			if (!(TimeZoneHelper.isDSTApplicable(timeZone))) {
				staticTZ = timeZone;
			}
			if (timeZone.equals(buildTimeZone)) {
				// For "0", the first entry, this returns null: it counts as DST-applicable, so no
				// fixed offset has been seen yet.
				return staticTZ;
			}
		}

		// Reached only for values absent from the list, e.g. "Asia/Tokyo".
		return null;
	}

	public static String normalizeToMajorTimeZone(String timeZone) {
		// Normalization runs first, so "-5" becomes "-05:00" and then "America/New_York". A named
		// zone such as "Asia/Seoul" normalizes to "+00:00" and so comes back as "Europe/London".
		String normalizedTimeZone = normalizeTimeZone(timeZone);
		// Tests the original argument: null normalizes to "+00:00" but skips this mapping, so it
		// returns "+00:00" rather than "Europe/London".
		if (timeZone != null) {
			if (normalizedTimeZone.equals("+00:00")) {
				return "Europe/London";
			} else if (normalizedTimeZone.equals("-09:00")) {
				return "America/Anchorage";
			} else if (normalizedTimeZone.equals("-08:00")) {
				return "America/Los_Angeles";
			} else if (normalizedTimeZone.equals("-07:00")) {
				return "America/Denver";
			} else if (normalizedTimeZone.equals("-06:00")) {
				return "America/Chicago";
			} else if (normalizedTimeZone.equals("-05:00")) {
				return "America/New_York";
			} else if (normalizedTimeZone.equals("-04:00")) {
				return "America/Halifax";
			} else if (normalizedTimeZone.equals("-01:00")) {
				return "America/Scoresbysund";
			} else if (normalizedTimeZone.equals("+01:00")) {
				return "Europe/Brussels";
			} else if (normalizedTimeZone.equals("+02:00")) {
				return "Europe/Helsinki";
			} else if (normalizedTimeZone.equals("+03:00")) {
				return "Europe/Moscow";
			} else if (normalizedTimeZone.equals("+10:00")) {
				return "Australia/Sydney";
			} else if (normalizedTimeZone.equals("+12:00")) {
				return "Pacific/Auckland";
			}
		}
		// Offsets with no listed region, e.g. "+05:00", and the named zones that normalizeTimeZone
		// produces, e.g. "Asia/Kabul", come back unchanged.
		return normalizedTimeZone;
	}

	public static String normalizeTimeZone(String timeZone) {

		// Every failure path throws a plain Exception that the catch turns into "+00:00", so the
		// method never throws and never returns null.
		try {
			if (timeZone == null || timeZone.equals("")) {
				throw new Exception();
			}

			// This marker is passed through unchanged, before any sign handling.
			if (timeZone.equals("Use Broker Locale")) {
				return "Use Broker Locale";
			}

			String hours = "";
			String minutes = "";
			String sign;
			// Calculate the sign for the UTC offset.
			if (timeZone == null || timeZone.startsWith("-") || timeZone.startsWith("+")) {
				// The sign is taken off the front, so "-3:30" continues as "3:30"; a lone "+" or
				// "-" is rejected just below.
				sign = timeZone.substring(0, 1);
				if (timeZone.length() == 1) {
					throw new Exception();
				} else {
					timeZone = timeZone.substring(1);
				}
			} else {
				// Unsigned input counts as positive, so "7" is treated as "+7".
				sign = "+";
			}
			if (sign.compareTo("+") != 0 && sign.compareTo("-") != 0) {
				throw new Exception();
			}
			// A non-digit after the sign, as in any region name such as "Europe/London", yields
			// "+00:00" rather than an error.
			if (timeZone.charAt(0) < '0' || timeZone.charAt(0) > '9') {
				return "+00:00";
			}

			// Calculate the hours part.
			if (timeZone.indexOf(':') == -1) {
				// Hours only: "7" gives "+07:00" and "-12" gives "-12:00", while "-13" or "15"
				// fail and give "+00:00".
				String norm = normalizeFirstDigits(timeZone, sign);
				if (norm.compareTo("") == 0) {
					throw new Exception();
				} else {
					return sign + norm + ":00";
				}
			} else {
				// Splits at the first colon; everything after it, including any further colons,
				// becomes the minutes part.
				hours = timeZone.substring(0, timeZone.indexOf(':'));
				minutes = timeZone.substring(timeZone.indexOf(':') + 1);
				String norm = normalizeFirstDigits(hours, sign);
				if (norm.compareTo("") == 0) {
					throw new Exception();
				} else {
					hours = norm;
				}
			}

			// Calculate the minutes part.
			if (minutes.compareTo("") == 0) {
				minutes = "00";
			}
			// A single minute digit is padded on the right, so "5:3" means +05:30 and returns
			// "Asia/Calcutta".
			if (minutes.length() == 1) {
				minutes = minutes.concat("0");
			}
			// Minutes of three or more characters, e.g. "5:300" or "5:3:0", give "+00:00".
			if (minutes.length() != 2) {
				return "+00:00";
			}

			// Handle special cases.

			// -3:30
			if (hours.compareTo("03") == 0 && minutes.compareTo("30") == 0 && sign.compareTo("-") == 0) {
				return "America/St_Johns";
			}

			if (sign.compareTo("+") == 0) {
				// +3:30
				if (hours.compareTo("03") == 0 && minutes.compareTo("30") == 0) {
					return "Asia/Tehran";
				}

				// +4:30
				else if (hours.compareTo("04") == 0 && minutes.compareTo("30") == 0) {
					return "Asia/Kabul";
				}

				// +5:30
				else if (hours.compareTo("05") == 0 && minutes.compareTo("30") == 0) {
					return "Asia/Calcutta";
				}

				// +5:45
				else if (hours.compareTo("05") == 0 && minutes.compareTo("45") == 0) {
					return "Asia/Katmandu";
				}

				// +6:30
				else if (hours.compareTo("06") == 0 && minutes.compareTo("30") == 0) {
					return "Asia/Rangoon";
				}

				// +9:30
				else if (hours.compareTo("09") == 0 && minutes.compareTo("30") == 0) {
					return "Australia/Darwin";
				}
			}

			// Any other non-zero minutes part is not supported.
			if (minutes.compareTo("00") != 0) {
				return "+00:00";
			}
			// Whole-hour result in canonical form, e.g. "+9:00" gives "+09:00".
			return sign + hours + ":" + minutes;
		} catch (Exception e) {
			return "+00:00";
		}

	}

	/**
	 * Returns two-digit hours or throws. One character is zero-padded ("7" to "07") without a
	 * digit check, which normalizeTimeZone does first. Two characters must be "00" to "09" or "10"
	 * to "13", and "13" is refused with a negative sign. Any other length throws.
	 */
	public static String normalizeFirstDigits(String s, String sign) throws Exception {
		if (s.length() == 2) {
			if (s.charAt(1) < '0' || s.charAt(1) > '9') {
				throw new Exception();
			}
			if (s.charAt(0) == '0') {
				return s;
			} else if (s.charAt(0) == '1' && s.charAt(1) < '4') {
				if (sign.equalsIgnoreCase("-") && s.equals("13")) {
					throw new Exception();
				} else {
					return s;
				}
			} else {
				throw new Exception();
			}
		} else if (s.length() == 1) {
			return "0" + s;
		} else {
			throw new Exception();
		}
	}

	public static List getTimeZones() {
		// Returns the shared list itself, so changes made through it are seen by every other
		// method here.
		return fTimeZones;
	}
}
