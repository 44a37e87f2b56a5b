package com.ibm.etools.weblogic.internal.descriptor;

import org.jdom.Element;

/**
 * Abstract base class for elements used in a
 * JDOM Document.
 */
public abstract class AbstractElement extends Element
{
	
	/**
	 * @param name
	 */
	public AbstractElement(String name)
	{
		// The name given here is the XML tag written for this element.
		super(name);
	}
	
	/**
	 * Subclass constructors call this to fill in their fixed child elements.
	 */
	public abstract void addDefaultContents();

}
