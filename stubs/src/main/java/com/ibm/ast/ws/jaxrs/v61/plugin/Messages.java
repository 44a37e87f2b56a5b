/*
 * Stand-in for the application server's JAX-RS tooling for v6.1 (com.ibm.ast.ws.jaxrs.v61), the maker's: its
 * message strings.
 */
package com.ibm.ast.ws.jaxrs.v61.plugin;

public final class Messages {

	public static String JAXRS_LIBRARY_FOR_WAS61 = "IBM JAX-RS Library for WebSphere Application Server v6.1"; //$NON-NLS-1$

	private Messages() {
	}
}
