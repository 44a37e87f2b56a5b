package com.ibm.etools.webedit.commands.factories;

import com.ibm.etools.webedit.common.commands.factories.AbstractNodeFactory;

/**
 * Makes the element of a text attribute (B, I, U, EM, STRONG, ...) that EmphasizeRangeCommand wraps
 * text in (written: in no part; the constructor SimpleEditRangeCommandBase calls).
 */
public class TextAttributeFactory extends AbstractNodeFactory {
	public TextAttributeFactory(String tagName) {
		super(tagName);
	}

	public String getElementName() {
		return getTagName();
	}
}
