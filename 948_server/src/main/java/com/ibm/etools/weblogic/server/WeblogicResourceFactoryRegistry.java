/*
 * A static registry with one IWeblogicResourceFactory slot each for the 8.1, 7.0 and generic
 * web-jar resource readers. Adopters store a factory with a setter and others read it back with
 * the matching getter. A slot that was never set returns null, and a later set replaces the
 * earlier factory.
 */
package com.ibm.etools.weblogic.server;

/**
 * Class to support the adopter use of weblogic resource factories
 *
 */
public class WeblogicResourceFactoryRegistry {
	
	/**
	 * All three slots live for the class's lifetime and are shared by every caller in the JVM.
	 */
	private static IWeblogicResourceFactory weblogic810WebJarResouceFactory;
	private static IWeblogicResourceFactory weblogic700WebJarResouceFactory;
	private static IWeblogicResourceFactory weblogicWebJarResouceFactory;

	public static IWeblogicResourceFactory getWeblogic810WebJarResouceFactory() {
		return weblogic810WebJarResouceFactory;								
	}

	public static void setWeblogic810WebJarResouceFactory(IWeblogicResourceFactory weblogic810WebJarResouceFactory) {		
		WeblogicResourceFactoryRegistry.weblogic810WebJarResouceFactory = weblogic810WebJarResouceFactory;
	}
	
	public static IWeblogicResourceFactory getWeblogic700WebJarResouceFactory() {
		return weblogic700WebJarResouceFactory;								
	}

	public static void setWeblogic700WebJarResouceFactory(IWeblogicResourceFactory weblogic700WebJarResouceFactory) {		
		WeblogicResourceFactoryRegistry.weblogic700WebJarResouceFactory = weblogic700WebJarResouceFactory;
	}
	
	public static IWeblogicResourceFactory getWeblogicWebJarResouceFactory() {
		return weblogicWebJarResouceFactory;								
	}

	public static void setWeblogicWebJarResouceFactory(IWeblogicResourceFactory weblogicWebJarResouceFactory) {		
		WeblogicResourceFactoryRegistry.weblogicWebJarResouceFactory = weblogicWebJarResouceFactory;
	}
	
	
}
