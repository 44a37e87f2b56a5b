/*
 * Models a param-name element whose only content is the name text given to the constructor. The
 * text is added when the element is constructed.
 */
package com.ibm.etools.weblogic.web.descriptor;

import com.ibm.etools.weblogic.internal.descriptor.AbstractElement;

public class ParamNameElement extends AbstractElement {
	private String paramName = "";
	
	public ParamNameElement(String paramName) {
		super("param-name");
		this.paramName = paramName;
		addDefaultContents();
	}

	public void addDefaultContents() {
		addContent(paramName);
	}
}
