/*
 * Date and time template strings as fixed literals, in the XML Schema style of field placeholders.
 * A leading hyphen marks a field that is left out, and a T prefix marks the time part. Each
 * constant name is its pattern with every '-', ':' and '.' replaced by '_'. For example, "--MM-DD"
 * becomes __MM_DD and "T-mm:ss.s" becomes T_mm_ss_s.
 */
package com.ibm.etools.msg.msgmodel.utilities.msgmodel;

public interface IWMQI21DateTimeTemplates {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The full date-and-time form. The templates below are its truncations or omissions.
	 */
	public static final String CCYY_MM_DDThh_mm_ss_s = "CCYY-MM-DDThh:mm:ss.s"; //$NON-NLS-1$

	/**
	 * Date-only forms, from full date down to year, then forms with leading fields dropped:
	 * "--MM-DD" drops the year and "---DD" keeps only the day.
	 */
	public static final String CCYY_MM_DD = "CCYY-MM-DD"; //$NON-NLS-1$
	public static final String CCYY_MM = "CCYY-MM"; //$NON-NLS-1$
	public static final String CCYY = "CCYY"; //$NON-NLS-1$
	public static final String __MM_DD = "--MM-DD"; //$NON-NLS-1$
	public static final String __MM = "--MM"; //$NON-NLS-1$
	public static final String __MM__ = "--MM--"; //$NON-NLS-1$
	public static final String ___DD = "---DD"; //$NON-NLS-1$
	/**
	 * Time forms prefixed by T. They shorten from the right, down to the hour alone.
	 */
	public static final String Thh_mm_ss_s = "Thh:mm:ss.s"; //$NON-NLS-1$
	public static final String Thh_mm_ss = "Thh:mm:ss"; //$NON-NLS-1$
	public static final String Thh_mm = "Thh:mm"; //$NON-NLS-1$
	public static final String Thh = "Thh"; //$NON-NLS-1$
	/**
	 * T forms with the hour left out ("T-mm") or the hour and minute left out ("T--ss").
	 */
	public static final String T_mm_ss_s = "T-mm:ss.s"; //$NON-NLS-1$
	public static final String T_mm_ss = "T-mm:ss"; //$NON-NLS-1$
	public static final String T_mm = "T-mm"; //$NON-NLS-1$
	public static final String T__ss_s = "T--ss.s"; //$NON-NLS-1$
	public static final String T__ss = "T--ss"; //$NON-NLS-1$
	/**
	 * The same time templates without the T prefix, keeping the same hyphen rules for omitted
	 * leading fields.
	 */
	public static final String hh_mm_ss_s = "hh:mm:ss.s"; //$NON-NLS-1$
	public static final String hh_mm_ss = "hh:mm:ss"; //$NON-NLS-1$
	public static final String hh_mm = "hh:mm"; //$NON-NLS-1$
	public static final String hh = "hh"; //$NON-NLS-1$
	public static final String _mm_ss_s = "-mm:ss.s"; //$NON-NLS-1$
	public static final String _mm_ss = "-mm:ss"; //$NON-NLS-1$
	public static final String _mm = "-mm"; //$NON-NLS-1$
	public static final String __ss_s = "--ss.s"; //$NON-NLS-1$
	public static final String __ss = "--ss"; //$NON-NLS-1$

}
