package com.ibm.etools.webservice.rt.util;

/**
 * XMLEscapeCharacters
 * Replaces the characters that XML text and attribute values may not hold as they are by their
 * entity references.
 */
public class XMLEscapeCharacters {

	/**
	 * Returns the text with &amp;, &lt;, &gt;, &quot; and &apos; escaped; null stays null.
	 */
	public static String insert(String text) {
		if (text == null)
			return null;
		StringBuffer buffer = null;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			String entity = null;
			switch (c) {
				case '&': entity = "&amp;"; break; //$NON-NLS-1$
				case '<': entity = "&lt;"; break; //$NON-NLS-1$
				case '>': entity = "&gt;"; break; //$NON-NLS-1$
				case '"': entity = "&quot;"; break; //$NON-NLS-1$
				case '\'': entity = "&apos;"; break; //$NON-NLS-1$
			}
			if (entity != null) {
				if (buffer == null)
					buffer = new StringBuffer(text.substring(0, i));
				buffer.append(entity);
			} else if (buffer != null)
				buffer.append(c);
		}
		return buffer == null ? text : buffer.toString();
	}
}
