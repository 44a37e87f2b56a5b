package com.ibm.etools.portlet.wizard.internal.util;

/**
 * Escapes text for the generated deployment descriptor (XML character data and attribute values).
 */
public class EscapeUtil {

	/** The text with &amp;, &lt;, &gt;, " and ' as XML entities; null gives "". */
	public static String escape(String text) {
		if (text == null) {
			return ""; //$NON-NLS-1$
		}
		StringBuilder b = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': b.append("&amp;"); break; //$NON-NLS-1$
			case '<': b.append("&lt;"); break; //$NON-NLS-1$
			case '>': b.append("&gt;"); break; //$NON-NLS-1$
			case '"': b.append("&quot;"); break; //$NON-NLS-1$
			case '\'': b.append("&apos;"); break; //$NON-NLS-1$
			default: b.append(c);
			}
		}
		return b.toString();
	}
}
