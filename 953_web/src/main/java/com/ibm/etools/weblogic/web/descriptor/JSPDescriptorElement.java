/*
 * Builds the jsp-descriptor element and fills it with seven jsp-param children when it is
 * constructed. Each child wraps one default JSP setting as a name and value pair through
 * JSPParamElement, so callers get a complete block without adding anything.
 */
package com.ibm.etools.weblogic.web.descriptor;

import com.ibm.etools.weblogic.internal.descriptor.AbstractElement;

public class JSPDescriptorElement extends AbstractElement {
	public JSPDescriptorElement() {
		super("jsp-descriptor");
		addDefaultContents();
	}
	
	public void addDefaultContents() {
		// All values are passed as strings, pageCheckSeconds included.
		addJSPParam("compilerSupportsEncoding", "false");
		addJSPParam("verbose","false");
		addJSPParam("precompile", "false");
		addJSPParam("pageCheckSeconds","1");
		addJSPParam("keepgenerated", "false");
		addJSPParam("noTryBlocks", "false");
		addJSPParam("packagePrefix","jsp_servlet");
	}
	
	/**
	 * Wraps one name and value pair as a jsp-param child of this element.
	 */
	private void addJSPParam(String paramName, String paramValue) {
		addContent(new JSPParamElement(paramName, paramValue));
	}
}
