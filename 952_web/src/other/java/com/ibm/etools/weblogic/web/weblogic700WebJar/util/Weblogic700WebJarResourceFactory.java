/*
 * Each createResource call builds a fresh EMF resource factory, creates a
 * Weblogic700WebJarResourceImpl at the shared RESOURCE_URI, and returns it wrapped in a
 * Weblogic700WebJarResource.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar.util;

import com.ibm.etools.weblogic.server.IWeblogicResourceFactory;
import com.ibm.etools.weblogic.server.IWeblogicWebJarResource;

public class Weblogic700WebJarResourceFactory implements IWeblogicResourceFactory {

	/**
	 * Holds only the wrapper from the most recent createResource call; each call overwrites it.
	 */
	Weblogic700WebJarResource webJarResource = null;
	
	public IWeblogicWebJarResource createResource(){
		
		Weblogic700WebJarResourceImpl resource = null;
		
		Weblogic700WebJarResourceFactoryImpl factory = new Weblogic700WebJarResourceFactoryImpl();
		resource = (Weblogic700WebJarResourceImpl)factory.createResource(Weblogic700WebJarUtil.RESOURCE_URI);		
			
		webJarResource = new Weblogic700WebJarResource(resource);
		return webJarResource;
	}
}
