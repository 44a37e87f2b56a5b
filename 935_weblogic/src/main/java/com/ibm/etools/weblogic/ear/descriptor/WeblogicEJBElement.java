package com.ibm.etools.weblogic.ear.descriptor;

import com.ibm.etools.weblogic.internal.descriptor.AbstractElement;

/**
 * A convenience class that adds a default ejb element
 * to a weblogic-application.xml file. Subclasses may
 * contain additional elements, but the structure of a
 * weblogic-application.xml file should be maintained.  
 */
public class WeblogicEJBElement extends AbstractElement
{
	public WeblogicEJBElement()
	{
		// The element name is the literal ejb tag of the descriptor.
		super("ejb");
		// Called from the constructor, so a subclass override runs before the subclass's own
		// fields are set.
		addDefaultContents();
	}
	public void addDefaultContents()
	{
		//	empty
	}
}
