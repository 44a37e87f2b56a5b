package com.ibm.etools.systems.core.ui.uda;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A user-defined type element (a Domain or a named Type) of the udtype.xml document, as shown
 * in the types tree.
 */
public class UDTypeElement
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";

	private Element element;
	private SystemUDTypeManager manager;

	public UDTypeElement(Element element, SystemUDTypeManager manager)
	{
		this.element = element;
		this.manager = manager;
	}

	/** The XML element behind this type. */
	public Element getElement()
	{
		return element;
	}

	/** The element's Name attribute. */
	public String getName()
	{
		return element.getAttribute("Name"); //$NON-NLS-1$
	}

	/** The file types of this named type, kept as the element's text. */
	public void setTypes(String types)
	{
		element.setTextContent(types);
	}

	/** Removes the element from the document. */
	public void deleteElement()
	{
		Node parent = element.getParentNode();
		if (parent != null)
			parent.removeChild(element);
	}

	/** The name, as the types tree's label shows it. */
	public String toString()
	{
		return getName();
	}
}
