/*
 * Builds a new WebLogic 8.1 web-jar resource at the utility class's resource URI through the EMF
 * resource factory, wraps it, and returns it unloaded. Each call replaces the wrapper kept in the
 * field.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar.util;

import com.ibm.etools.weblogic.server.IWeblogicResourceFactory;
import com.ibm.etools.weblogic.server.IWeblogicWebJarResource;

public class Weblogic810WebJarResourceFactory implements IWeblogicResourceFactory
{
	Weblogic810WebJarResource webJarResource = null;
	public IWeblogicWebJarResource createResource()
	{
		Weblogic810WebJarResourceImpl r = null;
		Weblogic810WebJarResourceFactoryImpl f = new Weblogic810WebJarResourceFactoryImpl();
		r = (Weblogic810WebJarResourceImpl) f.createResource(Weblogic810WebJarUtil.RESOURCE_URI);

		webJarResource = new Weblogic810WebJarResource(r);
		return webJarResource;
	}
}
