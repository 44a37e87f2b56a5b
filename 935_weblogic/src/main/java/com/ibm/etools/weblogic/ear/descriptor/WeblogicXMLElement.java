package com.ibm.etools.weblogic.ear.descriptor;

import com.ibm.etools.weblogic.internal.descriptor.AbstractElement;

/**
 * A convenience class that adds a default xml element
 * to a weblogic-application.xml file. Subclasses may
 * contain additional elements, but the structure of a
 * weblogic-application.xml file should be maintained.  
 */
public class WeblogicXMLElement extends AbstractElement
{
	public WeblogicXMLElement()
	{
		// The element name is the literal xml tag of the descriptor.
		super("xml");
		addDefaultContents();
	}
	public void addDefaultContents()
	{
		// Every new xml element always starts with one parser-factory child.
		addContent(new WeblogicParserFactoryElement());
	}
}
