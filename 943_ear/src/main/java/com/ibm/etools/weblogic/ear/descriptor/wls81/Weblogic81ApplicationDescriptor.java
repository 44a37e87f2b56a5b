/*
 * Supplies a descriptor variant whose DOCTYPE names the weblogic-application root with the public
 * and system identifiers declared here. Its root element reports that same DOCTYPE by delegating
 * back to the descriptor.
 */
package com.ibm.etools.weblogic.ear.descriptor.wls81;

import com.ibm.etools.weblogic.ear.descriptor.WeblogicApplicationDescriptor;
import com.ibm.etools.weblogic.ear.descriptor.WeblogicApplicationElement;

import org.eclipse.core.resources.IProject;
import org.jdom.DocType;

public class Weblogic81ApplicationDescriptor extends
		WeblogicApplicationDescriptor {

	public static final String DOCTYPE_PUBLIC_ID = "-//BEA Systems, Inc.//DTD WebLogic Application 8.1.0//EN";
	public static final String DOCTYPE_SYSTEM_ID = "http://www.bea.com/servers/wls810/dtd/weblogic-application_2_0.dtd";

	
	public Weblogic81ApplicationDescriptor(IProject project) {
		super(project, "wls81");
	}
	
	public DocType getDocType() {
		// A new DocType is built on each call, so the descriptor and its root element get equal
		// but separate objects.
		DocType t = new DocType("weblogic-application", DOCTYPE_PUBLIC_ID, DOCTYPE_SYSTEM_ID);
		return t; 
	}

	public WeblogicApplicationElement createApplicationElement() {
		// The built descriptor base makes the document from its root element, which carries the DOCTYPE.
		return new WeblogicApplicationElement(getProject()) {
			public DocType getDocType() {
				return Weblogic81ApplicationDescriptor.this.getDocType();
			}
		};
	}
	
}
