package com.ibm.etools.iseries.dds.dom.fldformat;

/**
 * Formats date (L) fields. A date is stored in ISO form, yyyy-mm-dd, and shown in the field's
 * DATFMT with its DATSEP.
 */
public class LFieldFormatter extends FieldDataFormatter {

	private static LFieldFormatter _dateFormatter;

	protected LFieldFormatter() {
	}

	public static LFieldFormatter getInstance() {
		if (_dateFormatter == null) {
			_dateFormatter = new LFieldFormatter();
		}
		return _dateFormatter;
	}

	public String format(String value, int ccsid, IFormattableFieldDefinition fieldDef, IHostJobInfo hostInfo) {
		return getPresentationDate(value, fieldDef.getDatFmt(), fieldDef.getDatSep(), true);
	}

	/**
	 * An ISO date (yyyy-mm-dd) in the given date format: MDY, DMY, YMD, JUL (year and day of the
	 * year) with the given separator, or ISO, USA, EUR and JIS with their own. Without the century
	 * the year of MDY, DMY, YMD and JUL has two digits. Text that is not an ISO date is returned
	 * as it is.
	 */
	public static String getPresentationDate(String isoDate, String dateFormat, String separator, boolean century) {
		if (isoDate == null || isoDate.length() < 10 || isoDate.charAt(4) != '-' || isoDate.charAt(7) != '-') {
			return isoDate;
		}
		String yyyy = isoDate.substring(0, 4);
		String mm = isoDate.substring(5, 7);
		String dd = isoDate.substring(8, 10);
		String yy = century ? yyyy : yyyy.substring(2);
		String sep = separator == null ? "" : separator; //$NON-NLS-1$
		String fmt = dateFormat == null ? "ISO" : dateFormat.trim().toUpperCase(); //$NON-NLS-1$
		if (fmt.startsWith("*")) { //$NON-NLS-1$
			fmt = fmt.substring(1);
		}
		if ("MDY".equals(fmt)) { //$NON-NLS-1$
			return mm + sep + dd + sep + yy;
		}
		if ("DMY".equals(fmt)) { //$NON-NLS-1$
			return dd + sep + mm + sep + yy;
		}
		if ("YMD".equals(fmt)) { //$NON-NLS-1$
			return yy + sep + mm + sep + dd;
		}
		if ("JUL".equals(fmt)) { //$NON-NLS-1$
			return yy + sep + dayOfYear(yyyy, mm, dd);
		}
		if ("USA".equals(fmt)) { //$NON-NLS-1$
			return mm + "/" + dd + "/" + yyyy; //$NON-NLS-1$ //$NON-NLS-2$
		}
		if ("EUR".equals(fmt)) { //$NON-NLS-1$
			return dd + "." + mm + "." + yyyy; //$NON-NLS-1$ //$NON-NLS-2$
		}
		return yyyy + "-" + mm + "-" + dd; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The day of the year as three digits; "DDD" when the date is a placeholder rather than digits. */
	private static String dayOfYear(String yyyy, String mm, String dd) {
		try {
			java.util.Calendar c = new java.util.GregorianCalendar(Integer.parseInt(yyyy), Integer.parseInt(mm) - 1,
					Integer.parseInt(dd));
			return String.valueOf(1000 + c.get(java.util.Calendar.DAY_OF_YEAR)).substring(1);
		} catch (NumberFormatException e) {
			return "DDD"; //$NON-NLS-1$
		}
	}
}
