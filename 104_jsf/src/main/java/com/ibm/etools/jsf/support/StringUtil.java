package com.ibm.etools.jsf.support;

/**
 * String helpers of the JSF attribute pages and parts (written for the build): the comparisons and
 * list membership are the attributes view framework's (com.ibm.etools.attrview.utils.StringUtil);
 * this adds the line-delimiter conversion the JSF callers use.
 */
public class StringUtil extends com.ibm.etools.attrview.utils.StringUtil {
	protected StringUtil() {
	}

	/** text with every line end (CRLF, CR or LF) replaced by delimiter; null stays null. */
	public static String convertLineDelimiters(String text, String delimiter) {
		if (text == null)
			return null;
		return text.replaceAll("\r\n|\r|\n", java.util.regex.Matcher.quoteReplacement(delimiter == null ? "" : delimiter)); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
