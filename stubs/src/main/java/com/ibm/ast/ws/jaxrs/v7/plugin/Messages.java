/*
 * Stand-in for the application server's JAX-RS tooling for v7.0 (com.ibm.ast.ws.jaxrs.v7), the maker's: its
 * message strings.
 */
package com.ibm.ast.ws.jaxrs.v7.plugin;

public final class Messages {

	public static String JAXRS_LIBRARY_FOR_WAS7 = "IBM JAX-RS Library for WebSphere Application Server v7.0"; //$NON-NLS-1$

	private Messages() {
	}
}
