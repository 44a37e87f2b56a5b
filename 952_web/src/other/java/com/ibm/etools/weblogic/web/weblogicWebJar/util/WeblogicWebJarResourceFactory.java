/*
 * Builds a new wls61 web-jar resource at the utility class's resource URI through the EMF resource
 * factory, wraps it, and returns it unloaded. Each call replaces the wrapper kept in the field.
 */
package com.ibm.etools.weblogic.web.weblogicWebJar.util;

import com.ibm.etools.weblogic.server.IWeblogicResourceFactory;
import com.ibm.etools.weblogic.server.IWeblogicWebJarResource;

public class WeblogicWebJarResourceFactory implements IWeblogicResourceFactory
{
	WeblogicWebJarResource webJarResource = null;
	public IWeblogicWebJarResource createResource()
	{
		WeblogicWebJarResourceImpl r = null;
		WeblogicWebJarResourceFactoryImpl f = new WeblogicWebJarResourceFactoryImpl();
		r = (WeblogicWebJarResourceImpl) f.createResource(WeblogicWebJarUtil.RESOURCE_URI);

		webJarResource = new WeblogicWebJarResource(r);
		return webJarResource;
	}
}
