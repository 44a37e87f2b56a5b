package com.ibm.etools.webtools.wizards.taglibwizard;

import com.ibm.etools.webtools.javaee.nls.ResourceHandler;

public class TagLibDirectiveValidator {
	
	/**
	 * Matching is exact and case-sensitive, so "JSP" passes.
	 */
	private static String[] RESERVED_PREFIXES = new String[]{"jsp", "jspx", "java", "javax", "servlet", "sun", "sunw"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
		
	/**
	 * This method perform the following checks:
	 * - not empty
	 * - not reserved (jsp, jspx, java, javax, servlet, sun, sunw)
	 * 
	 * @param prefix
	 * @return an error message, or <code>null</code> if the prefix is valid
	 */
	public static String isValidPrefix(String prefix) {
		String errorString = null;
		
		// A prefix made only of whitespace counts as empty. The reserved check uses the untrimmed
		// value, so " jsp" is accepted.
		if (null != prefix && 0 != prefix.trim().length()) {
			for (int i = 0; i < RESERVED_PREFIXES.length; i++) {
				if (prefix.equals(RESERVED_PREFIXES[i])) {
					errorString = ResourceHandler.Invalid_Prefix__Reserved_prefix_9;
					break;
				}
			}
		} else {
			errorString = ResourceHandler.Invalid_Prefix__Empty_8;
		}
		return errorString;
	}
	
	/**
	 * This method perform the following checks:
	 * - not empty
	 * 
	 * @param uri
	 * @return an error message, or <code>null</code> if the URI is valid
	 */
	public static String isValidURI(String uri) {
		String errorString = null;
		// A URI made only of whitespace counts as empty; no other URI check is done.
		if (null == uri || 0 == uri.trim().length()) {
			errorString = ResourceHandler.Invalid_URI__Cannot_be_empty_10;
		}
		return errorString;
	}
}
