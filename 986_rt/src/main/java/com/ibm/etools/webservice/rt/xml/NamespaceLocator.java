/*
 * Resolves a namespace to a location for a base URL; NamespaceEnvironment treats null as no
 * location.
 */
package com.ibm.etools.webservice.rt.xml;

public interface NamespaceLocator {
	/**
	 * Specifies the copyright string.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

	public String locateNamespace(String baseURL, String namespace) throws Exception;
}
