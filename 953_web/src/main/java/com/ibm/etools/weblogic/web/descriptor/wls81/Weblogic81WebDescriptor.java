/*
 * Gives a project's shared web descriptor its own output folder and a document type declaration
 * pairing the public and system identifiers below.
 */
package com.ibm.etools.weblogic.web.descriptor.wls81;

import com.ibm.etools.weblogic.web.descriptor.WeblogicWebDescriptor;

import org.eclipse.core.resources.IProject;
import org.jdom.DocType;

public class Weblogic81WebDescriptor extends WeblogicWebDescriptor {
	
	public static final String DOCTYPE_PUBLIC_ID = "-//BEA Systems, Inc.//DTD Web Application 8.1//EN";
	public static final String DOCTYPE_SYSTEM_ID = "http://www.bea.com/servers/wls810/dtd/weblogic810-web-jar.dtd";
	
	public Weblogic81WebDescriptor(IProject aProject) {
		super(aProject);
	}
	
	public String getOutputDir() {
		return "wls81";
	}

	public DocType getDocType() {
		// The first argument names the root element the declaration applies to.
		return new DocType("weblogic-web-app", DOCTYPE_PUBLIC_ID, DOCTYPE_SYSTEM_ID);
	}

}
