/*
 * Extends the inherited JAX-RS facet constants with runtime identifiers for several Portal Server
 * versions, so implementers see both sets through one interface.
 */
package com.ibm.etools.portlet.jaxrs.internal.project.facet;

public interface IJAXRSConstants extends com.ibm.ast.ws.jaxrs.internal.project.facet.IJAXRSConstants {

	/**
	 * Facet constants to identify the version of Portal Server runtime
	 * 
	 */
	public static final String WP80_RUNTIME_ID = "com.ibm.ws.ast.st.runtime.v80.portal";
	public static final String WP70_RUNTIME_ID = "com.ibm.ws.ast.st.runtime.v70.portal";
	public static final String WP617_RUNTIME_ID = "com.ibm.ws.ast.st.runtime.v7.v61.portal";
	public static final String WP61_RUNTIME_ID = "com.ibm.ws.ast.st.runtime.v61.portal";

}
