/*
 * Reads the JSP package prefix and working directory for a WebLogic 6.1 server from a web
 * descriptor stream into fields inherited from WeblogicServer, using the generic web-jar resource
 * factory rather than a version-specific one.
 */
package com.ibm.etools.weblogic.server.wls61;

import com.ibm.etools.weblogic.server.IWeblogicWebJarResourceFactroy;
import com.ibm.etools.weblogic.server.WeblogicResourceFactoryRegistry;
import com.ibm.etools.weblogic.server.WeblogicServer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.xmi.XMLResource;

public class Weblogic61Server extends WeblogicServer {
	public Weblogic61Server() {
		super(61);
	}

	protected void load(InputStream in) throws IOException {
		IWeblogicWebJarResourceFactroy factory = WeblogicResourceFactoryRegistry.getWeblogicWebJarResouceFactory();
		XMLResource res = factory.createResource();
		// The stream is read but not closed here, so closing it is left to the caller.
		res.load(in, Collections.EMPTY_MAP);
		jspParamPackagePrefix = factory.getJspParamValue(res, "packagePrefix");
		jspParamWorkingDir = new Path(factory.getJspParamValue(res, "workingDir").trim());
	}
}
