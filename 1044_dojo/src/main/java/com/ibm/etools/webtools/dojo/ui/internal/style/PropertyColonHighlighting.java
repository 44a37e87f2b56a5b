/*
 * Highlights the colon that separates each data-dojo-props property name from its value.
 */
package com.ibm.etools.webtools.dojo.ui.internal.style;

import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;

import org.eclipse.jface.text.Position;

public class PropertyColonHighlighting extends AbstractPropertyHighlighting {

	public static final String KEY = "propertyColon"; //$NON-NLS-1$

	@Override
	public String getKey() {
		return KEY;
	}

	@Override
	public Position getPositionForAttribute(DojoAttributeUtils.DojoPropsAttribute attr) {
		// A colon index of 4 gives Position(4, 1); a negative index means no colon, so nothing is
		// highlighted.
		int pos = attr.getColonIndex();
		if (pos >= 0)
			return new Position(pos, 1);
		return null;
	}

}
