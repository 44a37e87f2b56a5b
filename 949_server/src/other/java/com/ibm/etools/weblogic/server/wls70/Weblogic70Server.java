/*
 * Reads the JSP package prefix and working directory for a WebLogic 7.0 server from a web
 * descriptor stream, parsing it with the 7.0 web-jar resource factory and storing the values in
 * fields inherited from WeblogicServer.
 */
package com.ibm.etools.weblogic.server.wls70;

import com.ibm.etools.weblogic.server.IWeblogicWebJarResourceFactroy;
import com.ibm.etools.weblogic.server.WeblogicResourceFactoryRegistry;
import com.ibm.etools.weblogic.server.WeblogicServer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * This class defines a Weblogic server.
 */
public class Weblogic70Server extends WeblogicServer {
	public Weblogic70Server() {
		super(70);
	}

	protected void load(InputStream in) throws IOException {
		IWeblogicWebJarResourceFactroy factory = WeblogicResourceFactoryRegistry.getWeblogic700WebJarResouceFactory();
		XMLResource res = factory.createResource();
		res.load(in, Collections.EMPTY_MAP);
		jspParamPackagePrefix = factory.getJspParamValue(res, "packagePrefix");
		// Whitespace around the workingDir value is trimmed before the value becomes a path.
		jspParamWorkingDir = new Path(factory.getJspParamValue(res, "workingDir").trim());
	}
}
