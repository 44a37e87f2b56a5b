/*
 * Maps importer property labels to setter method names, either through a fixed table
 * (lookupSetterName) or by deriving the name from the label text (computeSetterName). The table is
 * filled once by the static block and is only read afterwards. Every stored value is non-null, so
 * a null from lookupSetterName only means the label is absent.
 */
package com.ibm.etools.msg.mrp.importer.utils;

import java.util.HashMap;

/**
 * this lookups the property
 * 
 */
public class MRPPropertiesHelper {

	public static final String copyright = "Licensed Material - Property of Acme Works 5724-E11, 5724-E26 (c)Copyright Acme Works 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.";

	/**
	 * The label-to-setter table is declared above the static block so that it exists when
	 * initializePropertiesMap runs.
	 */
	private static HashMap fMap = new HashMap();

	static {
		initializePropertiesMap();
	}

	private MRPPropertiesHelper() {
		super();
	}

	/**
	 * Strips every space and prefixes "set": "Byte Order" gives "setByteOrder" and an empty string
	 * gives "set". Case is kept, so "First Week of Year" gives "setFirstWeekofYear", which differs
	 * from the table entry for that label.
	 */
	public static String computeSetterName(String string) {
		String rc = ""; //$NON-NLS-1$
		String work = new String(string);
		int mark = work.indexOf(' ');
		while (mark != -1) {
			rc = rc.concat(work.substring(0, mark));
			work = work.substring(mark + 1);
			mark = work.indexOf(' ');
		}
		rc = rc.concat(work);
		return "set".concat(rc); //$NON-NLS-1$
	}

	public static String lookupSetterName(String string) {
		String rc;
		if (fMap.containsKey(string)) {
			rc = (String) fMap.get(string);
		} else {
			rc = null;
		}
		return rc;
	}

	/**
	 * Several labels share one setter. The three Wire Format Identifier labels all give
	 * setFormatIdentifier_deprecated, and XML Name, ID Attribute Value and ID Attribute Name each
	 * give the same name as their Member counterparts.
	 */
	private static void initializePropertiesMap() {

		fMap.put("First Week of Year", "setDaysInFirstWeekOfTheYear"); //$NON-NLS-1$ //$NON-NLS-2$
		fMap.put("First Day of Week", "setFirstDayOfWeek"); //$NON-NLS-1$ //$NON-NLS-2$
		fMap.put("Default Time Zone ID", "setTimeZoneID"); //$NON-NLS-1$ //$NON-NLS-2$

		fMap.put("DOCTYPE System ID", "setDoctypeSystemID"); //$NON-NLS-1$ //$NON-NLS-2$
		fMap.put("DOCTYPE Public ID", "setDoctypePublicID"); //$NON-NLS-1$ //$NON-NLS-2$
		fMap.put("DOCTYPE text", "setDoctypeText"); //$NON-NLS-1$ //$NON-NLS-2$

		fMap.put("Encoding Null Num", "setEncodingNullNumeric"); //$NON-NLS-1$ //$NON-NLS-2$
		fMap.put("Encoding Null Num Val", "setEncodingNullNumericVal"); //$NON-NLS-1$ //$NON-NLS-2$
		fMap.put("Encoding Null Non-Num", "setEncodingNullNonNumeric"); //$NON-NLS-1$ //$NON-NLS-2$
		fMap.put("Encoding Null Non-Num Val", "setEncodingNullNonNumericVal"); //$NON-NLS-1$ //$NON-NLS-2$
		fMap.put("Standalone document", "setStandaloneDocument"); //$NON-NLS-1$ //$NON-NLS-2$

		fMap.put("XML Wire Format Identifier", "setFormatIdentifier_deprecated"); //$NON-NLS-1$ //$NON-NLS-2$
		fMap.put("Custom Wire Format Identifier", "setFormatIdentifier_deprecated"); //$NON-NLS-1$ //$NON-NLS-2$

		fMap.put("Member ID Attribute Value", "setIdAttrValue"); //$NON-NLS-1$ //$NON-NLS-2$
		fMap.put("Member XML Name", "setXmlName"); //$NON-NLS-1$ //$NON-NLS-2$
		fMap.put("Member ID Attribute Name", "setIdAttrName"); //$NON-NLS-1$ //$NON-NLS-2$
		fMap.put("Member Render", "setRender"); //$NON-NLS-1$ //$NON-NLS-2$
		fMap.put("Member Value Attribute Name", "setValueAttrName"); //$NON-NLS-1$ //$NON-NLS-2$
		fMap.put("Member Format", "setFormat"); //$NON-NLS-1$ //$NON-NLS-2$
		fMap.put("Member Encoding", "setEncoding"); //$NON-NLS-1$ //$NON-NLS-2$

		fMap.put("XML Name", "setXmlName"); //$NON-NLS-1$ //$NON-NLS-2$
		fMap.put("ID Attribute Value", "setIdAttrValue"); //$NON-NLS-1$ //$NON-NLS-2$
		fMap.put("ID Attribute Name", "setIdAttrName"); //$NON-NLS-1$ //$NON-NLS-2$
		fMap.put("Signed", "setSignOrientation"); //$NON-NLS-1$ //$NON-NLS-2$

		fMap.put("Skip Count", "setSkipCountLeading"); //$NON-NLS-1$ //$NON-NLS-2$

		fMap.put("Trim Fix Len String", "setTrimFixLengthString"); //$NON-NLS-1$ //$NON-NLS-2$
		fMap.put("TDS Wire Format Identifier", "setFormatIdentifier_deprecated"); //$NON-NLS-1$ //$NON-NLS-2$

	}

}
