/*
 * Highlights the comma that follows each property inside a data-dojo-props value.
 */
package com.ibm.etools.webtools.dojo.ui.internal.style;

import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;

import org.eclipse.jface.text.Position;

public class PropertyCommaHighlighting extends AbstractPropertyHighlighting {

	public static final String KEY = "propertyComma"; //$NON-NLS-1$

	@Override
	public String getKey() {
		return KEY;
	}

	@Override
	public Position getPositionForAttribute(DojoAttributeUtils.DojoPropsAttribute attr) {
		// A comma index of 9 gives Position(9, 1); a negative index, as for a last property
		// without a comma, yields null.
		int pos = attr.getTrailingCommaIndex();
		if (pos >= 0)
			return new Position(pos, 1);
		return null;
	}

}
