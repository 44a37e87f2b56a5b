package com.ibm.etools.webedit.viewer.utils;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclItem;

/**
 * Helpers for style declarations that may hold JSP code.
 */
public class JSPedCSSStyleUtil {
	/**
	 * The property name of the item without its JSP parts (scriptlets/expressions "<%...%>" and EL
	 * "${...}"), e.g. "<%=p%>color" gives "color"; a name without JSP is returned as written.
	 */
	public static String resolvePropertyName(ICSSStyleDeclItem item) {
		String name = (item != null) ? item.getPropertyName() : null;
		if (name == null)
			return null;
		name = strip(name, "<%", "%>"); //$NON-NLS-1$ //$NON-NLS-2$
		return strip(name, "${", "}"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static String strip(String text, String open, String close) {
		StringBuffer buf = new StringBuffer();
		int index = 0;
		while (true) {
			int start = text.indexOf(open, index);
			if (start < 0)
				break;
			buf.append(text.substring(index, start));
			int end = text.indexOf(close, start + open.length());
			if (end < 0)
				return buf.toString();
			index = end + close.length();
		}
		return buf.append(text.substring(index)).toString();
	}
}
