package com.ibm.etools.weblogic.server;

import java.io.IOException;

import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * A factory of weblogic.xml resources of one WebLogic release, which reads the jsp-param values
 * of the resource's jsp-descriptor. The WebLogic server tooling (948/949) asks the factory of the
 * server's release for the JSP working directory, package prefix and keepgenerated setting.
 */
public interface IWeblogicWebJarResourceFactroy {

	/**
	 * Returns a new, empty weblogic.xml resource of the factory's release; the caller loads it.
	 */
	XMLResource createResource();

	/**
	 * Returns the value of the jsp-param named jspParamName in the loaded resource's
	 * jsp-descriptor, or an empty string when there is none.
	 */
	String getJspParamValue(XMLResource resource, String jspParamName) throws IOException;
}
