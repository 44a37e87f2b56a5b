/*
 * Turns visual control tag elements into component objects or integer type codes, both chosen by
 * the ending of the node name, so a prefixed name such as "x:WLabel" still matches. The object
 * factory and the integer version test the same endings, and both call VCTisSubfile to split
 * WTable into subfile and plain table. Unrecognised names give null or -1.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.sse.model.xml.document.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class WebUIComponentFactory
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2000, 2002, 2005  All Rights Reserved.";

	/**
	 * To get an instance of the "Visual Control Tag" object, simply call the static
	 * createVCT method, passing in the xElement (an XML Element).
	 *
	 * @param xElement The element currently being "visited" in the XML file being parsed.
	 * @return A WebUIComponent object, or null if the element is not a known control.
	 */
	public static WebUIComponentImpl createVCT(XMLDocument xdoc, Element xElement, String pgmName)
	{

		// Dispatch uses the node name, which for an element includes any prefix.
		return determineVCTtype(xElement.getNodeName(), xdoc, xElement, pgmName);
	}

	// separate function so callers can check whether the node is a subfile
	public static boolean VCTisSubfile(Node anElement)
	{
		// True only when an isSubfile attribute is present with exactly the text "true". Nodes
		// without attributes, a missing attribute, or any other value such as "TRUE" give false.
		NamedNodeMap attrs = anElement.getAttributes();
		if (attrs != null)
		{
			Node subfile = attrs.getNamedItem("isSubfile");
			if (subfile != null)
			{
				if ( subfile.getNodeValue().equals("true") )
				{
					return true;
				}
			}
			else
				return false;
		}
		return false;
	}
	
	/**
	 * Each call builds a new component. TableField always becomes a table component here, whatever
	 * its type attribute says. Only WTable and TableField components receive pgmName.
	 */
	protected static WebUIComponentImpl determineVCTtype(String elementName, XMLDocument xdoc, Element xElement, String pgmName)
	{
		if ( elementName.endsWith("WTextEntry") )
		{
			return new WebUIComponentImplEntryField(xElement, xdoc);
		}
		else if ( elementName.endsWith("WCheckBox") )
		{
			return new WebUIComponentImplCheckBox(xElement, xdoc);
		}
		else if ( elementName.endsWith("WTable") )
		{
			if ( VCTisSubfile(xElement) )
			{
				return new WebUIComponentImplSubFile(xElement, xdoc);
			}
			return new WebUIComponentImplTable(xElement, xdoc, pgmName);
		}
		else if ( elementName.endsWith("WComboBox") )
		{
			return new WebUIComponentImplComboBox(xElement, xdoc);
		}
		else if ( elementName.endsWith("WSelectionBox") )
		{
			return new WebUIComponentImplListBox(xElement, xdoc);
		}
		else if ( elementName.endsWith("WButton") )
		{
			return new WebUIComponentImplPushButton(xElement, xdoc);
		}
		else if ( elementName.endsWith("WRadioButtonGroup") )
		{
			return new WebUIComponentImplRadioButtonGroup(xElement, xdoc);
		}
		else if ( elementName.endsWith("WLabel") )
		{
			return new WebUIComponentImplLabel(xElement, xdoc);
		}
		else if ( elementName.endsWith("WTextArea") )
		{
			return new WebUIComponentImplMLE(xElement, xdoc);
		}
		else if ( elementName.endsWith("WImageButton") )
		{
			return new WebUIComponentImplImageButton(xElement, xdoc);
		}
		else if ( elementName.endsWith("WImage") )
		{
			return new WebUIComponentImplImage(xElement, xdoc);
		}
		else if ( elementName.endsWith("WHyperlink") )
		{
			return new WebUIComponentImplHyperlink(xElement, xdoc);
		}
		else if ( elementName.endsWith("TableField") )
		{
			return new WebUIComponentImplTable(xElement, xdoc, pgmName);
		}
		return null;
	}

	/**
	 * Maps the same endings to integer codes instead of objects. A null node, a null or empty
	 * name, or an unknown ending gives -1. WTable gives 3 when VCTisSubfile is true and 11
	 * otherwise.
	 */
	protected static int determineVCTtype(Node anElement)
	{
		// check for a null element
		if (anElement == null)
			return -1;

		String elementName = anElement.getNodeName();
		// check other conditions
		if (elementName == null)
			return -1;
		else if (elementName.length() == 0)
			return -1;

		// top level items
		if ( elementName.endsWith("WTextEntry") )
		{
			return 2;
		}
		else if ( elementName.endsWith("WCheckBox") )
		{
			return 6;
		}
		else if ( elementName.endsWith("WTable") )
		{
			if ( VCTisSubfile(anElement) )
				return 3;
			else
				return 11;
		}
		else if ( elementName.endsWith("WComboBox") )
		{
			return 5;
		}
		else if ( elementName.endsWith("WSelectionBox") )
		{
			return 4;
		}
		else if ( elementName.endsWith("WButton") )
		{
			return 7;
		}
		else if ( elementName.endsWith("WRadioButtonGroup") )
		{
			return 9;   
		}
		else if ( elementName.endsWith("WLabel") )
		{
			return 1;
		}
		else if ( elementName.endsWith("WTextArea") )
		{
			return 10;
		}
		else if ( elementName.endsWith("WImageButton") )
		{
			return 13;   
		}
		else if ( elementName.endsWith("WImage") )
		{
			return 12;   
		}
		else if ( elementName.endsWith("WHyperlink") )
		{
			return 14;
		}
		else if ( elementName.endsWith("TableField") )
		{
			// A TableField takes its code from the type attribute, matching the code of the
			// corresponding top-level control: "label" gives 1 like WLabel, and "imageButton"
			// gives 13 like WImageButton. A missing attribute or any other value gives -1.
			NamedNodeMap attrs = anElement.getAttributes();
			if (attrs == null)
				return -1;

			Node typeAttr = attrs.getNamedItem("type");
			if (typeAttr == null)
				return -1;

			String attrValue = typeAttr.getNodeValue();
			if (attrValue == null)
				return -1;

			if (attrValue.equals("label"))
			{
				return 1;
			}
			else if (attrValue.equals("textEntry"))
			{
				return 2;
			}
			else if (attrValue.equals("textArea"))
			{
				return 10;
			}
			else if (attrValue.equals("comboBox"))
			{
				return 5;
			}
			else if (attrValue.equals("listBox"))
			{
				return 4;
			}
			else if (attrValue.equals("image"))
			{
				return 12;
			}
			else if (attrValue.equals("imageButton"))
			{
				return 13;
			}
			else
				return -1;
		}
		return -1;
	}
}
