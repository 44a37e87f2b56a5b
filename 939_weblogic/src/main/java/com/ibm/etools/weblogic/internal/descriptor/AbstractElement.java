/*
 * Base JDOM element type whose subclasses must supply their own default contents through
 * addDefaultContents.
 */
package com.ibm.etools.weblogic.internal.descriptor;

import org.jdom.Element;

public abstract class AbstractElement extends Element {

	public AbstractElement(String elementName) {
		super(elementName);
	}

	public abstract void addDefaultContents();

}
