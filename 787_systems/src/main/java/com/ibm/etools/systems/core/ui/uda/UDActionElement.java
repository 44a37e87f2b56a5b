package com.ibm.etools.systems.core.ui.uda;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A user-defined action: an Action element of the uda.xml document. Its name, comment and command
 * and its options are attributes of the element; the file types it applies to are Type children
 * naming them.
 */
public class UDActionElement
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";

	private Element element;
	private SystemUDActionManager manager;

	public UDActionElement(Element element, SystemUDActionManager manager)
	{
		this.element = element;
		this.manager = manager;
	}

	/** The element's Name attribute. */
	public String getName()
	{
		return element.getAttribute("Name"); //$NON-NLS-1$
	}

	public void setComment(String comment)
	{
		element.setAttribute("Comment", comment); //$NON-NLS-1$
	}

	public void setCommand(String command)
	{
		element.setAttribute("Command", command); //$NON-NLS-1$
	}

	public void setPrompt(boolean prompt)
	{
		element.setAttribute("Prompt", String.valueOf(prompt)); //$NON-NLS-1$
	}

	public void setRefresh(boolean refresh)
	{
		element.setAttribute("Refresh", String.valueOf(refresh)); //$NON-NLS-1$
	}

	public void setShow(boolean show)
	{
		element.setAttribute("Show", String.valueOf(show)); //$NON-NLS-1$
	}

	/** The named types (of udtype.xml) the action applies to, replacing those it had. */
	public void setFileTypes(String[] types)
	{
		Node child = element.getFirstChild();
		while (child != null)
		{
			Node next = child.getNextSibling();
			if (child instanceof Element && SystemUDTypeManager.XE_TYPE.equals(((Element)child).getTagName()))
				element.removeChild(child);
			child = next;
		}
		for (int i = 0; i < types.length; i++)
		{
			Element te = element.getOwnerDocument().createElement(SystemUDTypeManager.XE_TYPE);
			te.setAttribute("Name", types[i]); //$NON-NLS-1$
			element.appendChild(te);
		}
	}

	/** Removes the element from the document. */
	public void deleteElement()
	{
		Node parent = element.getParentNode();
		if (parent != null)
			parent.removeChild(element);
	}

	/** The name, as the menus and the actions tree show it. */
	public String toString()
	{
		return getName();
	}
}
