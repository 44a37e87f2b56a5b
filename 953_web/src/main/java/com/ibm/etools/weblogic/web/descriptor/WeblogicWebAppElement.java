/*
 * Models the weblogic-web-app root element. The constructor adds no children, so callers run
 * addDefaultContents to add a reference-descriptor and then a jsp-descriptor.
 */
package com.ibm.etools.weblogic.web.descriptor;

import com.ibm.etools.weblogic.internal.descriptor.AbstractElement;

public class WeblogicWebAppElement extends AbstractElement {
	public WeblogicWebAppElement() {
		super(IWeblogicWebConstants.WEBLOGIC_WEB_APP);
	}
	
	public void addDefaultContents() {
		addContent(new ReferenceDescriptorElement());
		addContent(new JSPDescriptorElement());
	}
}
