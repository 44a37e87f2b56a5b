/*
 * Turns each parsed property's name span into a highlight position under the "propertyName"
 * preference keys.
 */
package com.ibm.etools.webtools.dojo.ui.internal.style;

import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;

import org.eclipse.jface.text.Position;

/**
 * Semantic highlighting of property names inside data-dojo-props
 * 
 */
public class PropertyNameHighlighting extends AbstractPropertyHighlighting {

	public static String KEY = "propertyName"; //$NON-NLS-1$

	@Override
	public String getKey() {
		return KEY;
	}

	@Override
	public Position getPositionForAttribute(DojoAttributeUtils.DojoPropsAttribute attr) {
		int start = attr.getNameStart();
		int end = attr.getNameEnd();
		// A name from 2 to 7 gives Position(2, 5); an empty or inverted span (start >= end) yields
		// no highlight.
		if (start < end)
			return new Position(start, end - start);
		return null;
	}

}
