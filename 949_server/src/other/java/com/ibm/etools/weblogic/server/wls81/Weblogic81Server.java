/*
 * Describes a WebLogic 8.1 server: it parses a web descriptor stream with the 8.1 web-jar resource
 * factory to fill the inherited JSP package prefix and working directory fields, and it picks a
 * publisher based on the configuration's split development directory setting.
 */
package com.ibm.etools.weblogic.server.wls81;

import com.ibm.etools.weblogic.server.IWeblogicWebJarResourceFactroy;
import com.ibm.etools.weblogic.server.WeblogicConfiguration;
import com.ibm.etools.weblogic.server.WeblogicConfigurationPublisher;
import com.ibm.etools.weblogic.server.WeblogicResourceFactoryRegistry;
import com.ibm.etools.weblogic.server.WeblogicServer;
import com.ibm.etools.weblogic.server.WeblogicSplitDirConfigurationPublisher;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * This class defines a Weblogic server.
 */
public class Weblogic81Server extends WeblogicServer{
	public Weblogic81Server() {
		super(81);
	}
	
	/**
	 * Configurations with split development directories enabled get a dedicated split-directory
	 * publisher, and all others fall back to the superclass's choice.
	 */
	protected WeblogicConfigurationPublisher getWeblogicConfigurationPublisher(WeblogicConfiguration config) {
		if (config.isSplitDevelopmentDirectoriesEnabled()) {
			return new WeblogicSplitDirConfigurationPublisher(this, config);
		} else {
			return super.getWeblogicConfigurationPublisher(config);
		}
	}

	protected void load(InputStream in) throws IOException {
		IWeblogicWebJarResourceFactroy factory = WeblogicResourceFactoryRegistry.getWeblogic810WebJarResouceFactory();
		XMLResource res = factory.createResource();
		res.load(in, Collections.EMPTY_MAP);
		jspParamPackagePrefix = factory.getJspParamValue(res, "packagePrefix");
		// Whitespace around the workingDir value is trimmed before the value becomes a path.
		jspParamWorkingDir = new Path(factory.getJspParamValue(res, "workingDir").trim());
	}
}
