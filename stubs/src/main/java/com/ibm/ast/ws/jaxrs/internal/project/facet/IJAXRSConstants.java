/*
 * Stand-in for the application server's JAX-RS tooling (com.ibm.ast.ws.jaxrs), the maker's: the JAX-RS facet's
 * constants.
 */
package com.ibm.ast.ws.jaxrs.internal.project.facet;

public interface IJAXRSConstants {

	String JAXRS_FACET_ID = "jst.jaxrs"; //$NON-NLS-1$
}
