/*
 * Table attribute whose new value is typed as free text. It adds nothing to the shared attribute
 * base except reporting the free-form type, which selects a text cell editor in the table.
 */
package com.ibm.etools.performance.optimize.ui.internal.autofix;

import com.ibm.etools.performance.optimize.ui.autofix.AbstractAutomaticFixAttribute;
import com.ibm.etools.performance.optimize.ui.autofix.IAutomaticFixAttribute;

public class FreeFormTextFixTableAttribute extends AbstractAutomaticFixAttribute implements IAutomaticFixTableAttribute {
	
	public FreeFormTextFixTableAttribute(String attribLabel, String attribKey,
			String attribOriginalValue, String attribOptimalValue) {
		super(attribLabel, attribKey, attribOriginalValue, attribOptimalValue);
	}
	
	public FreeFormTextFixTableAttribute(IAutomaticFixAttribute attribute) {
		super(attribute);
	}

	/**
	 * @see IAutomaticFixTableAttribute#getType()
	 */
	@Override
	public byte getType() {
		return FREEFORM_TEXT_ATTRIBUTE_TYPE;
	}
}
