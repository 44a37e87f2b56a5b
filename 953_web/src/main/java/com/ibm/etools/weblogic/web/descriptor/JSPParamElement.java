/*
 * Models one jsp-param element. At construction it gets two children, a param-name and a
 * param-value element, built from the constructor arguments.
 */
package com.ibm.etools.weblogic.web.descriptor;

import com.ibm.etools.weblogic.internal.descriptor.AbstractElement;

public class JSPParamElement extends AbstractElement {
	private String paramName = "";
	private String paramValue = "";
	
	public JSPParamElement(String paramName, String paramValue) {
		super("jsp-param");
		this.paramName = paramName;
		this.paramValue = paramValue;
		// Runs after both fields are assigned, because it reads them to build the two children.
		addDefaultContents();
	}

	public void addDefaultContents() {
		addContent(new ParamNameElement(paramName));
		addContent(new ParamValueElement(paramValue));
	}
}
