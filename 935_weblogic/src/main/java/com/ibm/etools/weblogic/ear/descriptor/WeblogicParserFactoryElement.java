package com.ibm.etools.weblogic.ear.descriptor;

import com.ibm.etools.weblogic.internal.descriptor.AbstractElement;

/**
 * A convenience class that adds a default parser-factory element
 * to a weblogic-application.xml file. Subclasses may
 * contain additional elements, but the structure of a
 * weblogic-application.xml file should be maintained.  
 */
public class WeblogicParserFactoryElement extends AbstractElement
{
	public WeblogicParserFactoryElement()
	{
		// The element name is the literal parser-factory tag, nested under the xml element.
		super("parser-factory");
		// Called from the constructor, so a subclass override runs before the subclass's own
		// fields are set.
		addDefaultContents();
	}
	public void addDefaultContents()
	{
		//	empty
	}
}
