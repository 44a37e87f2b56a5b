package com.ibm.etools.webedit.commands.factories;

import org.w3c.dom.Element;

/**
 * Generic interface for AttributeFactory interface.
 * This factory is combined or separated from any other factories as a part of each
 * functional (subclassed) factory.
 *
 */
public interface AttributeFactory {
	/**
	 * Pushes an attribute with the references name/value to the pushup
	 * attribute list for later setting. The value is treated as
	 * regular attribute, not to be fixed up.
	 */
	public void pushAttribute(String aName, String aValue);
	/**
	 * Sets internal attributes data to the referred element.
	 * @param modifyingElement Element
	 */
	public void setAttribute(Element modifyingElement);
}
