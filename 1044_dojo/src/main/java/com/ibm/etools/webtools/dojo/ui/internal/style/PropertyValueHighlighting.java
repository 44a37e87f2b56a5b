/*
 * Turns each parsed property's value span into a highlight position under the "propertyValue"
 * preference keys.
 */
package com.ibm.etools.webtools.dojo.ui.internal.style;

import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;

import org.eclipse.jface.text.Position;

/**
 * Semantic highlighting of property values inside data-dojo-props
 * 
 */
public class PropertyValueHighlighting extends AbstractPropertyHighlighting {

	public static final String KEY = "propertyValue"; //$NON-NLS-1$

	@Override
	public String getKey() {
		return KEY;
	}

	@Override
	public Position getPositionForAttribute(DojoAttributeUtils.DojoPropsAttribute attr) {
		int start = attr.getValueStart();
		int end = attr.getValueEnd();
		// A value from 10 to 15 gives Position(10, 5); an empty or inverted span (start >= end)
		// yields no highlight.
		if (start < end)
			return new Position(start, end - start);
		return null;
	}
}
