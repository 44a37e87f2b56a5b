package com.ibm.etools.webedit.common.attrview.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;

/**
 * Attributes view string data whose value, when the attribute is not set, defaults to the same-named
 * property of the element's style attribute (e.g. width: 10px), shown but not marked as set.
 */
public class CSStringData extends StringData {
	public CSStringData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName);
	}

	protected void update(AVSelection selection) {
		super.update(selection);
		NodeList nodes = getTargetNodeList();
		if (isValueSpecified() || nodes == null || nodes.getLength() == 0 || !(nodes.item(0) instanceof Element))
			return;
		String style = ((Element) nodes.item(0)).getAttribute("style"); //$NON-NLS-1$
		String value = getStyleProperty(style, getAttributeName());
		if (value != null)
			setValue(value);
	}

	/** The value of property in a style declaration list ("a: 1; b: 2"), null when absent. */
	static String getStyleProperty(String style, String property) {
		if (style == null || property == null)
			return null;
		String[] decls = style.split(";"); //$NON-NLS-1$
		for (int i = 0; i < decls.length; i++) {
			int colon = decls[i].indexOf(':');
			if (colon > 0 && decls[i].substring(0, colon).trim().equalsIgnoreCase(property)) {
				String v = decls[i].substring(colon + 1).trim();
				return v.length() > 0 ? v : null;
			}
		}
		return null;
	}
}
