package com.ibm.etools.webedit.common.commands.adapters;

import org.w3c.dom.Element;

/** A change to the attributes of an element, applied by the attributes command to each element it visits. */
public interface AttributeAdapter {
	boolean canUpdateAttribute(Element element);

	void updateAttribute(Element element);
}
