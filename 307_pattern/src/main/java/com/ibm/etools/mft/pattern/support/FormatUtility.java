package com.ibm.etools.mft.pattern.support;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.XPathContextExtender;

/**
 * Escapes model values that templates write into generated XML and properties files.
 */
public final class FormatUtility {

	private FormatUtility() {
	}

	private static String select(JET2Context context, String xpath) {
		XPathContextExtender extender = XPathContextExtender.getInstance(context);
		String value = extender.resolveAsString(extender.currentXPathContextObject(), xpath);
		return value == null ? "" : value; //$NON-NLS-1$
	}

	/**
	 * @return the string value the XPath selects, with the XML special characters written as
	 *         entities ("" when it selects nothing)
	 */
	public static String escapeEntities(JET2Context context, String xpath) {
		return escapeEntitiesBasic(select(context, xpath));
	}

	/**
	 * @return the value with the XML special characters written as entities
	 */
	public static String escapeEntitiesBasic(String value) {
		StringBuilder result = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': result.append("&amp;"); break; //$NON-NLS-1$
			case '<': result.append("&lt;"); break; //$NON-NLS-1$
			case '>': result.append("&gt;"); break; //$NON-NLS-1$
			case '"': result.append("&quot;"); break; //$NON-NLS-1$
			case '\'': result.append("&apos;"); break; //$NON-NLS-1$
			default: result.append(c);
			}
		}
		return result.toString();
	}

	/**
	 * @return the string value the XPath selects, written so that a properties file reads it back
	 *         unchanged: backslash and line breaks escaped, characters outside ASCII as \\uXXXX
	 *         ("" when it selects nothing)
	 */
	public static String escapePropertyValue(JET2Context context, String xpath) {
		String value = select(context, xpath);
		StringBuilder result = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\\') {
				result.append("\\\\"); //$NON-NLS-1$
			} else if (c == '\n') {
				result.append("\\n"); //$NON-NLS-1$
			} else if (c == '\r') {
				result.append("\\r"); //$NON-NLS-1$
			} else if (c == '\t') {
				result.append("\\t"); //$NON-NLS-1$
			} else if (c < 0x20 || c > 0x7e) {
				result.append(String.format("\\u%04x", Integer.valueOf(c))); //$NON-NLS-1$
			} else {
				result.append(c);
			}
		}
		return result.toString();
	}
}
