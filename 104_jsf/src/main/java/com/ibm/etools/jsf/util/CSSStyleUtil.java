package com.ibm.etools.jsf.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.eclipse.wst.css.core.internal.util.declaration.CSSPropertyContext;

/**
 * Converts between an inline style attribute ("color: red; width: 10px") and the CSS property context the style
 * properties dialog edits. Only CSS properties the CSS content model knows are carried; others are dropped.
 */
public class CSSStyleUtil {

	public static CSSPropertyContext getProperties(String style) {
		CSSPropertyContext properties = new CSSPropertyContext();
		String[] parts = style == null ? new String[0] : style.split(";"); //$NON-NLS-1$
		for (int i = 0; i < parts.length; i++) {
			int colon = parts[i].indexOf(':');
			if (colon < 0) continue;
			PropCMProperty prop = PropCMProperty.getInstanceOf(parts[i].substring(0, colon).trim().toLowerCase());
			if (prop != null) properties.set(prop, parts[i].substring(colon + 1).trim());
		}
		return properties;
	}

	/** "name: value; " for each set property, by property name; "" when none is set. */
	public static String getStyle(CSSPropertyContext properties) {
		List names = new ArrayList();
		for (Enumeration e = properties.properties(); e.hasMoreElements();)
			names.add(String.valueOf(e.nextElement()));
		Collections.sort(names);
		StringBuffer style = new StringBuffer();
		for (int i = 0; i < names.size(); i++) {
			PropCMProperty prop = PropCMProperty.getInstanceOf((String) names.get(i));
			String value = prop == null ? null : properties.get(prop);
			if (value != null && value.length() > 0) style.append(names.get(i)).append(": ").append(value).append("; "); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return style.toString().trim();
	}
}
