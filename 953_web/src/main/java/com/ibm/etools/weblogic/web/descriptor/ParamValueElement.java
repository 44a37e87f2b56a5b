/*
 * Models a param-value element whose only content is the value text given to the constructor. The
 * text is added when the element is constructed.
 */
package com.ibm.etools.weblogic.web.descriptor;

import com.ibm.etools.weblogic.internal.descriptor.AbstractElement;

public class ParamValueElement extends AbstractElement {
	private String paramValue = "";
	
	public ParamValueElement(String paramValue) {
		super("param-value");
		this.paramValue = paramValue;
		addDefaultContents();
	}

	public void addDefaultContents() {
		addContent(paramValue);
	}
}
