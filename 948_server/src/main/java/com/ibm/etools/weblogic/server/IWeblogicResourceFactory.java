package com.ibm.etools.weblogic.server;

/**
 * Interface for constructing IWeblogicWebJarResource instances.
 *
 */
public interface IWeblogicResourceFactory {
	/**
	 * Each call is expected to return a new, unloaded resource that the caller fills through load.
	 */
	IWeblogicWebJarResource createResource();
}
